/*
 * Handles a sign-in response for a ConnectingState, acting only while that state is at step 0. A
 * failed sign-in result is either skipped, letting connecting go on, or reported as the failure. A
 * successful sign-in whose resolve-account result failed is logged and reported. Full success
 * stores the account accessor and two auth flags, then resumes connecting.
 */
package api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zau;
import com.google.android.gms.signin.internal.zam;

public final class ResolveAccountTask extends ConnectionAction {

    public final ConnectingState connectionManager;
    public final zam response;

    public ResolveAccountTask(ConnectionState connectionCallbackKey, ConnectingState connectionManager, zam response) {
        super(connectionCallbackKey);
        this.connectionManager = connectionManager;
        this.response = response;
    }

    @Override
    public final void run() {
        ConnectingState connectionManager = this.connectionManager;
        zam response = this.response;
        // A response arriving at any other step is dropped without effect.
        if (connectionManager.isAtStep(0)) {
            ConnectionResult connectionResult = response.b;
            if (!connectionResult.t0()) {
                boolean okay = false;
                // Example: signInOptional true and X() false give okay true, so sign-in is skipped
                // and connecting continues. If either condition fails, the result is reported as
                // the failure.
                if (connectionManager.signInOptional && !connectionResult.X()) {
                    okay = true;
                }
                if (okay) {
                    connectionManager.skipSignIn();
                    connectionManager.continueConnecting();
                    return;
                }
                connectionManager.reportFailure(connectionResult);
                return;
            }

            zau resolveAccountResponse = response.c;
            e.a_2.F(resolveAccountResponse);
            ConnectionResult resolveResult = resolveAccountResponse.c;
            if (!resolveResult.t0()) {
                String logstring = String.valueOf(resolveResult);
                String logMessage = (new StringBuilder(logstring.length() + 48)).append(
                        "Sign-in succeeded with resolve account failure: ").append(logstring).toString();
                // Log.wtf with a new Exception records a stack trace pointing to this spot.
                Log.wtf("GACConnecting", logMessage, new Exception());
                connectionManager.reportFailure(resolveResult);
                return;
            }

            // signedIn and the three account fields are all set before continueConnecting, which
            // is the final step.
            connectionManager.signedIn = true;
            g5.g_2 accountAccessor = resolveAccountResponse.X();
            e.a_2.F(accountAccessor);
            connectionManager.accountAccessor = accountAccessor;
            connectionManager.saveDefaultAccount = resolveAccountResponse.d;
            connectionManager.crossClientAuth = resolveAccountResponse.e_4;
            connectionManager.continueConnecting();
        }
    }
}
