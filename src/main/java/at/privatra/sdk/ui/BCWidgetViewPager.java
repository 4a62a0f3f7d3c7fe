/*
 * A ViewPager whose swipe paging can be switched off at run time. While the flag is false, both
 * touch handling and interception report false, so the pager neither scrolls nor takes touches
 * from its children.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The cards pager; swiping between cards can be switched off.
 */
public class BCWidgetViewPager extends ViewPager {
    /**
     * Starts true, so a pager nobody configures pages as usual.
     */
    private boolean pagingEnabled = true;

    public BCWidgetViewPager(Context context) {
        super(context);
    }

    public BCWidgetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is off the superclass never sees the event.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
