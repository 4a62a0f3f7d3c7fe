package api.internal;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Base class for a method that registers a listener held by a listener holder.
 *
 * @param <A> The client type of the API.
 * @param <L> The type of listener being held.
 */
public abstract class ListenerRegistration<A extends Api.BaseClient, L> {
    /**
     * Its key is what a later unregister call looks up, and it is cleared when that unregister
     * runs.
     */
    public final StorageException<L> listenerHolder;

    @Nullable
    public final Feature[] requiredFeatures;

    public final boolean autoResolve;

    /**
     * Features stay null and autoResolve stays false, so tasks built from this registration report
     * no required features and no support.
     */
    public ListenerRegistration(StorageException<L> listenerHolder) {
        this.listenerHolder = listenerHolder;
        this.requiredFeatures = null;
        this.autoResolve = false;
    }


    public abstract void run(A client, TaskCompletionSource<Void> taskSource) throws RemoteException;
}
