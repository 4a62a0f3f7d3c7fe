/*
 * Routes every way an API call can end into its task source. onFailure wraps a Status in c5.b_2,
 * fail passes an exception through as it is, and run converts exceptions thrown by runTask.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Base class for API calls that complete a task.
 */
public abstract class TaskApiCall<ResultT> extends FeatureApiTask {
    public final u6.j_2<ResultT> taskSource;

    public TaskApiCall(int method, u6.j_2<ResultT> taskSource) {
        super(method);
        this.taskSource = taskSource;
    }

    @Override
    public void onFailure(@NonNull Status status) {
        taskSource.a(new c5.b_2(status));
    }

    @Override
    public void fail(@NonNull Exception e) {
        taskSource.a(e);
    }

    @Override
    public final void run(ApiManager.ClientConnection<?> client) throws DeadObjectException {
        try {
            runTask(client);
        } catch (DeadObjectException ex) {
            Status status = ApiTask.statusFromRemoteException(ex);
            taskSource.a(new c5.b_2(status));
            throw ex;
        } catch (RemoteException ex) {
            Status status = ApiTask.statusFromRemoteException(ex);
            taskSource.a(new c5.b_2(status));
        } catch (RuntimeException ex) {
            taskSource.a(ex);
        }
    }

    /**
     * Subclasses implement this and do their work.
     */
    public abstract void runTask(ApiManager.ClientConnection<?> client) throws RemoteException;
}
