// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (stubs/) for the monitoring agent's table of outstanding beacon requests (no registry
 * serves it): request id to the time it was sent, until its answer arrives.
 */
public class CalloutTable {

    private final ConcurrentHashMap<Long, Long> outstanding = new ConcurrentHashMap<Long, Long>();

    public void sent(long id, long time) {
        outstanding.put(id, time);
    }

    /** The send time of the request, or null when it is not outstanding. */
    public Long answered(long id) {
        return outstanding.remove(id);
    }

    public int size() {
        return outstanding.size();
    }
}
