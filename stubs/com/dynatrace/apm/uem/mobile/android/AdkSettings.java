// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;

/**
 * Stand-in (stubs/) for the monitoring agent's settings, which no registry serves: the application
 * id and name, the context, the beacon URL and the send options the agent's classes read.
 */
public class AdkSettings {

    public static String applId;
    public static String applName;

    private static final AdkSettings instance = new AdkSettings();

    /** This agent speaks the "dt" protocol variant only. */
    public boolean isRuxit = false;
    /** Keep sending while the app is in the background. */
    public boolean noSendInBg = false;
    /** Seconds between two sends of the stored events. */
    public int sendEventTimeout = 120;

    private Context context;
    private String agentUrl;

    public static AdkSettings getInstance() {
        return instance;
    }

    public static String getADKName() {
        return "UEM agent " + Version.getVersion();
    }

    public Context getContext() {
        return context;
    }

    /** A context once known is kept: setting none (a manager built without one) leaves it. */
    public void setContext(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    public String getAgentUrl() {
        return agentUrl;
    }

    /** The beacon URL without a trailing slash (the monitor name is appended after one). */
    public void setAgentUrl(String url) {
        this.agentUrl = url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
