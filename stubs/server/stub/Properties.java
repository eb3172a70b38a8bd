// Stand-in backend for this machine (see StubServer): property listings.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static stub.J.blank;
import static stub.J.first;
import static stub.J.o;
import static stub.StubServer.LIST;
import static stub.StubServer.OBJ;
import static stub.StubServer.ok;

/**
 * /v3/property/...: listings with images, the status lifecycle (active, underScreening,
 * expired, rejected, deleted), search, details and renewal. Stored fields are the AddProperty
 * fields as sent (raw ids and codes); names are looked up when a reply is built.
 */
final class Properties {
    static final String[] SLOTS = {"uploadFileMain", "uploadFile1", "uploadFile2", "uploadFile3", "uploadFile4", "uploadFile5",
            "uploadFile6", "uploadFile7", "uploadFile8", "uploadFile9", "uploadFile10", "upload360File1", "upload360File2",
            "upload360File3", "upload360File4", "upload360File5", "upload360File6", "upload360File7"};
    private static final String[][] STATUS_LISTS = {{"getActiveProperty", "active"}, {"getUnderScreeningProperty", "underScreening"},
            {"getExpiredProperty", "expired"}, {"getRejectedProperty", "rejected"}, {"getDeletedProperty", "deleted"}};
    private final Db db;

    Properties(StubServer s) {
        db = s.db;
        for (JsonElement e : J.arr(db.seed, "properties")) seed(e.getAsJsonObject());
        s.route("/v3/property/addProperty", OBJ, r -> save(r, null));
        s.route("/v3/property/editProperty", OBJ, r -> save(r, Db.mine(r.user(), db.properties,
                first(r.s("longPropertyId"), r.s("propertyId")), "Property")));
        s.route("/v3/property/getPropertyObject", OBJ, r -> editObject(Db.mine(r.user(), db.properties, r.s("propertyId"), "Property")));
        s.route("/v3/property/deleteProperty", OBJ, r -> {
            Db.mine(r.user(), db.properties, r.s("propertyId"), "Property").status = "deleted";
            return ok(true, "Property deleted");
        });
        for (String[] l : STATUS_LISTS) {
            s.route("/v3/property/" + l[0], LIST, r -> {
                long me = J.n(r.user(), "userId", -1);
                List<JsonObject> out = new ArrayList<>();
                for (Item p : Db.newest(db.properties)) if (p.owner == me && l[1].equals(p.status())) out.add(mine(p));
                return out;
            });
        }
        s.route("/v3/property/getSearchResultForMobile", LIST, this::search);
        s.route("/v3/property/getBasicPropertyDetailsByIdForMobile", OBJ, r -> basic(found(r.s("propertyId"))));
        s.route("/v3/property/renewProperty", OBJ, r -> renew(db, Db.mine(r.user(), db.properties, r.s("propertyId"), "Property"), "listingDays"));
        s.route("/v3/property/soldPropertyFeedback", OBJ, r -> sold(Db.mine(r.user(), db.properties, r.s("longPropertyId"), "Property"), r));
        s.route("/v3/property/getPropertyForMobileWithImages", OBJ, r -> {
            Item p = found(r.s("propertyId"));
            JsonObject viewer = r.userOrNull();
            boolean own = viewer != null && p.owner == J.n(viewer, "userId", -1);
            if (!p.live() && !own) throw new Fail("404", "This property is no longer listed");
            if (!own) p.views++;
            return full(p, viewer);
        });
        s.route("/v3/property/getSimilarPropertiesForMobile", LIST, r -> {
            Item p = found(r.s("id"));
            List<Item> hits = new ArrayList<>();
            for (Item q : Db.newest(db.properties)) {
                if (q != p && q.live() && same(q, p, "cityId") && same(q, p, "propertyType") && same(q, p, "actionType")) hits.add(q);
            }
            return cards(r.page(hits), r.userOrNull());
        });
        s.route("/v3/property/getPropertiesOfAgent", LIST, r -> {
            Item p = Db.find(db.properties, r.s("propertyId"));
            long owner = r.n("userId", 0) > 0 ? r.n("userId", 0) : p == null ? -1 : p.owner;
            List<Item> hits = new ArrayList<>();
            for (Item q : Db.newest(db.properties)) if (q != p && q.live() && q.owner == owner) hits.add(q);
            return cards(hits, r.userOrNull());
        });
    }

