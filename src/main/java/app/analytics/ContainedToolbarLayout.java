/*
 * Task that, when executed, sends the stored Bundle to the connector's remote proxy through
 * setDefaultEventParameters.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

public final class ContainedToolbarLayout extends BaseTask {

	public final ServiceConnector connector;
	public final Bundle bundle;

	public ContainedToolbarLayout(ServiceConnector connector, Bundle bundle) {
		super(connector, true);
		this.connector = connector;
		this.bundle = bundle;
	}
	@Override
	public final void execute() throws RemoteException {
		// The bundle is passed exactly as given at construction.
		this.connector.proxy.setDefaultEventParameters(this.bundle);
	}
}
