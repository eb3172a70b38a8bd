// Stand-in backend for this machine (see StubServer): a stored listing, project or requirement.
package stub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields the app sent (raw ids and codes, as given) plus the server's own state. */
final class Item {
    final int id;
    final String longId;
    final long owner;
    /** active, underScreening, expired, rejected or deleted. */
    String status = "active";
    long posted = System.currentTimeMillis();
    long edited = posted;
    long expires;
    int views;
    JsonObject raw = new JsonObject();
    /** Image slot name to a served path (/files/...). */
    final Map<String, String> images = new LinkedHashMap<>();
    JsonObject sold;

    Item(int id, String longId, long owner) {
        this.id = id;
        this.longId = longId;
        this.owner = owner;
    }

    /** Matches the short or the long id. */
    boolean is(String any) {
        return any != null && (any.trim().equals(String.valueOf(id)) || any.trim().equalsIgnoreCase(longId));
    }

    /** The status, with an active item past its expiry turned expired. */
    String status() {
        if ("active".equals(status) && expires > 0 && expires < System.currentTimeMillis()) status = "expired";
        return status;
    }

    boolean live() {
        return "active".equals(status());
    }

    String r(String k) {
        return J.s(raw, k);
    }

    String img(String slot) {
        String p = images.get(slot);
        return p == null ? "" : p;
    }
}
