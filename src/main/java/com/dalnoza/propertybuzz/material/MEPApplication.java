/*
 * Sets up app-wide services when the process starts and migrates stored user data once per version
 * change. onCreate starts a named Firebase instance from string resources, the EventIO SDK and
 * RestClient. It then compares the stored "current_version" preference with CURRENT_VERSION. On a
 * mismatch, onVersionUpgrade turns a saved login JSON into a User and logs it in, or wipes the old
 * preference files; any exception wipes both old and new login state instead. The version is then
 * stamped, and two EventTracker listeners are registered so each tracked screen or event goes to
 * both EventIO and Google Analytics.
 */
package com.dalnoza.propertybuzz.material;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.quaridor.eventio.EventIO;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.provider.database.DatabaseUtils;
import com.dalnoza.propertybuzz.material.provider.database.FirstTimeUser;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.LoginDetails;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.util.HashMap;

public class MEPApplication extends MultiDexApplication {

    /**
     * Public font name constants; nothing in this class reads them.
     */
    public final static String FONT = "roboto_regular";
    public final static String FONT_GUJ = "gujarati";
    public final static String FONT_GUJ_BOLD = "gujarati_bold";
    public final static String FONT_MEDIUM = "roboto_medium";

    /**
     * Compared against the stored "current_version" preference; changing it makes the next start
     * run onVersionUpgrade once and then re-stamp both version preferences.
     */
    private final static int CURRENT_VERSION = 323;


    /**
     * Static so the anonymous listener can reach it; trackEvent assigns it before registering the
     * listener that uses it.
     */
    private static Tracker tracker;

    @Override
    protected void attachBaseContext(Context base) {
        // Installs the secondary dex files for this context before the base context is attached.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Every Firebase option comes from string resources, so changing projects only needs
        // resource changes.
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setProjectId(getString(R.string.fcm_project_id))
                .setDatabaseUrl(getString(R.string.fcm_database_url))
                .setApplicationId(getString(R.string.fcm_app_id)) // Required for Analytics.
                .setApiKey(getString(R.string.fcm_api_key)) // Required for Auth.
                .build();
        // Creates a named instance rather than the default one, so code using it must look it up
        // by the same fcm_instance_name string.
        FirebaseApp.initializeApp(getApplicationContext(), options, getString(R.string.fcm_instance_name));

        // Must run before the version check, because the migration calls setToken, which goes
        // through EventIO.get().
        initEventIO();

        RestClient.init(this);

        // getCurrentVersion returns 0 when nothing is stored, so a fresh install also takes this
        // branch; any mismatch enters it, including a stored value higher than CURRENT_VERSION.
        if (!isLatestVersion()) {
            // Migration failures, such as Long.parseLong on a non-numeric userId or malformed
            // login JSON in Gson, are not rethrown. Both old preferences and the new
            // login/first-visit state are cleared, leaving a logged-out start.
            try {
                onVersionUpgrade(getCurrentVersion(), CURRENT_VERSION);
            } catch (Exception e) {
                clearOldData();
                clearNewData();
            }
            // Runs after both success and failure, so a failing migration is not retried on every
            // launch.
            setToLatestVersion();
        }

        createHomeDirectory();
        trackEvent();
    }

