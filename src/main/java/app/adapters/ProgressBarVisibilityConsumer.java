/*
 * Makes a progress bar visible when it receives a Disposable. Its signature matches RxJava hooks
 * such as doOnSubscribe.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that shows the progress bar when called.
 */
public final class ProgressBarVisibilityConsumer implements Consumer<Disposable> {

    public final ProgressBar progressBar;

    @Override
    public final void accept(Disposable p1) {
        // The Disposable is ignored. This consumer never hides the bar again.
        progressBar.setVisibility(View.VISIBLE);
    }

    public ProgressBarVisibilityConsumer(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

}
