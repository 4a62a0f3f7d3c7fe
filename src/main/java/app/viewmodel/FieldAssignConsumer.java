package app.viewmodel;

import xa.Consumer;

public final class FieldAssignConsumer implements Consumer {

    public final AffirmationViewModel viewModel;

    public FieldAssignConsumer(AffirmationViewModel affirmationViewModel) {
        this.viewModel = affirmationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Stores the emitted value as the token; a non-String value throws ClassCastException.
        this.viewModel.token = (String) obj;
    }
}
