// Stand-in backend for this machine (see StubServer): projects (seeded; there is no "add project").
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stub.J.blank;
import static stub.J.o;
import static stub.StubServer.BOOL;
import static stub.StubServer.LIST;
import static stub.StubServer.OBJ;
import static stub.StubServer.ok;

/** /v3/project/... and /v3/getOfferForProject/generateOfferCode. */
final class Projects {
    private final Db db;

    Projects(StubServer s) {
        db = s.db;
        for (JsonElement e : J.arr(db.seed, "projects")) {
            JsonObject p = e.getAsJsonObject();
            Item it = db.newItem("PRJ", db.projects, J.n(db.findUser(J.s(p, "owner")), "userId", 0));
            it.posted = it.edited = Db.now() - J.n(p, "daysAgo", 0) * Db.DAY;
            it.raw = p;
        }
        s.route("/v3/project/getBasicSearchResultForMobile", LIST, this::search);
        s.route("/v3/project/searchProjectsFromKeywordForMobile", LIST, this::keyword);
        s.route("/v3/project/listProject", BOOL, r -> {
            JsonObject u = r.user();
            if (J.n(u, "userType", 1) != 3) throw new Fail("Only developers can list a project");
            db.projectListingRequests.add(o("userId", u.get("userId"), "on", Db.ts(Db.now())));
            return ok(true, "Thank you! Our team will contact you to list your project");
        });
        s.route("/v3/project/getProjectForMobile", OBJ, r -> full(found(r.s("projectId")), r.userOrNull()));
        s.route("/v3/project/getSimilarProjectsForMobile", LIST, r -> {
            String city;
            String type = null;
            Item self = null;
            if (r.n("type", 5) == 1) {
                city = s.properties.found(r.s("id")).r("cityId");
            } else {
                self = found(r.s("id"));
                city = self.r("cityId");
                type = self.r("projectTypeId");
            }
            List<Item> hits = new ArrayList<>();
            for (Item p : Db.newest(db.projects)) {
                if (p != self && String.valueOf(city).equals(p.r("cityId")) && (type == null || type.equals(p.r("projectTypeId")))) hits.add(p);
            }
            return basics(r.page(hits), r.userOrNull());
        });
        s.route("/v3/project/getProjectsOfDeveloper", LIST, r -> {
            Item self = Db.find(db.projects, r.s("projectId"));
            long owner = r.n("userId", 0) > 0 ? r.n("userId", 0) : self == null ? -1 : self.owner;
            List<Item> hits = new ArrayList<>();
            for (Item p : Db.newest(db.projects)) if (p != self && p.owner == owner) hits.add(p);
            return basics(hits, r.userOrNull());
        });
        s.route("/v3/getOfferForProject/generateOfferCode", OBJ, r -> {
            JsonObject u = r.user();
            Item p = found(r.s("projectId"));
            if (!p.raw.has("offer")) throw new Fail("This project has no offer");
            String key = J.s(u, "userId") + "|" + p.id;
            if (!db.offers.containsKey(key)) {
                db.offers.put(key, o("code", "OFR" + p.id + "-" + db.digits(6), "createdOn", Db.ts(Db.now())));
            }
            return ok(db.offers.get(key), "Your offer code");
        });
    }

    Item found(String anyId) {
        Item p = Db.find(db.projects, anyId);
        if (p == null) throw new Fail("404", "Project not found");
        return p;
    }

    private Object search(Req r) {
        JsonObject q = r.o("query");
        List<String> localities = J.list(q, "locality");
        String type = J.s(q, "projectType");
        List<Item> hits = new ArrayList<>();
        for (Item p : Db.newest(db.projects)) {
            if (!Properties.is(q, "cityId", p.r("cityId"))) continue;
            if (!localities.isEmpty() && !localities.contains(p.r("localityId"))) continue;
            if (!blank(type) && !type.equals(p.r("projectTypeId")) && !type.equalsIgnoreCase(db.name("projectTypes", p.r("projectTypeId")))) continue;
            if (!rooms(J.list(q, "bedrooms"), J.list(q, "rooms"), p)) continue;
            if (J.bool(q, "possessionImmediate") && !J.bool(p.raw, "possessionImmediate")) continue;
            if (J.bool(q, "offer") && !p.raw.has("offer")) continue;
            hits.add(p);
        }
        return basics(r.page(hits), r.userOrNull());
    }

