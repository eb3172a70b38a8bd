/*
 * Persists the user's custom units as one Gson JSON string in a private preferences file. Storing
 * serializes the whole list and overwrites the previous one, retrieving parses it back, and
 * clearing wipes the file.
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

public class CustomUnitData {
	
	private SharedPreferences sharedPreferences = null;
	
	private static final String MY_PREFS_NAME = "MyPref_custom_unit";

    private static final String KEY_CUSTOM_UNITS = "custom_units";

	public CustomUnitData(Context context){
		sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME,
				Context.MODE_PRIVATE);
	}
	
	public void storeCustomUnitsData(List<CustomUnit> units){
		Gson gson = new Gson();
		String data = gson.toJson(units);
		// commit writes synchronously, so the data is saved when the method returns.
		sharedPreferences.edit().putString(KEY_CUSTOM_UNITS, data).commit();
	}
	
	public ArrayList<CustomUnit> retrieveCustomUnitsData(){
		ArrayList<CustomUnit> customUnitList = null;
		// When nothing is stored, data is null and Gson returns null for null input, so callers
		// get null rather than an empty list.
		String data = sharedPreferences.getString(KEY_CUSTOM_UNITS, null);
		// The anonymous TypeToken keeps the element type, so Gson builds CustomUnit objects
		// instead of generic maps.
		Type listType = new TypeToken<ArrayList<CustomUnit>>(){}.getType();
		Gson gson = new Gson();
		customUnitList = gson.fromJson(data, listType);
		return customUnitList;
	}
	
	
	public void clearCustomUnitData(){
		sharedPreferences.edit().clear().commit();
	}

}
