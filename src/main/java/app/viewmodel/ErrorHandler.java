/*
 * RxJava error consumer that ignores the error when built with a delegate; with a null delegate,
 * throw null raises a NullPointerException.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class ErrorHandler implements Consumer {
  public final TransactionViewModel errorHandlerDelegate;

  public ErrorHandler(TransactionViewModel delegate) {
    errorHandlerDelegate = delegate;
  }

  @Override
  public final void accept( Object obj) {
    TransactionViewModel delegate = errorHandlerDelegate; Throwable t = (Throwable) obj;
      if (delegate == null) {
          throw null;
      }
  }
}
