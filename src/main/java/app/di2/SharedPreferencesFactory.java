/*
 * Provides the app_config SharedPreferences from the application held by AppModule.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider {
    public final AppModule module;

    public SharedPreferencesFactory(AppModule module2) {
        this.module = module2;
    }

    public static SharedPreferences provideSharedPreferences(AppModule instance) {
        // Mode 0 is Context.MODE_PRIVATE. There is no null check on the module first, so a null
        // module fails here with NullPointerException.
        SharedPreferences preferences = instance.app.getSharedPreferences("app_config", 0);
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    @Override
    public Object get() {
        return provideSharedPreferences(this.module);
    }
}
