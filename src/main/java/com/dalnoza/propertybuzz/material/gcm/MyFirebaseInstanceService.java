/*
 * Receives push messages from Firebase Cloud Messaging and turns each one into an Android system
 * notification whose tap opens a chosen stack of activities. The JSON in the data key "message" is
 * parsed into a Notification model, but only when a user is logged in. generateNotification then
 * optionally stores sticky items and invalidates cached alert or response data. From the
 * notification type it picks the target activity, its extras, any parent intents for the back
 * stack, and a request code. When an image URL is present, the bitmap is fetched on an RxJava IO
 * thread and postNotification runs on the main thread; otherwise postNotification runs at once.
 */
package com.dalnoza.propertybuzz.material.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.dalnoza.propertybuzz.material.provider.database.DatabaseUtils;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.ResponseProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Notification;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.MyAccountActivity;
import com.dalnoza.propertybuzz.material.ui.land.LandDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;
import com.dalnoza.propertybuzz.material.ui.login.LoginActivity;
import com.dalnoza.propertybuzz.material.ui.myalerts.MyAlertsFragment;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostLandRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.myresponses.ResponseListActivity;
import com.dalnoza.propertybuzz.material.ui.news.NewsDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseInstance";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    /**
     * Codes that arrive in data.sectionType of a "section" notification. generateNotification maps
     * each one to a MainActivity "selectedPosition" or to its own activity; for example SECTION_TP
     * (15) maps to position 7 and SECTION_JANTRI (22) to position 9.
     */
    public static final int SECTION_PROJECT = 11;
    public static final int SECTION_PROPERTY = 12;
    public static final int SECTION_LAND = 13;
    public static final int SECTION_NEWS = 14;
    public static final int SECTION_TP = 15;
    public static final int SECTION_REVENUE_RECORD = 16;
    public static final int SECTION_PROPERTYBUZZ = 17;
    public static final int SECTION_VIDEO = 18;
    public static final int SECTION_UNIT_CONVERTER = 19;
    public static final int SECTION_LOAN_CALCULATOR = 20;
    public static final int SECTION_GOVT_CIRCULAR = 21;
    public static final int SECTION_JANTRI = 22;
    public static final int SECTION_LIST_PROPERTY = 23;
    public static final int SECTION_LIST_LAND = 24;
    public static final int SECTION_POST_PROPERTY_REQUIREMENT = 25;
    public static final int SECTION_POST_LAND_REQUIREMENT = 26;

    /**
     * Type strings compared case-insensitively against notif.type. The five approval types share
     * one branch. The two expiry values are also used as intent extra keys, and storeNotification
     * uses them to replace older entries.
     */
    public static final String PROPERTY_REQUIREMENT_APPROVAL = "requirementApproval";
    public static final String LAND_REQUIREMENT_APPROVAL = "landRequirementApproval";
    public static final String PROPERTY_APPROVAL = "propertyApproval";
    public static final String LAND_APPROVAL = "landApproval";
    public static final String PROPERTY_EXPIRE = "propertyExpire";
    public static final String LAND_EXPIRE = "landExpire";
    public static final String PROJECT_APPROVAL = "projectApproval";

    /**
     * URL-decodes src as UTF-8 first, so a percent-encoded address such as "https%3A%2F%2F..."
     * becomes a usable URL. It then opens an HTTP connection and decodes the response body into a
     * Bitmap. The call blocks on the network; within this class it runs only on the RxJava IO
     * scheduler.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            String url = URLDecoder.decode(src, "UTF-8");
            java.net.URL imageUrl = new java.net.URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream before the finally block disconnects.
                // decodeStream returns null when the bytes are not a decodable image.
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                // Runs on both the return path and the exception path, so the connection is
                // released even when decoding fails.
                connection.disconnect();
            }

        } catch (IOException e) {
            // A MalformedURLException or connection failure lands here and yields null, which the
            // caller treats as "no image". A malformed percent escape raises
            // IllegalArgumentException instead, which is not caught here and reaches the
            // subscriber's error action.
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Firebase calls this when the registration token changes; the new token is only persisted
     * locally.
     */
    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages with an empty data map produce nothing here.
        if (message.getData().size() > 0) {
            Map<String, String> data = message.getData();

            Log.d(TAG, "Message Data" + data.toString());

            // Logged-out users get no notification and nothing is stored, because this check runs
            // before any parsing.
            UserLogin login = new UserLogin(this);
            if (!login.isLogin())
                return;

            try {
                // The "message" entry holds the whole Notification as JSON; a missing or empty
                // entry is silently ignored.
                String json = data.get("message");

                Log.e("res_gcm ", "" + json);

                if (json != null && json.length() > 0) {
                    Gson gson = new Gson();
                    Notification notif = gson.fromJson(json, Notification.class);
                    generateNotification(notif);
                }
            } catch (Exception ex) {

                // Any exception from Gson parsing or from the synchronous part of
                // generateNotification is only printed, so a malformed push is dropped without a
                // notification. Examples are a NumberFormatException from a non-numeric response
                // id, or a missing data object.
                ex.printStackTrace();
            }

        }
    }

    /**
     * Stores the FCM token in the preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // Only writes the token to preferences under "fcm_token_key"; no network request happens
        // here.
        Utils.setFcmTokenIntoPref(getApplicationContext(), "fcm_token_key", token);
    }

    /**
     * A chain of case-insensitive type checks. Each branch sets notificationIntent's target (class
     * or action), extras and requestId, and may push parent intents onto notificationIntentList to
     * form the back stack. Any type not matched, plus "projectResponse", returns before anything
     * is posted.
     */
    private void generateNotification(Notification notif) {

        // Storage happens before type dispatch. A sticky item is therefore kept in the
        // notification list even when a later branch returns without posting, such as an old app
        // update, an unknown section or an unknown type.
        if (notif.isSticky) {
            storeNotification(notif);
        }

        // For a newer version, for example 330, both preferences are written and control continues
        // to the "appUpdate" branch below. An older version is stored if sticky but never shown.
        if (notif.type.equalsIgnoreCase("appUpdate")) {
            // Only versions newer than the installed build (323) are announced
            if (notif.data.versionNumber <= 323) {
                return;
            }
            DatabaseUtils.setPref(this, "app_update_min_version", notif.data.versionNumber);
            DatabaseUtils.setPref(this, "app_update_data", new Gson().toJson(notif, Notification.class));
        }

        // requestId is both the PendingIntent request code and the NotificationManager id. Fixed
        // codes such as 3584 make a later notification with the same code replace the earlier one
        // and overwrite its PendingIntent extras. Random codes keep notifications separate.
        int requestId = 3584;
        // The base intent is always appended last to the intent array, so its activity ends up on
        // top of the back stack.
        Intent notificationIntent = new Intent();
        // Needed because the activity is started from a PendingIntent rather than from an existing
        // activity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra(EXTRA_NOTIFICATION_ID, notif.notificationId);

        // Parent activities in launch order. The first entry becomes the root of the new task and
        // gets FLAG_ACTIVITY_CLEAR_TASK in postNotification.
        List<Intent> notificationIntentList = new ArrayList<>();


        UserLogin login = new UserLogin(this);
        // If the login state is lost before this point, every type opens the login screen instead
        // of its content.
        if (!login.isLogin()) {
            //If user not logged in
            notificationIntent.setClass(this, LoginActivity.class);
            requestId = 3584; //Open Login

        } else if (notif.type.equalsIgnoreCase("appUpdate")) {
            requestId = new Random().nextInt();
            // An app update opens MainActivity on tab 0 with a random request code, so it never
            // replaces another notification.
            notificationIntent.setClass(this,MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
        } else if (notif.type.equalsIgnoreCase("Dialer")) {

            // ACTION_DIAL only pre-fills the dialer with the number and does not place a call.
            Uri uri = Uri.parse("tel:" + notif.data.dial);
            notificationIntent.setAction(Intent.ACTION_DIAL);
            notificationIntent.setData(uri);
            requestId = 3584;
        } else if (notif.type.equalsIgnoreCase("ExternalLink")) {

            // The link is built from Constant.REDIRECT_URL plus the notification id, not from a
            // URL in the payload, and it opens in whatever app handles ACTION_VIEW.
            String redirect = Constant.REDIRECT_URL + notif.notificationId;
            notificationIntent.setAction(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(redirect));
            requestId = 3584;
        } else if (notif.type.equalsIgnoreCase("Email")) {

            notificationIntent.setAction(Intent.ACTION_SEND);
            notificationIntent.setData(Uri.parse("mailto:"));
            notificationIntent.setType("text/plain");
            // EXTRA_EMAIL expects a String array of recipients, so the single address is wrapped.
            notificationIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{notif.data.mail});
            requestId = 3584;

        } else if (notif.type.equalsIgnoreCase("projectAlert")) {
            // Opening a project alert takes the user back through MainActivity (tab 0), then
            // MyAccountActivity (tab 1), then the project details. "set_viewed" passes along that
            // the alert was opened from a notification.
            requestId = new Random().nextInt();
            String longId = notif.data.longID;
            notificationIntent.setClass(this, ProjectDetailsActivity.class);
            notificationIntent.putExtra("project", longId);

            notificationIntent.putExtra("set_viewed", true);

            // Clears the alert provider's valid flag, then broadcasts a count change so listeners
            // can react to the new alert.
            AlertsProvider.setIsValid(false);
            updateNotifCount();

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 0);
            notificationIntentList.add(intent);

            Intent intent1 = new Intent(this, MyAccountActivity.class);
            intent1.putExtra("selectedPosition", 1);
            notificationIntentList.add(intent1);

        } else if (notif.type.equalsIgnoreCase("propertyAlert")) {
            // Same flow as the project alert, but it opens PropertyDetailsActivity with the id
            // under "property".
            requestId = new Random().nextInt();
            String longId = notif.data.longID;
            notificationIntent.setClass(this, PropertyDetailsActivity.class);
            notificationIntent.putExtra("property", longId);
            notificationIntent.putExtra("set_viewed", true);

            AlertsProvider.setIsValid(false);
            updateNotifCount();

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 0);
            notificationIntentList.add(intent);

            Intent intent1 = new Intent(this, MyAccountActivity.class);
            intent1.putExtra("selectedPosition", 1);
            notificationIntentList.add(intent1);

        } else if (notif.type.equalsIgnoreCase("landAlert")) {
            requestId = new Random().nextInt();
            String longId = notif.data.longID;
            notificationIntent.setClass(this, LandDetailsActivity.class);
            notificationIntent.putExtra("land", longId);
            notificationIntent.putExtra("set_viewed", true);

            AlertsProvider.setIsValid(false);
            updateNotifCount();

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 0);
            notificationIntentList.add(intent);

            Intent intent1 = new Intent(this, MyAccountActivity.class);
            intent1.putExtra("selectedPosition", 1);
            // Unlike the project and property alerts, the land alert also tells the account screen
            // to show the land alert list.
            intent1.putExtra("alert_type", MyAlertsFragment.TYPE_LAND);
            notificationIntentList.add(intent1);

        } else if (notif.type.equalsIgnoreCase("projectResponse")) {

            // Project responses are not shown as notifications
            return;

        } else if (notif.type.equalsIgnoreCase("propertyResponse")) {

            // The request code comes from the response id, so "57" becomes 57. Further responses
            // to the same listing reuse that slot and replace the visible notification instead of
            // stacking.
            requestId = Integer.parseInt(notif.data.id);
            notificationIntent.setClass(this, ResponseListActivity.class);
            notificationIntent.putExtra("id", notif.data.id);
            notificationIntent.putExtra("title", notif.data.t);
            notificationIntent.putExtra("property", true);

            // Clears the property response cache flag. The account screen in the back stack opens
            // on tab 2 rather than the alerts tab.
            ResponseProvider.setPropertyResponseValid(false);
            updateNotifCount();

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 0);
            notificationIntentList.add(intent);

            Intent intent1 = new Intent(this, MyAccountActivity.class);
            intent1.putExtra("selectedPosition", 2);

            notificationIntentList.add(intent1);

        } else if (notif.type.equalsIgnoreCase("landResponse")) {

            // Mirror of the property response branch, using the land flag and the land cache flag.
            requestId = Integer.parseInt(notif.data.id);
            notificationIntent.setClass(this, ResponseListActivity.class);
            notificationIntent.putExtra("id", notif.data.id);
            notificationIntent.putExtra("title", notif.data.t);
            notificationIntent.putExtra("land", true);

            ResponseProvider.setLandResponseValid(false);
            updateNotifCount();

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 0);
            notificationIntentList.add(intent);

            Intent intent1 = new Intent(this, MyAccountActivity.class);
            intent1.putExtra("selectedPosition", 2);

            notificationIntentList.add(intent1);

        } else if (notif.type.equalsIgnoreCase(PROJECT_APPROVAL)
                || notif.type.equalsIgnoreCase(PROPERTY_APPROVAL)
                || notif.type.equalsIgnoreCase(LAND_APPROVAL)
                || notif.type.equalsIgnoreCase(PROPERTY_REQUIREMENT_APPROVAL)
                || notif.type.equalsIgnoreCase(LAND_REQUIREMENT_APPROVAL)) {
            // The whole notification is serialized into the "approval" extra so MainActivity can
            // rebuild it. The pref below keeps only the most recent approval, because each write
            // overwrites the last.
            requestId = new Random().nextInt();
            notificationIntent.putExtra("approval", new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);

            // Keep the approval notification in the preferences
            DatabaseUtils.setPref(this, "notif_approval", new Gson().toJson(notif, Notification.class));

        } else if (notif.type.equalsIgnoreCase(PROPERTY_EXPIRE)) {
            requestId = new Random().nextInt();
            // The type constant doubles as the extra key, so the receiver reads PROPERTY_EXPIRE or
            // LAND_EXPIRE to find the serialized notification.
            notificationIntent.putExtra(PROPERTY_EXPIRE, new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
        } else if (notif.type.equalsIgnoreCase(LAND_EXPIRE)) {
            requestId = new Random().nextInt();
            notificationIntent.putExtra(LAND_EXPIRE, new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
        } else if (notif.type.equalsIgnoreCase("projectOffer")) {
            // For offers and plain listings, "notif_id" goes on the MainActivity parent intent,
            // not on the details intent, and only for sticky items.
            requestId = new Random().nextInt();
            notificationIntent.setClass(this, ProjectDetailsActivity.class);
            notificationIntent.putExtra("project", notif.data.longID);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 1);

            if (notif.isSticky) {
                intent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(intent);
        } else if (notif.type.equalsIgnoreCase("News")) {
            // Every News push uses code 3585, so a new news notification replaces the previous
            // one; data.ID is an int, unlike the string longID.
            requestId = 3585;
            int newsId = notif.data.ID;
            notificationIntent.setClass(this, NewsDetailsActivity.class);
            notificationIntent.putExtra("news_id", newsId);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 4);

            if (notif.isSticky) {
                intent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(intent);

        } else if (notif.type.equalsIgnoreCase("Article")) {

            // Articles use their own fixed code, 3586, so they replace each other but not news
            // items.
            requestId = 3586;
            int newsId = notif.data.ID;
            notificationIntent.setClass(this, NewsDetailsActivity.class);
            notificationIntent.putExtra("news_id", newsId);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 4);

            if (notif.isSticky) {
                intent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(intent);

        } else if (notif.type.equalsIgnoreCase("TP")) {
            // TP and tpUpdate open only MainActivity on tab 7 with no parent intents, so
            // "notif_id" goes on the base intent itself.
            requestId = 3587;
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 7);

            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }
        } else if (notif.type.equalsIgnoreCase("tpUpdate")) {
            // Shares code 3588 with the "custom" branch, so the two types replace each other's
            // notification.
            requestId = 3588;
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 7);
            notificationIntent.putExtra("update_tp", true);

            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }
        } else if (notif.type.equalsIgnoreCase("project")) {
            // Random codes let several project, property or land notifications coexist; the parent
            // tab is 1, 2 or 3 respectively.
            requestId = new Random().nextInt();
            String longId = notif.data.longID;
            notificationIntent.setClass(this, ProjectDetailsActivity.class);
            notificationIntent.putExtra("project", longId);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 1);
            if (notif.isSticky) {
                intent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(intent);

        } else if (notif.type.equalsIgnoreCase("property")) {
            requestId = new Random().nextInt();
            notificationIntent.setClass(this, PropertyDetailsActivity.class);
            notificationIntent.putExtra("property", notif.data.longID);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 2);
            if (notif.isSticky) {
                intent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(intent);

        } else if (notif.type.equalsIgnoreCase("land")) {
            requestId = new Random().nextInt();
            notificationIntent.setClass(this, LandDetailsActivity.class);
            notificationIntent.putExtra("land", notif.data.longID);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedPosition", 3);
            if (notif.isSticky) {
                intent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(intent);

        } else if (notif.type.equalsIgnoreCase("section")) {

            notificationIntent.setClass(this, MainActivity.class);
            // Most section codes only choose a MainActivity tab. The list and post sections
            // replace the target class and add MainActivity (tab 0) as a parent, so back returns
            // to the home tab.
            switch (notif.data.sectionType) {
                case SECTION_PROJECT:
                    notificationIntent.putExtra("selectedPosition", 1);
                    break;
                case SECTION_PROPERTY:
                    notificationIntent.putExtra("selectedPosition", 2);
                    break;
                case SECTION_LAND:
                    notificationIntent.putExtra("selectedPosition", 3);
                    break;
                case SECTION_NEWS:
                    notificationIntent.putExtra("selectedPosition", 4);
                    break;
                case SECTION_TP:
                    notificationIntent.putExtra("selectedPosition", 7);
                    break;
                case SECTION_REVENUE_RECORD:
                    notificationIntent.putExtra("selectedPosition", 8);
                    break;
                case SECTION_PROPERTYBUZZ:
                    notificationIntent.putExtra("selectedPosition", 5);
                    break;
                case SECTION_VIDEO:
                    notificationIntent.putExtra("selectedPosition", 6);
                    break;
                case SECTION_JANTRI:
                    notificationIntent.putExtra("selectedPosition", 9);
                    break;
                case SECTION_GOVT_CIRCULAR:
                    notificationIntent.putExtra("selectedPosition", 10);
                    break;
                case SECTION_LOAN_CALCULATOR:
                    notificationIntent.putExtra("selectedPosition", 12);
                    break;
                case SECTION_UNIT_CONVERTER:
                    notificationIntent.putExtra("selectedPosition", 11);
                    break;
                case SECTION_LIST_PROPERTY:
                    // Overrides the MainActivity class set before the switch; the later extras
                    // still go on this intent.
                    notificationIntent.setClass(this, ListPropertyActivity.class);

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("selectedPosition", 0);
                    notificationIntentList.add(intent);

                    break;
                case SECTION_LIST_LAND:
                    notificationIntent.setClass(this, ListLandActivity.class);

                    Intent intent1 = new Intent(this, MainActivity.class);
                    intent1.putExtra("selectedPosition", 0);
                    notificationIntentList.add(intent1);

                    break;
                case SECTION_POST_PROPERTY_REQUIREMENT:
                    notificationIntent.setClass(this, PostRequirementActivity.class);

                    Intent intent2 = new Intent(this, MainActivity.class);
                    intent2.putExtra("selectedPosition", 0);
                    notificationIntentList.add(intent2);

                    break;
                case SECTION_POST_LAND_REQUIREMENT:
                    notificationIntent.setClass(this, PostLandRequirementActivity.class);

                    Intent intent3 = new Intent(this, MainActivity.class);
                    intent3.putExtra("selectedPosition", 0);
                    notificationIntentList.add(intent3);

                    break;
                default:
                    // An unknown section code posts nothing, although a sticky copy was already
                    // stored.
                    Log.w(TAG, "Invalid Section Type " + notif.data.sectionType);
                    return;
            }
            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }

            // Assigned after the switch, so every valid section gets a fresh random code.
            requestId = new Random().nextInt();


        } else if (notif.type.equalsIgnoreCase("custom")) {

            // Like approvals, the full notification travels as JSON, here under "custom", for
            // MainActivity to interpret.
            notificationIntent.putExtra("custom", new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }
            requestId = 3588;
        } else
            return;

        // data.i is the optional image URL; null or empty skips the network fetch.
        String url = notif.data.i;
        if (!TextUtils.isEmpty(url)) {

            // Load the image off the main thread, then post the notification on it
            final int finalRequestId = requestId;
            // Emits exactly one value and never calls onCompleted. A null bitmap still reaches
            // onNext, so a failed download posts a text-only notification.
            Observable.create((Observable.OnSubscribe<Bitmap>) subscriber -> {
                Bitmap myBitmap = getBitmapFromURL(url);
                subscriber.onNext(myBitmap);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {

                            // Runs on the main thread once the image attempt finishes. The base
                            // intent goes last so it is the visible activity and the parents sit
                            // below it.
                            notificationIntentList.add(notificationIntent);
                            Intent[] intents = new Intent[notificationIntentList.size()];
                            intents = notificationIntentList.toArray(intents);
                            postNotification(finalRequestId, notif, intents, bitmap);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error thrown while fetching means no notification is posted at
                            // all.
                            throwable.printStackTrace();

                        }
                    });

        } else {
            // Same assembly as the image path, done synchronously, with no big picture.
            notificationIntentList.add(notificationIntent);
            Intent[] intents = new Intent[notificationIntentList.size()];
            intents = notificationIntentList.toArray(intents);
            postNotification(requestId, notif, intents, null);
        }
    }

    /**
     * Stamps the arrival time in epoch milliseconds and marks the entry unseen before it is saved.
     */
    private void storeNotification(Notification notification) {
        notification.time = Calendar.getInstance().getTimeInMillis();
        notification.seen = false;

        // Replace an earlier expiry notification for the same listing
        if (notification.type.equalsIgnoreCase(PROPERTY_EXPIRE) || notification.type.equalsIgnoreCase(LAND_EXPIRE)) {
            // For expiry types, stored entries of the same type are scanned, and the first one
            // with a matching longID is deleted before the new one is saved. For example, a second
            // expiry for listing "A12" replaces the first.
            List<Notification> notifications = NotificationData.retrieveNotifications(this, notification.type);
            if (notifications != null && !notifications.isEmpty()) {
                for (Notification notif : notifications) {
                    if (notif.data.longID.equals(notification.data.longID)) {
                        NotificationData.deleteNotification(this, notif);
                        break;
                    }
                }
            }
        }


        // New notification stored
        NotificationData.storeNotification(getApplicationContext(), notification);
    }

    private void updateNotifCount() {
        // Announces a count change under two action names. Neither broadcast carries extras, so
        // receivers must reload the counts themselves.
        sendBroadcast(new Intent("notif_count_update1"));
        sendBroadcast(new Intent("notif_count_update2"));
    }

    /**
     * Builds and shows the notification. intents must hold at least one element, and its last
     * element is the activity the tap opens.
     */
    private void postNotification(int requestId, Notification notif, Intent[] intents, Bitmap bitmapImage) {

        // Clearing the task on the root intent makes the tap rebuild the stack from scratch, so
        // back from the top activity walks through the listed parents rather than older screens.
        intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code but
        // replaces its extras with these intents' extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivities(this, requestId, intents, PendingIntent.FLAG_UPDATE_CURRENT);

        // Picks the small icon by platform level: ic_mep on Lollipop and later, the launcher icon
        // before that.
        final int notificationIconResId = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ? R.drawable.ic_mep : R.drawable.ic_launcher_24dp;

        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setContentText("" + notif.data.d)
                .setSmallIcon(notificationIconResId)
                .setColor(getResources().getColor(R.color.teal_500))
                .setDefaults(android.app.Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);


        // Without a title, only the expandable body text is set and the system falls back to its
        // default title.
        if (notif.data.t != null) {
            mBuilder.setContentTitle("" + notif.data.t);
            mBuilder.setTicker("" + notif.data.t);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .setBigContentTitle("" + notif.data.t)
                    .bigText("" + notif.data.d));
        } else {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("" + notif.data.d));
        }

        // A loaded image replaces the text style, and the body moves to the summary line under the
        // picture.
        if (bitmapImage != null) {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmapImage)

                    .setSummaryText("" + notif.data.d));
        }


        // On Android O and later a notification needs a channel. Creating a channel whose id
        // already exists does not change its importance, so the first registration's settings
        // persist.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "myestatepoint_Channel";
            mBuilder.setChannelId(CHANNEL_ID);
            CharSequence name = this.getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(name.toString());
            if (mNotifyManager != null) {
                mNotifyManager.createNotificationChannel(mChannel);
            }

        }
        android.app.Notification mNotification = mBuilder.build();

        if (mNotifyManager != null) {
            // The same requestId is the notification id, which is why equal fixed codes replace an
            // existing notification.
            mNotifyManager.notify(requestId, mNotification);
        }
    }


}
