package at.privatra.sdk.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Helper class for common animations
 */
public class BCUtilAnimations {

    /**
     * Duration in milliseconds of every background colour change made by animateBackgroundColor.
     */
    public static final long ANIMATION_DURATION_FADE_COLOR = 350;

    /**
     * Simple animation listener without parameters
     */
    public interface BCAnimationListener {
        /**
         * Called when an animation has ended.
         */
        void onAnimationEnd();
    }


    /**
     * Fades the alpha value of the given view to 1 to get it visible
     *
     * @param view to be visible
     */
    public static void fadeIn(final View view, final BCAnimationListener callback) {
        // Uses a default duration of 500 ms, starting from alpha 0 with no delay.
        fadeIn(view, 0, 0, callback, 500);
    }

    /**
     * Fades the alpha value of the given view to 1 to get it visible
     *
     * @param view to be visible
     */
    public static void fadeIn(final View view, final BCAnimationListener callback, final long fadeInDuration) {
        fadeIn(view, 0, 0, callback, fadeInDuration);
    }

    /**
     * Fades the alpha value of the given view from the start value to 1 to get it visible
     *
     * @param view to be visible
     * @param startAlpha start alpha value
     */
    public static void fadeIn(final View view, final float startAlpha, final BCAnimationListener callback) {
        // Starts from startAlpha, with no delay and the default 500 ms.
        fadeIn(view, startAlpha, 0, callback, 500);
    }

    /**
     * Fades the alpha value of the given view to 1 to get it visible.
     * The animation can also be delayed.
     *
     * @param view to be visible
     */
    public static void fadeIn(final View view, final float startAlpha, final int startOffset, final BCAnimationListener callback, final long fadeInDuration) {
        // The target is always fully opaque, whatever the view's current alpha is.
        Animation fadeAnim = new AlphaAnimation(startAlpha, 1);
        fadeAnim.setInterpolator(new DecelerateInterpolator());
        // startOffset is a delay in milliseconds before the fade begins. The view stays hidden
        // until onAnimationStart makes it visible.
        fadeAnim.setStartOffset(startOffset);
        fadeAnim.setDuration(fadeInDuration);
        // Fill-after keeps the end state drawn until onAnimationEnd clears the animation and sets
        // the real alpha.
        fadeAnim.setFillAfter(true);
        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view's real alpha is set to opaque here so the animation alone controls the
                // visible alpha, and once clearAnimation runs the visible state matches the animated one.
                view.setAlpha(1);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared first and the alpha set afterwards, so the view stays
                // opaque without the fill-after transform.
                view.clearAnimation();
                view.setAlpha(1);

                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        view.startAnimation(fadeAnim);
    }

    /**
     * Fades the alpha value of the given view to 0 to get it invisible
     *
     * @param view to disappear
     */
    public static void fadeOut(final View view, final BCAnimationListener callback) {
        // Uses a default duration of 250 ms and fades to alpha 0, which ends with the view
        // INVISIBLE.
        fadeOut(view, 0, callback, 250);
    }

    /**
     * Fades the alpha value of the given view to a defined value to get it invisible
     *
     * @param view to disappear
     * @param endAlpha to come to
     */
    public static void fadeOut(final View view, final float endAlpha, final BCAnimationListener callback) {
        fadeOut(view, endAlpha, callback, 250);
    }

    /**
     * Fades the alpha value of the given view to a defined value to get it invisible
     *
     * @param view to disappear
     * @param endAlpha to come to
     */
    public static void fadeOut(final View view, final float endAlpha, final BCAnimationListener callback, final long fadeOutDuration) {
        // Always starts from fully opaque, even if the view is currently less visible.
        Animation fadeAnim = new AlphaAnimation(1, endAlpha);
        fadeAnim.setInterpolator(new DecelerateInterpolator());
        fadeAnim.setStartOffset(0);
        fadeAnim.setDuration(fadeOutDuration);
        fadeAnim.setFillAfter(true);
        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();

                // At 0 or below the view is hidden but keeps its alpha property. Any other value
                // is kept as the view's real alpha.
                if (endAlpha <= 0f) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setAlpha(endAlpha);
                }

                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });

        view.startAnimation(fadeAnim);
    }

    /**
     * Animates the background of the given view from white to the given color.
     *
     * @param view which's background should be animated
     * @param primaryColor the final color of the background
     */
    public static void fadeInColor(final View view, final int primaryColor) {
        animateBackgroundColor(view, Color.WHITE, primaryColor, new AccelerateInterpolator());
    }

    /**
     * Animates the background of the given view from the given color to white.
     *
     * @param view which's background should be animated
     * @param primaryColor the color to start with
     */
    public static void fadeOutColor(final View view, final int primaryColor) {
        animateBackgroundColor(view, primaryColor, Color.WHITE, new DecelerateInterpolator());
    }

    /**
     * Animates the background of the given view from an initial color to a target color
     *
     * @param view which's background should be animated
     * @param initialColor the color to start with
     * @param targetColor which will be the final color of the background
     */
    public static void animateBackgroundColor(final View view, final int initialColor, final int targetColor, final Interpolator interpolator) {
        // ArgbEvaluator blends each colour channel, so the colours must be packed ARGB ints, not
        // resource IDs.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), initialColor, targetColor);
        colorAnimation.setDuration(ANIMATION_DURATION_FADE_COLOR);
        colorAnimation.setInterpolator(interpolator);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each animation frame writes the blended colour, replacing any background
                // drawable the view had.
                view.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
    }
}
