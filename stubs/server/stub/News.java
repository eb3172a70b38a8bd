// Stand-in backend for this machine (see StubServer): the news backend (NewsApi, /apis), read-only over seeded content.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stub.J.blank;
import static stub.J.o;
import static stub.StubServer.OBJ;

/**
 * GET /apis/getCategories, getPosts, getPostById, getPostsByCategories, getVideos, getPropertyBuzz,
 * getJantri, getJantriTP, getTps and getCirculars. The
 * document trees (Jantri, TP, circulars, e-paper) are built once from the seed's compact form,
 * with file ids numbered in seed order and files served under /files/.
 */
final class News {
    private final Db db;
    private final List<JsonObject> posts = new ArrayList<>();
    private final JsonObject jantri;
    private final JsonObject jantriTp;
    private final JsonObject tps;
    private final JsonObject circulars;
    private final JsonArray editions = new JsonArray();
    private int fileId = 100;

    News(StubServer s) {
        db = s.db;
        JsonObject seed = J.obj(db.seed, "news");
        int i = 0;
        for (JsonElement e : J.arr(seed, "posts")) {
            JsonObject p = e.getAsJsonObject();
            long repeat = J.n(p, "repeat", 0);
            if (repeat == 0) posts.add(post(p, i++));
            // "repeat": n stands for n numbered posts (ID, ID+1, ...), each a day older than the one before.
            for (int k = 0; k < repeat; k++) {
                JsonObject c = p.deepCopy();
                c.addProperty("ID", p.get("ID").getAsInt() + k);
                c.addProperty("post_title", J.s(p, "post_title") + " " + (k + 1));
                c.addProperty("daysAgo", J.n(p, "daysAgo", 0) + k);
                posts.add(post(c, i++));
            }
        }
        posts.sort((a, b) -> J.s(b, "post_date").compareTo(J.s(a, "post_date")));
        jantri = new JsonObject();
        for (String kind : new String[]{"Corporation", "Nagarpalika", "Rural-Agri", "Rural-NA"}) {
            JsonArray districts = new JsonArray();
            for (Map.Entry<String, JsonElement> d : J.obj(J.obj(seed, "jantri"), kind).entrySet()) {
                String did = String.valueOf(fileId++);
                JsonArray talukas = new JsonArray();
                for (Map.Entry<String, JsonElement> t : d.getValue().getAsJsonObject().entrySet()) {
                    String tid = String.valueOf(fileId++);
                    talukas.add(o("cat_id", tid, "cat_parent", did, "cat_name", t.getKey(), "sub", files(t.getValue().getAsJsonArray(), "jantri", kind)));
                }
                districts.add(o("cat_id", did, "cat_parent", "0", "cat_name", d.getKey(), "sub", talukas));
            }
            jantri.add(kind, districts);
        }
        JsonObject tp = J.obj(seed, "jantriTP");
        JsonArray fform = new JsonArray();
        for (Map.Entry<String, JsonElement> c : J.obj(tp, "fform").entrySet()) {
            fform.add(o("cat_id", String.valueOf(fileId++), "cat_parent", "0", "cat_name", c.getKey(),
                    "sub", files(c.getValue().getAsJsonArray(), "fform", "F-Form")));
        }
        jantriTp = o("fform", fform, "GDCR", files(J.arr(tp, "GDCR"), "gdcr", "GDCR"));
        JsonObject tpSeed = J.obj(seed, "tps");
        JsonArray villageMap = new JsonArray();
        for (Map.Entry<String, JsonElement> d : J.obj(tpSeed, "villageMap").entrySet()) {
            villageMap.add(o("name", d.getKey(), "talukas", cities(d.getValue().getAsJsonObject(), "villagemap")));
        }
        JsonArray tpCities = cities(J.obj(tpSeed, "tp"), "tp");
        tps = o("cities", o("tp", tpCities, "dp", cities(J.obj(tpSeed, "dp"), "dp"), "villageMap", villageMap, "firm", new JsonArray()),
                "max_num_pages", 1, "total_cities", tpCities.size());
        JsonObject c = J.obj(seed, "circulars");
        JsonObject groups = new JsonObject();
        for (String g : new String[]{"Revenue", "Urban Planning", "Other"}) groups.add(g, files(J.arr(c, g), "circulars", g));
        circulars = o("Circulars", groups);
        for (JsonElement e : J.arr(seed, "editions")) {
            JsonObject ed = e.getAsJsonObject();
            int id = ed.get("ID").getAsInt();
            JsonArray photos = new JsonArray();
            for (int p = 1; p <= J.n(ed, "pages", 1); p++) {
                String dir = "/files/epaper/" + id + "/";
                photos.add(o("ID", id * 100 + p, "title", "Page " + p, "src", dir + "page" + p + ".jpg", "thumbSrc", dir + "thumb" + p + ".jpg"));
            }
            editions.add(o("ID", id, "edition_title", J.s(ed, "edition_title"), "edition_month", J.s(ed, "edition_month"),
                    "haveAccess", 1, "photosCount", photos.size(), "cover_photo_src", "/files/epaper/" + id + "/cover.jpg", "photos", photos));
        }

        s.route("/apis/getCategories", OBJ, r -> categories());
        s.route("/apis/getPosts", OBJ, this::getPosts);
        s.route("/apis/getPostById", OBJ, r -> {
            for (JsonObject p : posts) if (J.s(p, "ID").equals(r.s("id"))) return o("post", clean(Collections.singletonList(p)).get(0));
            throw new Fail("404", "News not found");
        });
        s.route("/apis/getPostsByCategories", OBJ, this::byCategories);
        s.route("/apis/getVideos", OBJ, r -> o("videos", J.arr(seed, "videos")));
        s.route("/apis/getPropertyBuzz", OBJ, r -> o("editions", editions));
        s.route("/apis/getJantri", OBJ, r -> o("jantri", jantri));
        s.route("/apis/getJantriTP", OBJ, r -> jantriTp);
        s.route("/apis/getTps", OBJ, r -> tps);
        s.route("/apis/getCirculars", OBJ, r -> circulars);
    }

