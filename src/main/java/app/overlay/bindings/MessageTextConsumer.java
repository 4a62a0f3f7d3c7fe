/*
 * Rx consumer that writes each emitted String into the overlay's overlayMessage TextView, which it
 * looks up through _$_findCachedViewById.
 */
package app.overlay.bindings;

import android.widget.TextView;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import io.reactivex.functions.Consumer;

public final class MessageTextConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public MessageTextConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        // A value of any other type fails here with ClassCastException; a null passes the cast and
        // reaches setText.
        String str = (String) obj;
        TextView textView = (TextView) this.overlay._$_findCachedViewById(R.id.overlayMessage);
        textView.setText(str);
    }
}
