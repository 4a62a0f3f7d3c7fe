package api.internal;

import java.lang.ref.WeakReference;

/**
 * Holds the client weakly and resumes it when run, if it is still alive.
 */
public final class WeakCallbackTask extends ConnectionTask {
    /**
     * Weak so a queued task never keeps the client alive by itself.
     */
    public WeakReference<ApiClient> ownerRef;

    public WeakCallbackTask(ApiClient owner) {
        ownerRef = new WeakReference<ApiClient>(owner);
    }

    @Override
    public final void run() {
        // A null referent means the client has already been collected, so there is nothing to
        // resume and the task ends quietly.
        Object owner = ownerRef.get();
        if (owner == null) {
            return;
        }

        ApiClient apiClient = (ApiClient) owner;
        ApiClient.resume(apiClient);
    }
}
