/*
 * Rx consumer that sets each emitted ColorStateList as the text color of overlayButtonPrimary. The
 * same button's background tint is set by OverlayTintConsumer, not here.
 */
package app.overlay.bindings;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatButton;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import io.reactivex.functions.Consumer;

public final class PrimaryButtonTintConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public PrimaryButtonTintConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        ((AppCompatButton) this.overlay._$_findCachedViewById(R.id.overlayButtonPrimary)).setTextColor((ColorStateList) obj);
    }
}
