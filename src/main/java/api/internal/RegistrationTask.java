/*
 * Runs a listener registration against a client connection and, once its run method returns,
 * records the RegistrationHolder in client.registrations under the listener holder's key, where
 * ApiKeyTask later finds and removes it. If run throws, nothing is recorded, and a null key also
 * skips recording. Required features and support come straight from the wrapped registration, and
 * register does nothing.
 */
package api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegistrationTask extends TaskApiCall<Void> {

    public final RegistrationHolder registration;

    public RegistrationTask(RegistrationHolder registration, TaskCompletionSource<Void> taskSource) {
        super(3, taskSource);
        this.registration = registration;
    }

    @Override
    public final void register(@NonNull PendingResultRegistry registry, boolean wasSuccessful) {
        // Do nothing
    }

    @Override
    @Nullable
    public final Feature[] getRequiredFeatures(GoogleApiManager.ApiConnection<?> client) {
        return this.registration.listenerRegistration.requiredFeatures;
    }

    @Override
    public final boolean isSupported(GoogleApiManager.ApiConnection<?> client) {
        return this.registration.listenerRegistration.autoResolve;
    }

    @Override
    public final void runTask(GoogleApiManager.ApiConnection<?> client) throws RemoteException {
        ListenerRegistration<Api.BaseClient, Object> registration = (ListenerRegistration) this.registration.listenerRegistration;
        registration.run(client.apiClient, taskSource);

        // remember the registration under its listener key
        StorageException.ListenerKey<?> key = this.registration.listenerRegistration.listenerHolder.key;
        if (key != null) {
            client.registrations.put(key, this.registration);
        }
    }
}
