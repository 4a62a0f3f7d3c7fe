package app.ui;

import android.graphics.PorterDuff;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.R;

/**
 * Enables a header button again and gives it the active colour; the counterpart of
 * BCFragmentCardButtonResetTask. Runs posted, so it applies after any layout or visibility change
 * queued before it.
 */
public class ButtonActivateTask implements Runnable {
    public final BCFragmentCard card;
    public final ImageButton button;

    public ButtonActivateTask(BCFragmentCard card, ImageButton button) {
        this.card = card;
        this.button = button;
    }

    @Override
    public void run() {
        // Skipped once detached, because requireContext would throw.
        if (card.isAdded()) {
            // The button becomes active and clickable even when it has no drawable to tint.
            button.setActivated(true);
            button.setClickable(true);
            if (button.getDrawable() != null) {
                // SRC_ATOP tints only the drawable's painted pixels, so the icon keeps its shape.
                button.setColorFilter(ContextCompat.getColor(card.requireContext(), R.color.blue_code_blue), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
