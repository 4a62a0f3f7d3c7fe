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

/**
 * Binds the account transfer form to its state object, exposed through the bindable
 * mTransferState.
 */
public abstract class AccountFormBinding extends ViewDataBinding {
  /**
   * Changing this field alone does not refresh the views. Subclasses apply a new value when they
   * rebind.
   */
  @Bindable
  public PushNotificationActions mTransferState;

  @NonNull
  public final AccountSelectionView accountSelectorView;

  @NonNull
  public final TextView adviceFromHintText;

  @NonNull
  public final TextView adviceHintText;

  @NonNull
  public final CurrencyEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final FrameLayout contactSelector;

  @NonNull
  public final Switch eboxAdviceSwitch;

  @NonNull
  public final CurrencyEditText feeInput;

  @NonNull
  public final TextInputLayout feeInputLayout;

  @NonNull
  public final Switch feeSwitch;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The arguments are in layout order, which differs from field order. Passing views by position
   * in the wrong slot would silently swap widgets of the same type, such as amountInput and
   * feeInput.
   */
  public AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextView adviceFromHintText, TextView adviceHintText, TextView currencyLabel,
      TextInputLayout amountInputLayout, Switch eboxAdviceSwitch, CurrencyEditText amountInput,
      FrameLayout contactSelector, MaterialButton submitButton, AccountSelectionView accountSelectorView,
      TextInputLayout feeInputLayout, Switch feeSwitch, CurrencyEditText feeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSelectorView = accountSelectorView;
    this.adviceFromHintText = adviceFromHintText;
    this.adviceHintText = adviceHintText;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.contactSelector = contactSelector;
    this.eboxAdviceSwitch = eboxAdviceSwitch;
    this.feeInput = feeInput;
    this.feeInputLayout = feeInputLayout;
    this.feeSwitch = feeSwitch;
    this.submitButton = submitButton;
  }
}
