/*
 * Posted by BCFragmentCard to give an ImageButton its disabled look after the work already queued:
 * it clears the activated and clickable flags and tints any drawable grey.
 */
package at.privatra.sdk.ui;

import android.graphics.PorterDuff;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

public class BCFragmentCardButtonResetTask implements Runnable {
    public final BCFragmentCard card;
    public final ImageButton button;

    public BCFragmentCardButtonResetTask(
            BCFragmentCard card,
            ImageButton button
    ) {
        this.card = card;
        this.button = button;
    }

    @Override
    public void run() {
        // Skipped once the fragment is detached, because requireContext would throw then.
        if (card.isAdded()) {
            button.setActivated(false);
            button.setClickable(false);
            if (button.getDrawable() != null) {
                button.setColorFilter(
                        ContextCompat.getColor(
                                card.requireContext(),
                                R.color.blue_code_grey_mid
                        ),
                        PorterDuff.Mode.SRC_ATOP
                );
            }
        }
    }
}
