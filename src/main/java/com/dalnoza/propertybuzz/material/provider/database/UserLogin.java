/*
 * Stores the logged-in user as Gson JSON in a private SharedPreferences file, next to a logged-in
 * flag. Other classes, such as ResponseProvider, read the session key and user id back from here.
 * getUser returns null unless the flag is set, so getKey and hasAllDetails need a logged-in user.
 * The static updated flag is held in memory only and shared by all instances.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.provider.model.User;

public class UserLogin {
    private static final String MY_PREFS_NAME = "MyPref";

    private static final String KEY_IS_LOGGED_IN = "user_logged_in";
    private static final String KEY_USER_INFO = "user_info";

    private SharedPreferences sharedPreferences;


    public UserLogin(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Profession is copied into business before serializing, so the stored business always equals
     * the profession at save time.
     */
    public void login(User user) {
        user.setBusiness(user.getProfession());

        Gson gson = new Gson();
        String json = gson.toJson(user);
        // apply() writes to disk asynchronously, but the in-memory preferences are updated at
        // once, so a later getUser in the same process sees the new user.
        sharedPreferences.edit().putString(KEY_USER_INFO, json).apply();
        setLogin(true);
    }

    public User getUser() {
        if (!isLogin()) {
            return null;
        }
        String userInfo = sharedPreferences.getString(KEY_USER_INFO, null);
        Gson gson = new Gson();
        return gson.fromJson(userInfo, User.class);
    }

    public String getKey() {
        return getUser().getSessionId();

    }

    /**
     * clear() removes every key in this file, including the user JSON and the flag, so the
     * setLogin(false) just before it only matters until the clear is applied.
     */
    public void logout() {
        setLogin(false);
        sharedPreferences.edit().clear().apply();
    }

    public boolean isLogin() {
        return sharedPreferences.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void setLogin(boolean flag) {
        sharedPreferences.edit().putBoolean(KEY_IS_LOGGED_IN, flag).apply();
    }

    /**
     * Saves the user the same way as login but leaves the logged-in flag untouched, so saving
     * while logged out still makes getUser return null.
     */
    public void saveUser(User user) {
        user.setBusiness(user.getProfession());

        Gson gson = new Gson();
        String json = gson.toJson(user);
        sharedPreferences.edit().putString(KEY_USER_INFO, json).apply();

    }

    /**
     * Returns true only when the mobile number and city are non-empty, the userType is non-zero
     * and the business is non-empty. For example, a user with every text field filled but userType
     * 0 gets false.
     */
    public boolean hasAllDetails() {
        User user = getUser();
        if (user.getMobileNumber() != null && !user.getMobileNumber().equals("")) {
            if (user.getCity() != null && !user.getCity().equals("")) {
                if (user.getUserType() != 0) {
                    if (!TextUtils.isEmpty(user.getBusiness())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Held in memory only: it is not written to preferences, so it starts as false again whenever
     * the class is loaded afresh.
     */
    private static boolean updated = false;

    public static boolean isUpdated() {
        return updated;
    }

    public static void setUpdated(boolean updated) {
        UserLogin.updated = updated;
    }
}
