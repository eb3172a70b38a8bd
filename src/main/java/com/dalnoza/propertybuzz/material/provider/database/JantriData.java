/*
 * Caches one Jantri object as Gson JSON in a private preferences file, together with a boolean
 * that says whether data is stored. storeJantriData writes the JSON and then sets the flag;
 * hasJantriData reads the flag and retrieveJantriData parses the JSON. clearData wipes the file,
 * so both read as absent afterwards.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.provider.model.Jantri;

public class JantriData {
	
	private SharedPreferences sharedPreferences = null;
	
	private static final String MY_PREFS_NAME = "MyPref_Jantri";

    private static final String KEY_HAS_JANTRI_DATA = "has_jantri_data";

    private static final String KEY_JANTRI_INFO = "jantri_info";

	public JantriData(Context context){
		sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME,
				Context.MODE_PRIVATE);
	}
	
	public void storeJantriData(Jantri jantri){
		Gson gson = new Gson();
		String data = gson.toJson(jantri);
		sharedPreferences.edit().putString(KEY_JANTRI_INFO, data).commit();
		// The flag is set after the JSON commit, so a true flag means the JSON write has already
		// finished.
		setHasJantriData();
	}
	
	public Jantri retrieveJantriData(){
		Jantri jantri = null;
		// Null when nothing is stored, and Gson then returns null.
		String data = sharedPreferences.getString(KEY_JANTRI_INFO, null);
		Gson gson = new Gson();
		jantri = gson.fromJson(data, Jantri.class);
		return jantri;
	}

	private void setHasJantriData(){
		sharedPreferences.edit().putBoolean(KEY_HAS_JANTRI_DATA, true).commit();
	}

	public boolean hasJantriData(){
		return sharedPreferences.getBoolean(KEY_HAS_JANTRI_DATA, false);
	}

	public  void clearData(){
		sharedPreferences.edit().putBoolean(KEY_HAS_JANTRI_DATA, false).commit();
		// Clearing removes every key, so the flag reads its default false.
		sharedPreferences.edit().clear().commit();
	}

}
