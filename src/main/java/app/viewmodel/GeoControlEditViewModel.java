package app.viewmodel;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import app.session.AccountFinder;

import jb.Schedulers;

import ua.AndroidSchedulers;

import te.b_2;
import te.c;

import za.Functions;

import app.resource.Resource;

public class GeoControlEditViewModel extends BaseTransactionViewModel implements GeoControlEditContract {

    public static final b_2 LOG = c.c(GeoControlEditViewModel.class);

    public GeoControlEditViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(repository, sessionStore, webSocketService);
    }

    @Override
    public void updateGeoControl(GeoControlEdit data) {
        // Cleared first so a stale reference is never kept if this update fails.
        transactionId = null;
        disposables.b(repository.updateGeoControlState(repository.getSessionId(), data)
                                .k(s -> {})
                                .h(() -> inProgress = true)
                                .B(Schedulers.b)
                                .u(AndroidSchedulers.mainThread())
                                .t(reply -> {
                                    // The reference is stored before messages is posted so a
                                    // follow-up transaction can use it.
                                    transactionId = reply.getTxReference();
                                    return reply;
                                })
                                .z(reply -> messages.postValue(Resource.success(reply.getTxReference())),
                                       error -> messages.postValue(Resource.error(error)),
                                       Functions.c,
                                       Functions.d));
    }

    public void onResult(AbstractTransactionResult result) {
        transactionResults.postValue(Resource.success(result));
    }

    public void onError(Throwable e) {
        transactionResults.postValue(Resource.error(e));
    }

    @Override
    public void startTransaction(@NonNull String password, @NonNull TransactionType type) {
        disposables.b(repository
                              .executeTransaction(password, type)
                              .k(c -> showProgress())
                              .h(this::hideProgress)
                              .z(this::onResult,
                                     this::onError,
                                     Functions.c,
                                     Functions.d));
    }
}
