/*
 * Records in a private preferences file whether the first visit has happened. isFirstTimeVisited
 * reads false until setFirstTimeVisited runs, and clear returns it to false.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstTimeUser {

    private SharedPreferences sharedPreferences;

    private static final String MY_PREFS_NAME = "MyPref_firstuser";
    private static final String KEY_FIRST_TIME = "first_time_user";

    public FirstTimeUser(Context context){
        sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    public void setFirstTimeVisited(boolean visited){
        sharedPreferences.edit().putBoolean(KEY_FIRST_TIME, true).commit();
    }

    public boolean isFirstTimeVisited(){
        // Defaults to false when the key is absent, as on a fresh install or after clear.
        return sharedPreferences.getBoolean(KEY_FIRST_TIME, false);
    }

    public void clear(){
        // Removes every key in this file, including the visit flag.
        sharedPreferences.edit().clear().commit();
    }
}
