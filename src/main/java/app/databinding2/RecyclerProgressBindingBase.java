/*
 * Base binding for a list with a progress bar, backed by a bindable view model field that the
 * implementation reads when it rebinds. It stores the views a subclass passes in.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.AuthorizationDeviceViewModel2;

public abstract class RecyclerProgressBindingBase extends ViewDataBinding {

    /**
     * Set through setVariable in the implementation, which also marks the binding dirty.
     */
    @Bindable
    public AuthorizationDeviceViewModel2 mViewModel;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerProgressBindingBase(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
