// Stand-in backend for this machine (see StubServer): land listings.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.J.blank;
import static stub.J.first;
import static stub.J.o;
import static stub.StubServer.LIST;
import static stub.StubServer.OBJ;
import static stub.StubServer.ok;

/** /v3/land/...: land listings with the same lifecycle as properties, five image slots and search. */
final class Lands {
    /** Multipart part name to LandObject slot. */
    static final String[][] SLOTS = {{"uploadFileMain", "uploadFileMain"}, {"uploadFile1", "uploadFileTwo"},
            {"uploadFile2", "uploadFileThree"}, {"uploadFile3", "uploadFileFour"}, {"uploadFile4", "uploadFileFive"}};
    private static final String[][] STATUS_LISTS = {{"getActiveLand", "active"}, {"getUnderScreeningLand", "underScreening"},
            {"getExpiredLand", "expired"}, {"getRejectedLand", "rejected"}, {"getDeletedLand", "deleted"}};
    private final Db db;

    Lands(StubServer s) {
        db = s.db;
        for (JsonElement e : J.arr(db.seed, "lands")) seed(e.getAsJsonObject());
        s.route("/v3/land/addLand", OBJ, r -> save(r, null));
        s.route("/v3/land/editLand", OBJ, r -> save(r, Db.mine(r.user(), db.lands, first(r.s("longLandId"), r.s("landId")), "Land")));
        s.route("/v3/land/getLandObject", OBJ, r -> landObject(Db.mine(r.user(), db.lands, r.s("landId"), "Land")));
        s.route("/v3/land/deleteLand", OBJ, r -> {
            Db.mine(r.user(), db.lands, r.s("landId"), "Land").status = "deleted";
            return ok(true, "Land deleted");
        });
        for (String[] l : STATUS_LISTS) {
            s.route("/v3/land/" + l[0], LIST, r -> {
                long me = J.n(r.user(), "userId", -1);
                List<JsonObject> out = new ArrayList<>();
                for (Item p : Db.newest(db.lands)) if (p.owner == me && l[1].equals(p.status())) out.add(mine(p));
                return out;
            });
        }
        s.route("/v3/land/getLand", OBJ, r -> {
            Item l = found(r.s("landId"));
            JsonObject viewer = r.userOrNull();
            boolean own = viewer != null && l.owner == J.n(viewer, "userId", -1);
            if (!l.live() && !own) throw new Fail("404", "This land is no longer listed");
            if (!own) l.views++;
            return card(l, viewer);
        });
        s.route("/v3/land/renewLand", OBJ, r -> Properties.renew(db, Db.mine(r.user(), db.lands, r.s("landId"), "Land"), "listingDays"));
        s.route("/v3/land/soldLandFeedback", OBJ, r -> Properties.sold(Db.mine(r.user(), db.lands, r.s("longLandId"), "Land"), r));
        s.route("/v3/land/getSearchResultForMobile", LIST, this::search);
    }

    private void seed(JsonObject e) {
        JsonObject owner = db.findUser(J.s(e, "owner"));
        Item l = db.newItem("LND", db.lands, J.n(owner, "userId", 0));
        l.posted = l.edited = Db.now() - J.n(e, "daysAgo", 0) * Db.DAY;
        l.expires = l.posted + db.days("listingDays");
        l.status = J.s(e, "status", "active");
        JsonArray images = J.arr(e, "images");
        for (int i = 0; i < images.size(); i++) l.images.put(SLOTS[i][1], images.get(i).getAsString());
        JsonObject a = e.deepCopy();
        for (String k : new String[]{"owner", "daysAgo", "images", "status"}) a.remove(k);
        store(l, a);
    }

    Item found(String anyId) {
        Item l = Db.find(db.lands, anyId);
        if (l == null) throw new Fail("404", "Land not found");
        return l;
    }

