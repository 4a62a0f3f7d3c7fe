/*
 * Gives the limit change form typed access to its views and to the included button layout, whose
 * binding is linked to this one in the constructor. The view model field is not final and starts
 * out null, so it is filled in after construction. The view fields stay fixed for the binding's
 * whole life.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.TransferStepWidget;

import app.viewmodel.LimitEditContract;

/**
 * Base binding of the limit change form (fragment_limit): the current and new limits, one seek
 * bar per limit, the error text, the step widget and the included transfer buttons.
 */
public abstract class TransferLimitBindingBase extends ViewDataBinding {

    /**
     * This is the binding of the included button layout rather than a plain view, so the buttons'
     * own views are reached through its fields.
     */
    @NonNull
    public final SecurityAuthDeviceBinding buttons;
    /**
     * These are the current values, one text per limit: the overall limit and those for cashpoint
     * and foyer. The newLimit fields below match them one to one.
     */
    @NonNull
    public final TextView currentLimit;
    @NonNull
    public final TextView currentLimitCashpoint;
    @NonNull
    public final TextView currentLimitFoyer;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final FrameLayout errorMessageContainer;
    @NonNull
    public final RelativeLayout formSeparator;
    @NonNull
    public final TextView stringValueText;
    @NonNull
    public final TextView stringErrorText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView newLimit;
    @NonNull
    public final TextView newLimitCashpoint;
    @NonNull
    public final TextView newLimitFoyer;
    @NonNull
    public final ScrollView scrollView;
    /**
     * There is one seek bar per limit, covering the same three limits as the texts.
     */
    @NonNull
    public final AppCompatSeekBar currentLimitSeekBar;
    @NonNull
    public final AppCompatSeekBar foyerSeekBar;
    @NonNull
    public final AppCompatSeekBar cashpointSeekBar;
    @NonNull
    public final TransferStepWidget stepWidget;

    /** The form's view model (variable 14). */
    public LimitEditContract viewModel;

    /**
     * Takes the eighteen views in the order the subclass passes them. Swapping two parameters of
     * the same type would store views in the wrong fields without any compile error.
     */
    public TransferLimitBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    SecurityAuthDeviceBinding buttons, TextView currentLimit,
                                    TextView currentLimitCashpoint, TextView currentLimitFoyer, TextView errorText,
                                    FrameLayout errorMessageContainer, RelativeLayout formSeparator,
                                    TextView stringValueText, TextView stringErrorText, TextView infoText,
                                    TextView newLimit, TextView newLimitCashpoint, TextView newLimitFoyer,
                                    ScrollView scrollView, AppCompatSeekBar currentLimitSeekBar,
                                    AppCompatSeekBar foyerSeekBar, AppCompatSeekBar cashpointSeekBar,
                                    TransferStepWidget stepWidget) {
        super(bindingComponent, root, localFieldCount);
        this.buttons = buttons;
        // Registers the included binding with this one, so it is refreshed when this binding
        // executes its pending bindings and follows this binding's lifecycle owner. It runs right
        // after the field is set because the call needs the child binding.
        setContainedBinding(this.buttons);
        this.currentLimit = currentLimit;
        this.currentLimitCashpoint = currentLimitCashpoint;
        this.currentLimitFoyer = currentLimitFoyer;
        this.errorText = errorText;
        this.errorMessageContainer = errorMessageContainer;
        this.formSeparator = formSeparator;
        this.stringValueText = stringValueText;
        this.stringErrorText = stringErrorText;
        this.infoText = infoText;
        this.newLimit = newLimit;
        this.newLimitCashpoint = newLimitCashpoint;
        this.newLimitFoyer = newLimitFoyer;
        this.scrollView = scrollView;
        this.currentLimitSeekBar = currentLimitSeekBar;
        this.foyerSeekBar = foyerSeekBar;
        this.cashpointSeekBar = cashpointSeekBar;
        this.stepWidget = stepWidget;
    }
}
