/*
 * Abstract RelativeLayout base for widgets. Every constructor stores a LayoutInflater for the
 * view's context and then calls initViews, where subclasses build their content.
 */
package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class AEServiceOrderStateWidget extends RelativeLayout {

    public final LayoutInflater inflater;

    public AEServiceOrderStateWidget(Context context) {
        super(context);
        inflater = LayoutInflater.from(getContext());
        initViews();
    }

    public AEServiceOrderStateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(getContext());
        initViews();
    }

    public AEServiceOrderStateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(getContext());
        initViews();
    }

    /**
     * This runs from the base constructor, before a subclass's own field initializers and
     * constructor body. Fields set in either of those are therefore still unset here.
     */
    public abstract void initViews();
}
