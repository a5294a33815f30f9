/*
 * Lazily created singleton that reads and writes typed values in the app's default
 * SharedPreferences. Every instance shares the one static preferences object. Each put opens an
 * editor and calls apply, so a read right after a put in the same process sees the new value while
 * the write to disk may still be pending.
 */
package app.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quanedor.jesus.application.QUANEDORApplication;

public class PreferenceHelper {
    public static PreferenceHelper instance;
    /**
     * This is initialised when the class loads, so QUANEDORApplication.appContext must already be
     * set by then.
     */
    public static SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(QUANEDORApplication.appContext);

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException from
     * SharedPreferences.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
