package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountSettingsContract;

/**
 * Base binding for a transfer form with account selection, two switches, two currency inputs and a
 * submit button. viewModel is bindable.
 */
public abstract class TransferFormBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final android.widget.TextView button2;
    @NonNull
    public final android.widget.TextView button3;
    @NonNull
    public final android.widget.Switch button5;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout button6;
    @NonNull
    public final at.melnemex.mbanking.uielements.CurrencyEditText button7;
    @NonNull
    public final android.widget.Switch button8;
    @NonNull
    public final at.melnemex.mbanking.uielements.CurrencyEditText button9;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout button10;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final at.melnemex.mbanking.uielements.AccountSelectionView widget;

    // variables
    @Bindable
    public AccountSettingsContract viewModel;

    /**
     * Parameters are matched by position. A subclass must pass the views in exactly this order, or
     * they land in the wrong fields.
     */
    public TransferFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView button
        , android.widget.TextView button2
        , android.widget.TextView button3
        , android.widget.TextView button4
        , android.widget.Switch button5
        , com.google.android.material.textfield.TextInputLayout button6
        , at.melnemex.mbanking.uielements.CurrencyEditText button7
        , android.widget.Switch button8
        , at.melnemex.mbanking.uielements.CurrencyEditText button9
        , com.google.android.material.textfield.TextInputLayout button10
        , android.widget.ProgressBar progressBar
        , android.widget.FrameLayout container
        , com.google.android.material.button.MaterialButton submitButton
        , at.melnemex.mbanking.uielements.AccountSelectionView widget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button2 = button2;
        this.button3 = button3;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.container = container;
        this.submitButton = submitButton;
        this.widget = widget;
    }
}
