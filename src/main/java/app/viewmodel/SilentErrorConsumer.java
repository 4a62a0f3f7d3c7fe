/*
 * Singleton error consumer that casts its argument to Throwable and ignores it.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer {
  public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

  private SilentErrorConsumer() {

  }

  @Override
  public final void accept(Object obj) {
    Throwable t0 = (Throwable) obj;
  }
}
