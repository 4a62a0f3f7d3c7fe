package app.viewmodel;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.account.AccountFinder;

import app.repository.BankingService;

import te.b_2;
import te.c;

/**
 * Runs a transaction by id and type, showing progress while the request runs.
 */
public class TransactionViewModel extends BaseTransactionViewModel implements TransactionContract {

    public static final b_2 LOG = c.c(TransactionViewModel.class);


    public TransactionViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(repository, sessionStore, webSocketService);
    }

    @Override
    public void startTransaction(@NonNull String transactionId, @NonNull TransactionType transactionType) {
        disposables.b(
                repository.executeTransaction(transactionId, transactionType)
                        .k(d -> showProgress())
                        .h(() -> hideProgress())
                        .z(new TransactionResultConsumer(this)
                                , new TransactionErrorConsumer(this), za.a_2.c, za.a_2.d)
        );
    }

}
