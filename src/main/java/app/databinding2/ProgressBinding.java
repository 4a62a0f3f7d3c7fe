/*
 * Abstract base binding that holds seven views of a progress screen layout for subclasses,
 * together with a bindable viewModel of type ElectronicCashLimitContract. The constructor forwards
 * the binding component, root and field count to ViewDataBinding and stores each view argument in
 * the field of the same name. Subclasses must provide setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.ElectronicCashLimitContract;

public abstract class ProgressBinding extends ViewDataBinding {
    @Bindable
    public ElectronicCashLimitContract viewModel;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView titleView,
                           MaterialButton actionButton,
                           LinearLayout contentContainer,
                           TextView primaryText,
                           TextView secondaryText,
                           ProgressBar progressBar,
                           ScrollView scrollView
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.contentContainer = contentContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    /**
     * Subclasses implement this to store the contract. The annotation allows null.
     */
    public abstract void setViewModel(@Nullable ElectronicCashLimitContract Contract);
}
