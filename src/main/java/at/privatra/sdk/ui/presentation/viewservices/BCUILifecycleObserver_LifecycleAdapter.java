/*
 * Routes lifecycle events to the observer's two handlers: ON_START calls onEnterForeground,
 * ON_STOP calls onEnterBackground, and all other events are ignored.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BCUILifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final BCUILifecycleObserver observer;

    public BCUILifecycleObserver_LifecycleAdapter(BCUILifecycleObserver bCUILifecycleObserver) {
        this.observer = bCUILifecycleObserver;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // The any-event pass is skipped because the observer has no handler that reacts to every
        // event.
        if (z) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is supplied, each handler runs only if the logger approves the call.
            // This keeps one dispatch from invoking the same method twice.
            if (!z2 || methodCallsLogger.approveCall("onEnterForeground", 1)) {
                this.observer.onEnterForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP && (!z2 || methodCallsLogger.approveCall("onEnterBackground", 1))) {
            this.observer.onEnterBackground();
        }
    }
}
