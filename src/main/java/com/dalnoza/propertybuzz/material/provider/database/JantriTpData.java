/*
 * Caches one JantriTPResponse as Gson JSON in a private preferences file, together with a boolean
 * that says whether it is stored. storeJantriTpData writes the JSON first and then sets the flag;
 * hasJantriTpData checks the flag and retrieveJantriTpData parses the JSON. clearData empties the
 * file, so both read as absent afterwards.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.provider.rest.JantriTPResponse;

public class JantriTpData {
	
	private SharedPreferences sharedPreferences = null;
	
	private static final String MY_PREFS_NAME = "MyPref_jatri_Tp";

    private static final String KEY_HAS_TP_DATA = "has_jantri_tp_data";

    private static final String KEY_TP_INFO = "jatri_tp_info";

	public JantriTpData(Context context){
		sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME,
				Context.MODE_PRIVATE);
	}
	
	public void storeJantriTpData(JantriTPResponse tpResponse){
		Gson gson = new Gson();
		String data = gson.toJson(tpResponse);
		sharedPreferences.edit().putString(KEY_TP_INFO, data).commit();
		// The flag is written only after the JSON commit has finished.
		setHasJantriTpData();
	}
	
	public JantriTPResponse retrieveJantriTpData(){
		JantriTPResponse tpResponse = null;
		// Null when nothing is stored, so the result is null.
		String data = sharedPreferences.getString(KEY_TP_INFO, null);
		Gson gson = new Gson();
		tpResponse = gson.fromJson(data, JantriTPResponse.class);
		return tpResponse;
	}

	private void setHasJantriTpData(){
		sharedPreferences.edit().putBoolean(KEY_HAS_TP_DATA, true).commit();
	}

	public boolean hasJantriTpData(){
		return sharedPreferences.getBoolean(KEY_HAS_TP_DATA, false);
	}

	public void clearData(){
		sharedPreferences.edit().putBoolean(KEY_HAS_TP_DATA, false).commit();
		// Removes every key, so hasJantriTpData reads its default false.
		sharedPreferences.edit().clear().commit();
	}

}
