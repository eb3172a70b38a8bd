// Stand-in backend for this machine (see StubServer): reference lookups, geography and content lists.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stub.J.o;
import static stub.StubServer.LIST;
import static stub.StubServer.OBJ;
import static stub.StubServer.RAW;

/** /v3/common/..., property types, districts, banners, revenue record sites and YouTube playlists (all seeded). */
final class Lookups {
    private final Db db;

    Lookups(StubServer s) {
        db = s.db;
        String[][] plain = {{"getActionSearchType", "actionSearchType"}, {"getBudget", "budget"}, {"getFacing", "facing"},
                {"getFloorNumbers", "floorNumbers"}, {"getFloors", "floors"}, {"getFurnish", "furnish"},
                {"getPossessionMonth", "possessionMonth"}, {"getPossessionYear", "possessionYear"},
                {"getPropertyAge", "propertyAge"}, {"getUnits", "units"}, {"getZones", "zones"}};
        for (String[] p : plain) s.route("/v3/common/" + p[0], LIST, r -> idNames(p[1], false));
        s.route("/v3/common/getBHKs", LIST, r -> idNames("bhk", true));
        s.route("/v3/common/getAmenities", LIST, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement i : idNames("amenities", false)) {
                int id = i.getAsJsonObject().get("id").getAsInt();
                out.add(o("_id", J.id("amenity" + id), "amenity", J.s(i.getAsJsonObject(), "name"), "amenityId", id, "listingIndex", id));
            }
            return out;
        });
        s.route("/v3/property/GetNestedPropertyTypes", LIST, r -> J.arr(db.seed, "propertyTypes"));
        s.route("/v3/property/getDisabledFieldsFromPropertyType", OBJ, r -> {
            JsonObject d = J.obj(J.obj(db.seed, "disabledFields"), String.valueOf(r.s("propertyTypeId")));
            return o("fields", J.arr(d, "fields"), "amenities", J.arr(d, "amenities"));
        });
        s.route("/v3/project/getAllProjectTypes", LIST, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement i : idNames("projectTypes", false)) {
                int id = i.getAsJsonObject().get("id").getAsInt();
                out.add(o("_id", J.id("projectType" + id), "projectTypeId", id, "projectType", J.s(i.getAsJsonObject(), "name")));
            }
            return out;
        });
        s.route("/v3/common/getAllCities", LIST, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : J.arr(db.seed, "cities")) out.add(o("city", J.s(c.getAsJsonObject(), "city"), "cityId", c.getAsJsonObject().get("cityId")));
            return out;
        });
        s.route("/v3/common/getCities", LIST, this::citySuggestions);
        s.route("/v3/common/getLocalities", LIST, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : J.arr(db.seed, "localities")) {
                JsonObject l = e.getAsJsonObject();
                if (String.valueOf(r.s("cityId")).equals(J.s(l, "cityId"))) {
                    out.add(o("_id", J.id(J.s(l, "longLocalityId")), "cityId", l.get("cityId"), "locality", J.s(l, "locality"),
                            "localityId", l.get("localityId"), "longLocalityId", J.s(l, "longLocalityId")));
                }
            }
            return out;
        });
        s.route("/v3/common/getSocietyByLocality", LIST, r -> {
            JsonArray out = new JsonArray();
            String keyword = J.s(r.body, "keyword", "").toLowerCase(Locale.ROOT);
            for (JsonElement e : db.societies) {
                JsonObject so = e.getAsJsonObject();
                if (String.valueOf(r.s("localityId")).equals(J.s(so, "localityId"))
                        && J.s(so, "society", "").toLowerCase(Locale.ROOT).contains(keyword)) {
                    out.add(o("societyId", J.s(so, "societyId"), "society", J.s(so, "society")));
                }
            }
            return out;
        });
        s.route("/v3/common/getDistricts", LIST, this::landSuggestions);
        s.route("/v3/land/getAllDistrict", LIST, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement d : J.arr(db.seed, "districts")) {
                out.add(o("districtName", J.s(d.getAsJsonObject(), "districtName"), "districtId", d.getAsJsonObject().get("districtId")));
            }
            return out;
        });
        s.route("/v3/land/getDistrictTaluka", LIST, r -> {
            JsonArray out = new JsonArray();
            JsonObject d = db.district(r.s("districtId"));
            for (JsonElement t : J.arr(d, "talukas")) {
                out.add(o("districtId", d.get("districtId"), "talukaName", J.s(t.getAsJsonObject(), "talukaName"), "talukaId", t.getAsJsonObject().get("talukaId")));
            }
            return out;
        });
        s.route("/v3/land/getTalukaVillage", LIST, r -> {
            JsonArray out = new JsonArray();
            JsonObject t = db.taluka(r.s("talukaId"));
            for (JsonElement v : J.arr(t, "villages")) {
                out.add(o("talukaId", t.get("talukaId"), "villageName", J.s(v.getAsJsonObject(), "villageName"), "villageId", v.getAsJsonObject().get("villageId")));
            }
            return out;
        });
        s.route("/v3/banner/getAllBanners", LIST, r -> {
            JsonArray out = new JsonArray();
            long now = Db.now();
            for (JsonElement b : J.arr(db.seed, "banners")) {
                JsonObject banner = b.getAsJsonObject();
                if (J.n(banner, "visibleFrom", 0) <= now && now <= J.n(banner, "visibleTo", Long.MAX_VALUE)) out.add(banner);
            }
            return out;
        });
        s.route("/v3/revenueRecord/getRevenueRecordUrls", LIST, r -> J.arr(db.seed, "revenueRecordUrls"));
        s.route("/v3/YoutubeApi/getPlaylists", RAW, r -> StubServer.raw(J.arr(db.seed, "playlists")));
    }

    /** [{id, name}] with id = position + 1 (a String for Bhk, an int otherwise). */
    private JsonArray idNames(String family, boolean stringIds) {
        JsonArray out = new JsonArray();
        JsonArray l = db.lookup(family);
        for (int i = 1; i <= l.size(); i++) {
            out.add(o("id", stringIds ? (Object) String.valueOf(i) : (Object) i, "name", db.name(family, String.valueOf(i))));
        }
        return out;
    }

    private static boolean hit(String name, String keyword) {
        return name != null && name.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Cities and "Locality, City" whose names contain the keyword; prefix matches first. */
    private Object citySuggestions(Req r) {
        String k = J.s(r.body, "keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (k.isEmpty()) return out;
        for (JsonElement e : J.arr(db.seed, "cities")) {
            JsonObject c = e.getAsJsonObject();
            if (hit(J.s(c, "city"), k)) out.add(o("city", J.s(c, "city"), "cityId", c.get("cityId"), "localityId", 0));
        }
        for (JsonElement e : J.arr(db.seed, "localities")) {
            JsonObject l = e.getAsJsonObject();
            if (hit(J.s(l, "locality"), k)) {
                out.add(o("city", J.s(l, "locality") + ", " + db.cityName(J.s(l, "cityId")), "cityId", l.get("cityId"), "localityId", l.get("localityId")));
            }
        }
        out.sort((a, b) -> Boolean.compare(!J.s(a, "city").toLowerCase(Locale.ROOT).startsWith(k), !J.s(b, "city").toLowerCase(Locale.ROOT).startsWith(k)));
        return out;
    }

    /** Districts, "Taluka, District" and "Village, Taluka, District" matching the keyword (0 = level not set). */
    private Object landSuggestions(Req r) {
        String k = J.s(r.body, "keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (k.isEmpty()) return out;
        for (JsonElement de : J.arr(db.seed, "districts")) {
            JsonObject d = de.getAsJsonObject();
            String dn = J.s(d, "districtName");
            if (hit(dn, k)) out.add(o("districtName", dn, "districtId", d.get("districtId"), "talukaId", 0, "villageId", 0));
            for (JsonElement te : J.arr(d, "talukas")) {
                JsonObject t = te.getAsJsonObject();
                String tn = J.s(t, "talukaName") + ", " + dn;
                if (hit(J.s(t, "talukaName"), k)) out.add(o("districtName", tn, "districtId", d.get("districtId"), "talukaId", t.get("talukaId"), "villageId", 0));
                for (JsonElement ve : J.arr(t, "villages")) {
                    JsonObject v = ve.getAsJsonObject();
                    if (hit(J.s(v, "villageName"), k)) {
                        out.add(o("districtName", J.s(v, "villageName") + ", " + tn, "districtId", d.get("districtId"),
                                "talukaId", t.get("talukaId"), "villageId", v.get("villageId")));
                    }
                }
            }
        }
        return out;
    }
}