    private void seed(JsonObject e) {
        JsonObject owner = db.findUser(J.s(e, "owner"));
        Item p = db.newItem("PRP", db.properties, J.n(owner, "userId", 0));
        p.posted = p.edited = Db.now() - J.n(e, "daysAgo", 0) * Db.DAY;
        p.expires = p.posted + db.days("listingDays");
        p.status = J.s(e, "status", "active");
        JsonArray images = J.arr(e, "images");
        for (int i = 0; i < images.size(); i++) p.images.put(SLOTS[i], images.get(i).getAsString());
        JsonObject a = e.deepCopy();
        for (String k : new String[]{"owner", "daysAgo", "images", "status"}) a.remove(k);
        store(p, a);
    }

    private static boolean same(Item a, Item b, String field) {
        return String.valueOf(a.r(field)).equals(b.r(field));
    }

    Item found(String anyId) {
        Item p = Db.find(db.properties, anyId);
        if (p == null) throw new Fail("404", "Property not found");
        return p;
    }

    /** addProperty (p == null) and editProperty: validates, stores the fields and the image parts sent. */
    private Object save(Req r, Item p) {
        JsonObject u = r.user();
        JsonObject a = r.body.deepCopy();
        a.remove("key");
        if (blank(J.s(a, "actionType")) || blank(J.s(a, "propertyType"))) throw new Fail("Please select the action and the property type");
        JsonObject loc = db.locality(J.s(a, "locality"));
        JsonObject city = loc != null ? db.city(J.s(loc, "cityId")) : db.city(first(J.s(a, "cityId"), J.s(a, "city")));
        if (city == null) throw new Fail("Please select a city and a locality");
        if ("2".equals(J.s(a, "propertyPrice")) && J.n(a, "totalPrice", -1) <= 0) throw new Fail("Please enter the total price");
        if ("1".equals(J.s(a, "propertyPrice")) && J.n(a, "perUnitPrice", -1) <= 0) throw new Fail("Please enter the price per unit");
        a.addProperty("cityId", J.s(city, "cityId"));
        a.addProperty("city", J.s(city, "city"));
        String society = J.s(a, "societyName");
        if (!blank(society) && blank(J.s(a, "societyId")) && loc != null) a.addProperty("societyId", society(society.trim(), J.s(loc, "localityId")));
        boolean adding = p == null;
        if (adding) {
            p = db.newItem("PRP", db.properties, J.n(u, "userId", 0));
            p.expires = p.posted + db.days("listingDays");
        }
        p.edited = Db.now();
        String was = p.status();
        if (adding || !"expired".equals(was) && !"deleted".equals(was)) p.status = db.autoApprove() ? "active" : "underScreening";
        for (String slot : SLOTS) {
            Req.Upload f = r.files.get(slot);
            if (f != null && f.bytes.length > 0) p.images.put(slot, db.upload("property" + p.id + "-" + slot, f));
        }
        store(p, a);
        String msg = (adding ? "Property posted" : "Property updated") + ("active".equals(p.status) ? "" : "; it is under screening");
        return ok(o("propertyId", p.id, "longPropertyId", p.longId), msg);
    }

    private void store(Item p, JsonObject a) {
        JsonObject loc = db.locality(J.s(a, "locality"));
        if (blank(J.s(a, "cityId")) && loc != null) a.addProperty("cityId", J.s(loc, "cityId"));
        a.addProperty("city", db.cityName(J.s(a, "cityId")));
        a.addProperty("propertyId", p.id);
        a.addProperty("longPropertyId", p.longId);
        a.addProperty("userId", String.valueOf(p.owner));
        p.raw = a;
    }

    /** The id of the locality's society with this name, adding it if new. */
    private String society(String name, String localityId) {
        for (JsonElement e : db.societies) {
            JsonObject s = e.getAsJsonObject();
            if (name.equalsIgnoreCase(J.s(s, "society")) && localityId.equals(J.s(s, "localityId"))) return J.s(s, "societyId");
        }
        String id = String.valueOf(1000 + db.next("society"));
        db.societies.add(o("societyId", id, "society", name, "localityId", localityId));
        return id;
    }

