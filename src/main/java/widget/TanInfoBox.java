package widget;

import android.app.Activity;
import android.view.View;

import at.melnemex.mbanking.R;

/**
 * The TAN entry of the TAN screen (its layout's TAN field): shown once the screen knows how the
 * TAN is obtained; a signed submission is only made while it is on screen.
 */
public class TanInfoBox {

    public final Activity activity;
    public final View tanView;

    public TanInfoBox(Activity activity, View content) {
        this.activity = activity;
        // Looked up once. content must hold R.id.tan, otherwise show and isShown throw.
        this.tanView = content.findViewById(R.id.tan);
    }

    public void show() {
        tanView.setVisibility(View.VISIBLE);
    }

    /**
     * True while the TAN field is visible on screen (it and all its parents visible, attached).
     */
    public boolean isShown() {
        // This can be false even after show(), while the view is detached or a parent is hidden.
        return tanView.isShown();
    }
}
