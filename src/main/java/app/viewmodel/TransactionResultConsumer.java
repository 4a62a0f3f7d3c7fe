package app.viewmodel;

import at.melnemex.mbanking.models.TransactionResult;

import xa.e_2;

/**
 * Only checks that the presenter is non-null. The value is cast to TransactionResult, and any
 * other type fails the cast.
 */
public final class TransactionResultConsumer implements e_2{
    public final TransactionViewModel presenter;

    public TransactionResultConsumer(TransactionViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        TransactionViewModel obj = this.presenter;
        TransactionResult result = (TransactionResult) value;

        if (obj == null)
            throw null;
    }
}
