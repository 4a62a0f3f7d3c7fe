package app.viewmodel;

import at.melnemex.mbanking.models.TransactionResult;

import io.reactivex.functions.Consumer;

import app.resource.Resource;

/**
 * Posts the transaction result to the presenter's result live data. The value is cast to
 * TransactionResult, and any other type fails the cast.
 */
public final class TransactionResultConsumer implements Consumer{
    public final TransactionViewModel presenter;

    public TransactionResultConsumer(TransactionViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        TransactionViewModel obj = this.presenter;
        TransactionResult result = (TransactionResult) value;

        obj.transactionResults.postValue(Resource.success(result));
    }
}
