// Stand-in backend for this machine (see StubServer): one parsed request.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The request's fields as one JSON object, whatever the encoding: a DataRequest body
 * {"data":"<json text>"}, a bare JSON object, the "data" part of a multipart body (file parts go
 * to {@link #files}), form fields, and the query string.
 */
final class Req {
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final JsonObject body = new JsonObject();
    final Map<String, Upload> files = new HashMap<>();
    HttpExchange exchange;
    private final Db db;

    private Req(String method, String path, Db db) {
        this.method = method;
        this.path = path;
        this.db = db;
    }

    static Req read(HttpExchange ex, Db db) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), db);
        r.exchange = ex;
        r.form(ex.getRequestURI().getRawQuery());
        byte[] bytes = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE)
                    .matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) r.multipart(bytes, m.group(1));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            r.form(new String(bytes, StandardCharsets.UTF_8));
        } else if (bytes.length > 0) {
            r.json(new String(bytes, StandardCharsets.UTF_8));
        }
        return r;
    }

    /** Merges a JSON object; a string member "data" holding JSON is unwrapped first. */
    private void json(String text) {
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException bad) {
            return;
        }
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        JsonElement data = o.get("data");
        if (data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            try {
                JsonElement inner = JsonParser.parseString(data.getAsString());
                if (inner.isJsonObject()) o = inner.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // keep the outer object
            }
        }
        for (Map.Entry<String, JsonElement> f : o.entrySet()) body.add(f.getKey(), f.getValue());
    }

    private void form(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if ("data".equals(k) && v.startsWith("{")) json(v);
            else body.addProperty(k, v);
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, gap, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + gap.length, Math.max(headEnd + gap.length, next - 2));
            String name = param(head, "name");
            String fileName = param(head, "filename");
            if (name != null && fileName != null) files.put(name, new Upload(fileName, content));
            else if ("data".equals(name)) json(new String(content, StandardCharsets.UTF_8));
            else if (name != null) body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String param(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    String s(String k) {
        return J.s(body, k);
    }

    long n(String k, long def) {
        return J.n(body, k, def);
    }

    List<String> list(String k) {
        return J.list(body, k);
    }

    JsonObject o(String k) {
        return J.obj(body, k);
    }

    /** The session key, sent as "key" or (in a User body) "sessionId". */
    String key() {
        return J.first(s("key"), s("sessionId"));
    }

    JsonObject userOrNull() {
        Long id = key() == null ? null : db.sessions.get(key());
        return id == null ? null : db.user(id);
    }

    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new Fail("401", "Session expired, please log in again");
        return u;
    }

    /** Paging from "startIndex" and "count" (default 10). */
    <T> List<T> page(List<T> all) {
        int start = (int) Math.max(0, n("startIndex", 0));
        int count = (int) Math.max(1, n("count", 10));
        return all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count));
    }
}
