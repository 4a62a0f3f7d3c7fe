package app.adapters;

import android.view.View;
import android.widget.ProgressBar;

import app.functions.ValueConsumer;

/**
 * Consumer that shows the progress bar when called.
 */
public final class ProgressBarVisibilityConsumer implements ValueConsumer {

    /**
     * The bar is only ever made visible here, never hidden.
     */
    public final ProgressBar progressBar;

    @Override
    public final void accept(Object p1) {
        progressBar.setVisibility(View.VISIBLE);
    }

    public ProgressBarVisibilityConsumer(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

}
