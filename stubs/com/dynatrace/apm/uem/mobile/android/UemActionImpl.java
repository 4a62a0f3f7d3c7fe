// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;
import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.intf.UemActionListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpRequest;

/**
 * Stand-in (stubs/) for the monitoring agent's user action, which no registry serves. Written from
 * its callers: an action is entered (with an optional parent), collects events, values and errors as
 * child segments, and when left gets its end time and is stored with its children for the next
 * beacon.
 */
public abstract class UemActionImpl extends CustomSegment implements UemAction {

    private static final List<UemActionListener> listeners = new ArrayList<UemActionListener>();

    public UemActionImpl parentAction;

    public UemActionImpl(String name, long parentTagId) {
        super(name, 1, parentTagId);
    }

    public static UemAction createAction(String name, UemAction parentAction) {
        UemActionImpl parent = (UemActionImpl) parentAction;
        long parentTagId = 0;
        if (parent != null && !parent.isFinalized()) {
            parentTagId = parent.getTagId();
        }
        UemActionImpl action = SegmentFactoryHandler.getInstance().createUemAction(name, parentTagId);
        if (parentTagId != 0) {
            action.parentAction = parent;
            parent.addChildEvent(action);
        }
        ActionThreadLocal.addAction(action);
        Core.addEvent(name, 1, parentTagId, action);
        return action;
    }

    public static void registerActionListener(UemActionListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void addChildEvent(CustomSegment event) {
        childEventVector.add(event);
    }

    public UemActionImpl getParentAction() {
        return parentAction;
    }

    public boolean isInternalAutoAction() {
        return false;
    }

    /** {@link DynatraceUEM#CPWR_UemOn} when the action may still report, else the error code. */
    public int getPreconditions() {
        if (isFinalized()) {
            return DynatraceUEM.CPWR_Error_ActionEnded;
        }
        return DynatraceUEM.uemCaptureStatus();
    }

    @Override
    public int leaveAction() {
        int status = getPreconditions();
        if (status != DynatraceUEM.CPWR_UemOn) {
            if (!isFinalized()) {
                // not captured (agent off or not started): the action ends without being stored
                discardAction();
            }
            return status;
        }
        // open child actions end with their parent
        for (CustomSegment child : new ArrayList<CustomSegment>(childEventVector)) {
            if (child instanceof UemActionImpl && !child.isFinalized()) {
                ((UemActionImpl) child).leaveAction();
            }
        }
        finalized = true;
        mEventEndTime = session.getRunningTime();
        endActionSequenceNum = com.dynatrace.apm.uem.mobile.android.util.Utility.getEventSeqNum();
        ActionThreadLocal.removeAction(this);
        List<UemActionListener> toTell;
        synchronized (listeners) {
            toTell = new ArrayList<UemActionListener>(listeners);
        }
        for (UemActionListener listener : toTell) {
            listener.onLeaveAction(this);
        }
        Core.saveSegment(this);
        for (CustomSegment child : new ArrayList<CustomSegment>(childEventVector)) {
            if (!(child instanceof UemActionImpl)) {
                Core.saveSegment(child);
            }
        }
        return DynatraceUEM.CPWR_UemOn;
    }

    /** Drops the action: it is closed without being stored. */
    public void discardAction() {
        finalized = true;
        ActionThreadLocal.removeAction(this);
    }

    private int addChild(String name, int lcEventType, String value) {
        int status = getPreconditions();
        if (status != DynatraceUEM.CPWR_UemOn) {
            return status;
        }
        CustomSegment event = CustomSegment.createCustomSegment(name, lcEventType, getTagId());
        event.mValue = value;
        addChildEvent(event);
        return DynatraceUEM.CPWR_UemOn;
    }

    @Override
    public int reportEvent(String eventName) {
        return addChild(eventName, LcDataConstants.LC_NAME_EVENT, null);
    }

    @Override
    public int reportValue(String valueName, int value) {
        return addChild(valueName, LcDataConstants.LC_CUSTOM_VALUE_INT, String.valueOf(value));
    }

    @Override
    public int reportValue(String valueName, double value) {
        return addChild(valueName, LcDataConstants.LC_CUSTOM_VALUE_DBL, String.valueOf(value));
    }

    @Override
    public int reportValue(String valueName, String value) {
        return addChild(valueName, LcDataConstants.LC_CUSTOM_VALUE_STR, value);
    }

    @Override
    public int reportError(String errorName, int errorValue) {
        if (!Core.shouldSendErrorData()) {
            return DynatraceUEM.CPWR_ReportErrorOff;
        }
        return addChild(errorName, LcDataConstants.LC_ERROR_INT, String.valueOf(errorValue));
    }

    @Override
    public int reportError(String errorName, Throwable throwable) {
        if (throwable == null) {
            return DynatraceUEM.CPWR_Error_InvalidParameter;
        }
        int status = getPreconditions();
        if (status != DynatraceUEM.CPWR_UemOn) {
            return status;
        }
        if (!Core.shouldSendErrorData()) {
            return DynatraceUEM.CPWR_ReportErrorOff;
        }
        CrashProcessor crash = SegmentFactoryHandler.getInstance().createCrashProcessor(null, throwable, null);
        ErrorSegment error = ErrorSegment.createErrorSegment(errorName, crash.getExClassName(), crash.getReason(),
                crash.getShortStackTrace().toString(), getTagId());
        addChildEvent(error);
        return DynatraceUEM.CPWR_UemOn;
    }

    @Override
    public int endVisit() {
        return Core.endVisit(this);
    }

    @Override
    public String getRequestTag() {
        return Core.getRequestTag(getTagId());
    }

    @Override
    public String getRequestTagHeader() {
        return DynatraceUEM.getRequestTagHeader();
    }

    @Override
    public int tagRequest(HttpURLConnection connection) {
        if (connection == null) {
            return DynatraceUEM.CPWR_Error_InvalidParameter;
        }
        connection.setRequestProperty(getRequestTagHeader(), getRequestTag());
        return DynatraceUEM.uemCaptureStatus();
    }

    @Override
    public int tagRequest(HttpRequest req) {
        if (req == null) {
            return DynatraceUEM.CPWR_Error_InvalidParameter;
        }
        req.setHeader(getRequestTagHeader(), getRequestTag());
        return DynatraceUEM.uemCaptureStatus();
    }
}
