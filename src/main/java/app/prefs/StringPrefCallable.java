/*
 * Holds a preferences object, key and default so that one String lookup runs only when call() is
 * invoked.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class StringPrefCallable implements Callable {
    public final SharedPreferences preferences;
    public final String defaultValue;
    public final String key;

    public StringPrefCallable(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // A null default is allowed here and is returned when the key is absent; a key stored with
        // another type throws ClassCastException.
        return preferences.getString(key, defaultValue);
    }
}