    private Object save(Req r, Item l) {
        JsonObject u = r.user();
        JsonObject a = r.body.deepCopy();
        a.remove("key");
        if (db.district(J.s(a, "district")) == null || db.taluka(J.s(a, "taluka")) == null) throw new Fail("Please select the district and taluka");
        if (J.n(a, "landArea", -1) <= 0) throw new Fail("Please enter the land area");
        if ("2".equals(J.s(a, "landPrice")) && J.n(a, "totalPrice", -1) <= 0) throw new Fail("Please enter the total price");
        if ("1".equals(J.s(a, "landPrice")) && J.n(a, "perUnitPrice", -1) <= 0) throw new Fail("Please enter the price per unit");
        boolean adding = l == null;
        if (adding) {
            l = db.newItem("LND", db.lands, J.n(u, "userId", 0));
            l.expires = l.posted + db.days("listingDays");
        }
        l.edited = Db.now();
        String was = l.status();
        if (adding || !"expired".equals(was) && !"deleted".equals(was)) l.status = db.autoApprove() ? "active" : "underScreening";
        for (String[] slot : SLOTS) {
            Req.Upload f = r.files.get(slot[0]);
            if (f != null && f.bytes.length > 0) l.images.put(slot[1], db.upload("land" + l.id + "-" + slot[1], f));
        }
        store(l, a);
        String msg = (adding ? "Land posted" : "Land updated") + ("active".equals(l.status) ? "" : "; it is under screening");
        return ok(o("landId", l.id, "longLandId", l.longId), msg);
    }

    private static void store(Item l, JsonObject a) {
        a.addProperty("landId", l.id);
        a.addProperty("longLandId", l.longId);
        a.addProperty("userId", String.valueOf(l.owner));
        l.raw = a;
    }

    private Object search(Req r) {
        JsonObject q = r.o("query").size() > 0 ? r.o("query") : r.body;
        JsonObject d = db.district(J.s(q, "district"));
        JsonObject t = db.taluka(J.s(q, "taluka"));
        JsonObject v = db.village(J.s(q, "village"));
        List<Item> hits = new ArrayList<>();
        for (Item l : Db.newest(db.lands)) {
            if (!l.live()) continue;
            if (d != null && !J.s(d, "districtId").equals(l.r("district"))) continue;
            if (t != null && !J.s(t, "talukaId").equals(l.r("taluka"))) continue;
            if (v != null && !J.s(v, "villageId").equals(l.r("village"))) continue;
            hits.add(l);
        }
        return cards(r.page(hits), r.userOrNull());
    }

    /** The total price in rupees, or NaN. */
    double price(Item l) {
        long total = J.num(l.r("totalPrice"), -1);
        if (!"1".equals(l.r("landPrice")) && total > 0) return total;
        long perUnit = J.num(l.r("perUnitPrice"), -1);
        long area = J.num(l.r("landArea"), -1);
        return perUnit > 0 && area > 0 ? (double) perUnit * area : Double.NaN;
    }

    double sqft(Item l) {
        return db.sqft(l.r("landArea"), l.r("landAreaUnit"));
    }

    List<JsonObject> cards(List<Item> items, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (Item l : items) out.add(card(l, viewer));
        return out;
    }

