/*
 * Runnable that stores in a shared AtomicReference whether the app-enabled flag is on for the
 * current app id. It then notifies a thread waiting on that reference.
 */
package app.measurement.service;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaiter implements Runnable {
  public final ServiceContext owner;
  public final AtomicReference result;

  public ResultWaiter(ServiceContext owner, AtomicReference reference) {
    this.owner = owner;
    result = reference;
  }

  @Override
  public final void run() {
    // Holding the reference's monitor is required for notify(), and a waiter must wait on this
    // same object to be woken.
    synchronized (result) {
      try {
        // If the lookup throws, the reference keeps its earlier value, but the finally block still
        // notifies the waiter.
        result.set(owner.contextHolder.featureConfig.isEnabled(owner.contextHolder.getAppInfo().getAppId(), MeasurementFlags.appEnabledFlag));
      } finally {
        // Wakes the thread waiting on the reference.
        result.notify();
      }
    }
  }
}
