// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.crash;

/**
 * Stand-in (stubs/) for the monitoring agent's crash listener type (no registry serves it).
 */
public interface CrashListener {

    void notifyCrash(Thread thread, Throwable throwable, long eventTime);
}
