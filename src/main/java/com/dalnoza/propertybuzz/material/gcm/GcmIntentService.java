/*
 * Receives GCM downstream messages on the IntentService worker thread, parses the JSON in the
 * "message" extra into a Notification and shows it as a system notification. onHandleIntent drops
 * non-message types and logged-out users. It then hands the parsed object to generateNotification,
 * which may store sticky messages, chooses a notification id and a target intent by the type
 * string, and builds a list of parent intents for the back stack. If the payload has an image URL,
 * the bitmap is fetched on an Rx io thread and posted from the main thread while the worker waits
 * on a latch. Otherwise postNotification is called directly on the worker.
 */
package com.dalnoza.propertybuzz.material.gcm;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * IntentService handles one intent at a time on its own worker thread, so the blocking latch wait
 * in generateNotification does not stall the main thread, which must stay free to deliver the
 * bitmap.
 */
public class GcmIntentService extends IntentService {

    /**
     * Extra key under which every target intent carries notif.notificationId, whichever branch
     * built it.
     */
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    /**
     * Codes compared against notif.data.sectionType in the "section" branch; each picks a
     * MainActivity selectedPosition, for example SECTION_NEWS (14) opens position 4 and SECTION_TP
     * (15) opens position 7.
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

    /**
     * These four codes open their own activity as the target, with MainActivity at position 0
     * placed under it in the back stack, instead of only choosing a tab.
     */
    public static final int SECTION_LIST_PROPERTY = 23;
    public static final int SECTION_LIST_LAND = 24;
    public static final int SECTION_POST_PROPERTY_REQUIREMENT = 25;
    public static final int SECTION_POST_LAND_REQUIREMENT = 26;

    /**
     * Type strings matched case-insensitively against notif.type; the two expire values are also
     * the keys used to look up stored notifications and the extra names on the target intent.
     */
    public static final String PROPERTY_APPROVAL = "propertyApproval";
    public static final String PROJECT_APPROVAL = "projectApproval";
    public static final String LAND_APPROVAL = "landApproval";
    public static final String PROPERTY_REQUIREMENT_APPROVAL = "requirementApproval";
    public static final String LAND_REQUIREMENT_APPROVAL = "landRequirementApproval";
    public static final String PROPERTY_EXPIRE = "propertyExpire";
    public static final String LAND_EXPIRE = "landExpire";
    public static final String TAG = "GcmIntentService";

    /**
     * The name passed to super is used as the name of the service's worker thread.
     */
    public GcmIntentService() {
        super(TAG);
    }

