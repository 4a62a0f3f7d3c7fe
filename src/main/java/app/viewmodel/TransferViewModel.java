/*
 * Submits transfers and executes transactions on top of BaseTransactionViewModel. transfer clears
 * transactionId, sends the transfer on an IO thread and stores the returned reference so onEvent
 * can match later socket events; it posts the reference or the error to messages. startTransaction
 * runs a transaction under the shared progress counter and posts its result to transactionResults.
 * reload refreshes the session and forces the recipient cache to reload.
 */
package app.viewmodel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.TransferData;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import accounts.AccountFinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;

public class TransferViewModel extends BaseTransactionViewModel implements TransferActions {
    public static final Logger log = LoggerFactory.getLogger(TransferViewModel.class);

    public TransferViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(repository, sessionStore, webSocketService);
    }

    @Override
    public void transfer(TransferData data) {
        // Cleared first so events of the previous transaction stop matching while the new request
        // is pending.
        transactionId = null;
        // inProgress becomes true once this stream ends, on success or error, or when it is
        // disposed; isAuthorizationRequired reports it.
        disposables.add(repository.submitTransfer(data)
            .doOnSubscribe(disposable -> {
            })
            .doFinally(() -> inProgress = true)
            .subscribeOn(Schedulers.io())
            .map(onlineResponse -> {
                // Stored in map, ahead of the subscriber, so the id is already set when the
                // reference is posted to messages.
                transactionId = onlineResponse.getTxReference();
                return onlineResponse;
            })
            .subscribe(onlineResponse -> {
                messages.postValue(Resource.success(onlineResponse.getTxReference()));
            }, throwable -> {
                messages.postValue(Resource.error(throwable));
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public void onTransferError(Throwable error) {
        transactionResults.postValue(Resource.error(error));
    }

    public void onTransferResult(AbstractTransactionResult result) {
        transactionResults.postValue(Resource.success(result));
    }

    /**
     * Ensures that relevant data is in updated state for this view model.
     */
    @Override
    public void reload() {
        // The session is refreshed first; passing true bypasses the recipient cache, and both the
        // result and any error are dropped.
        this.repository.refreshSession();

        // force a reload of the cached recipients
        this.repository.fetchRecipientsCached(true).subscribe(recipients -> {
        }, error -> {
            // errors are ignored
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void startTransaction(@NonNull String debitAccount, @NonNull TransactionType limitType) {
        // Progress shown on subscribe and hidden in doFinally keeps progressCounter balanced on
        // success, error or disposal.
        disposables.add(repository.executeTransaction(debitAccount, limitType)
            .doOnSubscribe(disposable -> {
                this.showProgress();
            })
            .doFinally(() -> {
                this.hideProgress();
            })
            .subscribe(this::onTransferResult, this::onTransferError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
