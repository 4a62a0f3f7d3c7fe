// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.intf;

/**
 * Stand-in (stubs/) for the monitoring agent's foreground/background listener type (no registry
 * serves it).
 */
public interface AppStateListener {

    void onAppGoesBg();

    void onAppGoesFg();
}
