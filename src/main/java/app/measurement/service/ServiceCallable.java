/*
 * Callable that runs the manager's readiness check, the component check and the component's state
 * check, and then always throws IllegalStateException. It therefore never yields a byte array. If
 * one of the checks throws first, its own exception reaches the caller instead.
 */
package app.measurement.service;

import com.google.android.gms.measurement.internal.zzas;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable<byte[]> {
  public final ServiceWrapper owner;
  public final zzas event;
  public final String appId;

  public ServiceCallable(ServiceWrapper owner, zzas event, String appId) {
    this.owner = owner;
    this.event = event;
    this.appId = appId;
  }

  @Override
  public final byte[] call() throws Exception {
    owner.manager.checkReady();
    AppMeasurementManager.checkComponent(owner.manager.component);
    owner.manager.component.verifyState();
    throw new IllegalStateException("Unexpected call on client side");
  }
}
