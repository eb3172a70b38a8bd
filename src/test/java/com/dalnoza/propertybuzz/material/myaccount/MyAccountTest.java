/*
 * Robolectric tests that drive the My account screens against a live server, which the tests also
 * call directly through api(). Helpers register a fresh user with a unique mobile number, list
 * property or land for that user's session, and set a listing's screening status. Screens are then
 * opened as a user would open them: sign in, then go through the drawer header or a drawer row.
 * Results are checked on the screen, in the user stored by UserLogin, and by asking the server
 * again. The static users counter and the response cache cleared in main() are state shared across
 * tests.
 */
package com.dalnoza.propertybuzz.material.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.gcm.MyFirebaseInstanceService;
import com.dalnoza.propertybuzz.material.provider.database.ResponseProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** My account: profile, photo, edit profile, change password, favourites, my listings, responses, expiry. */
public class MyAccountTest extends AppTest {
    /**
     * Bumped by every register() call, so two registrations in the same microsecond still get
     * different mobile numbers.
     */
    private static int users;

    /** Registers a new account on the server (OTP from its log); returns its e-mail. Password secret123. */
    static String newUser() throws Exception {
        return register().get("emailAddress").getAsString();
    }

    /** Registers a new account on the server (OTP from its log) and returns it with a session ("sessionId"). */
    static JsonObject register() throws Exception {
        // Microseconds plus the counter, reduced mod 10^8 and zero-padded to eight digits, behind
        // "97", always give ten digits. For example, 123456789012 µs with counter 1 gives
        // 123456789013 mod 10^8 = 56789013, so the number is "9756789013".
        String mobile = String.format("97%08d", (System.nanoTime() / 1000 + ++users) % 100000000L);
        String email = "user" + mobile + "@example.com";
        // The OTP must be requested first: code(mobile) reads the code the server logged for this
        // number, and addUserForMobile is refused without it.
        api("/v3/user/sendOtp", json("mobileNumber", mobile, "emailAddress", email, "from", "register"));
        JsonObject r = api("/v3/user/addUserForMobile", json("firstName", "Nina", "lastName", "Rao", "emailAddress", email,
                "mobileNumber", mobile, "password", "secret123", "business", "Agent", "city", "Surat", "otpCode", code(mobile)));
        // The whole response is the failure message, so a refused registration shows the server's
        // reason.
        assertTrue(r.toString(), r.get("flag").getAsBoolean());
        return r.getAsJsonObject("data");
    }

    /** A property of the session's user, listed through the server; returns its ids. */
    static JsonObject listProperty(String key, String locality) throws Exception {
        // Every call lists a 3-bedroom sale with the same area and price; only the locality code
        // varies. In these tests 101 shows as Navrangpura, 102 Bopal, 103 Satellite, 104 Prahlad
        // Nagar and 201 Adajan. The returned data carries both propertyId and longPropertyId.
        return api("/v3/property/addProperty", json("key", key, "actionType", "1", "propertyType", "11", "locality", locality,
                "bedrooms", "3", "coveredArea", "900", "coveredAreaUnit", "1", "propertyPrice", "2", "totalPrice", "4500000"))
                .getAsJsonObject("data");
    }

    /**
     * Lists land for the session's user. Village 111 shows as Ghuma and 112 as Shela. The returned
     * data carries landId and longLandId.
     */
    static JsonObject listLand(String key, String village) throws Exception {
        return api("/v3/land/addLand", json("key", key, "district", "1", "taluka", "11", "village", village, "landArea", "30",
                "landAreaUnit", "4", "landPrice", "2", "totalPrice", "9000000", "surveyNo", "12")).getAsJsonObject("data");
    }

    /** Sets a listing's status as the site's screening staff does. */
    static void setStatus(String family, String id, String status) throws Exception {
        // Fails the test at once if the server does not accept the status change.
        assertTrue(api("/admin/status", json("family", family, "id", id, "status", status)).get("flag").getAsBoolean());
    }

