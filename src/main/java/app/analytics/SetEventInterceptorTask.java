/*
 * Task that, when executed, installs the stored SessionService as the event interceptor on the
 * connector's remote proxy.
 */
package app.analytics;

import android.os.RemoteException;

public final class SetEventInterceptorTask extends BaseTask {

  public final ServiceConnector connector;
  public final SessionService interceptor;

  public SetEventInterceptorTask(ServiceConnector connector, SessionService interceptor) {
    super(connector, true);
    this.connector = connector;
    this.interceptor = interceptor;
  }

  @Override
  public final void execute() throws RemoteException {
    this.connector.proxy.setEventInterceptor(this.interceptor);
  }
}
