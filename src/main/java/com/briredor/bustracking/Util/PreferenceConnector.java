/*
 * Wraps the app's private SharedPreferences file for string reads and writes. Passwords are stored
 * as a random salt joined to a PBKDF2 hash, and checkPassword rebuilds that pair from a typed
 * password and compares it with the stored one.
 */
package com.briredor.bustracking.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PreferenceConnector {

    // Name of the app's shared preference file..
    public static final String PREF_NAME = "BUS_TRACKING_PREFERENCES";

    public static void writeString(Context context, String key, String value) {
        // apply saves to disk in the background but updates the in-memory values at once, so a
        // readString right after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    // A password is kept only as "salt:hash" (PBKDF2), never as plain text..
    public static void writePassword(Context context, String key, String password) {
        // A new random UUID for each write, so storing the same password twice gives different
        // stored strings.
        String salt = UUID.randomUUID().toString();
        writeString(context, key, salt + ":" + hash(password, salt));
    }

    public static boolean checkPassword(Context context, String key, String password) {
        String stored = readString(context, key, "");
        // The salt is everything before the first colon. With no colon, indexOf gives -1 and the
        // salt becomes the empty prefix. The check then fails, because the rebuilt value holds a
        // colon that the stored one lacks.
        String salt = stored.substring(0, Math.max(stored.indexOf(':'), 0));
        return stored.equals(salt + ":" + hash(password, salt));
    }

    private static String hash(String password, String salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 160)).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so callers never compare against a missing hash.
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