    /** Opens a row of the main screen's user drawer (0 responses, 1 alerts, 2 favourites, 3 notifications). */
    static Activity drawer(Activity main, int row) throws Exception {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. So the row
        // is scrolled to, and the looper is idled to lay it out, before it is clicked.
        shadowOf(main).clickMenuItem(R.id.my_account);
        RecyclerView items = main.findViewById(R.id.recyclerview);
        items.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        items.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Returns the activity the click started, as next(main) gives it.
        return next(main);
    }

    /** Signs in and opens My account through the user drawer's header, as a user does. */
    static Activity myAccount(String email) throws Exception {
        // Every account in these tests, seeded or registered, uses the password secret123.
        Activity main = signIn(email, "secret123");
        click(main, R.id.navigation_header_layout);
        return next(main);
    }

    static User stored() {
        // Reads the user the app persisted, so tests can check what the app saved rather than what
        // the screen shows.
        return new UserLogin(RuntimeEnvironment.getApplication()).getUser();
    }

    static String error(Activity a, int layout) {
        CharSequence e = ((TextInputLayout) a.findViewById(layout)).getError();
        // Null when the layout shows no error, which lets assertEquals compare against an expected
        // error or null.
        return e == null ? null : e.toString();
    }

    /** Taps a row of the latest list dialog. */
    static void choose(int row) {
        ListView list = dialog().getListView();
        // Builds the row's view from the adapter and passes row as both position and id, the way a
        // real tap reports them.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The view showing {@code text} on a screen, or null. */
    static View find(View root, String text) {
        // Depth-first in child order, so the first match wins. Views that are not shown are
        // skipped, even when their text matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first shown view with {@code text}: its nearest ancestor (or itself) with id {@code target}, else that takes taps. */
    static void tap(Activity a, String text, int target) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text + " in\n" + text(a), v);
        while (target != 0 ? v.getId() != target : !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted, so the next step sees its effect.
        ShadowLooper.idleMainLooper();
    }

    static String key(JsonObject user) {
        // The server expects the session id as the "key" field of each call.
        return user.get("sessionId").getAsString();
    }

    /** Signs in; as in a new process, no other user's responses are cached. */
    static Activity main(JsonObject user) throws Exception {
        // The cached responses are static and outlive the activity. Clearing both caches stops an
        // earlier test's user's responses from appearing for this user.
        ResponseProvider.setMyResponseProperty(null);
        ResponseProvider.setMyResponseLand(null);
        return signIn(user.get("emailAddress").getAsString(), "secret123");
    }

    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        Activity account = myAccount("owner@example.com");

        // Removes the image placeholder lines from the screen text, so only the profile's text
        // lines are compared.
        String shown = text(account).replaceAll("\\[image .*\\]\n", "");
        assertTrue(shown, shown.contains("Ravi Shah\nDoctor\nEdit\nowner@example.com\n9000000003\nSurat\nChange Password\n"));
    }

