// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.crash;

/**
 * Stand-in (stubs/) for the monitoring agent's crash catcher (no registry serves it): installs an
 * uncaught-exception handler that tells the crash listener first and then hands the exception to
 * the handler that was there before.
 */
public class CrashCatcher implements Thread.UncaughtExceptionHandler {

    private static CrashCatcher installed;

    public volatile CrashListener listener;
    public final Thread.UncaughtExceptionHandler previous;

    private CrashCatcher(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void registerUncaughtExceptionHandler(CrashListener listener) {
        if (installed == null || Thread.getDefaultUncaughtExceptionHandler() != installed) {
            installed = new CrashCatcher(Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
        installed.listener = listener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashListener l = listener;
        if (l != null) {
            try {
                l.notifyCrash(thread, throwable, System.currentTimeMillis());
            } catch (Throwable ignored) {
                // reporting must not hide the crash
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
