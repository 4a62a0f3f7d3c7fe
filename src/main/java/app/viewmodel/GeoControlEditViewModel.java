/*
 * Submits a geo-control change and then runs the matching transaction. updateGeoControl sends the
 * edit under the current session id, stores the reply's transaction reference in the inherited
 * transactionId, and posts it or the error to messages. startTransaction executes a transaction
 * with a password and type, wraps the call in showProgress and hideProgress, and posts the result
 * or the error to transactionResults through onResult and onError. Both subscriptions are
 * collected in the inherited disposables.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import accounts.AccountFinder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

public class GeoControlEditViewModel extends BaseTransactionViewModel implements GeoControlEditContract {

    public static final Logger LOG = LoggerFactory.getLogger(GeoControlEditViewModel.class);

    public GeoControlEditViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(repository, sessionStore, webSocketService);
    }

    @Override
    public void updateGeoControl(GeoControlEdit data) {
        // Cleared first so that a reference from an earlier request is not kept if this one fails.
        transactionId = null;
        // The request runs on the io scheduler, while map and subscribe run on the main thread, so
        // transactionId is set before the success message is posted.
        disposables.add(repository.updateGeoControlState(repository.getSessionId(), data)
                                .doOnSubscribe(s -> {})
                                .doFinally(() -> inProgress = true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(reply -> {
                                    transactionId = reply.getTxReference();
                                    return reply;
                                })
                                .subscribe(reply -> messages.postValue(Resource.success(reply.getTxReference())),
                                       error -> messages.postValue(Resource.error(error)),
                                       Functions.EMPTY_ACTION,
                                       Functions.emptyConsumer()));
    }

    public void onResult(AbstractTransactionResult result) {
        transactionResults.postValue(Resource.success(result));
    }

    public void onError(Throwable e) {
        transactionResults.postValue(Resource.error(e));
    }

    @Override
    public void startTransaction(@NonNull String password, @NonNull TransactionType type) {
        // hideProgress in doFinally runs on success, on error and on disposal, so progress is
        // cleared on every exit.
        disposables.add(repository
                              .executeTransaction(password, type)
                              .doOnSubscribe(c -> showProgress())
                              .doFinally(this::hideProgress)
                              .subscribe(this::onResult,
                                     this::onError,
                                     Functions.EMPTY_ACTION,
                                     Functions.emptyConsumer()));
    }
}