    static Object renew(Db db, Item p, String period) {
        if (!"active".equals(p.status()) && !"expired".equals(p.status())) throw new Fail("Only active or expired listings can be renewed");
        p.status = "active";
        p.posted = p.edited = Db.now();
        p.expires = p.posted + db.days(period);
        return ok(true, "Renewed until " + Db.day(p.expires));
    }

    /** Stores the sold feedback and takes the listing out (it shows under deleted). */
    static Object sold(Item p, Req r) {
        p.sold = o("soldThrough", r.n("soldThrough", 0), "feedback", r.s("feedback"), "on", Db.ts(Db.now()));
        p.status = "deleted";
        return ok(true, "Thank you for your feedback");
    }

    // ---- search ----

    private Object search(Req r) {
        JsonObject q = r.o("query");
        Set<String> types = db.typeSet(J.s(q, "propertyType"));
        double min = db.budget(J.s(q, "minBudget"));
        double max = db.budget(J.s(q, "maxBudget"));
        List<String> postedBy = J.list(q, "postedBy");
        List<String> localities = J.list(q, "locality");
        List<Item> hits = new ArrayList<>();
        for (Item p : Db.newest(db.properties)) {
            if (!p.live() || !is(q, "actionSearchType", p.r("actionType")) || !is(q, "cityId", p.r("cityId"))
                    || !is(q, "propertyAge", p.r("propertyAge"))) continue;
            if (!localities.isEmpty() && !localities.contains(p.r("locality"))) continue;
            if (types != null && !types.contains(p.r("propertyType"))) continue;
            if (!rooms(J.list(q, "bedrooms"), J.list(q, "rooms"), p)) continue;
            if (!Db.inRange(price(p), min, max)) continue;
            if (!postedBy.isEmpty() && !postedBy.contains(J.s(db.user(p.owner), "userType"))) continue;
            hits.add(p);
        }
        return cards(r.page(hits), r.userOrNull());
    }

    /** A filter value that is absent, empty or "0" matches anything. */
    static boolean is(JsonObject q, String field, String value) {
        String want = J.s(q, field);
        return blank(want) || "0".equals(want.trim()) || "-1".equals(want.trim()) || want.trim().equals(value);
    }

    /** BHK ids apply to BHK listings, RK ids to RK listings; either matching is enough. */
    static boolean rooms(List<String> bedrooms, List<String> rooms, Item p) {
        if (bedrooms.isEmpty() && rooms.isEmpty()) return true;
        boolean rk = J.n(p.raw, "BHKorRK", 1) == 2;
        return (rk ? rooms : bedrooms).contains(p.r("bedrooms"));
    }

    /** The total price in rupees, or NaN when the listing has none. */
    double price(Item p) {
        String kind = p.r("propertyPrice");
        long total = J.num(p.r("totalPrice"), -1);
        if (!"1".equals(kind) && total > 0) return total;
        double area = J.num(first(p.r("coveredArea"), p.r("landArea")), -1);
        long perUnit = J.num(p.r("perUnitPrice"), -1);
        return perUnit > 0 && area > 0 ? perUnit * area : Double.NaN;
    }

    // ---- replies ----

    List<JsonObject> cards(List<Item> items, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (Item p : items) out.add(card(p, viewer));
        return out;
    }

    private String typeWithBhk(Item p) {
        String type = db.typeName(p.r("propertyType"));
        String bhk = db.name("bhk", p.r("bedrooms"));
        if (bhk == null || db.disabledFields(p.r("propertyType")).contains("bedrooms")) return type;
        return bhk + (J.n(p.raw, "BHKorRK", 1) == 2 ? " RK " : " BHK ") + type;
    }

    private String value(Item p) {
        double v = price(p);
        return Double.isNaN(v) ? "Price on Request" : String.valueOf((long) v);
    }

    private String[] area(Item p) {
        boolean covered = !blank(p.r("coveredArea"));
        String unit = db.name("units", covered ? p.r("coveredAreaUnit") : p.r("landAreaUnit"));
        return new String[]{J.s(p.raw, covered ? "coveredArea" : "landArea", ""), unit == null ? "" : unit};
    }