    /**
     * Event tracker used for local and onCloud both (Google analytics, EventIO)
     * **/
    private void trackEvent() {
        // The tracker is created before the listeners are registered; the second listener
        // dereferences it on every call.
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
        // This EventIO listener sends screens and events the same way: the name plus the custom
        // parameter map.
        EventTracker.register(new EventTracker.TrackEventListener() {

            @Override
            public void trackScreen(String name,
                                    HashMap<String, String> customParams) {
                EventIO.get().send(name, customParams);
            }

            @Override
            public void trackEvent(String name,
                                   HashMap<String, String> customParams) {
                EventIO.get().send(name, customParams);
            }
        });

        // Google Analytics listener. Screens set the tracker's screen name and then send a
        // screen-view hit; customParams are not used here.
        EventTracker.register(new EventTracker.TrackEventListener() {

            @Override
            public void trackScreen(String name,
                                    HashMap<String, String> customParams) {
                tracker.setScreenName(name);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }

            @Override
            public void trackEvent(String name,
                                   HashMap<String, String> customParams) {
                // Every event goes under the fixed category "Action", with the event name as the
                // action; custom parameters are dropped.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction(name)
                        .build());
            }
        });
    }

    /**
     * Reads the token through Utils, initialises EventIO with it, then sends a version message
     * once per process start.
     */
    public void initEventIO() {
        String key = Utils.getEventToken(this);
        EventIO.init(this).setToken(key);
        EventIO.get().send("Application Version 3.2.3");
    }

    /**
     * Replaces the EventIO token, for example after the migration logs a user in; it relies on
     * initEventIO having run first.
     */
    public static void setToken(String token) {
        EventIO.get().setToken(token);
    }

    private boolean isLatestVersion() {
        // Exact equality, so any different stored value counts as outdated.
        return getCurrentVersion() == CURRENT_VERSION;
    }

    /**
     * Only oldVersion 0 does any work. For any other old version nothing is migrated, and onCreate
     * just stamps the new version.
     */
    private void onVersionUpgrade(int oldVersion, int newVersion) {
        if (oldVersion == 0) {
            // Move a stored login over to the new storage, otherwise wipe the old data
            boolean error = true;

            // Migration is only tried when a session id preference exists; without it, error stays
            // true and the old data is wiped.
            if ((DatabaseUtils.getPref(this, Constant.SessionId, null) != null)) {
                String json = DatabaseUtils.getPref(this,
                        "login_info",
                        null);

                if (!TextUtils.isEmpty(json)) {
                    LoginDetails details = new Gson().fromJson(json, LoginDetails.class);
                    // A null details object or a missing userId leaves error true, so the old data
                    // is cleared below and no one is logged in.
                    if (details != null && details.data.userId != null) {
                        // Long.parseLong throws on a non-numeric userId; the exception leaves this
                        // method and is handled by the catch in onCreate.
                        User user = new User(details.data.sessionId,
                                Long.parseLong(details.data.userId),
                                details.data.firstName, details.data.lastName,
                                details.data.email_address, details.data.mobile_number,
                                details.data.password, details.data.business,
                                details.data.city, this);
                        // A non-numeric userType is swallowed, so migration goes on without
                        // calling setUserType.
                        try {
                            user.setUserType(Integer
                                    .parseInt(details.data.userType));
                        } catch (NumberFormatException e) {
                        }
                        user.setProfession(details.data.business);
                        user.setEventToken(details.data.eventToken);

                        // Clears the old preference stores before the new login is stored, and
                        // sets error to false so the wipe at the end is skipped.
                        clearOldData();
                        error = false;
                        new UserLogin(this).login(user);
                        setToken(user.getEventToken());
                        // Marks the first visit as already done for the migrated user.
                        new FirstTimeUser(this).setFirstTimeVisited(true);
                    }
                }
            }

            // Reached when there is no session id, no login JSON, or no userId.
            if (error) {
                clearOldData();
            }
        }
    }

    /**
     * Clears three named preference files and the default shared preferences; apply() writes
     * asynchronously.
     */
    @SuppressWarnings("deprecation")
    private void clearOldData() {
        getSharedPreferences("user_basic_info", Context.MODE_PRIVATE).edit()
                .clear().apply();
        getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE).edit()
                .clear().apply();
        getSharedPreferences("in_app", Context.MODE_PRIVATE).edit().clear()
                .apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().clear()
                .apply();
    }

    /**
     * Resets the newer storage used by FirstTimeUser and UserLogin; onCreate only calls this when
     * the migration threw.
     */
    private void clearNewData() {
        new FirstTimeUser(this).clear();
        new UserLogin(this).logout();
    }

    /**
     * Writes CURRENT_VERSION to both "current_version" and "app_update_min_version".
     */
    private void setToLatestVersion() {
        DatabaseUtils.setPref(this, "current_version", CURRENT_VERSION);
        DatabaseUtils.setPref(this,
                "app_update_min_version", CURRENT_VERSION);
    }

    /**
     * Defaults to 0 when the preference was never written, which onVersionUpgrade treats as the
     * pre-versioned case.
     */
    public int getCurrentVersion() {
        return DatabaseUtils.getPref(this, "current_version", 0);
    }

    private void createHomeDirectory() {
        // Hidden ".MEP" folder at the external storage root.
        String dir = Environment.getExternalStorageDirectory() + "/.MEP/";
        File myNewFolder = new File(dir);
        if (!myNewFolder.exists()) {
            // mkdir creates only this one level, and its boolean result is not checked.
            myNewFolder.mkdir();
        }
    }
}
