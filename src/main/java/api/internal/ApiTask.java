package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ApiTask {

    public final int featureId;

    public ApiTask(int featureId) {
        this.featureId = featureId;
    }

    /**
     * Fails the task with the given status.
     *
     * @param status The Status to report.
     */
    public abstract void onFailure(@NonNull Status status);

    /**
     * Executes this task on the given client connection.
     */
    public abstract void run(GoogleApiManager.ApiConnection<?> client) throws DeadObjectException;

    /**
     * Registers the pending result of this task with the given registry.
     */
    public abstract void register(@NonNull PendingResultRegistry registry, boolean wasSuccessful);

    /**
     * Converts a runtime failure into a failed status on the task's result.
     */
    public abstract void fail(@NonNull Exception status);

    public static Status statusFromRemoteException(RemoteException ex) {
        // Example: a DeadObjectException with message "x" becomes status 19 with
        // "DeadObjectException: x"; a null message yields "null".
        String name = ex.getClass().getSimpleName();
        String msg = ex.getLocalizedMessage();

        return new Status(
                /* statusCode= */ 19,
                /* message= */ name + ": " + msg
        );
    }
}
