/*
 * Binding contract for editing the notification email and phone on an agreement screen, with
 * per-field error texts, error visibility, validation and submission actions.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

public interface ContactDataView extends AgreementViewModelContract {

	ObservableField<String> getEmail();

	ObservableField<Boolean> getEmailErrorVisibility();

	ObservableField<String> getEmailError();

	ObservableField<Boolean> getPhoneErrorVisibility();

	ObservableField<String> getPhoneError();

	ObservableField<String> getPhoneHint();

	void clearEmailError();

	void clearPhoneError();

	void submitContactData();

	void validateFields();
}
