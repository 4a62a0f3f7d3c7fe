/*
 * Holds a preferences object, key and default so that one long lookup runs only when call() is
 * invoked.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class LongPrefCallable implements Callable {
    public final SharedPreferences preferences;
    public final Long defaultValue;
    public final String key;

    public LongPrefCallable(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // The Long default is unboxed, so a null default throws NullPointerException; a key stored
        // with another type throws ClassCastException.
        return preferences.getLong(key, defaultValue);
    }
}
