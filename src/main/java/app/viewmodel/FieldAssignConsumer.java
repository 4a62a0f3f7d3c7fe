package app.viewmodel;

import io.reactivex.functions.Consumer;

import app.resource.Resource;

public final class FieldAssignConsumer implements Consumer {

    public final AgreementViewModel viewModel;

    public FieldAssignConsumer(AgreementViewModel agreementViewModel) {
        this.viewModel = agreementViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Stores the emitted value as the transaction reference and posts it; a non-String value
        // throws ClassCastException.
        this.viewModel.transactionId = (String) obj;
        this.viewModel.messages.postValue(Resource.success(this.viewModel.transactionId));
    }
}
