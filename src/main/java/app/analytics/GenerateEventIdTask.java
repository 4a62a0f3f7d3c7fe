/*
 * Task that asks service.client to generate an event ID, delivered through the ResultHolder; on
 * timeout the holder is completed with null instead.
 */
package app.analytics;

import android.os.RemoteException;

/**
 * Task for generating an event ID.
 */
public final class GenerateEventIdTask extends BaseTask {
  public final ServiceConnector service;
  public final ResultHolder result;

  public GenerateEventIdTask(ServiceConnector service, ResultHolder result) {
    super(service, true);
    this.service = service;

    this.result = result;
  }

  @Override
  public final void execute() throws RemoteException {
    service.client.generateEventId(result);
  }

  @Override
  public final void onTimeout() {
    result.setResult(null);
  }
}
