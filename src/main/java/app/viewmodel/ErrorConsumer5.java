/*
 * Error callback bound to a ContactDataViewModel. It throws NullPointerException when that handler
 * is null; otherwise it only casts the value to Throwable.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer5 implements Consumer {
	public final ContactDataViewModel handler;

	public ErrorConsumer5(ContactDataViewModel handler) {
		this.handler = handler;
	}

	@Override
	public final void accept(Object value) {
		ContactDataViewModel obj = this.handler;
		Throwable throwable = (Throwable) value;
		if (obj == null) 
			throw null;
	}
}
