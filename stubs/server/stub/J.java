// Stand-in backend for this machine (see StubServer): JSON helpers over Gson's tree model.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Reads fields leniently (absent = null, numbers or strings alike) and builds replies. */
final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) r.add((String) kv[i], tree(kv[i + 1]));
        }
        return r;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) return String.join(",", list(o, k));
        return e.toString();
    }

    /** The value, or def when it is absent or empty. */
    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return blank(v) ? def : v;
    }

    static long n(JsonObject o, String k, long def) {
        return num(s(o, k), def);
    }

    static long num(String v, long def) {
        if (blank(v)) return def;
        try {
            return Long.parseLong(v.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    static boolean bool(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** An array (nulls and empty entries dropped) or a comma list, as strings; never null. */
    static List<String> list(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return r;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                if (i != null && !i.isJsonNull() && !blank(i.getAsString())) r.add(i.getAsString().trim());
            }
        } else {
            for (String i : e.getAsString().split(",")) if (!i.trim().isEmpty()) r.add(i.trim());
        }
        return r;
    }

    /** A nested object, or an empty one. */
    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String first(String... vs) {
        for (String v : vs) if (!blank(v)) return v;
        return null;
    }

    static JsonObject id(String v) {
        return o("$id", v);
    }
}