    /** The Land model: names for display, prices, owner and images. */
    JsonObject card(Item l, JsonObject viewer) {
        JsonObject owner = db.user(l.owner);
        double price = price(l);
        boolean perUnit = "1".equals(l.r("landPrice"));
        List<String> main = new ArrayList<>();
        List<String> more = new ArrayList<>();
        for (String[] slot : SLOTS) {
            String img = l.img(slot[1]);
            if (!img.isEmpty()) (slot[0].equals("uploadFileMain") ? main : more).add(img);
        }
        return o("_id", J.id(l.longId), "landId", String.valueOf(l.id), "longLandId", l.longId,
                "landArea", l.r("landArea"), "landAreaUnit", db.name("units", l.r("landAreaUnit")),
                "district", Db.nameOf(db.district(l.r("district")), "districtName"), "taluka", Db.nameOf(db.taluka(l.r("taluka")), "talukaName"),
                "village", Db.nameOf(db.village(l.r("village")), "villageName"), "surveyNo", l.r("surveyNo"),
                "tenure", db.name("tenure", l.r("tenure")), "naStatus", "1".equals(l.r("naStatus")) ? "Yes" : "No",
                "tpArea", "1".equals(l.r("tpArea")) ? "Yes" : "No", "tpNo", l.r("tpNo"), "zone", db.name("zones", l.r("zone")),
                "fpNo", l.r("fpNo"), "opNo", l.r("opNo"), "latitude", l.r("latitude"), "longitude", l.r("longitude"),
                "briefDescription", l.r("briefDescription"), "landPriceStatus", l.r("landPrice"),
                "totalPrice", perUnit ? "" : J.s(l.raw, "totalPrice", ""), "value", Double.isNaN(price) ? "" : String.valueOf((long) price),
                "perUnitPrice", perUnit ? l.r("perUnitPrice") : null, "perUnitPriceUnit", perUnit ? db.name("units", l.r("perUnitPriceUnit")) : null,
                "landPackage", l.r("propertyPackage"), "propertyVisibility", l.r("propertyAvailability"),
                "postedOn", Db.day(l.posted), "editedOn", Db.day(l.edited), "status", l.status(),
                "allImages", o("mainImage", main, "additional", more, "sitelayout", new JsonArray(), "ametinies", new JsonArray()),
                "viewed", true, "isBookmarked", db.bookmarked(viewer, "7", l.id), "userId", l.owner,
                "userName", Db.fullName(owner), "userMobileNumber", J.s(owner, "mobileNumber"),
                "userType", Db.userTypeLabel(J.n(owner, "userType", 1)), "companyName", J.s(owner, "companyName"),
                "verified", J.bool(owner, "verified") ? "1" : "0", "personPhoto", J.s(owner, "personPhoto", ""),
                "shareLink", db.share("land", l.longId));
    }

    /** A row of the owner's status lists (LandActive). */
    private JsonObject mine(Item l) {
        return o("landId", String.valueOf(l.id), "longLandId", l.longId,
                "district", Db.nameOf(db.district(l.r("district")), "districtName"), "taluka", Db.nameOf(db.taluka(l.r("taluka")), "talukaName"),
                "village", Db.nameOf(db.village(l.r("village")), "villageName"), "postedOn", Db.ts(l.posted), "editedOn", Db.ts(l.edited),
                "landPackage", l.r("propertyPackage"), "totalView", String.valueOf(l.views),
                "totalResponse", String.valueOf(Leads.count(db, "7", l.id)), "landImage", l.img("uploadFileMain"),
                "landArea", l.r("landArea"), "landAreaUnit", db.name("units", l.r("landAreaUnit")),
                "shareLink", db.share("land", l.longId), "actionType", "Sale", "propertyType", "Land");
    }

    /** LandObject: the raw ids and codes as sent, for editing. */
    private JsonObject landObject(Item l) {
        JsonObject d = db.district(l.r("district"));
        JsonObject t = db.taluka(l.r("taluka"));
        JsonObject v = db.village(l.r("village"));
        JsonObject e = o("districts", o("districtId", J.s(d, "districtId", ""), "districtName", Db.nameOf(d, "districtName")),
                "talukas", o("talukaId", J.s(t, "talukaId", ""), "talukaName", Db.nameOf(t, "talukaName")),
                "villages", o("villageId", J.s(v, "villageId", ""), "villageName", Db.nameOf(v, "villageName")),
                "landId", l.id, "longLandId", l.longId, "landPriceStatus", l.r("landPrice"),
                "propertyVisibility", l.r("propertyAvailability"), "landPackage", l.r("propertyPackage"));
        for (String f : new String[]{"briefDescription", "fpNo", "landArea", "landAreaUnit", "latitude", "longitude", "opNo",
                "perUnitPrice", "perUnitPriceUnit", "surveyNo", "totalPrice", "tpArea", "tpNo", "propertyPackage", "naStatus",
                "zone", "tenure"}) {
            if (!blank(l.r(f))) e.addProperty(f, l.r(f));
        }
        for (String[] slot : SLOTS) e.addProperty(slot[1], l.img(slot[1]));
        return e;
    }
}
