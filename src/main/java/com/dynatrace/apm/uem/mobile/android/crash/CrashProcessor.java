/*
 * Holds a thrown Throwable and a package prefix, and derives crash descriptions from them;
 * subclasses supply the reason text and both stack trace formats. The constructor rejects a null
 * throwable, logs in debug builds and captures throwable.toString() as the base reason.
 * getTheCause picks the direct cause or the throwable itself. getSourceLine uses that result to
 * find the frame to report.
 */
package com.dynatrace.apm.uem.mobile.android.crash;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

public abstract class CrashProcessor {

    public static final String LOGTAG = Global.LOG_PREFIX + CrashProcessor.class.getSimpleName();
    public Throwable throwable = null;
    public String packagePrefix = null;
    public String reason = null;

    /**
     * The thread may be null; it is used only for the thread name in the debug log.
     */
    public CrashProcessor(Thread thread, Throwable throwable, String sourceLineFilter) {
        if (throwable == null)
            throw new IllegalArgumentException("Expect a non null throwable!");
        this.throwable = throwable;
        this.packagePrefix = sourceLineFilter;
        if (Global.DEBUG)
            Utility.zlogE(LOGTAG, String.format("Processing exception (in thread %s) ...",
                    thread != null ? thread.getName() : "unknown"), throwable);
        reason = throwable.toString();
    }

    public abstract String getReason();

    public abstract StringBuilder getShortStackTrace();

    public abstract StringBuilder getStackTrace();

    public String getExClassName() {
        return this.throwable.getClass().getName();
    }

    public String getSourceLine(String clsPrefix) {
        String line = "";
        Throwable cause = getTheCause();
        StackTraceElement[] stack;

        if (cause == null)
            return line;
        else
            stack = cause.getStackTrace();

        if (stack == null || stack.length < 1)
            return line;

        StackTraceElement elem = null;
        if (clsPrefix != null) {
            for (int i = 0; i < stack.length; i++) {
                StackTraceElement e = stack[i];
                if (e.getClassName().startsWith(clsPrefix)) {
                    elem = e;
                    break;
                }
            }
        }
        if (elem == null)
            elem = stack[0];

        line = elem.getClassName() + "." + elem.getMethodName() + ":" + elem.getLineNumber();
        return line;
    }

    public Throwable getTheCause() {
        // Follows only one level: for A caused by B caused by C, this returns B, not C.
        Throwable cause = throwable.getCause();
        if (cause == null)
            cause = throwable;
        return cause;
    }
}
