/*
 * Abstract binding for a form with three buttons, a text input field with its input layout and a
 * progress bar, plus a bindable AuthorizationDeviceDetailContract view model for subclasses to
 * read.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AuthorizationDeviceDetailContract;

public abstract class FormBaseBinding extends ViewDataBinding {

    @Bindable
    public AuthorizationDeviceDetailContract viewModel;

    @NonNull
    public final com.google.android.material.button.MaterialButton firstButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton secondButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton thirdButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputField;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * deviceInput is stored as inputField and deviceEntry as inputLayout; the other views keep
     * their names.
     */
    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton firstButton, com.google.android.material.button.MaterialButton secondButton, com.google.android.material.button.MaterialButton thirdButton, com.google.android.material.textfield.TextInputEditText deviceInput, com.google.android.material.textfield.TextInputLayout deviceEntry, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.inputField = deviceInput;
        this.inputLayout = deviceEntry;
        this.progressBar = progressBar;
    }

}
