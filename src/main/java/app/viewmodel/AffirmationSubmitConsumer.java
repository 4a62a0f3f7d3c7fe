package app.viewmodel;

import io.reactivex.functions.Consumer;

import app.resource.Resource;

/**
 * Stores the transaction reference the affirmation answer was sent under and posts it, so the
 * screen can authorise it.
 */
public final class AffirmationSubmitConsumer implements Consumer<String> {
    public final AffirmationViewModel viewModel;

    public AffirmationSubmitConsumer(AffirmationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(String transactionId) {
        // The id is stored before posting, so an observer reacting to the message already finds it
        // on the view model.
        viewModel.transactionId = transactionId;
        viewModel.messages.postValue(Resource.success(transactionId));
    }
}
