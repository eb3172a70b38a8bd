// Stand-in backend for this machine (see StubServer): requirements, their matches and alerts.
package stub;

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
 * /v3/requirement/... and /v3/alert/getTotalAlerts. Matches are computed from the stored
 * listings each time; "seen" remembers which matches the owner has viewed.
 */
final class Requirements {
    /** Requirement status codes "1".."5" as the app sends them. */
    private static final String[] STATUS = {"", "underScreening", "active", "expired", "rejected", "deleted"};
    private static final String[] STAGES = {"", "Under Construction", "Newly Constructed", "Resale"};
    private static final String[] POSTED_BY = {"", "Owner", "Agent", "Developer"};
    private final Db db;
    private final StubServer s;

    Requirements(StubServer s) {
        this.s = s;
        db = s.db;
        s.route("/v3/requirement/addRequirement", OBJ, r -> save(r, db.requirements, "REQ", null));
        s.route("/v3/requirement/editRequirement", OBJ, r -> save(r, db.requirements, "REQ", mine(r, db.requirements)));
        s.route("/v3/requirement/deleteRequirement", OBJ, r -> delete(mine(r, db.requirements)));
        s.route("/v3/requirement/getRequirementForMobile", LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Item q : list(r, db.requirements)) out.add(basic(q));
            return out;
        });
        s.route("/v3/requirement/getRequirement", OBJ, r -> detail(found(r, db.requirements)));
        s.route("/v3/requirement/getRequirementObject", OBJ, r -> editObject(mine(r, db.requirements)));
        s.route("/v3/requirement/getRequirementRelatedProperties", OBJ, r -> {
            Item q = mine(r, db.requirements);
            List<Item> allProps = properties(q);
            List<Item> allProjects = projects(q);
            List<JsonObject> props = s.properties.cards(r.page(allProps), r.user());
            List<JsonObject> projects = s.projects.basics(r.page(allProjects), r.user());
            for (JsonObject p : props) p.addProperty("viewed", db.seen.contains(q.longId + "|" + J.s(p, "longPropertyId")));
            for (JsonObject p : projects) p.addProperty("viewed", db.seen.contains(q.longId + "|" + J.s(p, "longProjectId")));
            return o("properties", props, "projects", projects, "totalSize", allProps.size() + allProjects.size());
        });
        s.route("/v3/requirement/setMatchingPropertiesViewed", OBJ, r -> {
            Item q = mine(r, db.requirements);
            for (Item p : properties(q)) db.seen.add(q.longId + "|" + p.longId);
            for (Item p : projects(q)) db.seen.add(q.longId + "|" + p.longId);
            return ok(true, "OK");
        });
        s.route("/v3/requirement/addLandRequirement", OBJ, r -> save(r, db.landRequirements, "LRQ", null));
        s.route("/v3/requirement/editLandRequirement", OBJ, r -> save(r, db.landRequirements, "LRQ", mine(r, db.landRequirements)));
        s.route("/v3/requirement/deleteLandRequirement", OBJ, r -> delete(mine(r, db.landRequirements)));
        s.route("/v3/requirement/getLandRequirementForMobile", LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Item q : list(r, db.landRequirements)) out.add(landBasic(q));
            return out;
        });
        s.route("/v3/requirement/getLandRequirementDetail", OBJ, r -> landDetail(found(r, db.landRequirements)));
        s.route("/v3/requirement/getLandRequirementObject", OBJ, r -> {
            Item q = mine(r, db.landRequirements);
            JsonObject e = q.raw.deepCopy();
            e.addProperty("requirementId", String.valueOf(q.id));
            e.addProperty("editMode", true);
            return e;
        });
        s.route("/v3/requirement/getRequirementRelatedLands", LIST, r -> {
            Item q = mine(r, db.landRequirements);
            List<JsonObject> out = s.lands.cards(r.page(lands(q)), r.user());
            for (JsonObject l : out) l.addProperty("viewed", db.seen.contains(q.longId + "|" + J.s(l, "longLandId")));
            return out;
        });
        s.route("/v3/requirement/setMatchingLandsViewed", OBJ, r -> {
            Item q = mine(r, db.landRequirements);
            for (Item l : lands(q)) db.seen.add(q.longId + "|" + l.longId);
            return ok(true, "OK");
        });
        s.route("/v3/alert/getTotalAlerts", OBJ, r -> {
            long me = J.n(r.user(), "userId", -1);
            int total = 0;
            for (Item q : db.requirements) {
                if (q.owner == me && q.live()) total += unseen(q, properties(q)) + unseen(q, projects(q));
            }
            for (Item q : db.landRequirements) if (q.owner == me && q.live()) total += unseen(q, lands(q));
            return o("totalAlerts", total);
        });
    }

    private Item mine(Req r, List<Item> from) {
        return Db.mine(r.user(), from, r.s("requirementId"), "Requirement");
    }

    private Item found(Req r, List<Item> from) {
        Item q = Db.find(from, r.s("requirementId"));
        if (q == null) throw new Fail("404", "Requirement not found");
        return q;
    }

    private Object save(Req r, List<Item> into, String prefix, Item q) {
        JsonObject u = r.user();
        JsonObject a = r.body.deepCopy();
        a.remove("key");
        a.remove("editMode");
        boolean land = prefix.equals("LRQ");
        if (land) {
            if (blank(J.s(a, "districtId"))) throw new Fail("Please select a district");
        } else {
            JsonObject city = db.city(J.n(a, "cityId", 0) > 0 ? J.s(a, "cityId") : J.s(a, "city"));
            if (blank(J.s(a, "actionType")) || city == null) throw new Fail("Please select buy or rent and a city");
            a.addProperty("cityId", J.s(city, "cityId"));
            a.addProperty("city", J.s(city, "city"));
        }
        double min = db.budget(J.s(a, "minBudget"));
        double max = db.budget(J.s(a, "maxBudget"));
        if (!Double.isNaN(min) && !Double.isNaN(max) && min > max) throw new Fail("The minimum budget is above the maximum");
        boolean adding = q == null;
        if (adding) q = db.newItem(prefix, into, J.n(u, "userId", 0));
        q.raw = a;
        q.edited = Db.now();
        q.expires = q.edited + db.days("requirementDays");
        q.status = db.autoApprove() ? "active" : "underScreening";
        return ok(o("requirementId", q.id, "longRequirementId", q.longId), adding ? "Requirement posted" : "Requirement updated");
    }

    private Object delete(Item q) {
        q.status = "deleted";
        return ok(true, "Requirement deleted");
    }

    /** The caller's requirements in query.status ("1".."5"). */
    private List<Item> list(Req r, List<Item> from) {
        long me = J.n(r.user(), "userId", -1);
        long code = J.n(r.o("query"), "status", 2);
        String status = code >= 1 && code <= 5 ? STATUS[(int) code] : "active";
        List<Item> out = new ArrayList<>();
        for (Item q : Db.newest(from)) if (q.owner == me && status.equals(q.status())) out.add(q);
        return out;
    }

    private int unseen(Item q, List<Item> matches) {
        int n = 0;
        for (Item m : matches) if (!db.seen.contains(q.longId + "|" + m.longId)) n++;
        return n;
    }

    // ---- matching ----

    private List<Item> properties(Item q) {
        JsonObject a = q.raw;
        Set<String> types = db.typeSet(J.s(a, "propertyType"));
        double min = db.budget(J.s(a, "minBudget"));
        double max = db.budget(J.s(a, "maxBudget"));
        List<String> localities = J.list(a, "locality");
        List<String> postedBy = J.list(a, "postedBy");
        double[] covered = range(a, "minCoveredArea", "maxCoveredArea", "coveredAreaUnit");
        double[] land = range(a, "minLandArea", "maxLandArea", "landAreaUnit");
        List<Item> out = new ArrayList<>();
        for (Item p : Db.newest(db.properties)) {
            if (!p.live() || p.owner == q.owner || !Properties.is(a, "actionType", p.r("actionType"))
                    || !Properties.is(a, "cityId", p.r("cityId"))) continue;
            if (!localities.isEmpty() && !localities.contains(p.r("locality"))) continue;
            if (types != null && !types.contains(p.r("propertyType"))) continue;
            if (!Properties.rooms(J.list(a, "bedrooms"), J.list(a, "rooms"), p)) continue;
            if (!Db.inRange(s.properties.price(p), min, max)) continue;
            if (!Db.inRange(db.sqft(p.r("coveredArea"), p.r("coveredAreaUnit")), covered[0], covered[1])) continue;
            if (!Db.inRange(db.sqft(p.r("landArea"), p.r("landAreaUnit")), land[0], land[1])) continue;
            if (!postedBy.isEmpty() && !postedBy.contains(J.s(db.user(p.owner), "userType"))) continue;
            out.add(p);
        }
        return out;
    }

    private List<Item> projects(Item q) {
        JsonObject a = q.raw;
        List<Item> out = new ArrayList<>();
        if ("2".equals(J.s(a, "actionType"))) return out;
        List<String> postedBy = J.list(a, "postedBy");
        if (!postedBy.isEmpty() && !postedBy.contains("3")) return out;
        Set<String> types = db.typeSet(J.s(a, "propertyType"));
        double min = db.budget(J.s(a, "minBudget"));
        double max = db.budget(J.s(a, "maxBudget"));
        List<String> localities = J.list(a, "locality");
        for (Item p : Db.newest(db.projects)) {
            if (!Properties.is(a, "cityId", p.r("cityId")) || p.owner == q.owner) continue;
            if (!localities.isEmpty() && !localities.contains(p.r("localityId"))) continue;
            if (types != null && !types.contains(p.r("propertyTypeId"))) continue;
            if (!Projects.rooms(J.list(a, "bedrooms"), J.list(a, "rooms"), p)) continue;
            double[] price = Projects.prices(p);
            if (!Double.isNaN(max) && price[0] > max || !Double.isNaN(min) && price[1] < min) continue;
            out.add(p);
        }
        return out;
    }

    private List<Item> lands(Item q) {
        JsonObject a = q.raw;
        double min = db.budget(J.s(a, "minBudget"));
        double max = db.budget(J.s(a, "maxBudget"));
        double[] area = range(a, "minArea", "maxArea", "landAreaUnit");
        List<Item> out = new ArrayList<>();
        for (Item l : Db.newest(db.lands)) {
            if (!l.live() || l.owner == q.owner) continue;
            if (!Properties.is(a, "districtId", l.r("district")) || !Properties.is(a, "talukaId", l.r("taluka"))
                    || !Properties.is(a, "villageId", l.r("village"))) continue;
            if (!Db.inRange(s.lands.price(l), min, max) || !Db.inRange(s.lands.sqft(l), area[0], area[1])) continue;
            if ("1".equals(J.s(a, "tenure")) && !"1".equals(l.r("tenure"))) continue;
            if ("1".equals(J.s(a, "naStatus")) && !"1".equals(l.r("naStatus"))) continue;
            out.add(l);
        }
        return out;
    }

    /** Square-feet bounds from two area fields and a unit; NaN where unset. */
    private double[] range(JsonObject a, String min, String max, String unit) {
        return new double[]{db.sqft(J.s(a, min), J.s(a, unit)), db.sqft(J.s(a, max), J.s(a, unit))};
    }

    // ---- replies ----

    private String budgetRange(JsonObject a) {
        String min = db.name("budget", J.s(a, "minBudget"));
        String max = db.name("budget", J.s(a, "maxBudget"));
        return min == null && max == null ? "Any budget" : (min == null ? "Up to " + max : max == null ? "From " + min : min + " - " + max);
    }

    private String action(JsonObject a) {
        return "2".equals(J.s(a, "actionType")) ? "Rent" : "Buy";
    }

    private List<String> names(List<String> ids, String family) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            String n = "localities".equals(family) ? db.localityName(id) : db.name(family, id);
            if (!blank(n)) out.add(n);
        }
        return out;
    }

    private static List<String> labels(List<String> codes, String[] names) {
        List<String> out = new ArrayList<>();
        for (String c : codes) {
            long i = J.num(c, 0);
            if (i >= 1 && i < names.length) out.add(names[(int) i]);
        }
        return out;
    }

    /** PropertyRequirementBasicDetail: display names and match counts. */
    private JsonObject basic(Item q) {
        JsonObject a = q.raw;
        List<Item> props = properties(q);
        List<Item> projects = projects(q);
        List<String> beds = names(J.list(a, "bedrooms"), "bhk");
        return o("actionType", action(a), "propertyType", first(db.typeName(J.s(a, "propertyType")), "Any property"),
                "city", J.s(a, "city"), "locality", String.join(", ", names(J.list(a, "locality"), "localities")),
                "postedOn", Db.ts(q.posted), "postedOnFormatted", Db.day(q.posted), "editedOn", Db.ts(q.edited),
                "editedOnFormatted", Db.day(q.edited), "requirementId", String.valueOf(q.id), "longRequirementId", q.longId,
                "totalView", "0", "totalResponse", "0", "priceRange", budgetRange(a),
                "minBudget", db.name("budget", J.s(a, "minBudget")), "maxBudget", db.name("budget", J.s(a, "maxBudget")),
                "bedrooms", beds, "shareLink", db.share("requirement", q.longId), "shareActionType", "to " + action(a).toLowerCase(),
                "totalMatchingProperties", props.size(), "totalMatchingProjects", projects.size(),
                "totalUnviewedProperties", unseen(q, props), "totalUnviewedProjects", unseen(q, projects));
    }

    /** Requirement: display values. */
    private JsonObject detail(Item q) {
        JsonObject a = q.raw;
        JsonObject d = basic(q);
        d.add("rooms", J.arr(names(J.list(a, "rooms"), "bhk")));
        d.add("propertyStage", J.arr(labels(J.list(a, "propertyStage"), STAGES)));
        d.add("postedBy", J.arr(labels(J.list(a, "postedBy"), POSTED_BY)));
        d.addProperty("minCoveredArea", J.n(a, "minCoveredArea", 0));
        d.addProperty("maxCoveredArea", J.n(a, "maxCoveredArea", 0));
        d.addProperty("minArea", J.n(a, "minLandArea", 0));
        d.addProperty("maxArea", J.n(a, "maxLandArea", 0));
        d.addProperty("coveredAreaUnit", db.name("units", J.s(a, "coveredAreaUnit")));
        d.addProperty("areaUnit", db.name("units", J.s(a, "landAreaUnit")));
        d.addProperty("briefDescription", J.s(a, "briefDescription"));
        return d;
    }

    /** PropertyRequirementObject: the raw ids as sent, areas as strings ("" when unset). */
    private JsonObject editObject(Item q) {
        JsonObject a = q.raw;
        JsonObject e = o("actionType", J.s(a, "actionType"), "propertyType", J.s(a, "propertyType"),
                "city", o("city", J.s(a, "city"), "cityId", J.s(a, "cityId")),
                "minCoveredArea", J.s(a, "minCoveredArea", ""), "maxCoveredArea", J.s(a, "maxCoveredArea", ""),
                "minArea", J.s(a, "minLandArea", ""), "maxArea", J.s(a, "maxLandArea", ""),
                "coveredAreaUnit", J.s(a, "coveredAreaUnit"), "areaUnit", J.s(a, "landAreaUnit"),
                "minBudget", J.s(a, "minBudget"), "maxBudget", J.s(a, "maxBudget"), "briefDescription", J.s(a, "briefDescription"),
                "contactAgent", (int) J.n(a, "contactAgent", 0), "requirementId", q.id);
        for (String f : new String[]{"locality", "bedrooms", "rooms", "propertyStage", "postedBy"}) e.add(f, J.arr(J.list(a, f)));
        return e;
    }

    private String[] place(JsonObject a) {
        return new String[]{Db.nameOf(db.district(J.s(a, "districtId")), "districtName"),
                Db.nameOf(db.taluka(J.s(a, "talukaId")), "talukaName"), Db.nameOf(db.village(J.s(a, "villageId")), "villageName")};
    }

    private String areaRange(JsonObject a) {
        String unit = first(db.name("units", J.s(a, "landAreaUnit")), "");
        return (J.s(a, "minArea", "0") + " - " + J.s(a, "maxArea", "any") + " " + unit).trim();
    }

    /** LandRequirementBasicDetail. */
    private JsonObject landBasic(Item q) {
        JsonObject a = q.raw;
        String[] place = place(a);
        List<Item> lands = lands(q);
        StringBuilder title = new StringBuilder("Land");
        for (int i = 2; i >= 0; i--) if (!place[i].isEmpty()) title.append(title.length() == 4 ? " in " : ", ").append(place[i]);
        return o("district", place[0], "taluka", place[1], "village", place[2], "areaRange", areaRange(a), "priceRange", budgetRange(a),
                "requirementId", String.valueOf(q.id), "longRequirementId", q.longId, "title", title.toString(),
                "postedOnFormatted", Db.day(q.posted), "editedOnFormatted", Db.day(q.edited),
                "shareLink", db.share("requirement", q.longId), "totalMatchingLands", lands.size(), "totalUnviewedLands", unseen(q, lands));
    }

    /** LandRequirement: display strings. */
    private JsonObject landDetail(Item q) {
        JsonObject a = q.raw;
        String[] place = place(a);
        return o("requirementId", String.valueOf(q.id), "district", place[0], "taluka", place[1], "village", place[2],
                "minArea", J.s(a, "minArea", ""), "maxArea", J.s(a, "maxArea", ""), "areaUnit", db.name("units", J.s(a, "landAreaUnit")),
                "minBudget", db.name("budget", J.s(a, "minBudget")), "maxBudget", db.name("budget", J.s(a, "maxBudget")),
                "tenure", "1".equals(J.s(a, "tenure")) ? db.name("tenure", "1") : "Any",
                "naStatus", "1".equals(J.s(a, "naStatus")) ? "Yes" : "No", "description", J.s(a, "description", ""),
                "shareLink", db.share("requirement", q.longId));
    }
}
