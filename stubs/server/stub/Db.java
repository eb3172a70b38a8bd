// Stand-in backend for this machine (see StubServer): everything the server stores, and the seed.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * In-memory store. Reference data and content come from seed.json; users, sessions, codes,
 * listings, requirements, bookmarks and leads grow as the app calls. Handlers run one at a time
 * (the server locks this object), so nothing here is synchronized.
 */
final class Db {
    static final long DAY = 24L * 3600 * 1000;

    final JsonObject seed;
    final String base;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Long> sessions = new HashMap<>();
    /** OTPs and reset codes: purpose key to {code, expiry millis}. */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<Long, String> pushTokens = new HashMap<>();
    final List<Item> properties = new ArrayList<>();
    final List<Item> lands = new ArrayList<>();
    final List<Item> projects = new ArrayList<>();
    final List<Item> requirements = new ArrayList<>();
    final List<Item> landRequirements = new ArrayList<>();
    /** "userId|type|itemId" with type 1 property, 5 project, 7 land. */
    final Set<String> bookmarks = new HashSet<>();
    /** "requirementLongId|listingLongId": matches the requirement's owner has seen. */
    final Set<String> seen = new HashSet<>();
    final List<JsonObject> leads = new ArrayList<>();
    final List<JsonObject> projectListingRequests = new ArrayList<>();
    final Map<String, JsonObject> offers = new HashMap<>();
    /** EventIO's batches as posted, by path: "events", "sessions". */
    final Map<String, JsonArray> received = new HashMap<>();
    final Map<String, Req.Upload> uploads = new HashMap<>();
    final JsonArray societies;
    private final Map<String, Integer> counters = new HashMap<>();
    private final Random random = new Random();

    Db(String base) {
        this.base = base;
        this.seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        this.societies = J.arr(seed, "societies").deepCopy();
    }

    private static String readSeed() {
        try {
            String path = System.getProperty("server.seed");
            if (path != null) return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            InputStream in = Db.class.getResourceAsStream("/stub/seed.json");
            if (in == null) in = Db.class.getResourceAsStream("/seed.json");
            if (in != null) {
                try (InputStream i = in) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/seed.json");
                if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        throw new IllegalStateException("seed.json not found: set -Dserver.seed=<path> or run from the project folder");
    }

    // ---- configuration: system property server.<name>, else seed "config" ----

    String cfg(String name) {
        String p = System.getProperty("server." + name);
        return p != null ? p : J.s(J.obj(seed, "config"), name);
    }

    boolean autoApprove() {
        return !"false".equalsIgnoreCase(cfg("autoApprove"));
    }

    long days(String name) {
        return J.num(cfg(name), 90) * DAY;
    }

    // ---- ids, codes, time ----

    int next(String family) {
        int n = counters.containsKey(family) ? counters.get(family) + 1 : 1;
        counters.put(family, n);
        return n;
    }

    Item newItem(String prefix, List<Item> into, long owner) {
        int id = next(prefix);
        Item it = new Item(id, String.format(Locale.ROOT, "%s%06d", prefix, id), owner);
        into.add(it);
        return it;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + random.nextInt(9));
        while (b.length() < n) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Stores a fresh code under key and writes the log line a test can grep. */
    String newCode(String key, int length, String logLine) {
        String code = digits(length);
        codes.put(key, new String[]{code, String.valueOf(now() + J.num(cfg("otpMinutes"), 10) * 60000)});
        StubServer.say(String.format(logLine, code));
        return code;
    }

    boolean checkCode(String key, String code) {
        String[] c = codes.get(key);
        return c != null && code != null && c[0].equals(code.trim()) && Long.parseLong(c[1]) >= now();
    }

    boolean takeCode(String key, String code) {
        boolean ok = checkCode(key, code);
        if (ok) codes.remove(key);
        return ok;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss", the format the adapters parse. */
    static String ts(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(ms));
    }

    /** Display date, e.g. "12 Jan 2020". */
    static String day(long ms) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(ms));
    }

