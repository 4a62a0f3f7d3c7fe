// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

/**
 * Stand-in (stubs/) for the monitoring agent's global constants, which no registry serves: the log
 * prefix and the debug switch its classes read.
 */
public class Global {
    public static final String LOG_PREFIX = "UEM-";
    public static boolean DEBUG = false;
}
