package com.dynatrace.apm.uem.mobile.android.crash;

/**
 * Stand-in (stubs/) for the monitoring agent's crash listener type (no registry serves it).
 */
public interface CrashListener {

    void notifyCrash(Thread thread, Throwable throwable, long eventTime);
}
