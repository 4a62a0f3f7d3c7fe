/*
 * Starts a backend transaction by id and type through the repository and shows progress while it
 * runs. The result and any error go to dedicated consumers that receive this view model.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionViewModel extends BaseTransactionViewModel implements TransactionContract {

    public static final Logger LOG = LoggerFactory.getLogger(TransactionViewModel.class);

    public TransactionViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(repository, sessionStore, webSocketService);
    }

    @Override
    public void startTransaction(@NonNull String transactionId, @NonNull TransactionType transactionType) {
        // The subscription is added to the inherited disposables, and doFinally hides progress on
        // success, error or disposal, matching the showProgress call made on subscription.
        disposables.add(
                repository.executeTransaction(transactionId, transactionType)
                        .doOnSubscribe(d -> showProgress())
                        .doFinally(() -> hideProgress())
                        .subscribe(new TransactionResultConsumer(this)
                                , new TransactionErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
    }

}
