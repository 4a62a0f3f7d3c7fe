/*
 * Removes a listener registration from a client connection by its key and unregisters it with the
 * service, completing a Boolean task. runTask takes the RegistrationHolder out of
 * client.registrations, where RegistrationTask put it. It hands the unregistration to the
 * ServiceClient with a callback bound to the same task source, then clears the listener holder. A
 * key with no registration completes the task with false. getRequiredFeatures and isSupported look
 * up the same key without removing it.
 */
package api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import clients.ServiceClient;
import listeners.TaskResultCallback;
import listeners.UnregisterTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiKeyTask extends TaskApiCall<Boolean> {

    public final StorageException.ListenerKey<?> clientKey;

    public ApiKeyTask(StorageException.ListenerKey<?> clientKey, TaskCompletionSource<Boolean> taskSource) {
        super(4, taskSource);
        this.clientKey = clientKey;
    }

    @Override
    public final void register(@NonNull PendingResultRegistry registry, boolean wasSuccessful) {
        // Do nothing
    }

    @Override
    @Nullable
    public final Feature[] getRequiredFeatures(GoogleApiManager.ApiConnection<?> client) {
        RegistrationHolder registration = client.registrations.get(this.clientKey);
        if (registration == null) {
            return null;
        }

        return registration.listenerRegistration.requiredFeatures;
    }

    @Override
    public final boolean isSupported(GoogleApiManager.ApiConnection<?> client) {
        RegistrationHolder registration = client.registrations.get(this.clientKey);
        return registration != null && registration.listenerRegistration.autoResolve;
    }

    @Override
    public final void runTask(GoogleApiManager.ApiConnection<?> client) throws RemoteException {
        // Removing rather than reading means a second task for the same key finds nothing and
        // completes with false.
        RegistrationHolder registration = client.registrations.remove(this.clientKey);

        if (registration != null) {
            UnregisterTask unregisterTask = (UnregisterTask) registration.listenerHolderTask;
            if (unregisterTask == null) {
                throw null;
            }
            ServiceClient serviceClient = (ServiceClient) client.apiClient;
            if (unregisterTask.owner == null) {
                throw null;
            }
            TaskResultCallback callback = new TaskResultCallback(taskSource);
            try {
                serviceClient.unregisterListener(unregisterTask.listenerKey, callback);
            } catch (RuntimeException e) {
                taskSource.setException(e);
            }
            registration.listenerRegistration.listenerHolder.clear(); // release the held listener
        } else {
            this.taskSource.setResult(Boolean.FALSE);
        }
    }
}
