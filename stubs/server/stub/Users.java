// Stand-in backend for this machine (see StubServer): accounts, sessions, OTPs and reset codes.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.J.blank;
import static stub.J.first;
import static stub.J.o;
import static stub.StubServer.BOOL;
import static stub.StubServer.OBJ;
import static stub.StubServer.RAW;
import static stub.StubServer.ok;

/** /v3/user/... and /v3/UserPushNotification/register. */
final class Users {
    private final Db db;

    Users(StubServer s) {
        db = s.db;
        for (JsonElement e : J.arr(db.seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("password", Db.hash(J.s(u, "password")));
            add(u);
        }
        s.route("/v3/user/sendOtp", RAW, this::sendOtp);
        s.route("/v3/user/addUserForMobile", OBJ, this::signUp);
        s.route("/v3/user/login", OBJ, this::login);
        s.route("/v3/user/socialLogin", OBJ, this::socialLogin);
        s.route("/v3/user/logout", OBJ, this::logout);
        s.route("/v3/user/getUserForMobile", OBJ, r -> json(r.user(), r.key()));
        s.route("/v3/user/editUserForMobile", OBJ, this::edit);
        s.route("/v3/user/changePassword", BOOL, this::changePassword);
        s.route("/v3/user/forgotPassword", OBJ, this::forgotPassword);
        s.route("/v3/user/resetPassword", OBJ, this::resetPassword);
        s.route("/v3/user/editPersonPhotoForMobile", OBJ, this::setPhoto);
        s.route("/v3/user/removePersonPhotoForMobile", BOOL, r -> {
            r.user().addProperty("personPhoto", "");
            return ok(true, "Photo removed");
        });
        s.route("/v3/UserPushNotification/register", OBJ, r -> {
            db.pushTokens.put(J.n(r.user(), "userId", 0), r.s("token"));
            return ok(true, "Registered");
        });
    }

    private JsonObject add(JsonObject u) {
        int id = db.next("USR");
        u.addProperty("userId", id);
        u.addProperty("longUserId", String.format("USR%06d", id));
        String business = J.s(u, "business", "");
        u.addProperty("business", business);
        u.addProperty("profession", business);
        u.addProperty("userType", userType(J.s(u, "userType"), business));
        if (!u.has("personPhoto")) u.addProperty("personPhoto", "");
        u.addProperty("eventToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
        db.users.add(u);
        return u;
    }

    /** 1 Individual User, 2 Agent, 3 Developer: from a number, a label, or the business (also when the number is 0, unset). */
    static int userType(String given, String business) {
        long n = J.num(given, 0);
        if (n >= 1 && n <= 3) return (int) n;
        String label = J.num(given, -1) >= 0 ? business : first(given, business, "");
        if ("Agent".equalsIgnoreCase(label)) return 2;
        if ("Developer".equalsIgnoreCase(label)) return 3;
        return 1;
    }

    /** The User the app stores (never the password). */
    private static JsonObject json(JsonObject u, String session) {
        JsonObject r = o("sessionId", session);
        for (String f : new String[]{"userId", "longUserId", "firstName", "lastName", "emailAddress", "mobileNumber",
                "business", "profession", "city", "userType", "personPhoto", "eventToken", "socialId", "socialType"}) {
            if (u.has(f)) r.add(f, u.get(f));
        }
        return r;
    }

    private Object sendOtp(Req r) {
        String userName = r.s("userName");
        if (userName != null) {
            JsonObject u = db.findUser(userName);
            if (u == null) throw new Fail("404", "No account is registered with " + userName);
            db.newCode("login:" + J.s(u, "userId"), 4, "OTP %s for " + userName.trim() + " (login)");
            return StubServer.raw(StubServer.envelope(true, "0", "OTP sent to your registered mobile number"));
        }
        String mobile = r.s("mobileNumber");
        if (blank(mobile)) throw new Fail("Please enter your mobile number");
        taken(null, "mobileNumber", mobile);
        taken(null, "emailAddress", r.s("emailAddress"));
        db.newCode("register:" + mobile.trim(), 4, "OTP %s for " + mobile.trim() + " (" + first(r.s("from"), "register") + ")");
        return StubServer.raw(StubServer.envelope(true, "0", "OTP sent to " + mobile.trim()));
    }

    /** Fails if another user than self already has this e-mail or mobile number. */
    private void taken(JsonObject self, String field, String value) {
        JsonObject other = db.userBy(field, value);
        if (other != null && other != self) {
            throw new Fail("2", ("mobileNumber".equals(field) ? "This mobile number" : "This e-mail address") + " is already registered");
        }
    }

    /** signUp and socialSignUp (socialId present). */
    private Object signUp(Req r) {
        long version = J.n(r.o("device"), "appVersionNumber", Long.MAX_VALUE);
        if (version < J.num(db.cfg("minAppVersion"), 0)) throw new Fail("110011", "Please update the app to continue");
        String mobile = r.s("mobileNumber");
        String email = r.s("emailAddress");
        boolean social = !blank(r.s("socialId"));
        if (blank(r.s("firstName")) || blank(mobile) || blank(email)) throw new Fail("Name, mobile number and e-mail are required");
        if (!social && (blank(r.s("password")) || r.s("password").length() < 6)) throw new Fail("Password length minimum 6");
        taken(null, "mobileNumber", mobile);
        taken(null, "emailAddress", email);
        if (!db.takeCode("register:" + mobile.trim(), r.s("otpCode"))) throw new Fail("3", "Invalid or expired OTP");
        JsonObject u = o("firstName", r.s("firstName"), "lastName", r.s("lastName"), "emailAddress", email.trim(),
                "mobileNumber", mobile.trim(), "business", r.s("business"), "city", r.s("city"),
                "userType", r.s("userType"), "password", Db.hash(r.s("password")));
        if (social) {
            u.addProperty("socialId", r.s("socialId"));
            u.addProperty("socialType", (int) r.n("socialType", 1));
        }
        add(u);
        return ok(json(u, db.newSession(u)), "Registration successful");
    }

    /** By password, or by the OTP from sendOTPLogin. */
    private Object login(Req r) {
        String name = first(r.s("userName"), r.s("emailAddress"), r.s("mobileNumber"));
        JsonObject u = db.findUser(name);
        if (u == null) throw new Fail("404", "No account is registered with this e-mail or mobile number");
        String otp = r.s("otpCode");
        if (!blank(otp)) {
            if (!db.takeCode("login:" + J.s(u, "userId"), otp)) throw new Fail("3", "Invalid or expired OTP");
        } else if (blank(r.s("password")) || !Db.hash(r.s("password")).equals(J.s(u, "password"))) {
            throw new Fail("4", "Wrong e-mail/mobile number or password");
        }
        return ok(json(u, db.newSession(u)), "Login successful");
    }

    private Object socialLogin(Req r) {
        String socialId = r.s("socialId");
        long type = r.n("socialType", 0);
        JsonObject u = null;
        for (JsonObject c : db.users) {
            if (!blank(socialId) && socialId.equals(J.s(c, "socialId")) && J.n(c, "socialType", 0) == type) u = c;
        }
        if (u == null) u = db.userBy("emailAddress", r.s("emailAddress"));
        if (u == null) throw new Fail("404", "Please complete your sign-up");
        if (!u.has("socialId")) {
            u.addProperty("socialId", socialId);
            u.addProperty("socialType", (int) type);
        }
        return ok(json(u, db.newSession(u)), "Login successful");
    }

    private Object logout(Req r) {
        Long id = r.key() == null ? null : db.sessions.remove(r.key());
        if (id != null) db.pushTokens.remove(id);
        return ok(true, "Logged out");
    }

    /** A partial update: only the fields sent. */
    private Object edit(Req r) {
        JsonObject u = r.user();
        taken(u, "emailAddress", r.s("emailAddress"));
        taken(u, "mobileNumber", r.s("mobileNumber"));
        for (String f : new String[]{"firstName", "lastName", "emailAddress", "mobileNumber", "city"}) {
            if (!blank(r.s(f))) u.addProperty(f, r.s(f).trim());
        }
        String business = r.s("business");
        if (!blank(business)) {
            u.addProperty("business", business);
            u.addProperty("profession", business);
            u.addProperty("userType", userType(r.s("userType"), business));
        }
        return ok(json(u, r.key()), "Profile updated");
    }

    private Object changePassword(Req r) {
        JsonObject u = r.user();
        String old = first(r.s("oldPassword"), r.s("password"));
        String fresh = r.s("newPassword");
        if (old == null || !Db.hash(old).equals(J.s(u, "password"))) throw new Fail("4", "Current password is wrong");
        if (fresh == null || fresh.length() < 6) throw new Fail("Password length minimum 6");
        u.addProperty("password", Db.hash(fresh));
        return ok(true, "Password changed");
    }

    private Object forgotPassword(Req r) {
        JsonObject u = db.findUser(first(r.s("emailAddress"), r.s("email"), r.s("userName")));
        if (u == null) throw new Fail("404", "No account is registered with this e-mail address");
        String email = J.s(u, "emailAddress");
        db.newCode("reset:" + email.toLowerCase(), 6, "RESET %s for " + email);
        // "code" numbers the request; the secret code itself only goes to the log ("e-mail").
        return ok(o("code", db.next("reset")), "A code to reset your password was sent to " + email);
    }

    /** Raw body {new_password, code, email_address}. */
    private Object resetPassword(Req r) {
        String email = r.s("email_address");
        JsonObject u = db.userBy("emailAddress", email);
        String fresh = r.s("new_password");
        if (u == null || !db.checkCode("reset:" + email.trim().toLowerCase(), r.s("code"))) {
            throw new Fail("3", "The code is wrong or has expired");
        }
        if (fresh == null || fresh.length() < 6) throw new Fail("Password length minimum 6");
        db.takeCode("reset:" + email.trim().toLowerCase(), r.s("code"));
        u.addProperty("password", Db.hash(fresh));
        return ok(true, "Your password has been reset. Please log in with the new password.");
    }

    private Object setPhoto(Req r) {
        JsonObject u = r.user();
        Req.Upload f = r.files.get("fileContactPersonPhoto");
        if (f == null || f.bytes.length == 0) throw new Fail("Please choose a photo");
        String path = db.upload("user" + J.s(u, "userId"), f);
        u.addProperty("personPhoto", path);
        return ok(o("personPhoto", path), "Photo updated");
    }
}
