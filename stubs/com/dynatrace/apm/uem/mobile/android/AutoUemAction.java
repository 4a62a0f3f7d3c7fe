// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;

import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in (stubs/) for the monitoring agent's automatic action, which no registry serves. Written
 * from its callers: one current automatic action at a time, parent of the lifecycle actions; its
 * timer leaves it a short while after its last child ended, unless it is cancelled first.
 */
public abstract class AutoUemAction extends UemActionImpl {

    /** Milliseconds an automatic action stays open after its timer is started. */
    public static long autoActionTimeout = 500L;

    private static AutoUemAction current;
    private static Properties autoInstrProperties;
    private static final Timer timer = new Timer("UemAutoAction", true);

    private TimerTask closeTask;

    public AutoUemAction(String name) {
        super(name, 0L);
    }

    public static synchronized AutoUemAction getAutoUemAction() {
        if (current != null && current.isFinalized()) {
            current = null;
        }
        return current;
    }

    /** A new current automatic action; a timeout >= 0 given here replaces the default. */
    public static synchronized AutoUemAction createAutoUemAction(String name, long timeout) {
        AutoUemAction action = SegmentFactoryHandler.getInstance().createAutoUemAction(name);
        if (timeout > 0) {
            autoActionTimeout = timeout;
        }
        ActionThreadLocal.addAction(action);
        Core.addEvent(name, 1, 0L, action);
        current = action;
        return action;
    }

    public static synchronized void closeAll() {
        if (current != null) {
            current.cancelTimer();
            current.leaveAction();
            current = null;
        }
    }

    public static void setAutoInstrProperties(Properties properties) {
        autoInstrProperties = properties;
    }

    public static Properties getAutoInstrProperties() {
        return autoInstrProperties;
    }

    @Override
    public boolean isInternalAutoAction() {
        return true;
    }

    public synchronized void startTimer() {
        cancelTimer();
        closeTask = new TimerTask() {
            @Override
            public void run() {
                leaveAction();
            }
        };
        timer.schedule(closeTask, autoActionTimeout);
    }

    public synchronized void cancelTimer() {
        if (closeTask != null) {
            closeTask.cancel();
            closeTask = null;
        }
    }

    @Override
    public void discardAction() {
        cancelTimer();
        super.discardAction();
        synchronized (AutoUemAction.class) {
            if (current == this) {
                current = null;
            }
        }
    }
}