    @Test
    public void cameraPhotoIsUploadedAndCanBeRemoved() throws Exception {
        Activity account = myAccount(newUser());
        Application app = RuntimeEnvironment.getApplication();
        // With these permissions already granted, the photo choice goes straight to the camera
        // intent with no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, Pictures lies under external storage (FileProvider's root); FileProvider caches an earlier test's root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        // A user without a photo is offered two choices; row 0 starts the camera.
        click(account, R.id.img_profile_photo);
        assertEquals(2, dialog().getListView().getCount());
        choose(0);
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's output URI names the file under Pictures/MEP. Writing that file plays the part
        // of the camera saving a photo, so the upload has something to send.
        File taken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MEP/" + output.getLastPathSegment());
        Files.write(taken.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Handing RESULT_OK back to the screen starts the upload; settle() waits for it to finish.
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
        settle();

        String photo = stored().getPersonPhoto(app, 100);
        // An uploaded photo is served from the server's /files/ path.
        assertTrue(photo, photo.startsWith(System.getProperty("server.url") + "/files/"));

        click(account, R.id.img_profile_photo);
        // With a photo set there are three choices; row 0 now removes the photo.
        assertEquals(3, dialog().getListView().getCount());
        choose(0);
        settle();

        // Either null or empty counts as no photo.
        assertTrue(stored().getPersonPhoto(app, 100) == null || stored().getPersonPhoto(app, 100).isEmpty());
    }

    @Test
    public void editedProfileIsSavedAndShown() throws Exception {
        Activity account = myAccount(newUser());
        click(account, R.id.iv_edit);
        Activity edit = next(account);
        type(edit, R.id.et_first_name, "Meera");
        type(edit, R.id.et_last_name, "Joshi");

        // Saving goes through the toolbar's done item, not a button.
        shadowOf(edit).clickMenuItem(R.id.edit_profile_done);
        settle();

        assertTrue(edit.isFinishing());
        assertEquals("Meera", stored().getFirstName());
        // A fresh login confirms that the name was saved on the server, not just stored locally.
        assertEquals("Meera", api("/v3/user/login", json("userName", stored().getEmailAddress(), "password", "secret123"))
                .getAsJsonObject("data").get("firstName").getAsString());
        // The account screen refreshes only when the edit screen's result is delivered to it.
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(text(account).contains("Meera Joshi\n"));
    }

    @Test
    public void editProfileChecksEachField() throws Exception {
        Activity account = myAccount("agent@example.com");
        click(account, R.id.iv_edit);
        Activity edit = next(account);
        Object[][] cases = {
                {R.id.et_first_name, "", R.id.textinputlayout_first_name, "Invalid First Name"},
                {R.id.et_last_name, "", R.id.textinputlayout_last_name, "Invalid Last Name"},
                {R.id.et_email, "asha@", R.id.textinputlayout_email, "Invalid Email"},
                {R.id.et_mobile_no, "12345", R.id.textinputlayout_mob_no, "Invalid Mobile No"}};
        for (Object[] c : cases) {
            // Reset restores every field before each case, so exactly one field is invalid when
            // done is pressed.
            click(edit, R.id.btn_reset);
            type(edit, (int) c[0], (String) c[1]);
            shadowOf(edit).clickMenuItem(R.id.edit_profile_done);
            assertEquals(c[3], error(edit, (int) c[2]));
        }
        // No case may reach the server: the screen stays open and the seeded first name Asha is
        // unchanged.
        settle();
        assertFalse(edit.isFinishing());
        assertEquals("Asha", stored().getFirstName());
    }

    @Test
    public void passwordIsChanged() throws Exception {
        String email = newUser();
        Activity account = myAccount(email);
        click(account, R.id.cardview_change_password);
        Activity change = next(account);
        type(change, R.id.et_old_password, "secret123");
        type(change, R.id.et_new_password, "newpass77");
        type(change, R.id.et_confirm_password, "newpass77");

        shadowOf(change).clickMenuItem(R.id.change_password_done);
        settle();

        assertTrue(change.isFinishing());
        // Logging in with the new password proves the server changed it.
        JsonObject login = api("/v3/user/login", json("userName", email, "password", "newpass77"));
        assertTrue(login.toString(), login.get("flag").getAsBoolean());
    }

    /** The current password is only checked for being there; the server refuses a wrong one. */
    @Test
    public void changePasswordChecksItsFieldsAndTheServerRefusesAWrongCurrentPassword() throws Exception {
        Activity account = myAccount("developer@example.com");
        click(account, R.id.cardview_change_password);
        Activity change = next(account);
        // Row i of cases pairs with layouts[i] and errors[i]. The rows are an empty current
        // password, a 5-character new password (under the minimum of 6), and a confirmation that
        // does not match.
        String[][] cases = {{"", "newpass77", "newpass77"}, {"secret123", "short", "short"}, {"secret123", "newpass77", "other777"}};
        int[] layouts = {R.id.textinputlayout_old_password, R.id.textinputlayout_new_password, R.id.textinputlayout_confirm_password};
        String[] errors = {"Invalid Current Password", "Password length minimum 6", "Please confirm password properly"};
        for (int i = 0; i < cases.length; i++) {
            type(change, R.id.et_old_password, cases[i][0]);
            type(change, R.id.et_new_password, cases[i][1]);
            type(change, R.id.et_confirm_password, cases[i][2]);
            shadowOf(change).clickMenuItem(R.id.change_password_done);
            assertEquals(errors[i], error(change, layouts[i]));
        }

        // The new password field still holds newpass77 from the last case, so only the current and
        // confirm fields need retyping.
        type(change, R.id.et_old_password, "wrong-one");
        type(change, R.id.et_confirm_password, "newpass77");
        shadowOf(change).clickMenuItem(R.id.change_password_done);
        settle();

        // A refusal from the server keeps the screen open and reports the reason in a toast.
        assertFalse(change.isFinishing());
        assertEquals("Current password is wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesListBookmarksOpenTheirDetailsAndAskTheOwnerToCall() throws Exception {
        JsonObject me = register();
        // Type 1 bookmarks a property, 5 a project and 7 land.
        String[][] marks = {{"1", "PRP000001"}, {"5", "PRJ000001"}, {"7", "LND000001"}};
        for (String[] m : marks) {
            JsonObject set = json("key", key(me), "type", m[0]);
            // typeIds must be a JSON array, so it is parsed rather than passed as a string.
            set.add("typeIds", JsonParser.parseString("[\"" + m[1] + "\"]"));
            api("/v3/bookmark/setBookmark", set);
        }
        Activity account = drawer(main(me), 2);

        RecyclerView rows = account.findViewById(R.id.rv_bookmark);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(account).getNextStartedActivity();
        // Only the class's simple name is compared, so the package does not matter.
        assertEquals("PropertyDetailsActivity", details.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("PRP000001", details.getStringExtra("property"));

        // The call button on a favourite opens the contact screen for a result. That screen is
        // started here, and its result is handed back to the account screen.
        account.findViewById(R.id.button_call_agent).performClick();
        Intent ask = shadowOf(account).getNextStartedActivityForResult().intent;
        Activity contact = start(ask);
        click(contact, R.id.btn_msg);
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(account).receiveResult(ask, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        settle();
        assertEquals("Email & Message Sent Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject leads = api("/v3/response/getSinglePropertyResponse", json("key", key(api("/v3/user/login",
                json("userName", "agent@example.com", "password", "secret123")).getAsJsonObject("data")), "propertyId", "PRP000001"));
        assertTrue(leads.toString(), leads.toString().contains(me.get("mobileNumber").getAsString()));

        // Spinner position 1 switches to projects and 2 to land. The same rows view is reused, and
        // each kind's first row must open its own details screen with its id.
        Spinner kind = account.findViewById(R.id.spinner);
        String[][] others = {{"1", "Skyline Residency", "ProjectDetailsActivity", "project", "PRJ000001"},
                {"2", "Shela", "LandDetailsActivity", "land", "LND000001"}};
        for (String[] o : others) {
            kind.setSelection(Integer.parseInt(o[0]));
            settle();
            assertTrue(text(account), text(account).contains(o[1]));
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            details = shadowOf(account).getNextStartedActivity();
            assertTrue(details.getComponent().getClassName().endsWith(o[2]));
            assertEquals(o[4], details.getStringExtra(o[3]));
        }
    }

    @Test
    public void myListingsAreListedByStatusForPropertiesAndLand() throws Exception {
        JsonObject me = register();
        // Entries at the same index match: the property in localities[i] gets statuses[i] and
        // shows as shown[i]. The status spinner's positions follow the same order.
        String[] statuses = {"active", "underScreening", "expired", "rejected", "deleted"};
        String[] localities = {"101", "102", "103", "104", "201"};
        String[] shown = {"Navrangpura", "Bopal", "Satellite", "Prahlad Nagar", "Adajan"};
        for (int i = 0; i < statuses.length; i++) {
            setStatus("property", listProperty(key(me), localities[i]).get("longPropertyId").getAsString(), statuses[i]);
        }
        // Ghuma (village 111) stays active; Shela (village 112) is rejected.
        listLand(key(me), "111");
        setStatus("land", listLand(key(me), "112").get("longLandId").getAsString(), "rejected");
        Activity account = drawer(main(me), 0);

        Spinner status = account.findViewById(R.id.responses_spinner);
        for (int i = 0; i < statuses.length; i++) {
            status.setSelection(i);
            settle();
            String listed = text(account);
            // Each locality must appear only under its own status. The trailing newline stops a
            // longer line from matching.
            for (int j = 0; j < shown.length; j++) assertEquals(listed, i == j, listed.contains(shown[j] + "\n"));
            assertEquals(listed, i == 0, listed.contains("Land at Ghuma"));
            assertEquals(listed, i == 3, listed.contains("Land at Shela"));
        }
    }

    @Test
    public void activeListingsAreSharedViewedEditedAndDeleted() throws Exception {
        JsonObject me = register();
        // The user has one active property and two active lands, Shela (112) and Ghuma (111). Only
        // Ghuma's id is kept, for the delete check.
        String property = listProperty(key(me), "101").get("longPropertyId").getAsString();
        listLand(key(me), "112");
        String land = listLand(key(me), "111").get("longLandId").getAsString();
        Activity account = drawer(main(me), 0);

        tap(account, "Share", R.id.layoutShare);
        // The share tap starts a chooser; the text to share is in the intent it wraps.
        Intent share = shadowOf(account).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .contains(" 3 BHK Apartment in Navrangpura, Ahmedabad. : Nina Rao. For more details click here http"));

        // Columns are the row text to tap, the view extra's key, the listing id, the edit screen's
        // class, the edit extra, and the endpoint listing deleted items.
        String[][] kinds = {{"Apartment Sale", "property", property, "ListPropertyActivity", "edit_property_obj", "/v3/property/getDeletedProperty"},
                {"Land at Ghuma", "land", land, "ListLandActivity", "edit_land_obj", "/v3/land/getDeletedLand"}};
        for (String[] k : kinds) {
            tap(account, k[0], R.id.detailLayout);
            // Active listings offer four actions: 0 views, 1 edits and 3 deletes.
            assertEquals(4, dialog().getListView().getCount());
            choose(0);
            Intent view = shadowOf(account).getNextStartedActivity();
            assertEquals(k[2], view.getStringExtra(k[1]));
            assertTrue(view.getBooleanExtra("share_enabled", false));

            tap(account, k[0], R.id.detailLayout);
            choose(1);
            settle();
            Intent edit = shadowOf(account).getNextStartedActivityForResult().intent;
            assertTrue(edit.getComponent().getClassName().endsWith(k[3]));
            assertNotNull(edit.getSerializableExtra(k[4]));

            tap(account, k[0], R.id.detailLayout);
            choose(3);
            press(DialogInterface.BUTTON_POSITIVE);
            settle();
            // After a delete the row is gone from the screen, and the server lists the id as
            // deleted.
            assertNull(find(account.getWindow().getDecorView(), k[0]));
            assertTrue(api(k[5], json("key", key(me))).toString().contains(k[2]));
        }

        // Once the app's session has ended the server refuses the delete, and the land stays listed.
        api("/v3/user/logout", json("key", stored().getSessionId()));
        tap(account, "Land at Shela", R.id.detailLayout);
        choose(3);
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertNotNull(text(account), find(account.getWindow().getDecorView(), "Land at Shela"));
    }

