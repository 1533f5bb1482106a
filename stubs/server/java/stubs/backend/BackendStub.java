/*
 * The project's stand-in for the app's backend: one HTTP server on 127.0.0.1 that answers the
 * three Retrofit services of the app (ServiceHelper under /api/, AuthServiceHelper under
 * /auth/api/, AshroServiceHelper under /ashro/api/), and beside it the MQTT broker the app polls
 * (MqttBroker). It keeps what is posted in memory and computes every reply from that and from the
 * seed files in stubs/data. Test code, not shipped.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts and stops the one server of this JVM. {@link #start} also sets the system properties the
 * app reads for its addresses (maymay.base_url, maymay.auth_base_url, maymay.ashro_base_url,
 * maymay.mqtt_broker_uri, maymay.leaderboard_url, maymay.referral_url), so it must run before the
 * app first reads them.
 */
public final class BackendStub {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static MqttBroker broker;
    private static Store store;
    private static final Map<String, Route> routes = new HashMap<>();

    private BackendStub() {
    }

    /**
     * Binds 127.0.0.1:port (0 = any free port), loads the seed files and returns the bound port.
     * The seed directory is the system property maymay.stub.data, else stubs/data under the
     * working directory.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(dataDir(), base);
        routes.clear();
        for (Feature f : new Feature[]{new Onboarding(), new Feed(), new Community(), new Learning(),
                new SaveTheChildren(), new HealthServices(), new Portals(), new Shop()}) {
            f.register(store, routes);
        }
        server.createContext("/", BackendStub::handle);
        server.start();
        broker = new MqttBroker();
        pointApp();
        return server.getAddress().getPort();
    }

    /**
     * Points the app's address settings at this server and broker. A test JVM may hold a second
     * copy of the app and of this class (another Robolectric sandbox) with its own server; each
     * copy points the settings at its own before its tests run.
     */
    public static synchronized void pointApp() {
        String base = baseUrl();
        System.setProperty("maymay.base_url", base + Feature.S);
        System.setProperty("maymay.auth_base_url", base + Feature.A);
        System.setProperty("maymay.ashro_base_url", base + Feature.M);
        System.setProperty("maymay.leaderboard_url", base + "/Achievement/leaderboard?memPhNo=");
        System.setProperty("maymay.referral_url", base + "/Referral/ReferralDetail?referralpno=");
        System.setProperty("maymay.mqtt_broker_uri", broker.uri());
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (broker != null) {
            broker.stop();
            broker = null;
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Publishes a push to the app's MQTT topic (maymay/topic/all, /<phone> or /<account type>), QoS 1. */
    public static void push(String topic, String json) {
        broker.publish(topic, json);
    }

    /** The SMS code last generated for this phone (as the app sent it), or null. */
    public static String lastCodeFor(String phone) {
        synchronized (store) {
            JsonObject row = store.one("sms_codes", "phone", phone);
            return row == null ? null : row.get("code").getAsString();
        }
    }

    /** A copy of what a table holds now, e.g. stored("kpi_sessions") after a sync. */
    public static List<JsonObject> stored(String table) {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject row : store.table(table)) copy.add(row.deepCopy());
            return copy;
        }
    }

    /**
     * Adds a row to a table, as a line of its seed file would, until the returned handle is closed
     * (a test's own data, e.g. a member the server knows or a newer app version).
     */
    public static AutoCloseable with(String table, String json) {
        JsonObject row = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        synchronized (store) {
            store.table(table).add(row);
        }
        return () -> {
            synchronized (store) {
                store.table(table).removeIf(r -> r == row);
            }
        };
    }

    /** Usage: BackendStub [port [dataDir]]; stops on Ctrl-C. */
    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("maymay.stub.data", args[1]);
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("data   " + dataDir().toAbsolutePath());
        System.out.println("S      http://127.0.0.1:" + port + Feature.S);
        System.out.println("A      http://127.0.0.1:" + port + Feature.A);
        System.out.println("M      http://127.0.0.1:" + port + Feature.M);
        System.out.println("MQTT   " + broker.uri());
        System.out.println("app    -Dmaymay.base_url=http://127.0.0.1:" + port + Feature.S
                + " -Dmaymay.auth_base_url=http://127.0.0.1:" + port + Feature.A
                + " -Dmaymay.ashro_base_url=http://127.0.0.1:" + port + Feature.M
                + " -Dmaymay.mqtt_broker_uri=" + broker.uri()
                + " -Dmaymay.leaderboard_url=" + System.getProperty("maymay.leaderboard_url")
                + " -Dmaymay.referral_url=" + System.getProperty("maymay.referral_url"));
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("maymay.stub.data", "stubs/data"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                    query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Route route = routes.get(req.method + " " + (req.path.startsWith("/media/") ? "/media/" : req.path));
            if (route == null) throw new Feature.HttpError(404, "No route " + req.method + " " + req.path);
            Object result;
            synchronized (store) {
                result = route.handle(req);
            }
            if (result == null) {
                status = 204;
                out = new byte[0];
            } else if (result instanceof Feature.Page) {
                type = ((Feature.Page) result).type;
                out = ((Feature.Page) result).body;
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Feature.HttpError e) {
            status = e.status;
            out = GSON.toJson(Map.of("Message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(Map.of("Message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, status == 204 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // a "+" stays one: Retrofit sends a space as %20, and the app appends phone numbers
            // unencoded to the addresses of its web pages
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** One endpoint: computes the reply (a JsonElement, String, Number, Boolean, Page or null = 204). */
    interface Route {
        Object handle(Req r) throws Exception;
    }
}
