/*
 * Adds an empty applyOptions to the component base, so a subclass inherits two no-op hooks.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideModuleBase extends ComponentModuleBase implements OptionsApplier {
    /**
     * Defaults to true; a subclass overrides it to report false.
     */
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }
}
