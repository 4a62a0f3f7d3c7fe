/*
 * Rx consumer that passes each emitted Integer unchanged to setVisibility on
 * overlayButtonSecondary.
 */
package app.overlay.bindings;

import androidx.appcompat.widget.AppCompatButton;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import io.reactivex.functions.Consumer;

public final class SecondaryButtonVisibilityConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public SecondaryButtonVisibilityConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        // Emitted values should be View constants such as View.VISIBLE or View.GONE; a null
        // Integer throws NullPointerException when it is unboxed below.
        Integer num = (Integer) obj;
        AppCompatButton appCompatButton = (AppCompatButton) this.overlay._$_findCachedViewById(R.id.overlayButtonSecondary);
        appCompatButton.setVisibility(num.intValue());
    }
}