    /** The Property fields the list rows, bookmarks and matches read. */
    JsonObject card(Item p, JsonObject viewer) {
        JsonObject owner = db.user(p.owner);
        String[] area = area(p);
        String main = p.img("uploadFileMain");
        boolean sphere = false;
        for (int i = 1; i <= 7; i++) sphere |= !p.img("upload360File" + i).isEmpty();
        return o("_id", J.id(p.longId), "propertyId", String.valueOf(p.id), "longPropertyId", p.longId,
                "propertyTypeWithBHK", typeWithBhk(p), "propertyType", db.typeName(p.r("propertyType")),
                "actionType", db.name("actionSearchType", p.r("actionType")), "bedrooms", p.r("bedrooms"),
                "BHKorRK", J.n(p.raw, "BHKorRK", 1), "area", area[0], "areaUnit", area[1],
                "locality", db.localityName(p.r("locality")), "city", p.r("city"), "value", value(p),
                "totalPrice", p.r("totalPrice"), "rate", p.r("perUnitPrice"), "rateUnit", db.name("units", p.r("perUnitPriceUnit")),
                "postedOn", Db.day(p.posted), "editedOn", Db.day(p.edited), "status", p.status(),
                "uploadedFile", main, "propertyImage", main, "verified", J.bool(owner, "verified") ? 1 : 0, "360ImageFlag", sphere,
                "isBookmarked", db.bookmarked(viewer, "1", p.id), "viewed", true, "userId", p.owner,
                "userName", Db.fullName(owner), "userMobileNumber", J.s(owner, "mobileNumber"),
                "userType", Db.userTypeLabel(J.n(owner, "userType", 1)), "companyName", J.s(owner, "companyName"),
                "personPhoto", J.s(owner, "personPhoto", ""), "totalView", String.valueOf(p.views),
                "shareLink", db.share("property", p.longId));
    }

