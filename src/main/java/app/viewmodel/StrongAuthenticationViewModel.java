/*
 * Drives strong customer authentication on top of the base transaction view model.
 * confirmTransaction uses the SCA login devices already on the login when they exist, and
 * otherwise falls back to the base flow. selectAuthType starts authentication on the selected
 * device, stores the verification code and transaction id, and marks the verification as sent.
 * startTransaction then fetches the outcome by reference. It uses a login-specific call for
 * STRONG_AUTHENTICATION_LOGIN and a verification call for STRONG_AUTHENTICATION. Errors on all
 * these requests go to a TransactionErrorConsumer bound to this view model.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.WebSocketService;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;

import accounts.AccountFinder;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;

public class StrongAuthenticationViewModel extends BaseTransactionViewModel implements StrongAuthenticationContract {

    public static final Logger logger = LoggerFactory.getLogger(StrongAuthenticationViewModel.class);
    public ObservableField<String> verificationCode = new ObservableField<>();
    /**
     * Set to false in the constructor and set to true only after startStrongAuthentication
     * succeeds. It is exposed as getSubmitEnabled.
     */
    public ObservableField<Boolean> verificationSent = new ObservableField<>();

    public StrongAuthenticationViewModel(BankingService bankService, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(bankService, sessionStore, webSocketService);
        verificationSent.set(false);
    }

    @Override
    public ObservableField<String> getChallengeText() {
        return verificationCode;
    }

    public void onAuthorizationSucceeded(AbstractTransactionResult transactionResult) {
        transactionResults.postValue(Resource.success(transactionResult));
    }

    @Override
    public ObservableField<Boolean> getSubmitEnabled() {
        return verificationSent;
    }

    @Override
    public void startTransaction(@NonNull String referenceId, @NonNull TransactionType transactionType) {
        // Any other transaction type starts no request and posts nothing.
        if (TransactionType.STRONG_AUTHENTICATION_LOGIN.equals(transactionType)) {
            disposables.add(repository.fetchStrongAuthLoginResult(referenceId, TransactionType.STRONG_AUTHENTICATION_LOGIN)
                    .doOnSubscribe(disposable -> showProgress())
                    .doFinally(this::hideProgress)
                    .subscribe(this::onAuthorizationSucceeded, new TransactionErrorConsumer(this),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        } else if (TransactionType.STRONG_AUTHENTICATION.equals(transactionType)) {
            disposables.add(repository.verifyStrongAuthentication(referenceId, TransactionType.STRONG_AUTHENTICATION)
                    .doOnSubscribe(disposable -> showProgress())
                    .doFinally(this::hideProgress)
                    .subscribe(this::onAuthorizationSucceeded, new TransactionErrorConsumer(this),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    @Override
    public void confirmTransaction() {
        // Devices already present on the login are passed straight to onDevicesLoaded, bypassing
        // the base class flow.
        if (repository.getLogin().getScaLoginDevices() != null) {
            onDevicesLoaded(repository.getLogin().getScaLoginDevices());
        } else {
            super.confirmTransaction();
        }
    }

    /**
     * Needs selectedDevice to be set beforehand. Errors are reported through the transaction
     * error handling; on failure verificationSent stays false.
     */
    @Override
    public void selectAuthType(StrongAuthenticationType authType) {

        // No progress indicator is shown while this request runs.
        disposables.add(repository.startStrongAuthentication(selectedDevice.getId(), authType)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(strongAuthentication -> {
                    // The code and transaction id are stored before verificationSent becomes true.
                    // Anything reacting to that flag can therefore read both values.
                    verificationCode.set(strongAuthentication.getVerificationCode());
                    transactionId = strongAuthentication.getTransactionId();
                    strongAuthentication.getVerificationCode();
                    verificationSent.set(true);
                }, new TransactionErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

}
