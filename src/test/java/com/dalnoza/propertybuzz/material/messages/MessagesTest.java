/*
 * Robolectric tests that drive the app's push-message path end to end. Each test builds a message
 * as Firebase delivers it (push) or as a legacy GCM broadcast (gcm) and hands it to the app's
 * messaging service. The test then reads the posted notification back from the shadow
 * NotificationManager and checks where its tap leads. The main test runs every row of PUSHES
 * through one loop and then revisits the sticky ones from the in-app inbox, so its steps must run
 * in order. The remaining tests query the server over HTTP through api to confirm that the push
 * token and screen-view events arrived. The PlayServices shadow reports Play services as available
 * so the messaging code is not skipped.
 */
package com.dalnoza.propertybuzz.material.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.gcm.GcmIntentService;
import com.dalnoza.propertybuzz.material.gcm.MyFirebaseInstanceService;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.ui.notification.NotificationFragment;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Push messages (FCM and legacy GCM), the notification inbox, the push token, and usage events. */
@Config(shadows = MessagesTest.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class MessagesTest extends AppTest {

    /** The device has Google Play services, as a phone with FCM has. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServices {
        /**
         * Returns success for any context, so every availability check in the instrumented package
         * takes the available path.
         */
        @Implementation
        public static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * type, data, kept in the inbox (sticky), the screen (or action) a tap opens, its telling extra, what the screen
     * shows. Row i is pushed as notification "n(i+1)" with the title "type i+1".
     */
    private static final String[][] PUSHES = {
            {"News", "\"ID\":1001", "inbox", "NewsDetailsActivity", "news_id=1001", "Metro phase 2 speeds up housing demand"},
            {"Article", "\"ID\":1002", "", "NewsDetailsActivity", "news_id=1002", "Ring road land rates revised"},
            {"project", "\"longID\":\"PRJ000001\"", "inbox", "ProjectDetailsActivity", "project=PRJ000001", null},
            {"property", "\"longID\":\"PRP000001\"", "inbox", "PropertyDetailsActivity", "property=PRP000001", null},
            {"land", "\"longID\":\"LND000001\"", "inbox", "LandDetailsActivity", "land=LND000001", null},
            {"projectOffer", "\"longID\":\"PRJ000002\"", "", "ProjectDetailsActivity", "project=PRJ000002", null},
            {"propertyAlert", "\"longID\":\"PRP000002\"", "", "PropertyDetailsActivity", "set_viewed=true", null},
            {"landResponse", "\"id\":\"1\"", "", "ResponseListActivity", "id=1", "landResponse"},
            {"propertyApproval", "\"longID\":\"PRP000001\"", "", "MainActivity", "selectedPosition=0", "about propertyApproval"},
            {"TP", "", "inbox", "MainActivity", "selectedPosition=7", "Village Maps"},
            {"section", "\"sectionType\":20", "inbox", "MainActivity", "selectedPosition=12", "Select Start Date"},
            {"section", "\"sectionType\":26", "inbox", "PostLandRequirementActivity", null, null},
            {"custom", "\"shareText\":\"Look\"", "inbox", "MainActivity", "selectedPosition=0", "about custom"},
            {"Dialer", "\"dial\":\"5550100\"", "inbox", "android.intent.action.DIAL tel:5550100", null, null},
            {"ExternalLink", "", "inbox", "android.intent.action.VIEW /api/redirectToExtLink/n15", null, null},
            {"Email", "\"mail\":\"sales@example.com\"", "inbox", "android.intent.action.SEND null", null, null},
            {"landExpire", "\"longID\":\"LND000002\"", "inbox", "MainActivity", "selectedPosition=0", null},
            {"propertyExpire", "\"longID\":\"PRP000002\"", "inbox", "MainActivity", "selectedPosition=0", null},
            {"appUpdate", "\"versionNumber\":324", "", "MainActivity", "selectedPosition=0", "about appUpdate"},
    };

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void eachKindOfPushOpensItsScreenFromThePhoneAndFromTheInbox() throws Exception {
        // The shadow of this manager records every posted notification, which is how each
        // assertion sees what reached the phone.
        NotificationManager phone = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Pushed before anyone signs in, so an empty list proves the message was dropped rather
        // than queued.
        push("n0", "News", "\"ID\":1001", true);
        assertTrue("logged out: dropped", shadowOf(phone).getAllNotifications().isEmpty());

        Activity main = signIn("agent@example.com", "secret123");
        // The appUpdate row in PUSHES carries version 324 and does post, so together these two
        // pushes check both sides of the version comparison.
        push("n0", "appUpdate", "\"versionNumber\":323", false);
        assertTrue("no newer version: nothing shown", shadowOf(phone).getAllNotifications().isEmpty());
        // Columns of each row: 0 type, 1 data, 2 "inbox" when sticky, 3 expected target, 4
        // expected "key=value" extra or null, 5 text the opened screen must show or null.
        for (int i = 0; i < PUSHES.length; i++) {
            String[] p = PUSHES[i];
            // Clearing first makes get(0) the notification just pushed; without it an earlier one
            // could be read.
            phone.cancelAll();
            // Row i is sent as id "n(i+1)", so row 2 becomes "n3" and, through push, the title
            // "project 3".
            push("n" + (i + 1), p[0], p[1], !p[2].isEmpty());
            Notification shown = shadowOf(phone).getAllNotifications().get(0);
            assertEquals(p[0] + " " + (i + 1), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // The content intent may carry a back stack, and the last intent is the screen the tap
            // actually opens.
            Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
            Intent tap = stack[stack.length - 1];
            assertOpens(p, tap);
            if (p[5] != null) {
                // Reset so that shows sees only a dialog opened by this screen, not one left over
                // from an earlier row.
                ShadowDialog.reset();
                assertTrue(p[0], shows(start(tap)).contains(p[5]));
            }
        }
        // An earlier expiry notice of the same listing is replaced.
        push("n99", "propertyExpire", "\"longID\":\"PRP000002\"", true);

        Activity account = inbox(main);
        RecyclerView rows = ((FragmentActivity) account).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationFragment).findFirst().get().getView().findViewById(R.id.recyclerview);
        // Thirteen table rows are sticky, and the second propertyExpire push replaces row 18
        // instead of adding a row, so the count stays 13; both "n0" pushes added nothing.
        assertEquals(13, rows.getAdapter().getItemCount());
        for (int i = 0; i < PUSHES.length; i++) {
            String[] p = PUSHES[i];
            // Non-sticky rows have no inbox row, and expiry rows are left unclicked so they remain
            // unseen for the checks below.
            if (p[2].isEmpty() || p[0].endsWith("Expire")) continue;
            row(rows, p[0] + " " + (i + 1)).performClick();
            // The inbox tap must reach the same screen and extra as the phone tap for that row.
            assertOpens(p, shadowOf(account).getNextStartedActivity());
        }
        // The two unseen notices are "landExpire 17" and "propertyExpire 99".
        assertEquals("the expiry notices are still unseen", 2, NotificationData.getTotalUnseen(app()));

        shadowOf(account).clickMenuItem(R.id.clear_notif);
        // Lets the clear action's list update run before the rows are counted.
        ShadowLooper.idleMainLooper();
        // Clearing removes every seen row and keeps the two unseen expiry notices.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNotNull(row(rows, "landExpire 17"));
        assertNotNull(row(rows, "propertyExpire 99"));
    }

    @Test
    public void theTokenReachesTheServerWhenTheMainScreenStarts() throws Exception {
        // A time-based token cannot match a value stored on the server by an earlier run, so only
        // this run's send can pass.
        String token = "fcm-" + System.nanoTime();
        // The token is issued before sign-in; the test then expects it to appear on the server
        // after sign-in.
        Robolectric.setupService(MyFirebaseInstanceService.class).onNewToken(token);
        signIn("developer@example.com", "secret123");
        // Reads back the token the server holds for this account.
        assertEquals(token, api("/admin/pushToken", "{\"email\":\"developer@example.com\"}").get("data").getAsString());
    }

    @Test
    public void aLegacyGcmMessageBecomesANotificationAndReleasesItsWakeLock() throws Exception {
        // Same nested shape as push builds: "t" inside data becomes the notification title.
        String message = "{\"type\":\"project\",\"notificationId\":\"g1\",\"data\":{\"longID\":\"PRJ000001\",\"t\":\"New project\"}}";
        NotificationManager phone = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Called while signed out; gcm still checks that the wake lock is taken and released, even
        // though nothing is posted.
        gcm(message);
        assertTrue("logged out: dropped", shadowOf(phone).getAllNotifications().isEmpty());

        signIn("owner@example.com", "secret123");
        gcm(message);
        Notification shown = shadowOf(phone).getAllNotifications().get(0);
        assertEquals("New project", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals("PRJ000001", stack[stack.length - 1].getStringExtra("project"));
    }

    /** Screen views are stored, then sent in a batch of 15 with the app's id and the user's event token. */
    @Test
    public void trackedScreensReachTheEventServer() throws Exception {
        signIn("agent@example.com", "secret123");
        // Only batches after this index are searched, so events from earlier tests cannot satisfy
        // the check.
        int before = api("/admin/received", "{\"kind\":\"events\"}").getAsJsonArray("data").size();
        ActivityController<PropertyDetailsActivity> details = Robolectric.buildActivity(PropertyDetailsActivity.class,
                new Intent(app(), PropertyDetailsActivity.class).putExtra("property", "PRP000003")).setup();
        // Fifteen pause-to-resume cycles on one screen, matching the batch size of 15 stated
        // above.
        for (int i = 0; i < 15; i++) {
            details.pause().stop().restart().start().resume();
        }
        settle();

        JsonArray batches = api("/admin/received", "{\"kind\":\"events\"}").getAsJsonArray("data");
        JsonObject sent = null;
        // Finds a batch holding a view of this screen with the listing id; if several match, the
        // last one is kept.
        for (int i = before; i < batches.size(); i++) {
            for (JsonElement e : batches.get(i).getAsJsonObject().getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (event.get("event_name").getAsString().equals("PropertyDetailsActivity")
                        && event.getAsJsonObject("metadata").get("id").getAsString().equals("PRP000003")) {
                    sent = batches.get(i).getAsJsonObject();
                }
            }
        }
        assertNotNull("no batch with the screen views", sent);
        assertEquals("realty-android", sent.get("application_id").getAsString());
        // The batch must carry the event token of the signed-in user as stored locally.
        assertEquals(new UserLogin(app()).getUser().getEventToken(), sent.get("token").getAsString());
    }

    /** A push message as Firebase Cloud Messaging hands it to the app. */
    private static void push(String id, String type, String data, boolean sticky) {
        // Builds the title and description; for id "n3" and type "project" this gives "project 3"
        // and "about project", which rows like custom and appUpdate look for on screen.
        String title = "\"t\":\"" + type + " " + id.substring(1) + "\",\"d\":\"about " + type + "\"";
        // For push("n1", "News", "\"ID\":1001", true) the message is
        // {"type":"News","notificationId":"n1","isSticky":true,"data":{"ID":1001,"t":"News
        // 1","d":"about News"}}; empty data gets no leading comma.
        Robolectric.setupService(MyFirebaseInstanceService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .addData("message", "{\"type\":\"" + type + "\",\"notificationId\":\"" + id + "\",\"isSticky\":" + sticky
                        + ",\"data\":{" + data + (data.isEmpty() ? "" : ",") + title + "}}").build());
    }

    /** A GCM message as the system delivers it: to the receiver, which hands it to the service under a wake lock. */
    private static void gcm(String message) throws Exception {
        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app().getPackageName())
                .putExtra("message", message));
        // Runs the registered receiver, which starts the service instead of doing the work itself.
        ShadowLooper.idleMainLooper();
        // Robolectric only records the service start, so the service is built and run by hand
        // below.
        Intent work = shadowOf(app()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), work.getComponent().getClassName());
        // The lock must be held across the hand-off, before the service has done any work.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Robolectric.buildService(GcmIntentService.class, work).create().startCommand(0, 1);
        settle();
        // After the service finishes, the same lock must have been released.
        assertFalse("wake lock released", ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** The tap opens the row's screen (or action), with its telling extra. */
    private static void assertOpens(String[] row, Intent tap) {
        // The row's type is the failure message, so a failing row names itself.
        assertEquals(row[0], row[3], target(tap));
        if (row[4] != null) {
            // The extra is compared as "key=value" text, so Boolean and int extras match too, for
            // example "set_viewed=true" or "selectedPosition=0".
            String key = row[4].split("=")[0];
            assertEquals(row[0], row[4], key + "=" + tap.getExtras().get(key));
        }
    }

    /** The screen an intent opens, or its action and data. */
    private static String target(Intent intent) {
        // For a component, the package prefix is stripped, so
        // ".ui.property.PropertyDetailsActivity" becomes "PropertyDetailsActivity". Otherwise the
        // result is the action plus the data with the server address removed; absent data prints
        // as "null", as in the Email row.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                : intent.getAction() + " " + String.valueOf(intent.getData()).replace(System.getProperty("server.url"), "");
    }

    /** What a screen shows: its title, its views and its latest dialog. */
    private static String shows(Activity screen) {
        // Depends on the caller resetting ShadowDialog first, otherwise an older dialog may be
        // reported.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return screen.getTitle() + "\n" + text(screen) + (dialog == null ? "" : "\n" + texts(dialog.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        // Depth-first walk that collects each TextView's text, one per line, across nested groups.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Opens My account's notifications through the main screen's user drawer. */
    private static Activity inbox(Activity main) throws Exception {
        // Opens the account list from the drawer menu; position 3 of that list leads to the
        // notifications.
        shadowOf(main).clickMenuItem(R.id.my_account);
        RecyclerView items = main.findViewById(R.id.recyclerview);
        // Scroll and idle so the view holder at position 3 is laid out; otherwise
        // findViewHolderForAdapterPosition can return null.
        items.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        items.findViewHolderForAdapterPosition(3).itemView.performClick();
        return next(main);
    }

    /** The inbox row whose title is {@code title}. */
    private static View row(RecyclerView rows, String title) {
        // Each position is scrolled into view before lookup, because off-screen rows have no bound
        // view holder.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        // Reaching the end without a match fails the test with the missing title.
        throw new AssertionError("no row " + title);
    }

    /** Calls the stand-in server as another client would; returns its reply. */
    private static JsonObject api(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + path).openConnection();
        // Enabling output makes HttpURLConnection send the request as POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The "\\A" delimiter reads the whole reply as one token; an error status makes
        // getInputStream throw instead.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }
}
