/*
 * Holds the shared settings for a group of flags tied to one content Uri and creates typed flag
 * objects that keep a reference back to it. The only constructor sets just the Uri: prefix stays
 * null, suffix and defaultString are empty, every boolean option is false and there is no context
 * converter.
 */
package app.analytics;

import android.content.Context;
import android.net.Uri;

import javax.annotation.Nullable;

public final class FlagConfig {

    public final String prefix;
    public final Uri uri;
    public final String suffix;
    public final String defaultString;

    public final boolean enabled;
    public final boolean logged;
    public final boolean persistent;
    public final boolean debug;

    @Nullable
    public final Converter<Context, Boolean> contextConverter;

    public FlagConfig(Uri uri) {
        this.prefix = null;
        this.uri = uri;
        this.suffix = "";
        this.defaultString = "";

        this.enabled = false;
        this.logged = false;
        this.persistent = false;
        this.debug = false;
        this.contextConverter = null;
    }

    /**
     * Each call creates a new flag object; names are neither recorded nor checked for duplicates
     * here.
     */
    public final SwipeItemBindingBase<Long> longFlag(String name, long defaultValue) {
        return new FlagLong(this, name, defaultValue);
    }

    public final SwipeItemBindingBase<Boolean> booleanFlag(String name, boolean defaultValue) {
        return new FlagBoolean(this, name, defaultValue);
    }

}