    @Test
    public void responsesToMyListingsAreCountedListedAndCalled() throws Exception {
        JsonObject me = register();
        // The asker is the seeded agent, shown as Asha Mehta with mobile 9000000001.
        JsonObject asker = api("/v3/user/login", json("userName", "agent@example.com", "password", "secret123")).getAsJsonObject("data");
        // Responses are saved against propertyId and landId, not the long ids.
        String property = listProperty(key(me), "102").get("propertyId").getAsString();
        String land = listLand(key(me), "121").get("landId").getAsString();
        // Response type 1 is for a property and 7 for land, as with bookmarks.
        api("/v3/response/saveResponse", json("key", key(asker), "type", "1", "typeId", property, "message", "Is it still free?"));
        api("/v3/response/saveResponse", json("key", key(asker), "type", "7", "typeId", land, "message", "What is the final price?"));
        Activity account = drawer(main(me), 0);
        // Bopal is locality 102, so the property listed above is on screen.
        assertTrue(text(account), text(account).contains("Bopal\n"));

        String[][] kinds = {{"Is it still free?", "property"}, {"What is the final price?", "land"}};
        for (String[] k : kinds) {
            // Each pass taps the first shown "1 New Response". The test expects the property's on
            // the first pass and the land's on the second.
            tap(account, "1 New Response", 0);
            Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
            assertTrue(open.getBooleanExtra(k[1], false));
            Activity responses = start(open);
            assertTrue(text(responses), text(responses).contains("Asha Mehta\n") && text(responses).contains(k[0] + "\n"));
            click(responses, R.id.ll_call);
            assertEquals("tel:9000000001", shadowOf(responses).getNextStartedActivity().getDataString());
            // Backing out sets the responses screen's result, which is then handed to the account
            // screen before the next pass.
            responses.onBackPressed();
            shadowOf(account).receiveResult(open, shadowOf(responses).getResultCode(), null);
            settle();
        }
    }

