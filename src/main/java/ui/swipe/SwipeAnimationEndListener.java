/*
 * Animation listener that, once the animation ends, hides the swipe button's LinearLayout field l
 * if it is set.
 */
package ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

import at.privatra.sdk.ui.libraries.com.ebanx.Lib__SwipeButton;

public class SwipeAnimationEndListener extends AnimatorListenerAdapter {
    public final Lib__SwipeButton button;

    public SwipeAnimationEndListener(final Lib__SwipeButton button) {
        super();
        this.button = button;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        final LinearLayout vWarning = this.button.l;
        if (vWarning != null) {
            // 8 is View.GONE, so the layout stops taking space as well as drawing.
            vWarning.setVisibility(8);
        }
    }
}
