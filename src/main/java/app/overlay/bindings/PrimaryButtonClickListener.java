/*
 * Click listener that forwards every click, whichever view was clicked, to onPrimaryButtonClicked
 * on the overlay's field b.
 */
package app.overlay.bindings;

import android.view.View;

import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

public final class PrimaryButtonClickListener implements View.OnClickListener {
    public final BCUICardOverlay overlay;

    public PrimaryButtonClickListener(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.overlay.b.onPrimaryButtonClicked();
    }
}
