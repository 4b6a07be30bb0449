package com.veltavex.hp.kingle.main.myutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltavex.hp.kingle.main.Utilties.AppConstants;

/**
 * String preferences kept in the same "MY_PREF" file as MySharedPreference, so sign-out, which
 * clears that file, clears these values too.
 */
public class Prefs {

    /**
     * Returns defValue when the key was never saved.
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE);
        // Unlike MySharedPreference, the default is the caller's. An unset key reads as defValue
        // here but as "default" there.
        return preferences.getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
