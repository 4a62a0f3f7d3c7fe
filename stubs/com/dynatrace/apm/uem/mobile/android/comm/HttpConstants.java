// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.comm;

/**
 * Stand-in (stubs/) for the monitoring agent's HTTP constants (no registry serves them): the
 * monitor cookie the app may set, sent with each beacon.
 */
public class HttpConstants {
    public static String CookieString = null;
}
