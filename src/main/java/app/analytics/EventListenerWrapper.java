/*
 * Adapts an EventCallback to the event handler stub, forwarding each event unchanged.
 */
package app.analytics;

import android.os.Bundle;

import app.measurement.service.EventCallback;

public final class EventListenerWrapper extends EventHandlerStub {
    public final EventCallback listener;
    public EventListenerWrapper(EventCallback listener) {
        this.listener = listener;
    }

    @Override
    public final int getIdentity() {
        // Identity follows the wrapped listener, so two wrappers around the same listener report
        // the same value.
        return System.identityHashCode(listener);
    }

    @Override
    public final void onEvent(String packageName, String eventName, Bundle extras, long timestamp) {
        listener.onEvent(packageName, eventName, extras, timestamp);
    }
}
