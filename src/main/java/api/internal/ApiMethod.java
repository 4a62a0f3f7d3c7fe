package api.internal;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A unit of work that is run against an API client.
 *
 * @param <A> The client type of the API this method belongs to.
 */
public abstract class ApiMethod<A extends Api.BaseClient, ResultT> {

    @Nullable
    public final Feature[] requiredFeatures = null;

    public final boolean autoResolve;

    @Deprecated
    public ApiMethod() {
        // autoResolve is always false for methods made through this constructor.
        this.autoResolve = false;
    }

    public abstract void run(A client, TaskCompletionSource<ResultT> taskSource) throws RemoteException;
}
