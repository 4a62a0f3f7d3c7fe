package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for androidx.percentlayout's PercentRelativeLayout (not served): the card barcode view's
 * base, a RelativeLayout; no layout of the app sizes children by percent.
 */
public class PercentRelativeLayout extends RelativeLayout {

    /**
     * Percent attributes are ignored here, unlike in androidx's PercentRelativeLayout.
     */
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
