package app.transfer;

import androidx.databinding.ObservableField;

/**
 * Bindable state and actions for the transfer form; each getter returns an ObservableField that
 * the layout watches.
 */
public interface FormState {

    ObservableField<String> footnote();

    ObservableField<String> title();

    ObservableField<Boolean> isConfirmed();

    void refresh();

    ObservableField<Boolean> isSaved();

    ObservableField<String> notes();

    void showSummary();

    ObservableField<String> frequency();

    ObservableField<String> sender();

    void goNext();

    ObservableField<Integer> tabIndex();

    ObservableField<String> dueDate();

    ObservableField<Boolean> isDirty();

    /**
     * The parameters follow Android's TextWatcher onTextChanged: the text, the start offset, the
     * length replaced and the length inserted.
     */
    void onAmountTextChanged(CharSequence text, int start, int before, int count);

    ObservableField<Integer> selectedIndex();

    ObservableField<Integer> stepIndex();

    ObservableField<Boolean> isBusy();

    ObservableField<Boolean> isRequired();

    ObservableField<Integer> lineCount();

    ObservableField<Boolean> isChecked();

    ObservableField<Boolean> isLoggedIn();

    ObservableField<Boolean> isEnabled();

    ObservableField<Integer> colorRes();

    ObservableField<String> message();

    ObservableField<String> suffix();

    void onCurrencyTextChanged(CharSequence text, int start, int before, int count);

    ObservableField<Integer> elevation();

    ObservableField<Integer> dayOfMonth();

    ObservableField<String> label();

    ObservableField<String> prefix();

    ObservableField<Integer> pageIndex();

    ObservableField<Integer> durationMs();

    ObservableField<Integer> retryCount();

    ObservableField<Integer> gravity();

    void openHelp();

    ObservableField<Boolean> isVisible();

    ObservableField<String> reference();

    void reset();

    ObservableField<String> caption();

    void showDatePicker();

    ObservableField<String> description();

    ObservableField<String> receiver();

    ObservableField<String> inputText();

    ObservableField<Integer> scrollPosition();

    void onPurposeTextChanged(CharSequence text, int start, int before, int count);

    ObservableField<String> purpose();

    ObservableField<Boolean> isPinRequired();

    ObservableField<Integer> timeoutSeconds();

    void dismiss();

    ObservableField<Boolean> isRecurring();

    ObservableField<Boolean> isAutoFill();

    ObservableField<String> categoryName();

    ObservableField<String> hintText();

    /**
     * Amount and currency are the only getters with a get prefix, so binding expressions have to
     * use these exact names.
     */
    ObservableField<String> getAmount();

    ObservableField<String> getCurrency();

    ObservableField<String> errorMessage();

    ObservableField<Integer> maxItems();

    ObservableField<Integer> yearValue();

    ObservableField<String> beneficiaryName();

    ObservableField<Integer> dayOf();

    ObservableField<Integer> minDigits();

    ObservableField<String> valueText();

    void onCancel();

    ObservableField<Boolean> isLoading();

    void showDatePick();

    ObservableField<Integer> itemCount();

    ObservableField<Integer> maxDecimals();

    ObservableField<String> subtitle();

    void onIbanTextChanged(CharSequence text, int start, int before, int count);

    void onConfirm();

    void onReferenceTextChanged(CharSequence text, int start, int before, int count);

    ObservableField<Integer> lineLimit();

    ObservableField<String> iban();

    ObservableField<String> placeholder();

    ObservableField<Boolean> isExpanded();

    ObservableField<Boolean> isEditable();

    void onDescriptionTextChanged(CharSequence text, int start, int before, int count);

    ObservableField<String> helperText();

    ObservableField<Boolean> isSelected();

    ObservableField<String> secondaryLabel();

    ObservableField<Boolean> isSubmitEnabled();

    ObservableField<String> unitText();

    void submit();

    ObservableField<Integer> maxLength();

    ObservableField<Integer> iconRes();

    ObservableField<String> messageText();

    /**
     * Sets whether a submit is in progress; the interface itself ties this to no field.
     */
    void setSubmitting(boolean isSubmitting);

    ObservableField<String> recipientName();

    ObservableField<Integer> minLength();
}