    /** Indian display money: 4500000 gives "45 Lac", 12000000 "1.2 Cr". */
    static String money(long v) {
        if (v >= 10000000) return trim(v / 1e7) + " Cr";
        if (v >= 100000) return trim(v / 1e5) + " Lac";
        if (v >= 1000) return trim(v / 1e3) + " K";
        return String.valueOf(v);
    }

    private static String trim(double d) {
        String s = String.format(Locale.ROOT, "%.2f", d);
        return s.replaceAll("\\.?0+$", "");
    }

    // ---- users ----

    JsonObject user(long id) {
        for (JsonObject u : users) if (J.n(u, "userId", -1) == id) return u;
        return null;
    }

    JsonObject userBy(String field, String value) {
        if (J.blank(value)) return null;
        for (JsonObject u : users) if (value.trim().equalsIgnoreCase(J.s(u, field))) return u;
        return null;
    }

    /** By e-mail or mobile number. */
    JsonObject findUser(String name) {
        JsonObject u = userBy("emailAddress", name);
        return u != null ? u : userBy("mobileNumber", name);
    }

    String newSession(JsonObject u) {
        String key = Long.toHexString(random.nextLong()) + Long.toHexString(now());
        sessions.put(key, J.n(u, "userId", 0));
        return key;
    }

