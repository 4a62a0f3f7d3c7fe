package com.dynatrace.apm.uem.mobile.android.data;

/**
 * Holds the single process-wide current session; access is not synchronized, so two threads
 * creating it at once may each build one.
 */
public class Session {

    public static Session currentSession = null;

    public long sessionId;
    public long sessionStartTime;
    public long serverTimeOffset;
    public boolean hasServerTimeOffset = false;
    public long oldServerTimeOffset;

    public Session(long time) {
        sessionStartTime = time;
    }

    /**
     * Returns the current session. If there is no active session then it is created.
     */
    public static Session currentSession() {
        startNewSessionIfNeeded();
        return currentSession;
    }

    /**
     * Cancel current session. A new session is started.
     */
    public static void startNewSession() {
        // Replaces any existing session unconditionally; its start time becomes the base for
        // getRunningTime.
        currentSession = new Session(System.currentTimeMillis());
    }

    /**
     * Start a new Session if none is created.
     */
    public static void startNewSessionIfNeeded() {
        // session does not exist
        if (null == currentSession) {
            startNewSession();
        }
    }

    /**
     * Milliseconds since this session started, by wall clock; moving the system clock back can
     * make it negative.
     */
    public long getRunningTime() {
        return System.currentTimeMillis() - sessionStartTime;
    }

    /**
     * Sets the flag too, so an offset of zero is still distinguishable from "never set".
     */
    public void setServerTimeOffset(long _serverTimeOffset) {
        this.serverTimeOffset = _serverTimeOffset;
        hasServerTimeOffset = true;
    }
}
