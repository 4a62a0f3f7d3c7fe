/*
 * Abstract base for a transfer settings form. It keeps the title and subtitle texts, two switches,
 * the IBAN and amount inputs with their layouts, a container, a submit button and an account
 * selection view, and declares a bindable AccountSettingsContract view model. A subclass resolves
 * the views and hands them to the constructor, which stores them in final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountSettingsContract;

public abstract class TransferFormBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.Switch enabledSwitch;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout ibanInputLayout;
    @NonNull
    public final at.melnemex.mbanking.uielements.CurrencyEditText ibanInput;
    @NonNull
    public final android.widget.Switch feeSwitch;
    @NonNull
    public final at.melnemex.mbanking.uielements.CurrencyEditText amountInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout amountInputLayout;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final at.melnemex.mbanking.uielements.AccountSelectionView accountSelection;

    // variables
    @Bindable
    public AccountSettingsContract mViewModel;

    /**
     * Parameters are positional, so a subclass must pass each view in exactly this order; two
     * neighbouring views of the same type, such as the IBAN and amount inputs, would swap silently
     * if misordered. mViewModel starts null.
     */
    public TransferFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView button
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView button4
        , android.widget.Switch enabledSwitch
        , com.google.android.material.textfield.TextInputLayout ibanInputLayout
        , at.melnemex.mbanking.uielements.CurrencyEditText ibanInput
        , android.widget.Switch feeSwitch
        , at.melnemex.mbanking.uielements.CurrencyEditText amountInput
        , com.google.android.material.textfield.TextInputLayout amountInputLayout
        , android.widget.ProgressBar progressBar
        , android.widget.FrameLayout container
        , com.google.android.material.button.MaterialButton submitButton
        , at.melnemex.mbanking.uielements.AccountSelectionView accountSelection
    ) {
        // The count is handed to ViewDataBinding to size the observable registrations a subclass
        // can make.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.enabledSwitch = enabledSwitch;
        this.ibanInputLayout = ibanInputLayout;
        this.ibanInput = ibanInput;
        this.feeSwitch = feeSwitch;
        this.amountInput = amountInput;
        this.amountInputLayout = amountInputLayout;
        this.container = container;
        this.submitButton = submitButton;
        this.accountSelection = accountSelection;
    }
}
