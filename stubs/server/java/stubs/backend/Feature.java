/*
 * The project's stand-in for the app's backend: base of the route groups, with the helpers they
 * share (table look-ups, paging, JSON building).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

abstract class Feature {
    /** Path prefixes of the three services (ServiceHelper, AuthServiceHelper, AshroServiceHelper). */
    static final String S = "/api/", A = "/auth/api/", M = "/ashro/api/";

    /** Page size of the list endpoints whose request carries no pageSize. */
    static final int PAGE_SIZE = 10;

    Store db;
    private Map<String, BackendStub.Route> routes;

    final void register(Store db, Map<String, BackendStub.Route> routes) {
        this.db = db;
        this.routes = routes;
        routes();
    }

    abstract void routes();

    void get(String host, String path, BackendStub.Route route) {
        routes.put("GET " + host + path, route);
    }

    void post(String host, String path, BackendStub.Route route) {
        routes.put("POST " + host + path, route);
    }

    // ---- tables

    List<JsonObject> rows(String table) {
        return db.table(table);
    }

    Stream<JsonObject> where(String table, Object... keyValues) {
        return db.where(table, keyValues);
    }

    JsonObject one(String table, Object... keyValues) {
        return db.one(table, keyValues);
    }

    JsonObject insert(String table, JsonObject row, String idKey) {
        return db.insert(table, row, idKey);
    }

    /** Keeps who looked at which item and when (the time the app sent). */
    void logView(String what, int id, String member, String time) {
        insert("view_logs", obj("What", what, "Id", id, "Member", member, "Time", time, "ReceivedAt", now()), null);
    }

    /** The posted row with the time the server received it. */
    static JsonObject stamped(JsonObject row) {
        row.addProperty("ReceivedAt", now());
        return row;
    }

    /** Stores a stamped copy of the posted body and answers the body as sent. */
    JsonObject kept(String table, JsonObject body) {
        insert(table, stamped(body.deepCopy()), null);
        return body;
    }

    /** The row, or a 404 reply when there is none. */
    static JsonObject found(JsonObject row) {
        if (row == null) throw new HttpError(404, "Not found");
        return row;
    }

    // ---- replies

    /**
     * {TotalCount, TotalPages, Results} of one page (1-based); a page past the end has no Results.
     * A size below 1 (no pageSize in the request) is PAGE_SIZE.
     */
    static JsonObject page(List<? extends JsonElement> items, int page, int size) {
        if (size < 1) size = PAGE_SIZE;
        JsonObject o = new JsonObject();
        o.addProperty("TotalCount", items.size());
        o.addProperty("TotalPages", (items.size() + size - 1) / size);
        int from = Math.min(items.size(), (Math.max(page, 1) - 1) * size);
        o.add("Results", arr(items.subList(from, Math.min(items.size(), from + size)).stream()));
        return o;
    }

    static JsonArray arr(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static List<JsonObject> list(Stream<JsonObject> items) {
        return items.collect(Collectors.toList());
    }

    /** A copy of the row with only the given keys (the ones the reply model reads). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (row.has(k)) o.add(k, row.get(k).deepCopy());
        return o;
    }

    /** A JSON object of key, value pairs (values as Gson writes them). */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], BackendStub.GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    static String s(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean b(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Case-insensitive "contains" on any of the row's keys; a null needle matches every row. */
    static boolean like(JsonObject row, String needle, String... keys) {
        if (needle == null) return true;
        for (String k : keys) {
            String v = s(row, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    /** Newest first by a date-time text key ("yyyy-MM-ddTHH:mm:ss" sorts as text). */
    static Comparator<JsonObject> newestFirst(String key) {
        return Comparator.comparing((JsonObject r) -> String.valueOf(s(r, key))).reversed();
    }

    static Comparator<JsonObject> by(String intKey) {
        return Comparator.comparingInt(r -> i(r, intKey));
    }

    /** Server time as the app's models carry it: "yyyy-MM-ddTHH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /** A reply that is not JSON (an HTML page or a picture). */
    static final class Page {
        final String type;
        final byte[] body;

        Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Page html(String html) {
            return new Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Ends a request with this status and message. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
