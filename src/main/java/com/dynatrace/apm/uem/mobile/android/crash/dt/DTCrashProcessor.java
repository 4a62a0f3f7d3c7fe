/*
 * Formats crash text as single strings in which each entry ends with the !:-:! marker instead of a
 * newline. getReason appends the source line found by the base class's package-prefix search. Both
 * trace builders start with that reason and then list frames taken from getTheCause().
 */
package com.dynatrace.apm.uem.mobile.android.crash.dt;

import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;

public class DTCrashProcessor extends CrashProcessor {

    public static final String AT = "at ";

    public DTCrashProcessor(Thread thread, Throwable throwable, String sourceLineFilter) {
        super(thread, throwable, sourceLineFilter);
    }

    @Override
    public String getReason() {
        // Produces, for example, java.lang.NullPointerException near/at com.app.Main.onCreate:42.
        return reason + " near/at " + getSourceLine(packagePrefix);
    }

    @Override
    public StringBuilder getShortStackTrace() {
        final String MARKER = "!:-:!";

        StringBuilder stackTrace = new StringBuilder(getReason() + MARKER);
        // Keeps the reason plus at most the top 10 frames of the cause; with only 4 frames, the
        // bound drops to 4.
        int stackTraceLength = 10;
        StackTraceElement[] stackTraceElements = getTheCause().getStackTrace();
        if (stackTraceLength > stackTraceElements.length)
            stackTraceLength = stackTraceElements.length;
        for (int i = 0; i < stackTraceLength; i++)
            stackTrace.append(AT + stackTraceElements[i] + MARKER);
        return stackTrace;
    }

    /**
     * Adds the full stack trace of the cause chain into a single builder,
     * one marker-terminated line per entry.
     *
     * @return generated stackTrace based on crash
     */
    @Override
    public StringBuilder getStackTrace() {
        final String MARKER = "!:-:!";
        final String CAUSED_BY = "Caused by: ";
        final String SHIFT_AT = "  " + AT;

        StringBuilder stackTrace = new StringBuilder(getReason() + MARKER);
        // add all exceptions in "backward" context
        for (Throwable cause = getTheCause(); cause != null; cause = cause.getCause()) {
            stackTrace.append(CAUSED_BY + cause.toString() + MARKER);
            StackTraceElement[] stackTraceCause = cause.getStackTrace();
            for (int i = 0; i < stackTraceCause.length; i++)
                stackTrace.append(SHIFT_AT + stackTraceCause[i] + MARKER);
        }
        return stackTrace;
    }
}
