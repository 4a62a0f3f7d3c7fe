package app.viewmodel;

import io.reactivex.functions.Consumer;

import app.resource.Resource;

/**
 * Posts a failed transaction request to the presenter's result live data.
 */
public final class TransactionErrorConsumer implements Consumer<Throwable> {
    public final BaseTransactionViewModel presenter;

    public TransactionErrorConsumer(BaseTransactionViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable error) {
        // postValue works from any thread, so the error can arrive on a background scheduler.
        presenter.transactionResults.postValue(Resource.error(error));
    }
}
