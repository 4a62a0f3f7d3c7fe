/*
 * Drives an onboarding flow: onDataLoaded fetches onboarding data, onOnboardingLoaded stores and
 * publishes it and picks the first account, and selectDevice recomputes whether submitting is
 * allowed. startTransaction and refreshAccounts send requests whose outcomes go to the inherited
 * transactionResults and messages LiveData. State is shared through the inherited repository,
 * sessionStore, selectedDevice and disposables, and through this class's onboardingData,
 * selectedAccount and devices2. selectAccount needs onboarding data loaded first, and
 * refreshAccounts also needs a selected account and device.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.BasicAccount;
import at.melnemex.mbanking.models.PrivaTraDocument;
import at.melnemex.mbanking.models.PrivatraOnboardingData;
import at.melnemex.mbanking.models.TransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.WebSocketService;

import java.util.ArrayList;
import java.util.List;

import app.repository.BankingService;

import accounts.AccountFinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.BooleanUtils;

import io.reactivex.internal.functions.Functions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.livedata.EventLiveData;
import app.resource.Resource;

/**
 * View model for the Privatra onboarding screen; it reuses the account transaction contract, so
 * several contract methods are mapped onto onboarding state under unrelated names.
 */
public class PrivaTraOnboardingViewModel extends BaseTransactionViewModel implements AccountTransactionContract {

    public static final Logger LOG = LoggerFactory.getLogger(PrivaTraOnboardingViewModel.class);

    /**
     * busy is exposed as the loading visibility and canSubmit as the balance visibility;
     * showAccountDetails is what recomputes canSubmit.
     */
    public ObservableField<Boolean> busy = new ObservableField<>(false);
    public ObservableField<Boolean> canSubmit = new ObservableField<>(false);

    public PrivatraOnboardingData onboardingData;
    public AAccount selectedAccount = null;
    /**
     * Holds the last device list passed to onDevicesLoaded; its size feeds the submit rule.
     */
    public List<AuthorizationDevice> devices2 = new ArrayList<>();

    public EventLiveData<Boolean> refreshEvent = new EventLiveData<>();
    /**
     * Raw-typed event: onboardingStarted posts a bare Object, and observers read it through
     * getStatementsLiveData.
     */
    public EventLiveData finishEvent = new EventLiveData<>();
    public EventLiveData<AAccount> accountEvent = new EventLiveData<>();
    public MutableLiveData<PrivatraOnboardingData> onboardingLiveData = new MutableLiveData<>();

    public PrivaTraOnboardingViewModel(BankingService repository, AccountFinder accountFinder, WebSocketService socketService) {
        super(repository, accountFinder, socketService);
    }

    @Override
    public ObservableField<Boolean> getLoadingVisibility() {
        return busy;
    }

    @Override
    public MutableLiveData<PrivatraOnboardingData> getOnboardingDataLiveData() {
        return onboardingLiveData;
    }

    @Override
    public void onboardingStarted() {
        finishEvent.postValue(new Object());
    }

    @Override
    public ObservableField<Boolean> getBalanceVisibility() {
        return canSubmit;
    }

    @Override
    public EventLiveData<AAccount> getAccountsLiveData() {
        return accountEvent;
    }

    @Override
    public void selectAccount(String identifier) {
        // Searches the loaded onboarding accounts, so onboardingData must be set first; the cast
        // throws ClassCastException if the found account is another AAccount subtype.
        selectedAccount = (BasicAccount) sessionStore.findAccount(onboardingData.getAccounts(), identifier);
        accountEvent.setValue(selectedAccount);
    }

    @Override
    public void showAccountDetails() {
        if(onboardingData != null) {
            // Submitting needs at least one device and every document checked (accepted)
            boolean canEnable = true;
            // An empty document list leaves canEnable true, so the device count alone then
            // decides.
            List<PrivaTraDocument> docs = onboardingData.getDocuments();
            for (PrivaTraDocument doc : docs) {
                // BooleanUtils.isTrue treats a null checked flag as unchecked.
                if (!BooleanUtils.isTrue(doc.getChecked())) {
                    canEnable = false;
                    break;
                }
            }

            // Both rules must hold: for example, two devices and all documents checked enable
            // submit, while any unchecked document disables it whatever the device count.
            if(devices2.size() > 0 && canEnable) {
                canSubmit.set(true);
            } else {
                canSubmit.set(false);
            }
        } else {
            canSubmit.set(false);
        }
    }

