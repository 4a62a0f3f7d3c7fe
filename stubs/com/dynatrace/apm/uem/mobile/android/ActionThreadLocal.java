// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (stubs/) for the monitoring agent's register of open actions (no registry serves it):
 * actions are added when entered and removed when left; closeAll leaves those still open.
 */
public class ActionThreadLocal {

    private static final List<UemActionImpl> openActions = new ArrayList<UemActionImpl>();

    public static void addAction(UemActionImpl action) {
        synchronized (openActions) {
            openActions.add(action);
        }
    }

    public static void removeAction(UemActionImpl action) {
        synchronized (openActions) {
            openActions.remove(action);
        }
    }

    public static void closeAll() {
        List<UemActionImpl> open;
        synchronized (openActions) {
            open = new ArrayList<UemActionImpl>(openActions);
        }
        for (UemActionImpl action : open) {
            if (!action.isFinalized() && !action.isInternalAutoAction()) {
                action.leaveAction();
            }
        }
    }
}
