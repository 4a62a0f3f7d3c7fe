/*
 * Defines the contract for a transfer form's presentation model. Each form value, label, error,
 * length limit and visibility is exposed as an ObservableField so a data-binding layout can both
 * read and write it. The void methods carry user actions such as submitting, confirming,
 * cancelling, clearing, resetting and opening pickers or help. The interface fixes no call order
 * of its own.
 */
package app.transfer;

import androidx.databinding.ObservableField;

/**
 * Any ordering rules, such as when setSubmitting must precede submit, can come only from an
 * implementation, because nothing here enforces a sequence.
 */
public interface FormState {
    ObservableField<String> getBankIdentifier();
    ObservableField<String> getSecondaryIdLabel();
    ObservableField<Boolean> getSaveRecipient();
    void clearForm();
    ObservableField<Boolean> getInstantPaymentShown();
    ObservableField<String> getVariableSymbolHint();
    void submit();
    ObservableField<String> getSelectTemplateLabel();
    ObservableField<String> getIbanErrorMessage();
    void showDatePicker();
    /**
     * Length limits are boxed Integer fields, so reading an unset field can yield null rather than
     * zero, and bindings that read them must allow for that.
     */
    ObservableField<Integer> getIbanLength();
    ObservableField<String> getConstantSymbolLabel();
    ObservableField<Boolean> getReferenceErrorVisible();
    /**
     * Has the same parameter shape as Android's TextWatcher.onTextChanged: s is the new text, in
     * which count characters starting at start replaced before old characters.
     */
    void onAmountTextChanged(CharSequence s, int start, int before, int count);
    ObservableField<Integer> getSpecificSymbolMaxLength();
    ObservableField<Integer> getSpecificSymbolVisibility();
    ObservableField<Boolean> getRecipientNameError();
    ObservableField<Boolean> getDateErrorVisible();
    ObservableField<Integer> getReferenceMaxLength();
    ObservableField<Boolean> getInstantPayment();
    ObservableField<Boolean> getAmountErrorVisible();
    ObservableField<Boolean> getVariableSymbolError();
    /**
     * Visibility properties are typed Integer, while error and state flags are Boolean; keep that
     * split when adding properties so existing bindings still match their types.
     */
    ObservableField<Integer> getAccountVisibility();
    ObservableField<String> getSpecificSymbolErrorMessage();
    ObservableField<String> getIbanLabel();
    /**
     * Uses the same callback shape as the amount handler, with one such handler per edited field.
     */
    void onIbanTextChanged(CharSequence s, int start, int before, int count);
    ObservableField<Integer> getConstantSymbolVisibility();
    ObservableField<Integer> getAccountPrefixVisibility();
    ObservableField<String> getRecipientName();
    ObservableField<String> getBankIdentifierLabel();
    ObservableField<Integer> getInstantVisibility();
    ObservableField<Integer> getAccountOwnerVisibility();
    ObservableField<Integer> getSecondaryIdLabelVisibility();
    ObservableField<Integer> getInstantFeeVisibility();
    void openHelp();
    ObservableField<Boolean> getInstantPaymentAvailable();
    ObservableField<String> getAccountPrefix();
    void showSecondaryIdTypes();
    ObservableField<String> getVariableSymbol();
    void enableSkipDateUpdate();
    ObservableField<String> getAmountError();
    ObservableField<String> getRecipientIdentifier();
    ObservableField<String> getSecondaryIdHint();
    ObservableField<Integer> getAccountNumberVisibility();
    void onBankIdentifierTextChanged(CharSequence s, int start, int before, int count);
    ObservableField<String> getVariableSymbolErrorMessage();
    ObservableField<Boolean> getBicError();
    ObservableField<Integer> getBankCodeMaxLength();
    void close();
    ObservableField<Boolean> getLoading();
    ObservableField<Boolean> getAccountPrefixError();
    ObservableField<String> getAccountPrefixErrorMessage();
    ObservableField<String> getReferenceError();
    ObservableField<String> getAmount();
    ObservableField<String> getCurrency();
    ObservableField<String> getDateErrorMessage();
    ObservableField<Integer> getRecipientAddressVisibility();
    ObservableField<Integer> getAccountNumberMaxLength();
    ObservableField<String> getBicErrorMessage();
    ObservableField<Integer> getSelectedTab();
    ObservableField<Integer> getVariableSymbolMaxLength();
    ObservableField<String> getTransferTypeLabel();
    void onConfirm();
    ObservableField<Boolean> getAccountNumberError();
    void onCancel();
    ObservableField<Integer> getRecipientVisibility();
    ObservableField<Integer> getVariableSymbolVisibility();
    ObservableField<String> getRecipientNameErrorMessage();
    void onDescriptionTextChanged(CharSequence s, int start, int before, int count);
    void reset();
    void onPurposeTextChanged(CharSequence s, int start, int before, int count);
    ObservableField<Integer> getBankCodeVisibility();
    ObservableField<String> getReferenceHint();
    ObservableField<String> getSpecificSymbol();
    ObservableField<Boolean> getSecondaryIdError();
    ObservableField<Boolean> getSpecificSymbolError();
    void onCurrencyTextChanged(CharSequence s, int start, int before, int count);
    ObservableField<String> getPaymentReference();
    ObservableField<Boolean> getInstantAllowed();
    ObservableField<String> getSecondaryIdErrorMessage();
    ObservableField<Boolean> getBankIdentifierEnabled();
    ObservableField<String> getDateLabel();
    void showSummary();
    ObservableField<Integer> getSecondaryIdVisibility();
    ObservableField<Integer> getInstantFlagVisibility();
    ObservableField<String> getSpecificSymbolHint();
    /**
     * This is the only action that takes an argument, a flag passed as forSubmit.
     */
    void setSubmitting(boolean forSubmit);
    ObservableField<String> getSecondaryIdValue();
    ObservableField<Integer> getAccountPrefixMaxLength();
}
