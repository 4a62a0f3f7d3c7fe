package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.ContactDataView;

/**
 * Binds the payment form to mFormState. It exposes two input layouts and their edit fields, plus
 * confirmButton, cancelButton and retryButton actions.
 */
public abstract class PaymentFormBinding extends ViewDataBinding {
  @Bindable
  public ContactDataView mFormState;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Views of the same type arrive by position. secondInput and inputField, or confirmButton,
   * cancelButton and retryButton, can be swapped without a compile error, so the caller's order
   * must match.
   */
  public PaymentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton confirmButton, MaterialButton retryButton,
      TextInputEditText secondInput, TextInputLayout inputLayout, TextView statusHintText,
      TextView messageText, TextInputEditText inputField, TextInputLayout secondLayout,
      FrameLayout containerLayout, ProgressBar ibanLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.retryButton = retryButton;
    this.secondInput = secondInput;
    this.inputLayout = inputLayout;
    this.messageText = messageText;
    this.inputField = inputField;
    this.secondLayout = secondLayout;
    this.containerLayout = containerLayout;
  }
}
