/*
 * Static helpers that read and write string values in a SessionState's SharedPreferences; both
 * throw PreferencesUnavailableException when the session has no preferences.
 */
package app.payment;

import android.content.SharedPreferences;

import spay.ui.PreferencesUnavailableException;
import spay.ui.UnsupportedValueException;

public abstract class StringPreferences {
    /**
     * Returns the stored string, or default1 when the key is absent. If the result is still null,
     * as with a missing key and a null default, it throws the same exception as for missing
     * preferences instead of returning null.
     */
    public static Object readString(SessionState session, String key, String default1) {
        SharedPreferences prefs = session.getPreferences();
        if (prefs != null) {
            String value = prefs.getString(key, default1);
            if (value != null) {
                return value;
            }
            throw PreferencesUnavailableException.INSTANCE;
        }
        throw PreferencesUnavailableException.INSTANCE;
    }

    /**
     * A null value writes nothing, yet the editor is still applied. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public static void writeString(SessionState session, String key, String value) {
        SharedPreferences prefs = session.getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (value != null) {
                editor.putString(key, value);
            } else if (value != null) {
                throw UnsupportedValueException.INSTANCE;
            }
            editor.apply();
            editor.apply();
            return;
        }
        throw PreferencesUnavailableException.INSTANCE;
    }
}