    /**
     * Blocking download, so it is only called from the Rx io scheduler below. The string is
     * percent-decoded first, so an escaped URL such as one with %2F becomes one with a plain
     * slash. Returns null on any IOException, and BitmapFactory also yields null when the bytes
     * are not a decodable image; callers treat null as "no picture".
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            strURL = URLDecoder.decode(strURL, "UTF-8");
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The stream is closed after decoding and the connection is disconnected in finally,
            // so the socket is released on both success and failure.
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = null;
            myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Bundles with no extras are skipped entirely, as are message types other than
        // MESSAGE_TYPE_MESSAGE, so deleted or send-error events never reach the parser.
        if (!extras.isEmpty()) {
            // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type. Since it is likely that GCM
             * will be extended in the future with new message types, just ignore
             * any message types you're not interested in, or that you don't
             * recognize.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                // A logged-out user gets no notification at all. The wake lock is released here
                // because this early return skips the release at the end of the method.
                if (!new UserLogin(this).isLogin()) {
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
                    return;
                }
                try {
                    // Any exception from Gson parsing or from generateNotification is swallowed by
                    // the catch below, for example NumberFormatException from a non-numeric
                    // response id. This lets execution still reach the wake lock release.
                    String message = intent.getStringExtra("message");
                    Log.e("res_gcm ", "" + message);
                    if (message != null && message.length() > 0) {
                        generateNotification(new Gson().fromJson(message, Notification.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Builds the intents for the notification's type and posts it.
    private void generateNotification(final Notification notif) {
        // Storing happens before the type dispatch, so a sticky message is saved even when a later
        // branch returns without posting, such as projectResponse, an unknown type, an invalid
        // section code or an old appUpdate.
        if (notif.isSticky) {
            storeNotification(notif);
        }

        // appUpdate payloads with versionNumber 323 or lower are dropped here. Higher ones, for
        // example 324, have their version and the whole notification as JSON saved in preferences
        // before a notification is built.
        if (notif.type.equalsIgnoreCase("appUpdate")) {
            if (notif.data.versionNumber <= 323)
                return;
            DatabaseUtils.setPref(this, "app_update_min_version", notif.data.versionNumber);
            DatabaseUtils.setPref(this, "app_update_data", new Gson().toJson(notif, Notification.class));
        }

        // Parent intents in back-stack order; the target intent is appended last in both the image
        // and no-image paths, so it becomes the activity shown on tap.
        final List<Intent> notificationIntentList = new ArrayList<>();
        // Used both as the notify id and as the PendingIntent request code. Fixed values make a
        // newer notification of the same kind replace the older one, while Random gives each its
        // own slot and pending intent.
        int notificationId;
        final Intent notificationIntent = new Intent();
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra(EXTRA_NOTIFICATION_ID, notif.notificationId);
        // Without a login the tap opens LoginActivity under fixed id 3584, regardless of type.
        if (!new UserLogin(this).isLogin()) {
            notificationId = 3584;
            notificationIntent.setClass(this, LoginActivity.class);
        } else if (notif.type.equalsIgnoreCase("appUpdate")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
        } else if (notif.type.equalsIgnoreCase("Dialer")) {
            String phoneNumber = notif.data.dial;
            Uri uri = Uri.parse("tel:" + phoneNumber);
            notificationId = 3584;
            notificationIntent.setAction(Intent.ACTION_DIAL);
            notificationIntent.setData(uri);
        } else if (notif.type.equalsIgnoreCase("ExternalLink")) {
            // The link opened is built from Constant.REDIRECT_URL plus the notification id, not
            // from any URL field in the payload.
            String url = Constant.REDIRECT_URL + notif.notificationId;
            notificationId = 3584;
            notificationIntent.setAction(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(url));
        } else if (notif.type.equalsIgnoreCase("Email")) {
            notificationId = 3584;
            notificationIntent.setAction(Intent.ACTION_SEND);
            notificationIntent.setData(Uri.parse("mailto:"));
            notificationIntent.setType("text/plain");
            notificationIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{notif.data.mail});
        } else if (notif.type.equalsIgnoreCase("projectAlert")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, ProjectDetailsActivity.class);
            notificationIntent.putExtra("project", notif.data.longID);
            notificationIntent.putExtra("set_viewed", true);
            AlertsProvider.setIsValid(false);
            updateNotifCount();

            {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("selectedPosition", 0);
                notificationIntentList.add(mainIntent);
            }
            {
                Intent myAccountIntent = new Intent(this, MyAccountActivity.class);
                myAccountIntent.putExtra("selectedPosition", 1);
                notificationIntentList.add(myAccountIntent);
            }
        } else if (notif.type.equalsIgnoreCase("propertyAlert")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, PropertyDetailsActivity.class);
            notificationIntent.putExtra("property", notif.data.longID);
            notificationIntent.putExtra("set_viewed", true);

            AlertsProvider.setIsValid(false);
            updateNotifCount();

            {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("selectedPosition", 0);
                notificationIntentList.add(mainIntent);
            }
            {
                Intent myAccountIntent = new Intent(this, MyAccountActivity.class);
                myAccountIntent.putExtra("selectedPosition", 1);
                notificationIntentList.add(myAccountIntent);
            }
        } else if (notif.type.equalsIgnoreCase("landAlert")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, LandDetailsActivity.class);
            notificationIntent.putExtra("land", notif.data.longID);
            notificationIntent.putExtra("set_viewed", true);

            AlertsProvider.setIsValid(false);
            updateNotifCount();

            {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("selectedPosition", 0);
                notificationIntentList.add(mainIntent);
            }
            {
                Intent myAccountIntent = new Intent(this, MyAccountActivity.class);
                myAccountIntent.putExtra("selectedPosition", 1);
                // Only land alerts add alert_type, so the account screen is told to show land
                // alerts rather than its default list.
                myAccountIntent.putExtra("alert_type", MyAlertsFragment.TYPE_LAND);
                notificationIntentList.add(myAccountIntent);
            }
        } else if (notif.type.equalsIgnoreCase("projectResponse")) {
            // Project responses produce no notification; a sticky copy has already been stored
            // above.
            return;
        } else if (notif.type.equalsIgnoreCase("propertyResponse")) {
            // The id comes from data.id, so repeated responses for the same item replace each
            // other. A non-numeric id throws here and is caught in onHandleIntent, so nothing is
            // posted.
            notificationId = Integer.parseInt(notif.data.id);
            notificationIntent.setClass(this, ResponseListActivity.class);
            notificationIntent.putExtra("id", notif.data.id);
            notificationIntent.putExtra("title", notif.data.t);
            notificationIntent.putExtra("property", true);

            ResponseProvider.setPropertyResponseValid(false);
            updateNotifCount();

            {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("selectedPosition", 0);
                notificationIntentList.add(mainIntent);
            }
            {
                Intent myAccountIntent = new Intent(this, MyAccountActivity.class);
                // Response branches put MyAccountActivity at position 2 instead of the 1 used by
                // alerts.
                myAccountIntent.putExtra("selectedPosition", 2);
                notificationIntentList.add(myAccountIntent);
            }
        } else if (notif.type.equalsIgnoreCase("landResponse")) {
            notificationId = Integer.parseInt(notif.data.id);
            notificationIntent.setClass(this, ResponseListActivity.class);
            notificationIntent.putExtra("id", notif.data.id);
            notificationIntent.putExtra("title", notif.data.t);
            notificationIntent.putExtra("land", true);

            ResponseProvider.setLandResponseValid(false);
            updateNotifCount();

            {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("selectedPosition", 0);
                notificationIntentList.add(mainIntent);
            }
            {
                Intent myAccountIntent = new Intent(this, MyAccountActivity.class);
                myAccountIntent.putExtra("selectedPosition", 2);
                notificationIntentList.add(myAccountIntent);
            }
        } else if (notif.type.equalsIgnoreCase(PROJECT_APPROVAL) || notif.type.equalsIgnoreCase(PROPERTY_APPROVAL)
                || notif.type.equalsIgnoreCase(LAND_APPROVAL) || notif.type.equalsIgnoreCase(PROPERTY_REQUIREMENT_APPROVAL)
                || notif.type.equalsIgnoreCase(LAND_REQUIREMENT_APPROVAL)) {
            notificationId = new Random().nextInt();
            notificationIntent.putExtra("approval", new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
            DatabaseUtils.setPref(this, "notif_approval", new Gson().toJson(notif, Notification.class));
        } else if (notif.type.equalsIgnoreCase(PROPERTY_EXPIRE)) {
            notificationId = new Random().nextInt();
            notificationIntent.putExtra("propertyExpire", new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
        } else if (notif.type.equalsIgnoreCase(LAND_EXPIRE)) {
            notificationId = new Random().nextInt();
            notificationIntent.putExtra("landExpire", new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
        } else if (notif.type.equalsIgnoreCase("projectOffer")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, ProjectDetailsActivity.class);
            notificationIntent.putExtra("project", notif.data.longID);

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("selectedPosition", 1);
            if (notif.isSticky) {
                mainIntent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(mainIntent);
        } else if (notif.type.equalsIgnoreCase("News")) {
            // News and Article use fixed, distinct ids, so each kind shows at most one
            // notification at a time.
            notificationId = 3585;
            notificationIntent.setClass(this, NewsDetailsActivity.class);
            notificationIntent.putExtra("news_id", notif.data.ID);

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("selectedPosition", 4);
            if (notif.isSticky) {
                mainIntent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(mainIntent);
        } else if (notif.type.equalsIgnoreCase("Article")) {
            notificationId = 3586;
            notificationIntent.setClass(this, NewsDetailsActivity.class);
            notificationIntent.putExtra("news_id", notif.data.ID);

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("selectedPosition", 4);
            if (notif.isSticky) {
                mainIntent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(mainIntent);
        } else if (notif.type.equalsIgnoreCase("TP")) {
            notificationId = 3587;
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 7);
            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }
        } else if (notif.type.equalsIgnoreCase("tpUpdate")) {
            // tpUpdate shares fixed id 3588 with the "custom" type, so either one replaces a shown
            // notification of the other.
            notificationId = 3588;
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 7);
            notificationIntent.putExtra("update_tp", true);
            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }
        } else if (notif.type.equalsIgnoreCase("project")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, ProjectDetailsActivity.class);
            notificationIntent.putExtra("project", notif.data.longID);

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("selectedPosition", 1);
            if (notif.isSticky) {
                mainIntent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(mainIntent);
        } else if (notif.type.equalsIgnoreCase("property")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, PropertyDetailsActivity.class);
            notificationIntent.putExtra("property", notif.data.longID);

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("selectedPosition", 2);
            if (notif.isSticky) {
                mainIntent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(mainIntent);
        } else if (notif.type.equalsIgnoreCase("land")) {
            notificationId = new Random().nextInt();
            notificationIntent.setClass(this, LandDetailsActivity.class);
            notificationIntent.putExtra("land", notif.data.longID);

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("selectedPosition", 3);
            if (notif.isSticky) {
                mainIntent.putExtra("notif_id", notif.notificationId);
            }
            notificationIntentList.add(mainIntent);
        } else if (notif.type.equalsIgnoreCase("section")) {
            notificationIntent.setClass(this, MainActivity.class);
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
                case SECTION_UNIT_CONVERTER:
                    notificationIntent.putExtra("selectedPosition", 11);
                    break;
                case SECTION_LOAN_CALCULATOR:
                    notificationIntent.putExtra("selectedPosition", 12);
                    break;
                case SECTION_GOVT_CIRCULAR:
                    notificationIntent.putExtra("selectedPosition", 10);
                    break;
                case SECTION_JANTRI:
                    notificationIntent.putExtra("selectedPosition", 9);
                    break;
                case SECTION_LIST_PROPERTY: {
                    notificationIntent.setClass(this, ListPropertyActivity.class);
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("selectedPosition", 0);
                    notificationIntentList.add(mainIntent);
                }
                break;
                case SECTION_LIST_LAND: {
                    notificationIntent.setClass(this, ListLandActivity.class);
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("selectedPosition", 0);
                    notificationIntentList.add(mainIntent);
                }
                break;
                case SECTION_POST_PROPERTY_REQUIREMENT: {
                    notificationIntent.setClass(this, PostRequirementActivity.class);
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("selectedPosition", 0);
                    notificationIntentList.add(mainIntent);
                }
                break;
                case SECTION_POST_LAND_REQUIREMENT: {
                    notificationIntent.setClass(this, PostLandRequirementActivity.class);
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("selectedPosition", 0);
                    notificationIntentList.add(mainIntent);
                }
                break;
                // Unknown section codes are logged and dropped with no notification.
                default:
                    Log.w(TAG, "Invalid Section Type " + notif.data.sectionType);
                    return;
            }
            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }
            // The id is drawn only after the switch, so the default case returns without needing
            // one.
            notificationId = new Random().nextInt();
        } else if (notif.type.equalsIgnoreCase("custom")) {
            notificationId = 3588;
            notificationIntent.putExtra("custom", new Gson().toJson(notif, Notification.class));
            notificationIntent.setClass(this, MainActivity.class);
            notificationIntent.putExtra("selectedPosition", 0);
            if (notif.isSticky) {
                notificationIntent.putExtra("notif_id", notif.notificationId);
            }
        } else
            return;

        String imageUrl = notif.data.i;
        if (!TextUtils.isEmpty(imageUrl)) {
            // Copied into a final local because the anonymous subscriber below cannot capture the
            // non-final notificationId.
            final int id = notificationId;
            // The worker thread waits until the notification is posted or the download fails.
            final CountDownLatch latch = new CountDownLatch(1);
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    // Network failures come back as a null bitmap, so onNext still fires and the
                    // notification is posted without a picture. A runtime exception thrown here,
                    // for example from a malformed percent escape, goes to the error action
                    // instead, and nothing is posted.
                    Bitmap image = getBitmapFromURL(imageUrl);
                    subscriber.onNext(image);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // The list is touched on the main thread here while the worker sits in
                            // latch.await, so the two threads never use it at the same time.
                            notificationIntentList.add(notificationIntent);
                            Intent[] arr = new Intent[notificationIntentList.size()];
                            postNotification(id, notif, notificationIntentList.toArray(arr), bitmap);
                            // Counting down only after posting keeps the worker blocked until the
                            // notification has been handed to the manager.
                            latch.countDown();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // The error path must also count down, otherwise latch.await below
                            // would block the worker forever.
                            latch.countDown();
                        }
                    });
            try {
                // Blocks the worker so onHandleIntent does not return and release the wake lock
                // before the download and post finish. If the thread is interrupted, waiting stops
                // and posting may happen after the release.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // Without an image, the intent array is built and posted directly on the worker
            // thread.
            notificationIntentList.add(notificationIntent);
            Intent[] arr = new Intent[notificationIntentList.size()];
            postNotification(notificationId, notif, notificationIntentList.toArray(arr), null);
        }
    }

    /**
     * Called only for sticky messages. It stamps the current time and marks the entry unseen
     * before saving.
     */
    private void storeNotification(Notification notification) {
        notification.time = Calendar.getInstance().getTimeInMillis();
        notification.seen = false;
        // For expire types, an earlier stored notification of the same type with the same longID
        // is deleted first. Only the first match is removed, which keeps one entry per item when
        // each item already had at most one.
        if (notification.type.equalsIgnoreCase(PROPERTY_EXPIRE) || notification.type.equalsIgnoreCase(LAND_EXPIRE)) {
            List<Notification> list = NotificationData.retrieveNotifications(this, notification.type);
            if (list != null && !list.isEmpty()) {
                for (Notification notification1 : list) {
                    if (notification1.data.longID.equals(notification.data.longID)) {
                        NotificationData.deleteNotification(this, notification1);
                        break;
                    }
                }
            }
        }
        // Saves with the application context rather than the service's own context.
        NotificationData.storeNotification(getApplicationContext(), notification);
    }

