/*
 * Base binding for a title row with a progress bar; it keeps the title text and the progress bar
 * that a subclass maps and passes in.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleProgressBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;

    public TitleProgressBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ProgressBar progressBar
        , ImageView icon
    ) {
        // localFieldCount sizes the observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

}
