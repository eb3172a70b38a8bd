/*
 * Keeps two favourites lists in one private preferences file, each stored as Gson JSON under its
 * own key: CustomUnit objects and plain strings. Each store call overwrites only its own list,
 * each retrieve call parses it back or returns null when it was never stored, and clearAllData
 * erases both.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnoza.propertybuzz.material.provider.model.CustomUnit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavUnitData {

    private SharedPreferences sharedPreferences = null;

    private static final String MY_PREFS_NAME = "MyPref_fav_unit";

    /**
     * Separate keys keep the two lists independent, so storing one never touches the other.
     */
    private static final String KEY_CUSTOM_UNITS = "fav_custom_units";
    private static final String KEY_UNITS = "fav_units";

    public FavUnitData(Context context){
        sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    public void storeFavCustomUnitsData(List<CustomUnit> units){
        Gson gson = new Gson();
        String data = gson.toJson(units);
        // commit writes synchronously before returning.
        sharedPreferences.edit().putString(KEY_CUSTOM_UNITS, data).commit();
    }

    public ArrayList<CustomUnit> retrieveFavCustomUnitsData(){
        ArrayList<CustomUnit> customUnitList = null;
        // Null when this key was never stored, because Gson returns null for null input.
        String data = sharedPreferences.getString(KEY_CUSTOM_UNITS, null);
        // The TypeToken keeps the element type so Gson builds CustomUnit objects.
        Type listType = new TypeToken<ArrayList<CustomUnit>>(){}.getType();
        Gson gson = new Gson();
        customUnitList = gson.fromJson(data, listType);
        return customUnitList;
    }

    public void storeFavUnitsData(List<String> units){
        Gson gson = new Gson();
        String data = gson.toJson(units);
        sharedPreferences.edit().putString(KEY_UNITS, data).commit();
    }

    public ArrayList<String> retrieveFavUnitsData(){
        ArrayList<String> unitList = null;
        String data = sharedPreferences.getString(KEY_UNITS, null);
        // Keeps the element type as String for Gson.
        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        Gson gson = new Gson();
        unitList = gson.fromJson(data, listType);
        return unitList;
    }

    public void clearAllData(){
        // Clears the whole file, so both favourites lists read as null afterwards.
        sharedPreferences.edit().clear().commit();
    }
}
