/*
 * Holds the views of an account form as non-null final fields, plus a bindable mTransferState
 * variable. The constructor takes the binding component, root view and local field count and hands
 * them to ViewDataBinding first, then stores each view.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.AccountSelectionView;
import at.melnemex.mbanking.uielements.CurrencyEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.PushNotificationActions;

public abstract class AccountFormBinding extends ViewDataBinding {
  @Bindable
  public PushNotificationActions mTransferState;

  @NonNull
  public final AccountSelectionView accountSelector;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CurrencyEditText amountInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final FrameLayout accountContainer;

  @NonNull
  public final Switch enabledSwitch;

  @NonNull
  public final CurrencyEditText feeInput;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final Switch optionSwitch;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Views arrive by position, and several share a type: titleText and subtitleText, amountInput
   * and feeInput, enabledSwitch and optionSwitch, amountLayout and noteLayout. A caller that swaps
   * two of them still compiles but wires the wrong view, so its order must match this signature.
   */
  public AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextView titleText, TextView subtitleText, TextView currencyLabel,
      TextInputLayout amountLayout, Switch enabledSwitch, CurrencyEditText amountInput,
      FrameLayout accountContainer, MaterialButton submitButton, AccountSelectionView accountSelector,
      TextInputLayout noteLayout, Switch optionSwitch, CurrencyEditText feeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSelector = accountSelector;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.accountContainer = accountContainer;
    this.enabledSwitch = enabledSwitch;
    this.feeInput = feeInput;
    this.noteLayout = noteLayout;
    this.optionSwitch = optionSwitch;
    this.submitButton = submitButton;
  }
}
