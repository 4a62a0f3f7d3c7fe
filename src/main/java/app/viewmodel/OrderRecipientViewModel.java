/*
 * Backs the form that edits one order recipient, identified either by IBAN or by a plain account
 * number. bindRecipient must run first: it sets the recipient field and copies its address and
 * account into the observable fields, and every action reads that field. onEditClicked validates
 * the typed name and account, writes them into the recipient and saves it; a successful save
 * rebinds the returned recipient and posts it to orderRecipientResult. onDeleteClicked submits the
 * bound recipient and posts its uuid, or the error, to messageResult. Both actions raise loading
 * while their request is open.
 */
package app.viewmodel;

import app.iban.IbanValidator;
import org.apache.commons.lang3.StringUtils;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.OrderRecipient;

import app.repository.BankingService;

import app.resource.Resource;

import app.lzma.JsonUtil;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

public class OrderRecipientViewModel extends ViewModel implements OrderRecipientView {

    public static final Logger LOG = LoggerFactory.getLogger(OrderRecipientViewModel.class);

    public final MutableLiveData<Resource<OrderRecipient>> orderRecipientResult = new MutableLiveData<>();
    /**
     * Used only to resolve the label and error strings.
     */
    public Context context;
    public CompositeDisposable disposables = new CompositeDisposable();
    public BankingService repository;
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> accountIdentifier = new ObservableField<>();
    public ObservableField<Boolean> loading = new ObservableField<>(Boolean.FALSE);
    public OrderRecipient recipient;
    public ObservableField<Boolean> addressError = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Boolean> accountInvalid = new ObservableField<>(Boolean.FALSE);
    /**
     * Holds the subscriptions of the edit and delete actions.
     */
    public CompositeDisposable actionDisposables = new CompositeDisposable();
    public MutableLiveData<Resource<String>> messageResult = new MutableLiveData<>();
    public ObservableField<String> accountLabel = new ObservableField<>();
    public ObservableField<String> nameError = new ObservableField<>();
    public ObservableField<String> accountError = new ObservableField<>();

