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
 * submit, cancel and retry actions.
 */
public abstract class PaymentFormBinding extends ViewDataBinding {
  @Bindable
  public ContactDataView mFormState;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final FrameLayout contactSelectorFrameLayout;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final TextInputEditText secondInputField;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextInputEditText textInputField;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tryAgainText;

  /**
   * Views of the same type arrive by position. textInputField and secondInputField, or submit,
   * cancel and retry, can be swapped without a compile error, so the caller's order must match.
   */
  public PaymentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancel, MaterialButton submit, MaterialButton retry,
      TextInputEditText textInputField, TextInputLayout textInputLayout, TextView statusHintText,
      TextView tryAgainText, TextInputEditText secondInputField, TextInputLayout secondInputLayout,
      FrameLayout contactSelectorFrameLayout, ProgressBar ibanLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.submit = submit;
    this.retry = retry;
    this.textInputField = textInputField;
    this.textInputLayout = textInputLayout;
    this.tryAgainText = tryAgainText;
    this.secondInputField = secondInputField;
    this.secondInputLayout = secondInputLayout;
    this.contactSelectorFrameLayout = contactSelectorFrameLayout;
  }
}
