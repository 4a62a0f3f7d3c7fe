// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.Session;

/**
 * Stand-in (stubs/) for the monitoring agent's segment type, which no registry serves: a piece of
 * beacon data that renders itself and may follow the current session.
 */
public interface Segment {

    StringBuilder createEventData();

    default void update(Session session) {
    }
}
