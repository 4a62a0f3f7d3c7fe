package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result that is bound to an API and fails with a status on remote errors.
 *
 * @param <R> the result type
 * @param <A> the client type of the API being used
 */
public abstract class ApiPendingResult<R extends c5.h_2, A extends c5.a_2.b_2>
        extends BasePendingResult<R> {

    public final c5.a_2.c<A> client;

    @Nullable
    public final c5.a_2<?> api;

    /**
     * Creates a new ApiPendingResult using the given API's client
     * (obtained using {@link c5.a_2#b()}).
     *
     * @param api API to get client from. Must not be null.
     * @param googleApiClient GoogleApiClient to use. Must not be null.
     */
    public ApiPendingResult(@NonNull c5.a_2<?> api, @NonNull c5.d_2 googleApiClient) {
        // The client is checked inside the super call because the check has to run before the base
        // constructor receives it.
        super((c5.d_2) e.a_2.C(googleApiClient, "GoogleApiClient must not be null"));
        e.a_2.C(api, "Api must not be null");
        // The client key is taken once here; the unchecked cast relies on the API having been
        // built for client type A.
        this.client = (c5.a_2.c<A>) api.b();
        this.api = api;
    }

    /**
     * Execute this task and dispatch the result when it becomes ready.
     * @throws DeadObjectException An exception denoting that the process hosting the APIs has died.
     */
    public final void execute(@NonNull A client) throws DeadObjectException {
        // Adapter clients are not supported here.
        if (client instanceof g5.d0_2) {
            throw new NoSuchMethodError();
        }
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            // Status code 8 is recorded before rethrowing, so waiters see a failure even though
            // the caller also gets the dead-process exception.
            setFailedStatus(new Status(1, 8, e.getLocalizedMessage(), null));
            throw e;
        } catch (RemoteException e) {
            // Other remote errors are absorbed here: the result fails with code 8 and execute
            // returns normally.
            setFailedStatus(new Status(1, 8, e.getLocalizedMessage(), null));
        }
    }

    /**
     * Sets the failed result of this task with the specified status. A failed
     * status is defined as a status that is unsuccessful.
     *
     * @param status status to fail with
     */
    public final void setFailedStatus(@NonNull Status status) {
        // Only unsuccessful statuses are accepted; the failed result is built from the status by c
        // and then delivered by f.
        e.a_2.t(!status.X(), "Failed result must not be success");
        R result = c(status);
        f(result);
    }

    /**
     * Executes this task and dispatches the result when it becomes ready.
     *
     * @param client a context-specific representation of the API being executed
     */
    public abstract void doExecute(A client) throws RemoteException;
}
