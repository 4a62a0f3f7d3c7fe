/*
 * Runnable that names the measurement service class inside the application's own package and hands
 * that ComponentName, with the service manager, to ServiceManager.handleComponent.
 */
package app.measurement.service;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceStarter implements Runnable {
  public final ServiceConnectionHolder owner;

  public ServiceStarter(ServiceConnectionHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ServiceManager serviceManager = owner.serviceManager;
    Context context = serviceManager.contextHolder.appContext;
    ConfigHolder configHolder = owner.serviceManager.contextHolder.configHolder;
    // ComponentName(Context, String) takes the package name from the context, so the class name
    // resolves within this app's package.
    ServiceManager.handleComponent(serviceManager, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
  }
}
