// Stand-in for the maker's SDK preference store (com.bafenyi.zh.bafenyilib.util.PreferenceUtil):
// a real SharedPreferences file over utilcode's application context.
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Key-value store in the "bfy_preference" SharedPreferences file. */
public class PreferenceUtil {

    public static final String FILE_NAME = "bfy_preference";

    public static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
