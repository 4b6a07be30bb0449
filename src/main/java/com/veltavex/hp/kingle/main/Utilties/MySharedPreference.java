package com.veltavex.hp.kingle.main.Utilties;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in the "MY_PREF" preference file. A string never saved reads
 * as the literal "default", never null; a flag never saved reads as false.
 */
public class MySharedPreference {

    /**
     * Callers test for "default" to detect a missing value. A value really saved as "default"
     * cannot be told from none.
     */
    public String getStringSharedPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE);
        return preferences.getString(key, "default");
    }

    /**
     * A null value removes the key, so it reads as "default" again.
     */
    public void putStringSharedPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is not used here.
        editor.commit();
    }

    public boolean getValidity(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static void putValidity(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
