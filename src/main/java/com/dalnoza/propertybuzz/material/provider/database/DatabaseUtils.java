package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnoza.propertybuzz.material.utils.Constant;

/**
 * Single-value preferences (current_version, app_update_*, notif_approval, news_swipe_hint, the FCM
 * token and the pre-3.2.3 login) kept in the user_basic_info file. MEPApplication.clearOldData
 * clears that file once, on the first start of this version, before it stamps current_version.
 */
public class DatabaseUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(Constant.USER_BASIC_INFO, Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static boolean getPref(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getPref(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void setPref(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPref(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }
}
