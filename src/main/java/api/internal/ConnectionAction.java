package api.internal;

/**
 * Represents an action bound to the connection state where the action should
 * only run, if the state has not changed by the time we enter the mLock
 */
public abstract class ConnectionAction {
    /**
     * Compared by identity with the manager's current state before running; any state change in
     * between makes the action a no-op.
     */
    public final ConnectionState state;

    public ConnectionAction(ConnectionState state) {
        this.state = state;
    }

    public abstract void run();
}
