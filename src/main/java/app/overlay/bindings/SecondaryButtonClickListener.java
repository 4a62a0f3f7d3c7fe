/*
 * Click listener that forwards every click to onSecondaryButtonClicked on the overlay's field b,
 * whichever view was clicked; it mirrors PrimaryButtonClickListener.
 */
package app.overlay.bindings;

import android.view.View;

import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

public final class SecondaryButtonClickListener implements View.OnClickListener {
    public final BCUICardOverlay overlay;

    public SecondaryButtonClickListener(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.overlay.b.onSecondaryButtonClicked();
    }
}
