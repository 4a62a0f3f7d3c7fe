/*
 * Abstract base for a list layout: it stores a button, a progress bar and a RecyclerView passed in
 * by a subclass, and declares a bindable StatementContract view model.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.StatementContract;

public abstract class RecyclerBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    // variables
    @Bindable
    public StatementContract mViewModel;

    /**
     * The constructor only stores the three views. mViewModel stays null until a subclass assigns
     * it, and nothing here reads it.
     */
    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
