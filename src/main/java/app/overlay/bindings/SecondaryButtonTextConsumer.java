/*
 * Rx consumer that sets each emitted String as the label of the overlay's overlayButtonSecondary
 * button.
 */
package app.overlay.bindings;

import androidx.appcompat.widget.AppCompatButton;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import io.reactivex.functions.Consumer;

public final class SecondaryButtonTextConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public SecondaryButtonTextConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        // Non-String values fail here with ClassCastException; a null passes the cast and is
        // handed to setText.
        String str = (String) obj;
        AppCompatButton appCompatButton = (AppCompatButton) this.overlay._$_findCachedViewById(R.id.overlayButtonSecondary);
        appCompatButton.setText(str);
    }
}