    /** An expiry notice from a push, opened from My account's notifications: nothing chosen, then renewed. */
    @Test
    public void anExpiredPropertyIsRenewedFromItsNotice() throws Exception {
        JsonObject me = register();
        String id = listProperty(key(me), "103").get("longPropertyId").getAsString();
        setStatus("property", id, "expired");
        Activity main = main(me);
        // A sticky propertyExpire push for the expired listing; "t" becomes the notice title
        // tapped below.
        push("{\"type\":\"propertyExpire\",\"notificationId\":\"41\",\"isSticky\":true,"
                + "\"data\":{\"longID\":\"" + id + "\",\"t\":\"Listing expired\",\"d\":\"Is it still for sale?\"}}");
        // Drawer row 3 is notifications, where the pushed notice is listed.
        Activity account = drawer(main, 3);
        tap(account, "Listing expired", 0);
        settle();
        Activity expiry = next(account);

        // Next with no status chosen is refused with a toast.
        click(expiry, R.id.btnNext);
        assertEquals("Please select your property status", ShadowToast.getTextOfLatestToast());
        click(expiry, R.id.radioAvailable);
        click(expiry, R.id.btnNext);
        settle();
        // Confirms the renewal; the screen then sets RESULT_OK, and the server lists the property
        // as active again.
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Activity.RESULT_OK, shadowOf(expiry).getResultCode());
        assertTrue(api("/v3/property/getActiveProperty", json("key", key(me))).toString().contains(id));
    }

    /** An expiry notice from a push, opened from the phone's notification: sold, with feedback. */
    @Test
    public void anExpiredLandIsMarkedSoldWithFeedback() throws Exception {
        JsonObject me = register();
        String id = listLand(key(me), "122").get("longLandId").getAsString();
        setStatus("land", id, "expired");
        // Only signs in; this path opens the expiry screen from the system notification, not from
        // the drawer.
        main(me);
        push("{\"type\":\"landExpire\",\"notificationId\":\"42\",\"data\":{\"longID\":\"" + id + "\",\"d\":\"Is it sold?\"}}");
        NotificationManager phone = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent holds a stack of intents; the last is the one that
        // opens the app's screen.
        Intent[] opens = shadowOf(shadowOf(phone).getAllNotifications().get(0).contentIntent).getSavedIntents();
        Activity main = start(opens[opens.length - 1]);
        // The main screen opened by that intent goes on to start the expiry screen.
        Activity expiry = next(main);

        click(expiry, R.id.radioSold);
        click(expiry, R.id.btnNext);
        AlertDialog sold = dialog();
        ((RadioButton) sold.findViewById(R.id.soldThroughAgent)).setChecked(true);
        ((EditText) sold.findViewById(R.id.feedback)).setText("Sold to a neighbour");
        // The first confirm sends the sold status with the feedback; the second, after settle(),
        // acknowledges the result.
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Activity.RESULT_OK, shadowOf(expiry).getResultCode());
        // Land marked sold is listed as deleted by the server.
        assertTrue(api("/v3/land/getDeletedLand", json("key", key(me))).toString().contains(id));
    }

    /** A push message as the messaging service hands it to the app. */
    static void push(String notification) {
        // Creates the service through Robolectric and hands it a message whose "message" data
        // entry holds the notification JSON.
        Robolectric.setupService(MyFirebaseInstanceService.class)
                .onMessageReceived(new RemoteMessage.Builder("app").addData("message", notification).build());
    }
}