    public OrderRecipientViewModel(Context context, BankingService repository) {
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void onDeleteClicked(View view) {
        Observable<OrderRecipient> onSuccess = repository.addOrderRecipient(recipient)
                                                          .doOnSubscribe(
                                                                  c -> loading.set(Boolean.TRUE)).doFinally(
                () -> loading.set(Boolean.FALSE));
        actionDisposables.add(
                onSuccess.subscribe(this::onDetailsSuccess, this::onDetailsError, Functions.EMPTY_ACTION,
                               Functions.emptyConsumer()));
    }

    @Override
    public void onEditClicked(View view) {
        addressError.set(StringUtils.trimToNull(address.get())==null);
        if(StringUtils.trimToNull(address.get())==null) {
            nameError.set(context.getString(R.string.sepa_error_empty_recipientname));
        }
        // The mode follows the account stored in the bound recipient, not what the user has typed,
        // so a recipient bound with an IBAN is checked as an IBAN even if digits are now entered.
        if(isIbanEntry()) {
            accountInvalid.set(StringUtils.trimToNull(accountIdentifier.get())==null);
            if(StringUtils.trimToNull(accountIdentifier.get())==null) {
                accountError.set(context.getString(R.string.sepa_error_empty_iban));
            } else if(!new IbanValidator().isValid(accountIdentifier.get())) {
                accountError.set(context.getString(R.string.sepa_error_invalid_iban));
                accountInvalid.set(Boolean.TRUE);
            }
        } else {
            if(StringUtils.trimToNull(accountIdentifier.get())==null) {
                accountInvalid.set(Boolean.TRUE);
                accountError.set(context.getString(R.string.sepa_error_empty_kntnr));
            } else if(!StringUtils.isNumeric(accountIdentifier.get())) {
                accountInvalid.set(Boolean.TRUE);
                accountError.set(context.getString(R.string.sepa_error_invalid_kntnr));
            } else {
                accountInvalid.set(Boolean.FALSE);
            }
        }
        // Both flags are recomputed above on every call, so a valid retry after a failed attempt
        // goes ahead.
        boolean valid = !addressError.get() && !accountInvalid.get();
        if(valid) {
            recipient.setRecipientAddress(address.get());
            String accountValue = accountIdentifier.get();
            // Storage is decided from the typed value: when isValidCountryCode accepts it, the
            // value becomes the IBAN and the account number is cleared, otherwise the reverse, so
            // exactly one of the two is set when the save is requested.
            if(JsonUtil.isValidCountryCode(accountValue)) {
                recipient.setRecipientIBAN(accountValue);
                recipient.setRecipientAccountNumber(null);
            } else {
                recipient.setRecipientAccountNumber(accountValue);
                recipient.setRecipientIBAN(null);
            }
            // The recipient object is changed before the request starts, so it keeps the new
            // values even if the save fails.
            Observable<OrderRecipient> onSuccess = repository.saveOrderRecipient(recipient)
                                                                .doOnSubscribe(c -> loading.set(Boolean.TRUE))
                                                              .doFinally(() -> loading.set(Boolean.FALSE));
            actionDisposables.add(
                    onSuccess.subscribe(this::onSaveSuccess, this::onSaveError, Functions.EMPTY_ACTION,
                                   Functions.emptyConsumer()));
        }
    }

    @Override
    public ObservableField<String> getRecipientName() {
        return accountLabel;
    }

    @Override
    public ObservableField<String> getRecipientIban() {
        return accountIdentifier;
    }

    @Override
    public ObservableField<String> getRecipientBic() {
        return accountError;
    }

    @Override
    public ObservableField<Boolean> getLoading() {
        return addressError;
    }

    @Override
    public ObservableField<Boolean> getError() {
        return loading;
    }

    @Override
    public ObservableField<String> getRecipientAddress() {
        return nameError;
    }

    @Override
    public ObservableField<String> getRecipientCity() {
        return address;
    }

    @Override
    public ObservableField<Boolean> getSaveEnabled() {
        return accountInvalid;
    }

    @Override
    public MutableLiveData<Resource<OrderRecipient>> getRecipientState() {
        return orderRecipientResult;
    }

    @Override
    public MutableLiveData<Resource<String>> getResultState() {
        return messageResult;
    }

    public final void onDetailsError(Throwable e) {
        messageResult.postValue(Resource.error(e));
    }

    /**
     * Posts the uuid of the bound recipient field, not of the recipient the request emitted.
     */
    public final void onDetailsSuccess(OrderRecipient recipient) {
        messageResult.postValue(Resource.success(this.recipient.getUuid()));
    }

    public final void onSaveError(Throwable e) {
        orderRecipientResult.postValue(Resource.error(e));
    }

    public final void onSaveSuccess(OrderRecipient recipient) {
        // Rebinding replaces the recipient field with the saved instance, so later actions work on
        // what the repository returned.
        bindRecipient(recipient);
        orderRecipientResult.postValue(Resource.success(recipient));
    }

    /**
     * Throws NullPointerException for a null recipient. The account text is the same in both
     * branches; only the label resource differs by mode.
     */
    @Override
    public void bindRecipient(OrderRecipient orderRecipient) {
        recipient = orderRecipient;
        address.set(recipient.getRecipientAddress());
        if(isIbanEntry()) {
            accountIdentifier.set(getRecipientAccount());
            accountLabel.set(context.getString(R.string.orderrecipient_hint_recipientIban));
        } else {
            accountIdentifier.set(getRecipientAccount());
            accountLabel.set(context.getString(R.string.sepa_accountnumber));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public final boolean isIbanEntry() {
        // A null or blank stored account counts as IBAN mode, so a new recipient starts with the
        // IBAN label and IBAN validation.
        return JsonUtil.isValidCountryCode(getRecipientAccount()) || (StringUtils.trimToNull(getRecipientAccount()) == null);
    }

    public final String getRecipientAccount() {
        // A non-null IBAN wins over the account number; if both are null, the result is null.
        if(recipient.getRecipientIBAN() != null) {
            return recipient.getRecipientIBAN();
        }
        return recipient.getRecipientAccountNumber();
    }
}
