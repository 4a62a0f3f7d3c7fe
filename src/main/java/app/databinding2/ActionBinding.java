/*
 * Holds the views of an action screen for data binding. It keeps two buttons, three text views and
 * a progress bar as non-null final fields, plus a bindable StrongAuthenticationContract view
 * model. The constructor passes component, root and observed-field count to ViewDataBinding before
 * storing the views. The class is abstract, so a concrete subclass supplies executeBindings and
 * the other ViewDataBinding methods.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.StrongAuthenticationContract;

public abstract class ActionBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialButton secondaryButton;
    @Bindable
    public StrongAuthenticationContract viewModel;

    public ActionBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton primaryButton, TextView titleText, TextView subtitleText, TextView labelText, TextView valueText, LinearLayout textContainer, ProgressBar progressBar, MaterialButton secondaryButton, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.progressBar = progressBar;
        this.secondaryButton = secondaryButton;
    }
}
