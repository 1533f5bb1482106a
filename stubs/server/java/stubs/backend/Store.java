/*
 * The project's stand-in for the app's backend: its storage. Every seed file <name>.json in the
 * data directory (a JSON array of objects) becomes the table <name>; posted data is added to the
 * same in-memory tables. "{base}" in a seed file is replaced by the server's own base URL, so
 * picture links point at this server.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    Store(Path dir, String base) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
                List<JsonObject> rows = table(file.getFileName().toString().replaceFirst("\\.json$", ""));
                for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) rows.add(e.getAsJsonObject());
            }
        }
    }

    /** The live rows of a table; an unknown table is created empty. */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A filter value that matches every row (an optional filter the request left blank). */
    static final Object ANY = new Object();

    /**
     * Rows whose fields equal the given values (key, value, key, value...). A null value matches
     * no row (a look-up the request gave no key for), ANY matches every row.
     */
    Stream<JsonObject> where(String name, Object... keyValues) {
        return table(name).stream().filter(row -> {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (keyValues[i + 1] != ANY && !same(row.get((String) keyValues[i]), keyValues[i + 1])) return false;
            }
            return true;
        });
    }

    JsonObject one(String name, Object... keyValues) {
        return where(name, keyValues).findFirst().orElse(null);
    }

    /** Appends the row; when idKey is given and the row has no id (absent or 0), the next free one. */
    JsonObject insert(String name, JsonObject row, String idKey) {
        if (idKey != null && (!row.has(idKey) || row.get(idKey).isJsonNull() || row.get(idKey).getAsInt() == 0)) {
            int max = 0;
            for (JsonObject r : table(name)) if (r.has(idKey)) max = Math.max(max, r.get(idKey).getAsInt());
            row.addProperty(idKey, max + 1);
        }
        table(name).add(row);
        return row;
    }

    /** JSON value equals a Java value: numbers by value, everything else by text. */
    static boolean same(JsonElement e, Object value) {
        if (value == null || e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber() || value instanceof Number) {
            try {
                return p.getAsBigDecimal().compareTo(new java.math.BigDecimal(value.toString())) == 0;
            } catch (NumberFormatException notNumber) {
                return false;
            }
        }
        return p.getAsString().equals(value.toString());
    }
}
