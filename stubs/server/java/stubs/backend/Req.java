/*
 * The project's stand-in for the app's backend: one HTTP request as the routes see it.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    final Headers headers;
    final String body;

    Req(String method, String path, Map<String, String> query, Headers headers, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    /** The query parameter as sent, or null when absent. */
    String q(String name) {
        return query.get(name);
    }

    /** The query parameter, or null when absent or blank: an optional filter. */
    String opt(String name) {
        String v = query.get(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** The query parameter as an optional filter: Store.ANY when absent or blank. */
    Object any(String name) {
        String v = opt(name);
        return v == null ? Store.ANY : v;
    }

    /** The query parameter as an int; absent or blank gives 0. */
    int qi(String name) {
        String v = opt(name);
        return v == null ? 0 : Integer.parseInt(v);
    }

    /** The page number: page (absent or below 1 gives 1). */
    int page() {
        return Math.max(1, qi("page"));
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    JsonObject json() {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    JsonArray jsonArray() {
        return JsonParser.parseString(body).getAsJsonArray();
    }
}
