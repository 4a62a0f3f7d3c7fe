/*
 * Task that, when executed, registers the stored event listener wrapper with the connector's
 * remote proxy.
 */
package app.analytics;

import android.os.RemoteException;

public final class RegisterEventListenerTask extends BaseTask {

  public final ServiceConnector connector;
  public final EventListenerWrapper listener;

  public RegisterEventListenerTask(ServiceConnector connector, EventListenerWrapper listener) {
    super(connector, true);
    this.connector = connector;
    this.listener = listener;
  }

  @Override
  public final void execute() throws RemoteException {
    this.connector.proxy.registerOnMeasurementEventListener(this.listener);
  }
}
