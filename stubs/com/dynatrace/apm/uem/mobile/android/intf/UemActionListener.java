// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.intf;

import com.dynatrace.apm.uem.mobile.android.UemActionImpl;

/**
 * Stand-in (stubs/) for the monitoring agent's action listener type (no registry serves it): told
 * when an action is left.
 */
public interface UemActionListener {

    void onLeaveAction(UemActionImpl action);
}
