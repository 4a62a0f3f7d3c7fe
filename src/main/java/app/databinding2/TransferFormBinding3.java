/*
 * Abstract binding that holds typed references to the views of a transfer form. These cover
 * account pickers, text inputs with their layouts, check boxes, action buttons and a step widget,
 * plus the bindable form model. This class contains no binding logic of its own. A concrete
 * subclass locates the views, passes them through the constructor and implements the binding
 * passes.
 */
package app.databinding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.transfer.FormState;

import at.melnemex.mbanking.uielements.AccountSelectionView;
import at.melnemex.mbanking.uielements.CurrencyEditText;
import at.melnemex.mbanking.uielements.TransferStepWidget;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TransferFormBinding3 extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so these references stay fixed for
   * the life of the binding.
   */
  @NonNull
  public final AutoCompleteTextView accountDropdown;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputEditText extraInput;

  @NonNull
  public final TextInputLayout extraLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextInputEditText ibanInput;

  @NonNull
  public final TextInputLayout ibanLayout;

  @NonNull
  public final TextView ibanLabel;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton pasteButton;

  @NonNull
  public final TextInputEditText purposeInput;

  @NonNull
  public final TextInputLayout purposeLayout;

  @NonNull
  public final TextInputEditText recipientInput;

  @NonNull
  public final TextInputLayout recipientLayout;

  @NonNull
  public final AppCompatCheckBox saveCheckBox;

  @NonNull
  public final AppCompatCheckBox rememberCheckBox;

  @NonNull
  public final MaterialButton selectAccountButton;

  @NonNull
  public final AccountSelectionView sourceAccount;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TransferStepWidget stepWidget;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AccountSelectionView targetAccount;

  @NonNull
  public final TextInputEditText referenceInput;

  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final CurrencyEditText amountInput;

  @NonNull
  public final TextInputEditText noteInput;

  /**
   * label is filled from the fourth constructor argument, not from textView or textView2.
   */
  @NonNull
  public final TextView label;

  @Bindable
  public FormState mFormModel;

  /**
   * Arguments are positional and ordered differently from the fields. Many neighbours share a
   * type, such as the run of TextInputEditText, so a mix-up still compiles but wires the wrong
   * view. barrier, linearLayout, textView and textView2 are accepted but not stored.
   */
  public TransferFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText extraInput, CurrencyEditText amountInput, TextInputLayout extraLayout,
      TextView label, Barrier barrier, TextInputEditText dateInput, LinearLayout linearLayout,
      MaterialButton cancelButton, MaterialButton confirmButton, AppCompatCheckBox saveCheckBox,
      AppCompatCheckBox rememberCheckBox, TextInputEditText ibanInput, TextInputLayout ibanLayout,
      TextView ibanLabel, MaterialButton nextButton, TextInputEditText nameInput,
      TextInputEditText noteInput, ImageButton clearButton, TextInputLayout nameLayout,
      TextInputEditText referenceInput, FrameLayout contentFrame, MaterialButton pasteButton,
      TextView textView, AutoCompleteTextView accountDropdown, RelativeLayout footerLayout,
      TextInputEditText valueInput, MaterialButton selectAccountButton,
      AccountSelectionView sourceAccount, Space spacer, TextInputEditText purposeInput,
      TextInputLayout purposeLayout, AccountSelectionView targetAccount,
      MaterialButton submitButton, TextView textView2, TransferStepWidget stepWidget,
      TextInputEditText recipientInput, TextInputLayout recipientLayout) {
    // ViewDataBinding uses the local field count to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each stored view argument goes to the field of the same name.
    this.accountDropdown = accountDropdown;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.contentFrame = contentFrame;
    this.dateInput = dateInput;
    this.extraInput = extraInput;
    this.extraLayout = extraLayout;
    this.footerLayout = footerLayout;
    this.ibanInput = ibanInput;
    this.ibanLayout = ibanLayout;
    this.ibanLabel = ibanLabel;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.nextButton = nextButton;
    this.pasteButton = pasteButton;
    this.purposeInput = purposeInput;
    this.purposeLayout = purposeLayout;
    this.recipientInput = recipientInput;
    this.recipientLayout = recipientLayout;
    this.saveCheckBox = saveCheckBox;
    this.rememberCheckBox = rememberCheckBox;
    this.selectAccountButton = selectAccountButton;
    this.sourceAccount = sourceAccount;
    this.spacer = spacer;
    this.stepWidget = stepWidget;
    this.submitButton = submitButton;
    this.targetAccount = targetAccount;
    this.referenceInput = referenceInput;
    this.valueInput = valueInput;
    this.amountInput = amountInput;
    this.noteInput = noteInput;
    this.label = label;
  }
}
