package app.clock;

import io.reactivex.Observable;

/**
 * The session-ending events the logout screen's view model resets the local session on
 * (RefreshViewModel.onAction).
 */
public interface ClockSource {
    /**
     * Subscribers get no typed payload; an emission is itself the event.
     */
    Observable<?> events();
}