    @Override
    public AAccount getSelectedAccount() {
        return selectedAccount;
    }

    @Override
    public EventLiveData getStatementsLiveData() {
        return finishEvent;
    }

    @Override
    public void onDevicesLoaded(List<AuthorizationDevice> devices) {
        super.onDevicesLoaded(devices);

        // Clears and refills the existing list rather than replacing it, so the field keeps the
        // same list object.
        this.devices2.clear();
        this.devices2.addAll(devices);
    }

    public final void onOnboardingLoaded(PrivatraOnboardingData data) {
        // Must be stored before selectAccount below, which looks up the identifier in
        // onboardingData's accounts.
        onboardingData = data;
        onboardingLiveData.postValue(data);
        List<AAccount> accounts = data.getAccounts();
        // Auto-selects only while nothing is chosen, so a reload keeps the earlier choice; a null
        // from firstAccount leaves the selection empty.
        if(selectedAccount == null) {
            AAccount account = sessionStore.firstAccount(accounts);
            if (account != null) {
                selectAccount(account.getAccountIdentifier());
            }
        }
    }

    /**
     * Serves as the error callback of startTransaction, so failures reach observers of
     * transactionResults.
     */
    public void onOnboardingError(Throwable error) {
        transactionResults.postValue(Resource.error(error));
    }

    /**
     * The Boolean from isCardBlocked is ignored: true or false both post an empty
     * TransactionResult success.
     */
    public final void onTransactionDone(Boolean success) {
        transactionResults.postValue(Resource.success(new TransactionResult()));
    }

    @Override
    public void startTransaction(@NonNull String deviceId, @NonNull TransactionType type) {

        // Runs isCardBlocked for deviceId using the inherited progress helpers, sending a value to
        // onTransactionDone and an error to onOnboardingError.
        disposables.add(
                repository.isCardBlocked(deviceId)
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(this::hideProgress)
                        .subscribe(
                                this::onTransactionDone,
                                this::onOnboardingError,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer())
        );
    }

    @Override
    public void refreshAccounts() {
        // selectedAccount and selectedDevice must be set, or getNumber or getId throws
        // NullPointerException before anything is subscribed; the request runs on the io
        // scheduler.
        disposables.add(repository.fetchAccountLabel(selectedAccount.getNumber(), selectedDevice.getId())
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(() -> {
                    hideProgress();
                    // Set after the call ends, whether it succeeded, failed or was disposed.
                    inProgress = true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(transactionId -> {
                    // Keep the transaction id for later use
                    this.transactionId = transactionId;
                    return transactionId;
                })
                .subscribe(
                        result -> messages.postValue(Resource.success(result)),
                        error -> messages.postValue(Resource.error(error)),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
    }

    @Override
    public void clearSelection() {
        // Only fires refreshEvent with true, which observers read through getConfirmEnabled; no
        // selection field is reset.
        refreshEvent.postValue(true);
    }

    @Override
    public EventLiveData<Boolean> getConfirmEnabled() {
        return refreshEvent;
    }

    @Override
    public void selectDevice(AuthorizationDevice selected) {
        selectedDevice = selected;
        // Recomputes canSubmit at once, so the submit state reflects the device list after a
        // device is picked.
        showAccountDetails();
    }

    @Override
    public void onDataLoaded() {
        // No scheduler is set, so onOnboardingLoaded runs wherever the repository emits; errors go
        // to a ThrowableConsumer built with this view model.
        disposables.add(
                repository.fetchPrivatraOnboarding()
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(this::hideProgress)
                        .subscribe(
                                this::onOnboardingLoaded,
                                new ThrowableConsumer(this),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
        );
    }
}
