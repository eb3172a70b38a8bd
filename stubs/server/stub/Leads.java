// Stand-in backend for this machine (see StubServer): bookmarks and responses (leads).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.J.o;
import static stub.StubServer.BOOL;
import static stub.StubServer.LIST;
import static stub.StubServer.OBJ;
import static stub.StubServer.ok;

/** /v3/bookmark/... and /v3/response/...; type "1" property, "5" project, "7" land. */
final class Leads {
    private final Db db;
    private final StubServer s;

    Leads(StubServer s) {
        this.s = s;
        db = s.db;
        s.route("/v3/bookmark/setBookmark", OBJ, r -> bookmark(r, true));
        s.route("/v3/bookmark/unsetBookmark", OBJ, r -> bookmark(r, false));
        s.route("/v3/bookmark/getPropertyBookmark", LIST, r -> s.properties.cards(bookmarked(r, "1"), r.user()));
        s.route("/v3/bookmark/getProjectBookmark", LIST, r -> s.projects.basics(bookmarked(r, "5"), r.user()));
        s.route("/v3/bookmark/getLandBookmark", LIST, r -> s.lands.cards(bookmarked(r, "7"), r.user()));
        s.route("/v3/response/saveResponse", BOOL, this::save);
        s.route("/v3/response/getPropertyResponse", OBJ, r -> o("propertyResponses", owned(r, "1", db.properties, null)));
        s.route("/v3/response/getLandResponse", OBJ, r -> o("LandResponses", owned(r, "7", db.lands, null)));
        s.route("/v3/response/getSinglePropertyResponse", OBJ, r -> o("propertyResponses",
                owned(r, "1", db.properties, Db.mine(r.user(), db.properties, r.s("propertyId"), "Property"))));
        s.route("/v3/response/getSingleLandResponse", OBJ, r -> o("LandResponses",
                owned(r, "7", db.lands, Db.mine(r.user(), db.lands, r.s("landId"), "Land"))));
    }

    private List<Item> items(String type) {
        return "1".equals(type) ? db.properties : "5".equals(type) ? db.projects : "7".equals(type) ? db.lands : null;
    }

    private Object bookmark(Req r, boolean set) {
        JsonObject u = r.user();
        List<Item> from = items(r.s("type"));
        if (from == null) throw new Fail("Unknown bookmark type");
        int changed = 0;
        for (String id : r.list("typeIds")) {
            Item it = Db.find(from, id);
            if (it == null) continue;
            String key = J.s(u, "userId") + "|" + r.s("type") + "|" + it.id;
            if (set ? db.bookmarks.add(key) : db.bookmarks.remove(key)) changed++;
        }
        return ok(set ? "Bookmarked" : "Bookmark removed", changed + (set ? " bookmarked" : " removed"));
    }

    /** The caller's bookmarks of one type, leaving out deleted listings. */
    private List<Item> bookmarked(Req r, String type) {
        JsonObject u = r.user();
        List<Item> out = new ArrayList<>();
        for (Item it : items(type)) {
            if (db.bookmarked(u, type, it.id) && !"deleted".equals(it.status())) out.add(it);
        }
        return out;
    }

    /** A lead for the listing's owner, with the caller's name and mobile number. */
    private Object save(Req r) {
        JsonObject u = r.user();
        List<Item> from = items(r.s("type"));
        Item it = from == null ? null : Db.find(from, r.s("typeId"));
        if (it == null) throw new Fail("404", "Listing not found");
        if (it.owner == J.n(u, "userId", -1)) throw new Fail("This is your own listing");
        db.leads.add(o("type", r.s("type"), "itemId", it.id, "fromUserId", u.get("userId"), "name", Db.fullName(u),
                "mobileNo", J.s(u, "mobileNumber", ""), "message", J.s(r.body, "message", ""), "time", Db.now(), "viewed", false));
        return ok(true, "Your request was sent; the owner will call you back");
    }

    static int count(Db db, String type, int itemId) {
        int n = 0;
        for (JsonObject l : db.leads) if (type.equals(J.s(l, "type")) && J.n(l, "itemId", -1) == itemId) n++;
        return n;
    }

    /**
     * One entry per listing of the caller that has leads (or just {@code only}, leads or not):
     * {longPropertyId|longLandId, responses:[{unviewedCount, responses:[...]}]}. A single listing's
     * leads are marked viewed once they have been sent.
     */
    private JsonArray owned(Req r, String type, List<Item> from, Item only) {
        long me = J.n(r.user(), "userId", -1);
        JsonArray out = new JsonArray();
        for (Item it : Db.newest(from)) {
            if (only != null ? it != only : it.owner != me) continue;
            JsonArray msgs = new JsonArray();
            int unviewed = 0;
            for (int i = db.leads.size() - 1; i >= 0; i--) {
                JsonObject l = db.leads.get(i);
                if (!type.equals(J.s(l, "type")) || J.n(l, "itemId", -1) != it.id) continue;
                if (!J.bool(l, "viewed")) unviewed++;
                msgs.add(o("name", J.s(l, "name"), "message", J.s(l, "message"), "mobileNo", J.s(l, "mobileNo"),
                        "responsedOnFormatted", Db.day(J.n(l, "time", 0)), "viewed", J.bool(l, "viewed")));
                if (only != null) l.addProperty("viewed", true);
            }
            if (msgs.size() == 0 && only == null) continue;
            JsonArray groups = new JsonArray();
            groups.add(o("unviewedCount", String.valueOf(unviewed), "responses", msgs));
            out.add(o("1".equals(type) ? "longPropertyId" : "longLandId", it.longId, "responses", groups));
        }
        return out;
    }
}
