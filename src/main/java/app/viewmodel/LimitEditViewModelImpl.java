/*
 * Submits a limit edit in two stages. First, submitLimitEdit sends the edit, keeps the returned
 * transaction reference in transactionId, logs out locally and publishes the reference through
 * messages. Then startTransaction executes the transaction by that reference and publishes the
 * result through transactionResults. Both stages show progress while their request runs.
 */
package app.viewmodel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;

public class LimitEditViewModelImpl extends BaseTransactionViewModel implements LimitEditViewModel {

    public Logger logger = LoggerFactory.getLogger(LimitEditViewModelImpl.class);

    public LimitEditViewModelImpl(BankingService bankService, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(bankService, sessionStore, webSocketService);
    }

    public void onSubmitFailed(Throwable throwable) {
        transactionResults.postValue(Resource.error(throwable));
    }

    public void onSubmitSucceeded(AbstractTransactionResult transactionResult) {
        transactionResults.postValue(Resource.success(transactionResult));
    }

    @Override
    public void submitLimitEdit(LimitEdit limitEdit) {
        // Cleared first so that a reference from an earlier submission is not left behind if this
        // submission fails.
        transactionId = null;
        boolean wasInProgress = inProgress;
        // The request runs on the IO scheduler. The map step and the subscriber run on the Android
        // main thread.
        disposables.add(repository.updateLimit(limitEdit).doOnSubscribe(disposable -> {
                    showProgress();
                })
                .doFinally(() -> {
                    hideProgress();
                    // doFinally runs on success, on error and on disposal, so inProgress becomes
                    // true after every outcome.
                    inProgress = true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(limitOrderResponse -> {
                    // The reference is stored before the local logout. Both steps happen before
                    // the subscriber posts the reference to messages.
                    transactionId = limitOrderResponse.getTxReference();
                    repository.logoutLocally();
                    return limitOrderResponse;
                })
                .subscribe(result -> messages.postValue(Resource.success(result.getTxReference())),
                        throwable -> messages.postValue(Resource.error(throwable)),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public void startTransaction(@NonNull String referenceId, @NonNull TransactionType transactionType) {
        disposables.add(repository.executeTransaction(referenceId, transactionType)
                .doOnSubscribe((disposable) -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(this::onSubmitSucceeded, this::onSubmitFailed,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

}