    static boolean rooms(List<String> bedrooms, List<String> rooms, Item p) {
        if (bedrooms.isEmpty() && rooms.isEmpty()) return true;
        for (String b : J.list(p.raw, "bedrooms")) if (bedrooms.contains(b)) return true;
        for (String b : J.list(p.raw, "rooms")) if (rooms.contains(b)) return true;
        return false;
    }

    /** Type 1: cities starting with the keyword (id = cityId); type 2: projects whose title contains it (id = longProjectId). */
    private Object keyword(Req r) {
        String k = J.s(r.body, "keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (k.isEmpty()) return out;
        for (JsonElement e : J.arr(db.seed, "cities")) {
            String city = J.s(e.getAsJsonObject(), "city");
            if (city.toLowerCase(Locale.ROOT).startsWith(k)) out.add(o("type", 1, "id", J.s(e.getAsJsonObject(), "cityId"), "name", city, "city", city));
        }
        for (Item p : db.projects) {
            String title = p.r("projectTitle");
            if (title.toLowerCase(Locale.ROOT).contains(k)) out.add(o("type", 2, "id", p.longId, "name", title, "city", db.cityName(p.r("cityId"))));
        }
        return out;
    }

    List<JsonObject> basics(List<Item> items, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (Item p : items) out.add(basic(p));
        return out;
    }

    private String configuration(Item p) {
        List<String> b = J.list(p.raw, "bedrooms");
        List<String> rk = J.list(p.raw, "rooms");
        String s = b.isEmpty() ? "" : String.join(", ", names(b)) + " BHK";
        if (!rk.isEmpty()) s += (s.isEmpty() ? "" : ", ") + String.join(", ", names(rk)) + " RK";
        return s;
    }

    private List<String> names(List<String> bhkIds) {
        List<String> r = new ArrayList<>();
        for (String id : bhkIds) r.add(db.name("bhk", id));
        return r;
    }

    private String priceRange(Item p) {
        return "\u20B9 " + Db.money(J.n(p.raw, "minPrice", 0)) + " - " + Db.money(J.n(p.raw, "maxPrice", 0));
    }

    private String areaRange(Item p) {
        return p.r("minArea") + " - " + p.r("maxArea") + " " + db.name("units", J.s(p.raw, "areaUnit", "1"));
    }

    /** ProjectBasicDetails. */
    JsonObject basic(Item p) {
        String type = db.typeName(p.r("propertyTypeId"));
        String main = J.arr(p.raw, "images").size() > 0 ? J.arr(p.raw, "images").get(0).getAsString() : "";
        return o("projectTitle", p.r("projectTitle"), "unitTitle", configuration(p) + " " + type, "configuration", configuration(p),
                "priceRange", priceRange(p), "areaRange", areaRange(p), "possession", p.r("possession"),
                "locality", db.localityName(p.r("localityId")), "city", db.cityName(p.r("cityId")),
                "projectType", db.name("projectTypes", p.r("projectTypeId")), "postedOn", Db.day(p.posted),
                "longProjectId", p.longId, "companyName", J.s(db.user(p.owner), "companyName"), "allImages", main, "uploadedFile", main,
                "reraStatus", blank(p.r("reraNumber")) ? null : "1", "viewed", true, "hasOffer", p.raw.has("offer"));
    }

    /** The whole Project for its details screen. */
    JsonObject full(Item p, JsonObject viewer) {
        JsonObject owner = db.user(p.owner);
        JsonObject c = basic(p);
        JsonArray images = J.arr(p.raw, "images");
        List<String> main = new ArrayList<>();
        List<String> more = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) (i == 0 ? main : more).add(images.get(i).getAsString());
        JsonArray amenities = new JsonArray();
        for (String id : J.list(p.raw, "amenities")) amenities.add(o("id", (int) J.num(id, 0), "name", db.name("amenities", id)));
        JsonArray units = new JsonArray();
        for (JsonElement e : J.arr(p.raw, "units")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("coveredAreaUnit", db.name("units", J.s(p.raw, "areaUnit", "1")));
            u.addProperty("perUnitPriceUnit", db.name("units", J.s(p.raw, "areaUnit", "1")));
            // The plan screen's name/value entries; "Built Up Area" also names the plan's tab.
            String area = db.name("units", J.s(p.raw, "areaUnit", "1"));
            String[] entries = {"Built Up Area", blank(J.s(u, "coveredArea")) ? null : J.s(u, "coveredArea") + " " + area,
                    "Bedrooms", J.s(u, "bedrooms"), "Bathrooms", J.s(u, "bathrooms"), "Furnishing", J.s(u, "furnished"),
                    "Price", blank(J.s(u, "perUnitPrice")) ? null : "\u20B9 " + J.s(u, "perUnitPrice") + " per " + area,
                    "Total Units", J.s(u, "totalUnit")};
            JsonArray data = new JsonArray();
            for (int i = 0; i < entries.length; i += 2) {
                if (!blank(entries[i + 1])) data.add(o("id", String.valueOf(i / 2 + 1), "name", entries[i], "value", entries[i + 1]));
            }
            u.add("data", data);
            units.add(u);
        }
        for (String f : new String[]{"address1", "address2", "briefDescription", "fullDescription", "latitude", "longitude",
                "reraNumber", "reraUrl", "youtubeLink", "backOfficeNoOfWings", "backOfficeTotalFloors", "backOfficeUnitFloors"}) {
            if (p.raw.has(f)) c.add(f, p.raw.get(f));
        }
        JsonArray usp = J.arr(p.raw, "usp");
        for (int i = 0; i < usp.size() && i < 5; i++) c.add("usp_" + (i + 1), usp.get(i));
        c.add("_id", J.id(p.longId));
        c.addProperty("projectId", String.valueOf(p.id));
        c.addProperty("unitTypes", db.typeName(p.r("propertyTypeId")));
        c.addProperty("isBookmarked", db.bookmarked(viewer, "5", p.id));
        c.addProperty("360ImageFlag", false);
        c.add("360Images", new JsonArray());
        c.add("allImages", o("mainImage", main, "additional", more, "sitelayout", new JsonArray(), "ametinies", new JsonArray()));
        c.add("amenities", amenities);
        c.add("units", units);
        c.addProperty("uploadedBrochure", J.s(p.raw, "brochure", ""));
        c.addProperty("userId", p.owner);
        c.addProperty("visibility", 1);
        c.addProperty("userName", Db.fullName(owner));
        c.addProperty("userMobileNumber", J.s(owner, "mobileNumber"));
        c.addProperty("communicationMobileNumber", J.s(owner, "mobileNumber"));
        c.addProperty("companyPhoto", J.s(owner, "personPhoto", ""));
        c.addProperty("shareLink", db.share("project", p.longId));
        if (p.raw.has("offer")) {
            JsonObject offer = J.obj(p.raw, "offer").deepCopy();
            offer.addProperty("isUserAllowed", viewer != null);
            c.add("specialOffer", offer);
        }
        return c;
    }

    /** The project's lowest and highest price, for budget matching. */
    static double[] prices(Item p) {
        return new double[]{J.n(p.raw, "minPrice", 0), J.n(p.raw, "maxPrice", Long.MAX_VALUE)};
    }
}