    /**
     * Sends one broadcast for each of the two actions after a provider was marked invalid; no
     * extras are attached.
     */
    private void updateNotifCount() {
        sendBroadcast(new Intent("notif_count_update1"));
        sendBroadcast(new Intent("notif_count_update2"));
    }

    /**
     * The intents array must be non-empty and in back-stack order, with the target last. The
     * bitmap may be null, which selects a text-only style.
     */
    private void postNotification(int notificationId, Notification notif, Intent intents[], Bitmap bitmap) {
        // FLAG_ACTIVITY_CLEAR_TASK on the root intent replaces any existing task of the app with
        // the rebuilt stack when the notification is tapped.
        intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With FLAG_UPDATE_CURRENT, a notification that reuses a fixed id gets the existing
        // pending intent with its extras replaced. The tap therefore always opens the newest
        // payload.
        PendingIntent pendingIntent = PendingIntent.getActivities(this, notificationId,
                intents, PendingIntent.FLAG_UPDATE_CURRENT);
        // Lollipop and later use ic_mep; older releases use the launcher icon.
        int iconId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_mep : R.drawable.ic_launcher_24dp;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentText("" + notif.data.d)
                .setSmallIcon(iconId)
                .setColor(getResources().getColor(R.color.teal_500))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Title and ticker are set only when data.t is present; otherwise the expanded view shows
        // just the body text.
        if (notif.data.t != null) {
            notificationBuilder.setContentTitle("" + notif.data.t)
                    .setTicker("" + notif.data.t)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle("" + notif.data.t)
                            .bigText("" + notif.data.d));
        } else
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText("" + notif.data.d));
        // The builder keeps one style, so a downloaded picture replaces the big-text style chosen
        // above and shows the body as summary text.
        if (bitmap != null) {
            notificationBuilder.setStyle(
                    new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setSummaryText("" + notif.data.d));
        }
        // From Android O a channel is required; the id set on the builder must match the channel
        // created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("myestatepoint_Channel");
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = null;
            // Created with low importance. Creating a channel whose id already exists only updates
            // its name and description, so this is repeated on every post without changing its
            // importance.
            mChannel = new NotificationChannel("myestatepoint_Channel", name, NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(name.toString());
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        android.app.Notification notification = notificationBuilder.build();
        // notify reuses notificationId, so a fixed id replaces any notification already shown
        // under that id.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }
}
