/*
 * Runnable that drops the service manager's bound service reference and then calls
 * onServiceCleared, so that callback already sees boundService as null.
 */
package app.measurement.service;

public final class ResetTask implements Runnable {
  public final ServiceConnectionHolder owner;

  public ResetTask(ServiceConnectionHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ServiceManager serviceManager2 = owner.serviceManager;
    serviceManager2.boundService = null;
    serviceManager2.onServiceCleared();
  }
}
