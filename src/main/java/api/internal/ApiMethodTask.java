/*
 * Adapts an ApiPendingResult to the ApiTask contract: running it executes the pending result
 * against the connection's client, and failures are written back into that pending result as a
 * failed Status. A RuntimeException from execute goes through fail, which builds status code 10
 * with the message "SimpleName: message", for example "IllegalStateException: not bound". register
 * records the pending result in the registry and attaches a PendingResultRemover to it.
 */
package api.internal;

import android.os.DeadObjectException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Api;
import app.util.StringHelper;

import com.google.android.gms.common.internal.Preconditions;

public final class ApiMethodTask<A extends ApiPendingResult<? extends Result, Api.BaseClient>> extends ApiTask {

    public final A implementation;

    public ApiMethodTask(int featureId, A implementation) {
        super(featureId);
        Preconditions.checkNotNull(implementation, "Null methods are not runnable.");

        this.implementation = implementation;
    }

    @Override
    public final void onFailure(@NonNull Status status) {
        implementation.setFailedStatus(status);
    }

    @Override
    public final void run(GoogleApiManager.ApiConnection<?> client) throws DeadObjectException {
        try {
            implementation.execute(client.apiClient);
        } catch (RuntimeException ex) {
            fail(ex);
        }
    }

    @Override
    public final void register(@NonNull PendingResultRegistry registry, boolean wasSuccessful) {
        BasePendingResult methods = this.implementation;
        // The wasSuccessful flag is stored next to the pending result in the registry's
        // pendingResults map.
        registry.pendingResults.put(methods, wasSuccessful);
        PendingResultRemover remover = new PendingResultRemover(registry, methods);

        if (methods == null) {
            throw null;
        }

        Preconditions.checkArgument(true, "Callback cannot be null.");

        // The check of methods.e() and the choice between calling the remover now with methods.i
        // or adding it to methods.e_4 happen together under methods.a.
        synchronized (methods.a) {
            if (methods.e()) {
                remover.onResult(methods.i);
            } else {
                methods.e_4.add(remover);
            }
        }
    }

    @Override
    public final void fail(@NonNull Exception status) {
        String name = status.getClass().getSimpleName();
        String localizedMessage = status.getLocalizedMessage();
        StringBuilder sb = new StringBuilder();
        int length = name.length();
        String strConcat = ": ";
        sb.ensureCapacity(StringHelper.toDoubleArray(localizedMessage, length + 2));
        sb.append(name);
        sb.append(strConcat);
        sb.append(localizedMessage);
        Status msg = new Status(/* statusCode */ 10, sb.toString());

        this.implementation.setFailedStatus(msg);
    }
}
