package at.privatra.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Fliter touch event at root view for swipe gesture
 */
public class BCWidgetBottomSheetCoordinatorLayout extends CoordinatorLayout {

    public BCUtilSimpleGestureFilter gestureFilter;

    public BCWidgetBottomSheetCoordinatorLayout(Context context) {
        super(context);
    }

    public BCWidgetBottomSheetCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCWidgetBottomSheetCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set swipe gesture detector
     *
     * @param gestureFilter of a simple gesture
     */
    public void setGestureDetector(BCUtilSimpleGestureFilter gestureFilter) {
        this.gestureFilter = gestureFilter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureFilter != null) {
            // The filter sees every touch, including ones that children will consume.
            gestureFilter.onTouchEvent(ev);
        }

        // Defer to the parent so attached behaviors can intercept. The gesture filter only observes
        // them.
        return super.onInterceptTouchEvent(ev);
    }
}
