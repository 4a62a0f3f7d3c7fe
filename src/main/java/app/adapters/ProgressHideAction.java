/*
 * RxJava Action that hides its progress bar with GONE when run, for example from doFinally when a
 * call ends.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.functions.Action;

public final class ProgressHideAction implements Action {
    public final ProgressBar bar;

    @Override
    public final void run() {
        this.bar.setVisibility(View.GONE);
    }

    public ProgressHideAction(ProgressBar b) {
        super();
        this.bar = b;
    }
}
