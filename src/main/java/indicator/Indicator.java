/*
 * Draws a looping loading indicator as a Drawable. draw(Canvas) hands the one shared paint to the
 * subclass's draw, so colour, alpha and colour filter set here reach every frame. start builds the
 * subclass's animators once, attaches any listener registered through addUpdateListener, and
 * starts them. stop strips all update listeners and ends the animators, so the next start attaches
 * the registered listeners again.
 */
package indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A loading animation drawn into its bounds: subclasses draw one frame and create the animators
 * that move it; start and stop run them.
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    /**
     * Null until the first start; stop and isRunning treat null as not running.
     */
    private ArrayList<ValueAnimator> animators;

    public Indicator() {
        // Opaque white fill until setColor is called.
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    /**
     * The listener runs on each frame of the animator while the indicator is started.
     */
    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        // One listener per animator: a second call for the same animator replaces the first. The
        // listener is attached only in start, so registering while running takes effect after a
        // stop and a new start.
        updateListeners.put(animator, listener);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    @Override
    public void start() {
        // Created once and reused, so onCreateAnimators runs at most once per indicator.
        if (animators == null) {
            animators = onCreateAnimators();
        }
        // Returning here keeps listeners from being added twice to animators that are already
        // running.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : animators) {
            ValueAnimator.AnimatorUpdateListener listener = updateListeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        // Requests the first frame at once instead of waiting for an animator update.
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators == null) {
            return;
        }
        for (ValueAnimator animator : animators) {
            // Also removes listeners that a subclass attached straight to the animator; only those
            // in the map come back on the next start.
            animator.removeAllUpdateListeners();
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            // One started animator is enough to count the whole indicator as running.
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent whatever the alpha, since the shapes never cover the whole bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
