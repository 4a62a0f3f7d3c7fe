/*
 * Base binding that holds a progress bar, a recycler view and a bindable TransferContract
 * viewModel. A subclass stores the viewModel in setVariable and reads it in executeBindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TransferContract;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Bindable
    public TransferContract viewModel;

    /**
     * Stores both located views. The viewModel starts as null until a subclass sets it.
     */
    public ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}
