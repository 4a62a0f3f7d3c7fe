package app.viewmodel;

import xa.e_2;

/**
 * Stores each emitted value as the presenter's text. A non-String value fails the cast.
 */
public final class TextConsumer implements e_2 {
	public final EboxAgreementViewModel presenter;

	public TextConsumer(EboxAgreementViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object value) {
		this.presenter.text = (String) value;
	}
}
