/*
 * Holds a preferences object, key and default so that one boolean lookup runs only when call() is
 * invoked.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanPrefCallable implements Callable {
    public final SharedPreferences preferences;
    public final Boolean defaultValue;
    public final String key;

    public BooleanPrefCallable(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // The Boolean default is unboxed here, so a null default throws NullPointerException; a
        // key stored with another type throws ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }
}
