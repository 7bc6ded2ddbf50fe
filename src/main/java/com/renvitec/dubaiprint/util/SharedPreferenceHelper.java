/*
 * Stores and reads long values in the private preferences file named "PREF". Both methods open the
 * same file on every call, so a key written by putLong is read back by getLong.
 */
package com.renvitec.dubaiprint.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper
{
    private static final String PREF_FILE = "PREF";

    public static long getLong(Context context, String key, long defValue)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // apply() updates memory at once and writes to disk asynchronously, so an immediate
        // getLong already sees the new value.
        editor.apply();
    }
}
