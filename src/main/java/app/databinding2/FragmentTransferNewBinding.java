/*
 * The constructor maps the layout's 37 slots (the root at 0, ids 1 to 36 from sViewsWithIds) and
 * hands most views to TransferFormBinding3. It then attaches listeners and requests a first bind.
 * setVariable stores the FormState in mFormModel, and executeBindings reads its ObservableFields
 * through read, which registers each one under a fixed local id so that a later change triggers a
 * new pass. User input flows the other way: FieldWatcher and the two checkbox listeners write into
 * those same fields, and taps call the FormState's actions. After construction, every access to
 * the dirty flag takes the binding's lock.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.transfer.FormState;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.uielements.AccountSelectionView;
import at.melnemex.mbanking.uielements.CurrencyEditText;
import at.melnemex.mbanking.uielements.TransferStepWidget;

import ui.binding.CheckedChangeListener;

/**
 * Binding of the transfer form (layout fragment_transfer_new) to its FormState (variable id 14,
 * the SepaTransferViewModel): the form's texts both ways, its hints, errors, visibilities and
 * switches one way, and the taps and text changes to the FormState's actions. Every change of an
 * observed field binds the whole form again.
 */
public class FragmentTransferNewBinding extends TransferFormBinding3 implements CheckedChangeListener.CheckedChangeHost {

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
   * root. The constructor casts slots back by number, so the numbers here and there must agree.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.transferStepWidget, 1);
    sViewsWithIds.put(R.id.transferFromLabel, 2);
    sViewsWithIds.put(R.id.sourceAccountSelection, 3);
    sViewsWithIds.put(R.id.targetAccountSelection, 4);
    sViewsWithIds.put(R.id.templatesButton, 5);
    sViewsWithIds.put(R.id.qrScanStart, 6);
    sViewsWithIds.put(R.id.recipientName_input, 7);
    sViewsWithIds.put(R.id.recipientName, 8);
    sViewsWithIds.put(R.id.mainContent, 9);
    sViewsWithIds.put(R.id.recipientIban_input, 10);
    sViewsWithIds.put(R.id.recipientIban, 11);
    sViewsWithIds.put(R.id.ibanCamera, 12);
    sViewsWithIds.put(R.id.secondaryIdType, 13);
    sViewsWithIds.put(R.id.iban_text, 14);
    sViewsWithIds.put(R.id.secondaryId, 15);
    sViewsWithIds.put(R.id.accountIdPrefix, 16);
    sViewsWithIds.put(R.id.accountPrefix, 17);
    sViewsWithIds.put(R.id.bank, 18);
    sViewsWithIds.put(R.id.bic, 19);
    sViewsWithIds.put(R.id.amount, 20);
    sViewsWithIds.put(R.id.currency, 21);
    sViewsWithIds.put(R.id.paymentReferenceOrReasonOfPayment, 22);
    sViewsWithIds.put(R.id.variableSymbol, 23);
    sViewsWithIds.put(R.id.specificSymbol, 24);
    sViewsWithIds.put(R.id.constantSymbolLabel, 25);
    sViewsWithIds.put(R.id.executionDate, 26);
    sViewsWithIds.put(R.id.checkbox_instantpayment, 27);
    sViewsWithIds.put(R.id.checkbox_save_recipient, 28);
    sViewsWithIds.put(R.id.footer, 29);
    sViewsWithIds.put(R.id.cancel_button, 30);
    sViewsWithIds.put(R.id.confirm_button, 31);
    sViewsWithIds.put(R.id.nextButton, 32);
    sViewsWithIds.put(R.id.spacer, 33);
    sViewsWithIds.put(R.id.progress, 34);
    sViewsWithIds.put(R.id.variableSymbolLayout, 35);
    sViewsWithIds.put(R.id.specificSymbolLayout, 36);
  }

  /** Number of observable fields the form reads (local field ids 0 to 57). */
  public static final int FIELD_COUNT = 58;

  /**
   * Slot 0, the layout's root view.
   */
  @NonNull
  public final FrameLayout rootLayout;
  /** The recipient's account block (identifier, secondary id, prefix, bank). */
  @NonNull
  public final LinearLayout recipientBlock;
  /** Transfer type title and account currency. */
  @NonNull
  public final TextView typeLabel;
  /**
   * Slot 21 (currency), the same view the superclass also receives.
   */
  @NonNull
  public final TextView currencyLabel;
  /** The boxes of the variable and specific symbol inputs. */
  @NonNull
  public final TextInputLayout variableSymbolBox;
  @NonNull
  public final TextInputLayout specificSymbolBox;

  /**
   * True while a bind is pending. It starts true, is set by invalidateAll, setVariable and
   * onFieldChange, and is cleared as executeBindings starts; hasPendingBindings reports it.
   */
  public boolean dirty = true;

  public FragmentTransferNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 37 slots are the root plus the 36 ids of sViewsWithIds; the null means there are no included
    // layouts to map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
  }

  /**
   * The layout has no barrier and no separate name input or second confirm button, so those
   * three arrive as null.
   */
  private FragmentTransferNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 9 and 21 go to the superclass here and are kept again below as typeLabel,
    // recipientBlock and currencyLabel. Each pair of names therefore refers to one and the same
    // view.
    super(bindingComponent, root, FIELD_COUNT,
        (TextInputEditText) bindings[24], (CurrencyEditText) bindings[20], (TextInputLayout) bindings[18],
        (TextView) bindings[25], null, (TextInputEditText) bindings[23], (LinearLayout) bindings[9],
        (MaterialButton) bindings[30], null, (AppCompatCheckBox) bindings[28],
        (AppCompatCheckBox) bindings[27], (TextInputEditText) bindings[15], (TextInputLayout) bindings[14],
        (TextView) bindings[13], (MaterialButton) bindings[32], null,
        (TextInputEditText) bindings[19], (ImageButton) bindings[12], (TextInputLayout) bindings[7],
        (TextInputEditText) bindings[26], (FrameLayout) bindings[34], (MaterialButton) bindings[6],
        (TextView) bindings[2], (AutoCompleteTextView) bindings[8], (RelativeLayout) bindings[29],
        (TextInputEditText) bindings[22], (MaterialButton) bindings[5],
        (AccountSelectionView) bindings[3], (Space) bindings[33], (TextInputEditText) bindings[11],
        (TextInputLayout) bindings[10], (AccountSelectionView) bindings[4],
        (MaterialButton) bindings[31], (TextView) bindings[21], (TransferStepWidget) bindings[1],
        (TextInputEditText) bindings[17], (TextInputLayout) bindings[16]);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag left on the root by inflation. setRootTag then stores this binding on the
    // root, so the binding can be found from that view.
    this.rootLayout.setTag(null);
    this.recipientBlock = (LinearLayout) bindings[9];
    this.typeLabel = (TextView) bindings[2];
    this.currencyLabel = (TextView) bindings[21];
    // Slots 35 and 36 are held only by this class, not by the superclass; visibility ids 47 and 48
    // show or hide them.
    this.variableSymbolBox = (TextInputLayout) bindings[35];
    this.specificSymbolBox = (TextInputLayout) bindings[36];
    setRootTag(root);

    // Texts typed by the user go back into the form state, and each field reports its change.
    accountDropdown.addTextChangedListener(new FieldWatcher(0));
    // Each watcher's number equals the local field id that executeBindings reads into the same
    // view (0 to 8). Typed text therefore returns to the very field that filled the view.
    purposeInput.addTextChangedListener(new FieldWatcher(1));
    noteInput.addTextChangedListener(new FieldWatcher(2));
    recipientInput.addTextChangedListener(new FieldWatcher(3));
    amountInput.addTextChangedListener(new FieldWatcher(4));
    ibanInput.addTextChangedListener(new FieldWatcher(5));
    valueInput.addTextChangedListener(new FieldWatcher(6));
    dateInput.addTextChangedListener(new FieldWatcher(7));
    extraInput.addTextChangedListener(new FieldWatcher(8));
    // Writes the checked state back only; with no form or no saveRecipient field the change is
    // dropped. executeBindings sets the box from the same field (id 55), which keeps the two in
    // step.
    saveCheckBox.setOnCheckedChangeListener((button, checked) -> {
      FormState form = mFormModel;
      if (form != null && form.getSaveRecipient() != null) {
        form.getSaveRecipient().set(checked);
      }
    });
    // A change of instant payment lets the form check the date or ask about the instant payment
    // fee, then stores the choice.
    CompoundButtonBindingAdapter.setListeners(rememberCheckBox, new CheckedChangeListener(this, 1), () -> {
      // Reads the box itself rather than a callback argument. It writes instantPayment, the field
      // executeBindings checks the box from (id 56).
      FormState form = mFormModel;
      if (form != null && form.getInstantPayment() != null) {
        form.getInstantPayment().set(rememberCheckBox.isChecked());
      }
    });
    // Every tap handler does nothing while no FormState is set. Each view calls exactly one
    // FormState action.
    sourceAccount.setOnClickListener(v -> { if (mFormModel != null) mFormModel.close(); });
    targetAccount.setOnClickListener(v -> { if (mFormModel != null) mFormModel.showDatePicker(); });
    selectAccountButton.setOnClickListener(v -> { if (mFormModel != null) mFormModel.showSummary(); });
    pasteButton.setOnClickListener(v -> { if (mFormModel != null) mFormModel.reset(); });
    clearButton.setOnClickListener(v -> { if (mFormModel != null) mFormModel.onCancel(); });
    referenceInput.setOnClickListener(v -> { if (mFormModel != null) mFormModel.openHelp(); });
    label.setOnClickListener(v -> { if (mFormModel != null) mFormModel.submit(); });
    ibanLabel.setOnClickListener(v -> { if (mFormModel != null) mFormModel.showSecondaryIdTypes(); });
    submitButton.setOnClickListener(v -> { if (mFormModel != null) mFormModel.onConfirm(); });
    cancelButton.setOnClickListener(v -> { if (mFormModel != null) mFormModel.clearForm(); });
    // Runs last, so the first bind sets texts only after all watchers and listeners are attached.
    // It just marks the binding dirty and schedules a pass; views stay as inflated until
    // setVariable supplies a FormState.
    invalidateAll();
  }

  /**
   * Writes a text field back into its form field after a change and passes the change on.
   */
  public class FieldWatcher implements TextWatcher {
    /**
     * The form field this watcher serves, 0 to 8, matching the local id used in executeBindings.
     */
    public final int field;

    public FieldWatcher(int field) {
      this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Android calls onTextChanged before afterTextChanged. Fields 0, 1, 2, 4, 5 and 6 therefore
      // notify the form of an edit before the new text reaches its ObservableField. Fields 3, 7
      // and 8 fall to default and only write back.
      FormState form = mFormModel;
      if (form == null) {
        return;
      }
      switch (field) {
        case 0: form.onCurrencyTextChanged(s, start, before, count); break;
        case 1: form.onAmountTextChanged(s, start, before, count); break;
        case 2: form.onBankIdentifierTextChanged(s, start, before, count); break;
        case 4: form.onDescriptionTextChanged(s, start, before, count); break;
        case 5: form.onPurposeTextChanged(s, start, before, count); break;
        case 6: form.onIbanTextChanged(s, start, before, count); break;
        default: break;
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      FormState form = mFormModel;
      if (form == null) {
        return;
      }
      ObservableField<String> target;
      switch (field) {
        case 0: target = form.getRecipientName(); break;
        case 1: target = form.getRecipientIdentifier(); break;
        case 2: target = form.getBankIdentifier(); break;
        case 3: target = form.getAccountPrefix(); break;
        case 4: target = form.getAmount(); break;
        case 5: target = form.getSecondaryIdValue(); break;
        case 6: target = form.getPaymentReference(); break;
        case 7: target = form.getVariableSymbol(); break;
        // Field 8 has no case of its own and lands here, so its target is the specific symbol.
        default: target = form.getSpecificSymbol(); break;
      }
      // A null ObservableField drops the edit. ObservableField.set reports field id 0, which
      // onFieldChange turns into a rebind. TextViewBindingAdapter.setText then leaves unchanged
      // text alone, so the cursor stays where it is and the round trip ends.
      if (target != null) {
        target.set(s.toString());
      }
    }
  }

  @Override
  public void invalidateAll() {
    // Marks the binding dirty under the binding's lock, the same lock every later dirty access
    // takes, then schedules executeBindings.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 14 is the FormState's variable id. Any other id returns false, telling the caller this
    // layout has no such variable.
    if (14 == variableId) {
      this.mFormModel = (FormState) variable;
      synchronized (this) {
        dirty = true;
      }
      // Notifies listeners of variable 14 and schedules a pass. The old form's fields stay
      // registered until executeBindings re-registers each local id with the new form's fields.
      notifyPropertyChanged(14);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only id 0, the whole-value change that ObservableField.set reports, marks the binding dirty.
    // The local id is ignored, so a change to any observed field counts the same. Returning true
    // makes ViewDataBinding request the rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirty = true;
      }
      return true;
    }
    return false;
  }

  /**
   * Reads the field under the given local id and observes it from now on.
   */
  public <T> T read(int localFieldId, ObservableField<T> field) {
    // Replaces whatever observable was registered under this local id; a null field unregisters it
    // and reads as null. Ids must stay below FIELD_COUNT (58), the size of the registration table.
    updateRegistration(localFieldId, field);
    return field != null ? field.get() : null;
  }

  /**
   * The form's values go straight to setVisibility, so they must be View.VISIBLE, INVISIBLE or
   * GONE.
   */
  public static void visibility(View view, Integer visibility) {
    // A null visibility is 0, View.VISIBLE.
    view.setVisibility(safeUnbox(visibility));
  }

  /**
   * A null shown flag counts as false, and setError(null) then clears the error. For example,
   * shown true with message "Required" displays it, while shown false hides it even though a
   * message is set.
   */
  public static void error(TextInputLayout layout, Boolean shown, String message) {
    layout.setError(safeUnbox(shown) ? message : null);
  }

  /**
   * The same rule for a plain TextView, which shows its error as an icon with a popup.
   */
  public static void error(TextView view, Boolean shown, String message) {
    view.setError(safeUnbox(shown) ? message : null);
  }

  @Override
  public void executeBindings() {
    // Cleared before reading, so a field change that arrives during this pass marks the binding
    // dirty again and gets a pass of its own.
    synchronized (this) {
      dirty = false;
    }
    FormState form = mFormModel;
    // With no FormState nothing is bound and no registration changes, so the views keep what they
    // last showed.
    if (form == null) {
      return;
    }
    // texts, both ways
    TextViewBindingAdapter.setText(accountDropdown, read(0, form.getRecipientName()));
    TextViewBindingAdapter.setText(purposeInput, read(1, form.getRecipientIdentifier()));
    TextViewBindingAdapter.setText(noteInput, read(2, form.getBankIdentifier()));
    TextViewBindingAdapter.setText(recipientInput, read(3, form.getAccountPrefix()));
    TextViewBindingAdapter.setText(amountInput, read(4, form.getAmount()));
    TextViewBindingAdapter.setText(ibanInput, read(5, form.getSecondaryIdValue()));
    TextViewBindingAdapter.setText(valueInput, read(6, form.getPaymentReference()));
    TextViewBindingAdapter.setText(dateInput, read(7, form.getVariableSymbol()));
    TextViewBindingAdapter.setText(extraInput, read(8, form.getSpecificSymbol()));
    // texts shown
    TextViewBindingAdapter.setText(referenceInput, read(9, form.getDateLabel()));
    // Ids 9 to 13 only flow into views; no listener writes them back.
    TextViewBindingAdapter.setText(label, read(10, form.getConstantSymbolLabel()));
    TextViewBindingAdapter.setText(ibanLabel, read(11, form.getSecondaryIdLabel()));
    TextViewBindingAdapter.setText(currencyLabel, read(12, form.getCurrency()));
    TextViewBindingAdapter.setText(typeLabel, read(13, form.getTransferTypeLabel()));
    // hints
    purposeLayout.setHint(read(14, form.getIbanLabel()));
    extraLayout.setHint(read(15, form.getBankIdentifierLabel()));
    ibanLayout.setHint(read(16, form.getSecondaryIdHint()));
    // These three inputs get their hints on the input view itself; the three before them get
    // theirs on a TextInputLayout.
    valueInput.setHint(read(17, form.getReferenceHint()));
    dateInput.setHint(read(18, form.getVariableSymbolHint()));
    extraInput.setHint(read(19, form.getSpecificSymbolHint()));
    // errors
    error(nameLayout, read(20, form.getRecipientNameError()), read(21, form.getRecipientNameErrorMessage()));
    // Each error reads a flag and a message under consecutive ids (20 and 21, 22 and 23, and so on
    // up to 39). Both are observed, so a change to either one rebinds.
    error(purposeLayout, read(22, form.getAccountNumberError()), read(23, form.getIbanErrorMessage()));
    error(extraLayout, read(24, form.getBicError()), read(25, form.getBicErrorMessage()));
    error(recipientLayout, read(26, form.getAccountPrefixError()), read(27, form.getAccountPrefixErrorMessage()));
    error(ibanLayout, read(28, form.getSecondaryIdError()), read(29, form.getSecondaryIdErrorMessage()));
    error(amountInput, read(30, form.getAmountErrorVisible()), read(31, form.getAmountError()));
    error(valueInput, read(32, form.getReferenceErrorVisible()), read(33, form.getReferenceError()));
    error(referenceInput, read(34, form.getDateErrorVisible()), read(35, form.getDateErrorMessage()));
    error(dateInput, read(36, form.getVariableSymbolError()), read(37, form.getVariableSymbolErrorMessage()));
    error(extraInput, read(38, form.getSpecificSymbolError()), read(39, form.getSpecificSymbolErrorMessage()));
    // visibilities
    visibility(nameLayout, read(40, form.getRecipientVisibility()));
    visibility(recipientBlock, read(41, form.getRecipientAddressVisibility()));
    visibility(purposeLayout, read(42, form.getAccountNumberVisibility()));
    visibility(extraLayout, read(43, form.getBankCodeVisibility()));
    visibility(recipientLayout, read(44, form.getAccountPrefixVisibility()));
    visibility(ibanLayout, read(45, form.getSecondaryIdVisibility()));
    visibility(ibanLabel, read(46, form.getSecondaryIdLabelVisibility()));
    visibility(variableSymbolBox, read(47, form.getVariableSymbolVisibility()));
    visibility(specificSymbolBox, read(48, form.getSpecificSymbolVisibility()));
    visibility(label, read(49, form.getConstantSymbolVisibility()));
    visibility(rememberCheckBox, read(50, form.getInstantVisibility()));
    visibility(targetAccount, read(51, form.getAccountOwnerVisibility()));
    visibility(selectAccountButton, read(52, form.getAccountVisibility()));
    // switches and state
    noteInput.setEnabled(safeUnbox(read(53, form.getBankIdentifierEnabled())));
    // rememberCheckBox is driven by two fields: id 54 enables it and id 56 checks it. setChecked
    // fires the box's change listener only when the state actually flips.
    rememberCheckBox.setEnabled(safeUnbox(read(54, form.getInstantAllowed())));
    saveCheckBox.setChecked(safeUnbox(read(55, form.getSaveRecipient())));
    rememberCheckBox.setChecked(safeUnbox(read(56, form.getInstantPayment())));
    // Loading true shows contentFrame; false or null sets it to GONE, which also frees its space.
    contentFrame.setVisibility(safeUnbox(read(57, form.getLoading())) ? View.VISIBLE : View.GONE);
  }
}