    static String hash(String password) {
        if (password == null) return null;
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String userTypeLabel(long type) {
        return type == 2 ? "Agent" : type == 3 ? "Developer" : "Individual User";
    }

    static String fullName(JsonObject u) {
        return u == null ? "" : (J.s(u, "firstName", "") + " " + J.s(u, "lastName", "")).trim();
    }

    boolean bookmarked(JsonObject viewer, String type, int id) {
        return viewer != null && bookmarks.contains(J.s(viewer, "userId") + "|" + type + "|" + id);
    }

    // ---- uploads ----

    /** Keeps the bytes and returns the served path. */
    String upload(String name, Req.Upload f) {
        String ext = f.fileName != null && f.fileName.contains(".")
                ? f.fileName.substring(f.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String path = "/files/up/" + name + "-" + next("upload") + ext.replaceAll("[^a-z0-9.]", "");
        uploads.put(path, f);
        return path;
    }

    String share(String kind, String longId) {
        return base + "/share/" + kind + "/" + longId;
    }

    // ---- finding stored items ----

    static Item find(List<Item> items, String anyId) {
        for (Item i : items) if (i.is(anyId)) return i;
        return null;
    }

    /** The caller's own item, or a failure naming what was not found. */
    static Item mine(JsonObject user, List<Item> items, String anyId, String what) {
        Item i = find(items, anyId);
        if (i == null || i.owner != J.n(user, "userId", -1)) throw new Fail("404", what + " not found");
        return i;
    }

    static List<Item> newest(List<Item> items) {
        List<Item> r = new ArrayList<>(items);
        Collections.sort(r, (a, b) -> a.posted != b.posted ? Long.compare(b.posted, a.posted) : b.id - a.id);
        return r;
    }

    // ---- lookups (seed "lookups": names, or [name, amount]; id = position + 1) ----

    JsonArray lookup(String family) {
        return J.arr(J.obj(seed, "lookups"), family);
    }

    String name(String family, String id) {
        JsonArray l = lookup(family);
        long i = J.num(id, 0);
        if (i < 1 || i > l.size()) return null;
        JsonElement e = l.get((int) i - 1);
        return e.isJsonArray() ? e.getAsJsonArray().get(0).getAsString() : e.getAsString();
    }

    /** The amount of a budget step or the square feet of an area unit; NaN if unknown. */
    double amount(String family, String id) {
        JsonArray l = lookup(family);
        long i = J.num(id, 0);
        if (i < 1 || i > l.size() || !l.get((int) i - 1).isJsonArray()) return Double.NaN;
        return l.get((int) i - 1).getAsJsonArray().get(1).getAsDouble();
    }

    /** An area in square feet, or NaN. */
    double sqft(String area, String unitId) {
        long a = J.num(area, -1);
        double f = amount("units", J.blank(unitId) ? "1" : unitId);
        return a < 0 || Double.isNaN(f) ? Double.NaN : a * f;
    }

    // ---- geography ----

    private JsonObject byId(String family, String idField, String id) {
        if (J.blank(id)) return null;
        for (JsonElement e : J.arr(seed, family)) {
            if (id.trim().equals(J.s(e.getAsJsonObject(), idField))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A city by id or by name. */
    JsonObject city(String idOrName) {
        JsonObject c = byId("cities", "cityId", idOrName);
        if (c != null || J.blank(idOrName)) return c;
        for (JsonElement e : J.arr(seed, "cities")) {
            if (idOrName.trim().equalsIgnoreCase(J.s(e.getAsJsonObject(), "city"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject locality(String id) {
        JsonObject l = byId("localities", "localityId", id);
        if (l != null || J.blank(id)) return l;
        for (JsonElement e : J.arr(seed, "localities")) {
            if (id.trim().equalsIgnoreCase(J.s(e.getAsJsonObject(), "longLocalityId"))) return e.getAsJsonObject();
        }
        return null;
    }

    String cityName(String id) {
        JsonObject c = city(id);
        return c == null ? "" : J.s(c, "city");
    }

    String localityName(String id) {
        JsonObject l = locality(id);
        return l == null ? "" : J.s(l, "locality");
    }

    /** District, taluka and village names by id or name: {district, taluka, village} as objects. */
    JsonObject district(String idOrName) {
        for (JsonElement d : J.arr(seed, "districts")) {
            JsonObject o = d.getAsJsonObject();
            if (matches(o, "districtId", "districtName", idOrName)) return o;
        }
        return null;
    }

    JsonObject taluka(String idOrName) {
        for (JsonElement d : J.arr(seed, "districts")) {
            for (JsonElement t : J.arr(d.getAsJsonObject(), "talukas")) {
                if (matches(t.getAsJsonObject(), "talukaId", "talukaName", idOrName)) return t.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject village(String idOrName) {
        for (JsonElement d : J.arr(seed, "districts")) {
            for (JsonElement t : J.arr(d.getAsJsonObject(), "talukas")) {
                for (JsonElement v : J.arr(t.getAsJsonObject(), "villages")) {
                    if (matches(v.getAsJsonObject(), "villageId", "villageName", idOrName)) return v.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean matches(JsonObject o, String idField, String nameField, String v) {
        return !J.blank(v) && (v.trim().equals(J.s(o, idField)) || v.trim().equalsIgnoreCase(J.s(o, nameField)));
    }

    static String nameOf(JsonObject o, String field) {
        return o == null ? "" : J.s(o, field, "");
    }

    // ---- property types ----

    String typeName(String id) {
        for (JsonElement m : J.arr(seed, "propertyTypes")) {
            JsonObject main = m.getAsJsonObject();
            if (String.valueOf(id).equals(J.s(main, "mainTypeId"))) return J.s(main, "mainType");
            for (JsonElement t : J.arr(main, "types")) {
                if (String.valueOf(id).equals(J.s(t.getAsJsonObject(), "typeId"))) return J.s(t.getAsJsonObject(), "type");
            }
        }
        return "";
    }

    /** The type ids a filter value covers: a main type covers all its subtypes; null = any. */
    Set<String> typeSet(String id) {
        if (J.blank(id) || J.num(id, 0) <= 0) return null;
        Set<String> r = new LinkedHashSet<>();
        r.add(id.trim());
        for (JsonElement m : J.arr(seed, "propertyTypes")) {
            JsonObject main = m.getAsJsonObject();
            if (id.trim().equals(J.s(main, "mainTypeId"))) {
                for (JsonElement t : J.arr(main, "types")) r.add(J.s(t.getAsJsonObject(), "typeId"));
            }
        }
        return r;
    }

    List<String> disabledFields(String typeId) {
        return J.list(J.obj(J.obj(seed, "disabledFields"), String.valueOf(typeId)), "fields");
    }

    /** A budget id's amount, or NaN for "", "-1" or unknown ids. */
    double budget(String id) {
        return amount("budget", id);
    }

    static boolean inRange(double v, double min, double max) {
        if (Double.isNaN(min) && Double.isNaN(max)) return true;
        if (Double.isNaN(v)) return false;
        return (Double.isNaN(min) || v >= min) && (Double.isNaN(max) || v <= max);
    }
}
