/*
 * Passes lifecycle events to the MelneMexApp it wraps, through the androidx GeneratedAdapter
 * interface. Only two events are matched, by equality: ON_STOP calls onMoveToBackground and
 * ON_START calls onMoveToForeground. Every other event returns without calling anything.
 */
package at.melnemex.mbanking.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes process lifecycle events to the matching handlers of MelneMexApp.
 */
public class MelneMexApp_LifecycleAdapter implements GeneratedAdapter {

    /**
     * The app is set once in the constructor and is the only object whose handlers this adapter
     * calls.
     */
    public final MelneMexApp mReceiver;

    public MelneMexApp_LifecycleAdapter(MelneMexApp receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny,
            MethodCallsLogger logger) {
        // With a logger, approveCall decides whether a handler runs, so the lifecycle library can
        // stop the same handler from running twice for one event; with no logger, every match
        // runs.
        boolean hasLogger = logger != null;
        // MelneMexApp has no ON_ANY handler, so such calls are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                mReceiver.onMoveToBackground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
    }
}
