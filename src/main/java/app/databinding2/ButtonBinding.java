/*
 * Base binding for a layout with one Material button. It also holds a bindable viewModel field
 * that subclasses set and read when they bind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PrivatraOnboardingContract;

public abstract class ButtonBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    // variables
    @Bindable
    public PrivatraOnboardingContract viewModel;

    /**
     * The located button is stored as actionButton.
     */
    public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = button;
    }

}
