/*
 * Rx consumer that sets each emitted String as the label of the overlay's overlayButtonPrimary
 * button.
 */
package app.overlay.bindings;

import androidx.appcompat.widget.AppCompatButton;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import io.reactivex.functions.Consumer;

public final class PrimaryButtonTextConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public PrimaryButtonTextConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        // A value of any other type fails here with ClassCastException, before the button is
        // looked up.
        String str = (String) obj;
        AppCompatButton appCompatButton = (AppCompatButton) this.overlay._$_findCachedViewById(R.id.overlayButtonPrimary);
        appCompatButton.setText(str);
    }
}
