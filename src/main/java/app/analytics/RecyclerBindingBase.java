/*
 * Task that, when executed, asks the connector's remote proxy to clear the conditional user
 * property given by name and origin. It passes the stored Bundle along with the request.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

public final class RecyclerBindingBase extends BaseTask {

	public final ServiceConnector connector;
	public final String name;
	public final String origin;
	public final Bundle params;

	public RecyclerBindingBase(ServiceConnector connector, String name, String origin, Bundle params) {
		super(connector, true);
		this.connector = connector;
		this.name = name;
		this.origin = origin;
		this.params = params;
	}

	@Override
	public final void execute() throws RemoteException {

		this.connector.proxy.clearConditionalUserProperty(this.name, this.origin, this.params);

	}
}
