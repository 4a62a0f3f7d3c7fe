package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.OptionsBuilder;

@Deprecated
public interface OptionsApplier {
    void applyOptions(@NonNull Context context, @NonNull OptionsBuilder builder);
}
