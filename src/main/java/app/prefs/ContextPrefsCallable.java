/*
 * Opens the app's named preferences file lazily, when call() runs, so that the opening can be
 * handed to code that executes callables.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class ContextPrefsCallable implements Callable<SharedPreferences> {

    public final Context context;

    public ContextPrefsCallable(Context context) {
        this.context = context;
    }

    @Override
    public final SharedPreferences call() throws Exception {
        // Mode 0 is Context.MODE_PRIVATE, which keeps the file private to the calling app.
        return context.getSharedPreferences("google_sdk_flags", 0);
    }
}
