/*
 * Turns touch events into horizontal drags of the swipe button's view field a, fading field d as a
 * moves right. A release chooses among a(), c(), the listener plus d(), or d() alone from flags c
 * and n and how far a was dragged.
 */
package ui.swipe;

import android.view.MotionEvent;
import android.view.View;

import at.privatra.sdk.ui.libraries.com.ebanx.Lib__OnActiveListener;
import at.privatra.sdk.ui.libraries.com.ebanx.Lib__SwipeButton;
import at.privatra.sdk.ui.libraries.com.ebanx.Lib__TouchUtils;

public class SwipeTouchListener implements View.OnTouchListener {
    public final Lib__SwipeButton button;

    public SwipeTouchListener(final Lib__SwipeButton swipeButton) {
        this.button = swipeButton;
    }

    @Override
    public boolean onTouch(View view, final MotionEvent motionEvent) {
        int action;
        action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE; any other action returns false.
        if (action != 0) {
            if (action == 1) {
                if (this.button.c) {
                    this.button.a();
                } else if (this.button.a.getX() + this.button.a.getWidth() > ((double) this.button.getWidth()) * 0.75) {
                    final Lib__SwipeButton swipeButton = this.button;
                    if (swipeButton.n) {
                        swipeButton.c();
                    } else {
                        final Lib__OnActiveListener listener = swipeButton.i;
                        if (listener != null) {
                            listener.onActive();
                            Lib__SwipeButton.d(this.button);
                        }
                    }
                } else {
                    Lib__SwipeButton.d(this.button);
                }

                return true;
            } else if (action != 2) {
                return false;
            } else {
                // b takes a's x on the first move; while it stays 0 it is read again.
                if (this.button.b == 0.0F) {
                    final Lib__SwipeButton swipeButton = this.button;
                    swipeButton.b = swipeButton.a.getX();
                }

                // Moves only while a stays inside: width 400, a width 100, touch 200 puts a at
                // 150, alpha 1 - 250 * 1.3 / 400 = 0.1875.
                if (motionEvent.getX() > (float) (this.button.a.getWidth() / 2) && motionEvent.getX() + (float) (this.button.a.getWidth() / 2) < (float) this.button.getWidth()) {
                    final Lib__SwipeButton dragged = this.button;
                    dragged.a.setX(motionEvent.getX() - (float) (dragged.a.getWidth() / 2));
                    final Lib__SwipeButton faded = this.button;
                    faded.d.setAlpha((1.0F - (faded.a.getX() + (float) faded.a.getWidth()) * 1.3F / (float) faded.getWidth()));
                    Lib__SwipeButton.e(this.button);
                }

                // Past the right limit, a is pinned at width minus its width, 300 above.
                if (motionEvent.getX() + (float) (this.button.a.getWidth() / 2) > (float) this.button.getWidth() && this.button.a.getX() + (float) (this.button.a.getWidth() / 2) < (float) this.button.getWidth()) {
                    final Lib__SwipeButton clamped = this.button;
                    clamped.a.setX((float) clamped.getWidth() - (float) this.button.a.getWidth());
                }

                // Left of half a's width, a snaps to x 0.
                if (motionEvent.getX() < (float) (this.button.a.getWidth() / 2)) {
                    this.button.a.setX(0.0F);
                }

                return true;
            }
        } else {
            final Lib__TouchUtils touchUtils = Lib__TouchUtils.INSTANCE;
            final View inner = this.button.a;
            // Consumed unless Lib__TouchUtils reports it outside a's initial position.
            if (!touchUtils.isTouchOutsideInitialPosition(motionEvent, inner)) {
                return true;
            }
        }

        return false;
    }
}
