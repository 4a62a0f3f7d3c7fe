/*
 * Holds a preferences object, key and default so that one int lookup runs only when call() is
 * invoked.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntPrefCallable implements Callable {
    public final SharedPreferences preferences;
    public final Integer defaultValue;
    public final String key;

    public IntPrefCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // The Integer default is unboxed, so a null default throws NullPointerException; a key
        // stored with another type throws ClassCastException.
        return preferences.getInt(key, defaultValue);
    }
}
