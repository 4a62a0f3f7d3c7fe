/*
 * Forwards an activity's creation to a remote measurement service as a queued task, passing a
 * pared-down copy of its saved state.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public final class ActivityCreatedTask extends BaseTask {
    public final ActivityLifecycleForwarder owner;
    public final Bundle savedState;
    public final Activity activity;
    public ActivityCreatedTask(ActivityLifecycleForwarder owner, Bundle savedState, Activity activity) {
        super(owner.service, true);
        this.owner = owner;
        this.savedState = savedState;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // Stays null when there was no saved state; otherwise a fresh Bundle is sent, which is
        // empty if the screen service entry is missing or is not a Bundle.
        Bundle bundle = null;
        // Only the screen service entry of the saved state is passed on.
        if (this.savedState != null) {
            bundle = new Bundle();
            if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
                Object value = this.savedState.get("com.google.app_measurement.screen_service");
                if (value instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle)value);
                }
            }
        }

        // The activity travels wrapped in an ObjectWrapper, together with the elapsed real time
        // kept by the base task.
        this.owner.service.service.onActivityCreated(new ObjectWrapper(this.activity), bundle, this.elapsedRealtime);
    }
}
