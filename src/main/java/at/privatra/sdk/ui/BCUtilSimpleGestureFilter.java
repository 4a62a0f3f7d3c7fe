/*
 * Wraps a GestureDetector that calls back into this object. The owner must pass each touch to
 * onTouchEvent, and the detector's fling and double-tap callbacks become listener calls.
 */
package at.privatra.sdk.ui;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns touches into swipes (up, down, left, right) and double taps for its listener.
 */
public class BCUtilSimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    /**
     * Both limits must be strictly exceeded: distance in pixels between the two events, and
     * velocity in pixels per second as GestureDetector reports it.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    private final GestureDetector detector;
    private final SimpleGestureListener listener;

    public interface SimpleGestureListener {
        default void onSwipe(int direction) {
        }

        default void onDoubleTap() {
        }
    }

    public BCUtilSimpleGestureFilter(Activity context, SimpleGestureListener listener) {
        this.detector = new GestureDetector(context, this);
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // GestureDetector may pass a null first event, and without both points there is no
        // distance to measure.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The larger axis decides the direction, and a tie goes to the vertical branch. For
        // example, dx -150 and dy 40 at velocityX -800 is reported as SWIPE_LEFT.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                listener.onSwipe(dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT);
                return true;
            }
        } else if (Math.abs(dy) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
            listener.onSwipe(dy > 0 ? SWIPE_DOWN : SWIPE_UP);
            return true;
        }
        // Returning false for a short or slow fling leaves the event unconsumed.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }
}
