package com.briredor.bustracking.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {

    // Name of the app's shared preference file..
    public static final String PREF_NAME = "BUS_TRACKING_PREFERENCES";

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
