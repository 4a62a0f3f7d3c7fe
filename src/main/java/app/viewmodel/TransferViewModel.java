package app.viewmodel;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.TransferData;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import account.AccountFinder;

import te.b_2;
import te.c;

import data.Resource;

/**
 * Submits transfers and runs the authorization step for them.
 */
public class TransferViewModel extends BaseTransactionViewModel implements TransferActions {
    public static final b_2 log = c.c(TransferViewModel.class);

    public TransferViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(repository, sessionStore, webSocketService);
    }

    @Override
    public void transfer(TransferData data) {
        // Cleared before submitting so that events from a previous transaction are no longer
        // forwarded.
        transactionId = null;
        disposables.b(repository.submitTransfer(data)
            .k(disposable -> {
            })
            .h(() -> inProgress = true)
            .B(jb.a_2.b)
            .t(onlineResponse -> {
                // The reference is stored before the success is posted, so matching websocket
                // events are forwarded from that point on.
                transactionId = onlineResponse.getTxReference();
                return onlineResponse;
            })
            .z(onlineResponse -> {
                messages.postValue(Resource.success(onlineResponse.getTxReference()));
            }, throwable -> {
                messages.postValue(Resource.error(throwable));
            }, za.a_2.c, za.a_2.d));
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
        this.repository.refreshSession();

        // force a reload of the cached recipients
        this.repository.fetchRecipientsCached(true).z(recipients -> {
        }, error -> {
            // errors are ignored
        }, za.a_2.c, za.a_2.d);
    }


    @Override
    public void startTransaction(@NonNull String debitAccount, @NonNull TransactionType limitType) {
        // Wrapped in progress show/hide so that the shared counter stays balanced.
        disposables.b(repository.executeTransaction(debitAccount, limitType)
            .k(disposable -> {
                this.showProgress();
            })
            .h(() -> {
                this.hideProgress();
            })
            .z(this::onTransferResult, this::onTransferError, za.a_2.c, za.a_2.d));
    }
}
