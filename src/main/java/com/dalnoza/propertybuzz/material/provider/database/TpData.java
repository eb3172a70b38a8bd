/*
 * Persists a single TpResponse as Gson JSON in a private SharedPreferences file, next to a boolean
 * that records that data has been stored. storeTpData writes the JSON and then sets the flag,
 * retrieveTpData parses the JSON back, and clearData wipes the whole file.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.provider.rest.TpResponse;

public class TpData {
    private static final String MY_PREFS_NAME = "MyPref_Tp";

    private static final String KEY_TP_INFO = "tp_info";
    private static final String KEY_HAS_TP_DATA = "has_tp_data";

    private SharedPreferences sharedPreferences;


    public TpData(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void storeTpData(TpResponse tpResponse) {
        Gson gson = new Gson();
        String json = gson.toJson(tpResponse);
        // commit() writes synchronously, so the JSON is saved before setHasTpData sets the flag.
        sharedPreferences.edit().putString(KEY_TP_INFO, json).commit();
        setHasTpData();
    }

    public TpResponse retrieveTpData() {
        // With nothing stored this is null, and Gson.fromJson returns null for a null string, so
        // callers get null.
        String tpInfo = sharedPreferences.getString(KEY_TP_INFO, null);
        Gson gson = new Gson();
        return gson.fromJson(tpInfo, TpResponse.class);
    }

    private void setHasTpData() {
        sharedPreferences.edit().putBoolean(KEY_HAS_TP_DATA, true).commit();
    }

    public boolean hasTpData() {
        return sharedPreferences.getBoolean(KEY_HAS_TP_DATA, false);
    }

    public void clearData() {
        sharedPreferences.edit().putBoolean(KEY_HAS_TP_DATA, false).commit();
        // Clearing the file also removes the flag key, so hasTpData then falls back to its default
        // of false.
        sharedPreferences.edit().clear().commit();
    }

}