    /** The whole Property for its details screen. */
    private JsonObject full(Item p, JsonObject viewer) {
        JsonObject c = card(p, viewer);
        for (String f : new String[]{"address1", "address2", "bathrooms", "coveredArea", "landArea", "latitude", "longitude",
                "briefDescription", "priceNegotiable", "annualDue", "propertyPrice", "alertsToAgent", "landmarks",
                "distHospital", "distCityPoint", "distRailway", "distSchool", "termAndCondition", "ownershipType"}) {
            if (p.raw.has(f)) c.add(f, p.raw.get(f));
        }
        c.addProperty("coveredAreaUnit", db.name("units", p.r("coveredAreaUnit")));
        c.addProperty("facing", db.name("facing", p.r("facing")));
        c.addProperty("furnished", db.name("furnish", p.r("furnished")));
        c.addProperty("propertyAge", db.name("propertyAge", p.r("propertyAge")));
        c.addProperty("floorNo", db.name("floorNumbers", p.r("floorNo")));
        c.addProperty("totalFloor", db.name("floors", p.r("totalFloor")));
        c.addProperty("transactionType", db.name("transactionType", p.r("transactionType")));
        String month = db.name("possessionMonth", p.r("possessionMonth"));
        String year = db.name("possessionYear", p.r("possessionYear"));
        c.addProperty("possession", "1".equals(p.r("possession")) ? "Immediate"
                : ((month == null ? "" : month) + " " + (year == null ? "" : year)).trim());
        c.addProperty("productLevel", p.r("propertyPackage"));
        c.addProperty("address", (J.s(p.raw, "address1", "") + " " + J.s(p.raw, "address2", "")).trim());
        JsonArray amenities = new JsonArray();
        for (String id : J.list(p.raw, "amenities")) {
            String name = db.name("amenities", id);
            if (name != null) amenities.add(o("id", (int) J.num(id, 0), "name", name));
        }
        c.add("amenities", amenities);
        List<String> additional = new ArrayList<>();
        for (int i = 1; i <= 10; i++) if (!p.img("uploadFile" + i).isEmpty()) additional.add(p.img("uploadFile" + i));
        List<String> main = new ArrayList<>();
        if (!p.img("uploadFileMain").isEmpty()) main.add(p.img("uploadFileMain"));
        c.add("allImages", o("mainImage", main, "additional", additional, "sitelayout", new JsonArray(), "ametinies", new JsonArray()));
        JsonArray spheres = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            if (!p.img("upload360File" + i).isEmpty()) spheres.add(o("title", J.s(p.raw, "upload360File" + i + "Title", "View " + i), "value", p.img("upload360File" + i)));
        }
        c.add("360Images", spheres);
        JsonArray features = new JsonArray();
        String[][] shown = {{"bedrooms", "Bedrooms", db.name("bhk", p.r("bedrooms"))},
                {"bathrooms", "Bathrooms", p.r("bathrooms")}, {"furnished", "Furnishing", J.s(c, "furnished")},
                {"facing", "Facing", J.s(c, "facing")}, {"floorNo", "Floor", J.s(c, "floorNo")},
                {"totalFloor", "Total Floors", J.s(c, "totalFloor")}, {"propertyAge", "Age", J.s(c, "propertyAge")},
                {"possession", "Possession", J.s(c, "possession")}};
        for (String[] f : shown) if (!blank(f[2])) features.add(o("id", f[0], "name", f[1], "value", f[2]));
        c.add("features", features);
        c.add("gMapPlaces", new JsonArray());
        return c;
    }

    /** A row of the owner's status lists (PropertyActive). */
    private JsonObject mine(Item p) {
        String main = p.img("uploadFileMain");
        String action = db.name("actionSearchType", p.r("actionType"));
        return o("propertyId", String.valueOf(p.id), "longPropertyId", p.longId, "propertyType", db.typeName(p.r("propertyType")),
                "actionType", action, "locality", db.localityName(p.r("locality")), "city", p.r("city"),
                "postedOn", Db.ts(p.posted), "editedOn", Db.ts(p.edited), "propertyPackage", p.r("propertyPackage"),
                "totalView", String.valueOf(p.views), "totalResponse", String.valueOf(Leads.count(db, "1", p.id)),
                "propertyImage", main, "uploadedFile", main, "shareLink", db.share("property", p.longId),
                "propertyTypeWithBHK", typeWithBhk(p), "shareActionType", action == null ? "" : action.toLowerCase(),
                "perUnitPrice", p.r("perUnitPrice"), "perUnitPriceUnit", db.name("units", p.r("perUnitPriceUnit")));
    }

    private JsonObject basic(Item p) {
        String[] area = area(p);
        return o("city", p.r("city"), "locality", db.localityName(p.r("locality")), "actionType", db.name("actionSearchType", p.r("actionType")),
                "value", value(p), "propertyImage", p.img("uploadFileMain"), "area", area[0], "areaUnit", area[1],
                "propertyTypeWithBHK", typeWithBhk(p), "longPropertyId", p.longId, "propertyId", String.valueOf(p.id));
    }

    /** EditPropertyObj: the fields as sent at add time, plus city, amenities and image URLs. */
    private JsonObject editObject(Item p) {
        JsonObject e = p.raw.deepCopy();
        JsonObject city = db.city(p.r("cityId"));
        e.add("city", o("city", J.s(city, "city", ""), "cityId", J.s(city, "cityId", ""), "longCityId", "CTY" + J.s(city, "cityId", ""),
                "_id", J.id("CTY" + J.s(city, "cityId", ""))));
        e.add("amenities", J.arr(J.list(p.raw, "amenities")));
        // The package is sent as its list position (1 = the first package); the level is counted from 0.
        e.addProperty("productLevel", String.valueOf(J.num(p.r("propertyPackage"), 1) - 1));
        e.addProperty("uploadedFile", p.img("uploadFileMain"));
        for (String slot : SLOTS) if (!slot.equals("uploadFileMain")) e.addProperty(slot, p.img(slot));
        String[] area = area(p);
        e.addProperty("area", area[0]);
        e.addProperty("areaUnit", area[1]);
        e.addProperty("value", value(p));
        e.addProperty("status", p.status());
        e.addProperty("postedOn", Db.ts(p.posted));
        e.addProperty("editedOn", Db.ts(p.edited));
        return e;
    }
}
