/*
 * Runnable that applies one user property change for the given params after the manager's
 * readiness check. It deletes the property when event.X() returns null and sets it otherwise.
 */
package app.measurement.service;

import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzp;

public final class EventUploadTask implements Runnable {
  public final ServiceWrapper owner;
  public final zzp params;
  public final zzkg event;

  public EventUploadTask(ServiceWrapper owner, zzkg event, zzp params) {
    this.owner = owner;
    this.event = event;
    this.params = params;
  }

  @Override
  public final void run() {
    owner.manager.checkReady();
    // A null from X() is the only case routed to deletion; any non-null result goes to
    // setUserProperty.
    if (event.X() == null) {
      owner.manager.deleteUserProperty(event, params);
      return;
    }
    owner.manager.setUserProperty(event, params);
  }
}
