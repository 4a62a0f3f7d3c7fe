/*
 * Abstract base that holds the check box, label and progress bar of a checkbox layout, storing the
 * views a subclass passes in after resolving them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    public CheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
        , android.widget.TextView label
        , android.widget.ProgressBar progressBar
        , android.widget.ImageView progressBar2
    ) {
        // _localFieldCount tells ViewDataBinding how many observable-field registration slots to
        // reserve for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
        this.progressBar = progressBar;
    }

}
