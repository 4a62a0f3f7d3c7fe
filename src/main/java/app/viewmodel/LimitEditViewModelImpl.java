package app.viewmodel;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.services.backend.WebSocketService;

import e2.AccountFinder;

import app.repository.BankingService;

import te.b_2;
import te.c;

import z2.Resource;

/**
 * Submits limit edits and runs the transaction authorization that follows.
 */
public class LimitEditViewModelImpl extends BaseTransactionViewModel implements LimitEditViewModel {

    public b_2 logger = c.c(LimitEditViewModelImpl.class);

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
        // Clears any earlier transaction id, so a failed submit doesn't leave an old reference
        // behind.
        transactionId = null;
        boolean wasInProgress = inProgress;
        disposables.b(repository.updateLimit(limitEdit).k(disposable -> {
                })
                .h(() -> {
                    hideProgress();
                    inProgress = true;
                })
                .B(jb.a_2.b)
                .u(ua.a_2.a())
                .t(limitOrderResponse -> {
                    showProgress();
                    transactionId = limitOrderResponse.getTxReference();
                    repository.logoutLocally();
                    return limitOrderResponse;
                })
                .z(result -> messages.postValue(Resource.success(result.getTxReference())),
                        throwable -> messages.postValue(Resource.error(throwable)),
                        za.a_2.c, za.a_2.d));
    }

    @Override
    public void startTransaction(@NonNull String referenceId, @NonNull TransactionType transactionType) {
        disposables.b(repository.executeTransaction(referenceId, transactionType)
                .k((disposable) -> showProgress())
                .h(this::hideProgress)
                .z(this::onSubmitSucceeded, this::onSubmitFailed,
                        za.a_2.c, za.a_2.d));
    }

}
