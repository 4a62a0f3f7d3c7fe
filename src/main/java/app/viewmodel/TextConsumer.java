package app.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Stores each emitted value as the presenter's transaction reference. A non-String value fails the
 * cast.
 */
public final class TextConsumer implements Consumer {
	public final EboxAgreementViewModel presenter;

	public TextConsumer(EboxAgreementViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object value) {
		this.presenter.transactionId = (String) value;
	}
}
