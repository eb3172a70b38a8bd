// Stand-in backend for this machine (see StubServer): the other URLs the app opens or posts to.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stub.J.blank;
import static stub.J.o;
import static stub.StubServer.LIST;
import static stub.StubServer.OBJ;
import static stub.StubServer.RAW;
import static stub.StubServer.ok;

/**
 * Geocoding (/maps/api/geocode/json, from seeded city and locality coordinates), the push
 * redirect /api/redirectToExtLink/{id} (302 to the seeded link), /terms, the share pages
 * /share/{kind}/{id}, EventIO's /events and /sessions (stored, {"flag":true}), and
 * /admin/status for tests: {family: property|land|requirement|landRequirement, id, status}; what was
 * received, for tests: /admin/received {kind: events|sessions} (the posted batches) and /admin/pushToken {email}.
 */
final class Misc {
    Misc(StubServer s) {
        Db db = s.db;
        new Files(s);
        s.route("/maps/api/geocode/json", RAW, r -> StubServer.raw(geocode(db, r.s("address"))));
        s.page("/api/redirectToExtLink/", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            String link = J.s(J.obj(db.seed, "redirects"), id);
            if (link == null) {
                StubServer.send(r.exchange, 404, "text/plain; charset=UTF-8", ("no link " + id).getBytes(StandardCharsets.UTF_8));
            } else {
                r.exchange.getResponseHeaders().set("Location", link);
                StubServer.send(r.exchange, 302, "text/plain; charset=UTF-8", link.getBytes(StandardCharsets.UTF_8));
            }
            return null;
        });
        s.page("/terms", r -> html(r, "Terms of Use", J.s(db.seed, "terms", "")));
        s.page("/share/", r -> {
            String[] parts = r.path.split("/");
            String id = parts[parts.length - 1];
            List<Item> from = parts.length < 4 ? null : "property".equals(parts[2]) ? db.properties : "land".equals(parts[2]) ? db.lands
                    : "project".equals(parts[2]) ? db.projects : "requirement".equals(parts[2]) ? all(db) : null;
            Item it = from == null ? null : Db.find(from, id);
            if (it == null) StubServer.send(r.exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            else html(r, parts[2] + " " + it.longId, "Status: " + it.status());
            return null;
        });
        s.route("/events", OBJ, r -> store(db, r, "events"));
        s.route("/sessions", OBJ, r -> store(db, r, "sessions"));
        s.route("/admin/received", LIST, r -> db.received.getOrDefault(String.valueOf(r.s("kind")), new JsonArray()));
        s.route("/admin/pushToken", OBJ, r -> {
            JsonObject u = db.findUser(r.s("email"));
            return u == null ? null : db.pushTokens.get(J.n(u, "userId", 0));
        });
        s.route("/admin/status", OBJ, r -> {
            String f = String.valueOf(r.s("family"));
            List<Item> from = f.equals("property") ? db.properties : f.equals("land") ? db.lands
                    : f.equals("requirement") ? db.requirements : f.equals("landRequirement") ? db.landRequirements : null;
            Item it = from == null ? null : Db.find(from, r.s("id"));
            String status = r.s("status");
            if (it == null || !"active underScreening expired rejected deleted".contains(String.valueOf(status))) {
                throw new Fail("Give family, id and a status (active, underScreening, expired, rejected, deleted)");
            }
            it.status = status;
            if ("expired".equals(status)) it.expires = Db.now() - 1;
            if ("active".equals(status) && it.expires < Db.now()) it.expires = Db.now() + db.days("listingDays");
            return ok(o("id", it.id, "longId", it.longId, "status", it.status()), "Status set");
        });
    }

    private static List<Item> all(Db db) {
        List<Item> r = new ArrayList<>(db.requirements);
        r.addAll(db.landRequirements);
        return r;
    }

    private static Object store(Db db, Req r, String kind) {
        JsonArray items = J.arr(r.body, kind);
        db.received.computeIfAbsent(kind, k -> new JsonArray()).add(r.body);
        return ok(o("received", items.size()), "OK");
    }

    private static Object html(Req r, String title, String text) throws java.io.IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text).replace("\n", "</p><p>") + "</p></body></html>";
        StubServer.send(r.exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The first part of "a1,a2,society,locality,city" that names a seeded locality or city. */
    private static JsonObject geocode(Db db, String address) {
        // Only the address parameter is read: unlike Google's Geocoding API, which answers a
        // request without an API key with REQUEST_DENIED, this stub checks no key, language or
        // region.
        if (blank(address)) return o("status", "INVALID_REQUEST", "results", new JsonArray());
        String[] parts = address.split(",");
        JsonObject found = null;
        for (String p : parts) {
            String name = p.trim().toLowerCase(Locale.ROOT);
            for (String family : new String[]{"localities", "cities"}) {
                for (JsonElement e : J.arr(db.seed, family)) {
                    JsonObject place = e.getAsJsonObject();
                    String n = J.s(place, family.equals("cities") ? "city" : "locality", "");
                    // A part must equal a seeded locality or city name, ignoring case, and the
                    // first such match that has coordinates wins, whereas Google's geocoder
                    // resolves free-form and partial addresses and can return several results.
                    if (found == null && !name.isEmpty() && n.toLowerCase(Locale.ROOT).equals(name) && place.has("lat")) found = place;
                }
            }
        }
        if (found == null) return o("status", "ZERO_RESULTS", "results", new JsonArray());
        JsonArray results = new JsonArray();
        // The single result echoes the trimmed input as formatted_address and carries only
        // geometry.location; Google's results also include address_components, place_id, types and
        // the geometry's location_type and viewport.
        results.add(o("formatted_address", address.trim(), "geometry", o("location", o("lat", found.get("lat"), "lng", found.get("lng")))));
        return o("status", "OK", "results", results);
    }
}
