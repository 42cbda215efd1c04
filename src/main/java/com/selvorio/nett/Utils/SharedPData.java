package com.selvorio.nett.Utils;

import android.content.Context;

/**
 * The member's details, kept in the app's shared preferences across restarts.
 */
public class SharedPData {

    private static final String PREFS_NAME = "nett_prefs";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The saved value, or "" when none is saved.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
