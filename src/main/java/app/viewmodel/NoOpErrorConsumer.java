/*
 * Shared error consumer that casts its argument to Throwable and then discards it.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {
  public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

  private NoOpErrorConsumer() {

  }

  @Override
  public final void accept(Object obj) {
    Throwable t0 = (Throwable) obj;
  }
}
