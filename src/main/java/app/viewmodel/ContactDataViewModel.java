/*
 * Loads the contact-data agreement, exposes its notification email and phone for editing, and
 * checks both before saving them for the selected device. submitContactData fetches the agreement
 * once, and onAgreementLoaded copies its values into the fields. validateFields shows per-field
 * errors. If both fields pass, it writes the edited values back into the agreement and sends it.
 */
package app.viewmodel;

import android.content.Context;
import android.util.Patterns;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.ContactDataAgreement;
import at.melnemex.mbanking.services.backend.WebSocketService;

import java.util.List;

import app.repository.BankingService;

import accounts.AccountFinder;

import org.apache.commons.lang3.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

public class ContactDataViewModel extends AgreementViewModel implements ContactDataView {
	public static final Logger LOG = LoggerFactory.getLogger(ContactDataViewModel.class);
	/**
	 * Null until the first fetch succeeds; while it is null, submitContactData fetches it and
	 * validateFields saves nothing.
	 */
	public ContactDataAgreement agreement;
	public Context context;
	public ObservableField<String> email = new ObservableField<>();
	public ObservableField<String> phone = new ObservableField<>();
	public ObservableField<Boolean> emailErrorVisibility = new ObservableField<>(false);
	public ObservableField<Boolean> phoneErrorVisibility = new ObservableField<>(false);
	public ObservableField<String> emailError = new ObservableField<>();
	public ObservableField<String> phoneError = new ObservableField<>();

	public ContactDataViewModel(Context applicationContext, BankingService repository, AccountFinder accountGroupsRepository, WebSocketService webSocketService) {
		super(repository, accountGroupsRepository, webSocketService);
		context = applicationContext;
	}

	@Override
	public void submitContactData() {
		// Once an agreement is loaded, further calls do nothing, so edited values are not
		// overwritten by a refetch.
		if (agreement == null) {
			disposables.add(repository.fetchContactDataAgreement()
				.doOnSubscribe(disposable -> showProgress())
				.doFinally(() -> hideProgress())
				.subscribe(
					this::onAgreementLoaded,
					new ErrorConsumer5(this),
					Functions.EMPTY_ACTION,
					Functions.emptyConsumer()));
		}
	}

	@Override
	public ObservableField<String> getEmail() {
		return email;
	}

	@Override
	public ObservableField<Boolean> getEmailErrorVisibility() {
		return emailErrorVisibility;
	}

	@Override
	public ObservableField<String> getEmailError() {
		return emailError;
	}

	@Override
	public ObservableField<Boolean> getPhoneErrorVisibility() {
		return phoneErrorVisibility;
	}

	@Override
	public ObservableField<String> getPhoneError() {
		return phoneError;
	}

	@Override
	public ObservableField<String> getPhoneHint() {
		// The phone field is what the layout reads as the phone hint.
		return phone;
	}

	@Override
	public void clearEmailError() {
		// Only hides the error; the error text stays until the next validation replaces it.
		emailErrorVisibility.set(false);
	}

	@Override
	public void clearPhoneError() {
		phoneErrorVisibility.set(false);
	}

	@Override
	public void selectDevice(AuthorizationDevice device) {
		selectedDevice = device;
		// Choosing a device makes the agreement section visible.
		agreementVisible.set(true);
	}

	@Override
	public void onDevicesError(Throwable err) {
		devicesLiveData.postValue(Resource.error(err));
	}

	@Override
	public void onDevicesLoaded(List<AuthorizationDevice> devices) {
		super.onDevicesLoaded(devices);
	}

	public final void onAgreementLoaded(ContactDataAgreement agreement) {
		email.set(agreement.getNotificationEmail());
		phone.set(agreement.getNotificationMobilePhone());
		this.agreement = agreement;
	}

	@Override
	public void validateFields() {
		// Validation only ever sets error flags, so a field that now passes keeps an earlier error
		// visible until clearEmailError or clearPhoneError runs.
		boolean isValid = true;
		String emailValue = email.get();
		if (StringUtils.isBlank(email.get())) {
			emailErrorVisibility.set(true);
			emailError.set(context.getString(R.string.agreement_contactdata_email_empty));
			isValid = false;
		} else if (!Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
			emailErrorVisibility.set(true);
			emailError.set(context.getString(R.string.agreement_contactdata_email_invalid_format));
			isValid = false;
		}
		String phoneValue = phone.get();
		if (StringUtils.isBlank(phoneValue)) {
			phoneErrorVisibility.set(true);
			phoneError.set(context.getString(R.string.agreement_contactdata_phone_empty));
			isValid = false;
		} else if (!StringUtils.startsWith(phoneValue, "+") || !Patterns.PHONE.matcher(phoneValue).matches()) {
			phoneErrorVisibility.set(true);
			phoneError.set(context.getString(R.string.agreement_contactdata_phone_invalid_format));
			isValid = false;
		}
		// Needs a device selected, or this throws NullPointerException; without a loaded agreement nothing is saved.
		if (isValid && agreement != null) {
			// The edits are copied into the loaded agreement object itself before it is sent.
			agreement.setNotificationEmail(email.get());
			agreement.setNotificationMobilePhone(phone.get());
			disposables.add(repository.saveContactData(selectedDevice.getId(), agreement)
				.subscribe(new ReturnLinkConsumer(this), new ErrorHandlerConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
			// The decline option is shown as soon as the save starts, before the request has
			// answered.
			declineVisible.set(true);
		}
	}
}
