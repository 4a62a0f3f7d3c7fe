package app.viewmodel;

import io.reactivex.functions.Consumer;

import app.resource.Resource;
/**
 * Consumer that stores the received transaction reference on the target and posts it, so the screen
 * can authorise it; the value must be a String or the cast throws.
 */
public final class ReturnLinkConsumer implements Consumer {
    public final ContactDataViewModel target;

    @Override
    public final void accept(Object obj) {
        this.target.transactionId = (String) obj;
        this.target.messages.postValue(Resource.success(this.target.transactionId));
    }

    public ReturnLinkConsumer(ContactDataViewModel target) {
        this.target = target;
    }
}
