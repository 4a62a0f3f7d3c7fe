/*
 * Rx consumer that casts each emitted value to a Drawable and sets it as the overlay's background;
 * any non-Drawable value throws ClassCastException.
 */
package app.overlay.bindings;

import android.graphics.drawable.Drawable;

import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import io.reactivex.functions.Consumer;

public final class BackgroundConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public BackgroundConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        this.overlay.setBackground((Drawable) obj);
    }
}
