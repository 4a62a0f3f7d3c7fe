/*
 * Per-frame listener that moves the swipe button's view field a to the animated float x, then
 * calls the button's static e.
 */
package ui.swipe;

import android.animation.ValueAnimator;

import at.privatra.sdk.ui.libraries.com.ebanx.Lib__SwipeButton;

public class SwipeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Lib__SwipeButton button;

    public final ValueAnimator animator;

    public SwipeAnimatorUpdateListener(final Lib__SwipeButton button, final ValueAnimator animator) {
        this.button = button;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Reads the animator given to the constructor, not the argument, and expects Float values;
        // animating 0 to 300 moves a through those x positions.
        final float floatValue = (Float) this.animator.getAnimatedValue();
        this.button.a.setX(floatValue);
        Lib__SwipeButton.e(this.button);
    }
}