    /** [{file_id, file_display_name, file_path, file_category}] with PDFs under /files/<dir>/. */
    private JsonArray files(JsonArray names, String dir, String category) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names) {
            String id = String.valueOf(fileId++);
            out.add(o("file_id", id, "file_display_name", n.getAsString(), "file_path", "/files/" + dir + "/" + id + ".pdf", "file_category", category));
        }
        return out;
    }

    /** [City{ID, city, tpsCount, tps:[{ID, title, src}]}] from {"City": ["map title", ...]}. */
    private JsonArray cities(JsonObject byCity, String dir) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> c : byCity.entrySet()) {
            JsonArray maps = new JsonArray();
            for (JsonElement t : c.getValue().getAsJsonArray()) {
                int id = fileId++;
                maps.add(o("ID", id, "title", t.getAsString(), "src", "/files/" + dir + "/" + id + ".jpg"));
            }
            out.add(o("ID", fileId++, "city", c.getKey(), "tpsCount", maps.size(), "tps", maps));
        }
        return out;
    }

    private JsonObject post(JsonObject e, int order) {
        int id = e.get("ID").getAsInt();
        long when = Db.now() - J.n(e, "daysAgo", 0) * Db.DAY - order * 60000L;
        JsonArray images = new JsonArray();
        for (int i = 1; i <= J.n(e, "images", 0); i++) images.add("/files/news/" + id + "-" + i + ".jpg");
        List<String> names = new ArrayList<>();
        for (String c : J.list(e, "cats")) names.add(categoryName(c));
        return o("ID", id, "post_title", J.s(e, "post_title"), "post_date", Db.ts(when), "post_url", db.base + "/news/?p=" + id,
                "ref_from", J.s(e, "ref_from", ""), "language", J.s(e, "language", "English"),
                "featured_image", "/files/news/" + id + ".jpg", "news_images", images, "news_content", J.s(e, "news_content", ""),
                "categories", String.join(",", names), "access_type", J.s(e, "access_type", "News"), "cats", J.arr(J.list(e, "cats")));
    }

    private String categoryName(String id) {
        for (JsonElement top : J.arr(J.obj(db.seed, "news"), "categories")) {
            if (id.equals(J.s(top.getAsJsonObject(), "id"))) return J.s(top.getAsJsonObject(), "name");
            for (JsonElement sub : J.arr(top.getAsJsonObject(), "sub")) {
                if (id.equals(J.s(sub.getAsJsonObject(), "id"))) return J.s(sub.getAsJsonObject(), "name");
            }
        }
        return id;
    }

    /** The ids a category covers: itself and, for a top category, its subcategories. */
    private List<String> covered(List<String> ids) {
        List<String> out = new ArrayList<>(ids);
        for (JsonElement top : J.arr(J.obj(db.seed, "news"), "categories")) {
            if (ids.contains(J.s(top.getAsJsonObject(), "id"))) {
                for (JsonElement sub : J.arr(top.getAsJsonObject(), "sub")) out.add(J.s(sub.getAsJsonObject(), "id"));
            }
        }
        return out;
    }

    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement t : J.arr(J.obj(db.seed, "news"), "categories")) {
            JsonObject top = t.getAsJsonObject().deepCopy();
            top.addProperty("count", String.valueOf(filter(covered(J.list(top, "id")), null, null, null, null).size()));
            if (!top.has("sub")) top.add("sub", new JsonArray());
            out.add(top);
        }
        return out;
    }

    /** Posts in any of the categories (empty = any) with the access type, one of the languages and the date range; newest first. */
    private List<JsonObject> filter(List<String> cats, String access, String languages, String from, String to) {
        List<String> langs = J.list(o("l", languages), "l");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) {
            List<String> mine = J.list(p, "cats");
            mine.retainAll(cats);
            if (!cats.isEmpty() && mine.isEmpty()) continue;
            if (!blank(access) && !access.equalsIgnoreCase(J.s(p, "access_type"))) continue;
            if (!langs.isEmpty() && !langs.contains(J.s(p, "language"))) continue;
            String day = J.s(p, "post_date").substring(0, 10);
            if (!blank(from) && day.compareTo(day(from)) < 0 || !blank(to) && day.compareTo(day(to)) > 0) continue;
            out.add(p);
        }
        return out;
    }

    /** "yyyy-M-d" (the app's custom range does not pad) as "yyyy-MM-dd". */
    private static String day(String date) {
        String[] p = date.trim().split("-");
        return p.length != 3 ? date.trim() : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static JsonArray clean(List<JsonObject> posts) {
        JsonArray out = new JsonArray();
        for (JsonObject p : posts) {
            JsonObject c = p.deepCopy();
            c.remove("cats");
            out.add(c);
        }
        return out;
    }

    private Object getPosts(Req r) {
        List<JsonObject> all = filter(covered(r.list("category")), r.s("access_type"), r.s("language"), r.s("date_from"), r.s("date_to"));
        int count = (int) Math.max(1, r.n("count", 25));
        int offset = (int) Math.max(0, r.n("offset", 0));
        List<JsonObject> page = all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + count));
        return o("posts", clean(page), "max_num_pages", (all.size() + count - 1) / count, "total", all.size());
    }

    /** recentPosts (latest 5 over all requested categories) and, per requested id, its latest 3 posts. */
    private Object byCategories(Req r) {
        List<String> ids = r.list("categories");
        String access = r.s("access_type");
        String languages = r.s("language");
        List<JsonObject> recent = filter(covered(ids), access, languages, r.s("date_from"), r.s("date_to"));
        JsonArray cats = new JsonArray();
        for (String id : ids) {
            List<String> one = new ArrayList<>();
            one.add(id);
            List<JsonObject> latest = filter(covered(one), access, languages, r.s("date_from"), r.s("date_to"));
            cats.add(o("category", id, "categoryName", categoryName(id), "posts", clean(latest.subList(0, Math.min(3, latest.size())))));
        }
        return o("recentPosts", clean(recent.subList(0, Math.min(5, recent.size()))), "categories", cats);
    }
}
