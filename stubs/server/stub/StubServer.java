/*
 * Stand-in for the servers the app calls, run on this machine (JDK HttpServer + Gson):
 * the REST backend (Api, /v3), the news backend (NewsApi, /apis), EventIO's /events and
 * /sessions, the admin redirect /api/redirectToExtLink/{id}, geocoding /maps/api/geocode/json,
 * the terms page /terms and the files the app downloads (/files/...). Written from the app's
 * callers; replies are computed from what was stored or seeded.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Start with {@code java -cp <classes>:gson.jar stub.StubServer [port]}, or from a test with
 * {@link #ensureStarted()}. Every business reply is HTTP 200 with "flag" and "result" equal,
 * "code" and "message"; handlers throw {@link Fail} for a refusal.
 */
public final class StubServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A handler's reply other than plain success: its own message, or a body sent as it is. */
    static final class Reply {
        final JsonElement body;

        Reply(JsonElement body) {
            this.body = body;
        }
    }

    /** What "data" holds when a route fails: an empty list, nothing, false; RAW sends no data. */
    static final JsonElement LIST = new JsonArray();
    static final JsonElement OBJ = JsonNull.INSTANCE;
    static final JsonElement BOOL = new JsonPrimitive(false);
    static final JsonElement RAW = new JsonPrimitive("raw");

    private static final class Route {
        final JsonElement empty;
        final Handler handler;

        Route(JsonElement empty, Handler handler) {
            this.empty = empty;
            this.handler = handler;
        }
    }

    final String base;
    final Db db;
    final Properties properties;
    final Lands lands;
    final Projects projects;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    /** Every path "/files/..." that a reply has named: the only files that Files serves. */
    final Set<String> named = ConcurrentHashMap.newKeySet();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        db = new Db(base);
        new Users(this);
        new Lookups(this);
        properties = new Properties(this);
        lands = new Lands(this);
        projects = new Projects(this);
        new Requirements(this);
        new Leads(this);
        new News(this);
        new Misc(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.http.start();
        System.out.println("stub server on " + s.base);
    }

    /**
     * Starts one server per JVM on a free port and sets the system property "server.url" to its
     * base URL. If the property is already set (by another class loader, e.g. another Robolectric
     * sandbox), that server is reused and none is started.
     */
    public static synchronized String ensureStarted() {
        String running = System.getProperty("server.url");
        if (running != null) return running;
        // Another class loader may be starting one now: whoever claims first starts, others wait.
        if (System.getProperties().putIfAbsent("server.url.starting", "yes") != null) {
            for (int i = 0; i < 600 && System.getProperty("server.url") == null; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            String url = System.getProperty("server.url");
            if (url == null) throw new IllegalStateException("no stub server started in this JVM");
            return url;
        }
        final StubServer[] s = new StubServer[1];
        final Throwable[] failure = new Throwable[1];
        // Started from a daemon thread, so the server's own threads never keep a JVM alive.
        Thread starter = new Thread(() -> {
            try {
                s[0] = new StubServer(0);
                s[0].http.start();
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (s[0] == null) {
            System.getProperties().remove("server.url.starting");
            throw new IllegalStateException("stub server did not start", failure[0]);
        }
        System.setProperty("server.url", s[0].base);
        say("stub server on " + s[0].base);
        return s[0].base;
    }

    // ---- registration ----

    void route(String path, JsonElement empty, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(empty, h));
    }

    /** A path prefix answered by a handler that writes the exchange itself (files, redirects). */
    void page(String prefix, Handler h) {
        pages.put(prefix, h);
    }

    // ---- replies ----

    static JsonObject envelope(boolean ok, String code, String message) {
        return J.o("flag", ok, "result", ok, "code", code, "message", message);
    }

    static Reply ok(Object data, String message) {
        JsonObject e = envelope(true, "0", message);
        e.add("data", J.tree(data));
        return new Reply(e);
    }

    static Reply raw(JsonElement body) {
        return new Reply(body);
    }

    private JsonElement run(Route rt, Req r) throws Exception {
        try {
            Object o = rt.handler.handle(r);
            if (o instanceof Reply) return ((Reply) o).body;
            return ok(o, "OK").body;
        } catch (Fail f) {
            JsonObject e = envelope(false, f.code, f.getMessage());
            if (rt.empty != RAW && !rt.empty.isJsonNull()) e.add("data", rt.empty.deepCopy());
            return e;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        try {
            for (Map.Entry<String, Handler> p : pages.entrySet()) {
                if (path.startsWith(p.getKey())) {
                    Req r = Req.read(ex, db);
                    synchronized (db) {
                        p.getValue().handle(r);
                    }
                    status = ex.getResponseCode();
                    return;
                }
            }
            Route rt = routes.get(path.toLowerCase(Locale.ROOT));
            JsonElement out;
            if (rt == null) {
                status = 404;
                out = envelope(false, "404", "No such endpoint: " + path);
            } else {
                Req r = Req.read(ex, db);
                synchronized (db) {
                    out = run(rt, r);
                }
            }
            send(ex, status, "application/json; charset=UTF-8", J.GSON.toJson(absolute(out)).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            StringWriter w = new StringWriter();
            t.printStackTrace(new PrintWriter(w));
            note("ERROR " + path + "\n" + w);
            status = 500;
            send(ex, status, "application/json; charset=UTF-8",
                    J.GSON.toJson(envelope(false, "500", "Server error: " + t)).getBytes(StandardCharsets.UTF_8));
        } finally {
            note(ex.getRequestMethod() + " " + path + " -> " + status);
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** A copy in which every stored path "/files/..." is an absolute URL on this server; the path is noted in {@link #named}. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            named.add(e.getAsString());
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement i : e.getAsJsonArray()) a.add(absolute(i));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            Set<Map.Entry<String, JsonElement>> fields = e.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> f : fields) o.add(f.getKey(), absolute(f.getValue()));
            return o;
        }
        return e;
    }

    // ---- log: stdout and an append-only file (system property server.log, else ./target/stub-server.log) ----

    /** A line for stdout and the log file, e.g. "OTP 4711 for 9876543210 (register)". */
    static void say(String line) {
        System.out.println(line);
        note(line);
    }

    /** A line for the log file only. */
    static synchronized void note(String line) {
        File f = new File(System.getProperty("server.log", "target/stub-server.log"));
        if (f.getAbsoluteFile().getParentFile() != null) f.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("stub server: cannot write " + f + ": " + e);
        }
    }
}
