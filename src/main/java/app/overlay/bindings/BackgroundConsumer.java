package app.overlay.bindings;

import android.graphics.drawable.Drawable;

import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import xa.e_2;

/**
 * Uses the pushed Drawable as the whole overlay's background.
 */
public final class BackgroundConsumer<T> implements e_2 {
    public final BCUICardOverlay overlay;

    public BackgroundConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        this.overlay.setBackground((Drawable) obj);
    }
}
