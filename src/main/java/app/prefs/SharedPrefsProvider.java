/*
 * Keeps one shared preferences object for the process and creates it on first request through
 * ContextPrefsCallable.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.Preconditions;

/**
 * Proxy/utility for getting Shared Preferences.
 */
public final class SharedPrefsProvider {

    /**
     * Stays null until the first successful getSharedPreferences call.
     */
    public static SharedPreferences instance = null;

    public static SharedPreferences getSharedPreferences(Context context) throws Exception {

        //lazy instantiate
        synchronized (SharedPreferences.class) {
            if (instance == null) {
                // Only the first caller's context is used; later calls get the cached object
                // whatever context they pass.
                instance = Preconditions.runCallable(new ContextPrefsCallable(context));
            }
        }

        return instance;
    }
}
