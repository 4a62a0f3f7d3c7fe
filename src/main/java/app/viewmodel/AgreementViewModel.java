/*
 * Abstract view model for accepting an agreement as a transaction. selectAgreement stores the
 * agreement type and shows the skip control only when that type is skippable. onAgreementRequested
 * skips the agreement, and startTransaction signs it through the repository. Both a skip and a
 * successful signature remove the type from the login's list of agreement types. Results reach the
 * view through transactionResults from the base class, and a skip reaches it through the
 * skipResult event. selectAgreement must run first, because every other path reads agreementType.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AgreementTransactionResult;
import at.melnemex.mbanking.models.AgreementType;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.livedata.EventLiveData;
import app.resource.Resource;

public abstract class AgreementViewModel extends BaseTransactionViewModel implements AgreementViewModelContract {

    public static final Logger logger = LoggerFactory.getLogger(AgreementViewModel.class);
    public ObservableField<Boolean> agreementVisible = new ObservableField<>(false);
    public ObservableField<Boolean> declineVisible = new ObservableField<>(false);
    /**
     * Holds View.VISIBLE or View.GONE. It stays null until selectAgreement sets it.
     */
    public ObservableField<Integer> skipVisibility = new ObservableField<>();
    public EventLiveData<Boolean> skipResult = new EventLiveData<>();
    public AgreementType agreementType;

    public AgreementViewModel(BankingService bankService, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(bankService, sessionStore, webSocketService);
    }

    @Override
    public ObservableField<Boolean> getSubmitEnabled() {
        return agreementVisible;
    }

    @Override
    public ObservableField<Boolean> getAcceptEnabled() {
        return declineVisible;
    }

    @Override
    public ObservableField<Integer> getLoadingVisibility() {
        return skipVisibility;
    }

    @Override
    public void onAgreementRequested() {
        // If the type is not skippable, nothing changes and no event is fired.
        if (agreementType.isSkippable()) {
            repository.getLogin().getAgreementTypes().remove(agreementType);
            skipResult.setValue(true);
        }
    }

    public void onAgreementFailed(Throwable throwable) {
        transactionResults.postValue(Resource.error(throwable));
    }

    @Override
    public void selectAgreement(AgreementType agreementType) {
        this.agreementType = agreementType;
        skipVisibility.set(this.agreementType.isSkippable() ? View.VISIBLE : View.GONE);
    }

    public void onAgreementSucceeded(AbstractTransactionResult transactionResult) {
        repository.getLogin().getAgreementTypes().remove(agreementType);
        // Posts a new, empty AgreementTransactionResult instead of the result the backend
        // returned.
        transactionResults.postValue(Resource.success(new AgreementTransactionResult()));
    }

    @Override
    public void startTransaction(@NonNull String referenceId, @NonNull TransactionType transactionType) {
        // Progress is shown on subscribe and hidden in doFinally, so the indicator is cleared on
        // success, on error and on disposal alike.
        disposables.add(repository.signAgreement(referenceId, transactionType)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(this::onAgreementSucceeded, this::onAgreementFailed,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public EventLiveData<Boolean> getAgreementEvent() {
        return skipResult;
    }

}
