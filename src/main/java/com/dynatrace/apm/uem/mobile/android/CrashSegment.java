/*
 * An error segment for crashes, marked with lifecycle event type 3 and holding the crash's event
 * time and session id as strings; new instances come from the segment factory handler, which
 * supplies the concrete subclass.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;

public abstract class CrashSegment extends ErrorSegment {
    public String crashEventTime;
    public String crashSessionID;

    public CrashSegment(String reason, String eventName, String stacktrace, long tagId) {
        // The reason is passed to the parent constructor twice.
        super(reason, reason, eventName, stacktrace, tagId);
        setLcEventType(3);
    }

    public static CrashSegment createCrashSegment(String reason, String eventName, String stacktrace, long tagId, boolean isCaptured) {
        return SegmentFactoryHandler.getInstance().createCrashSegment(reason, eventName, stacktrace, tagId, isCaptured);
    }

    public void setCrashEventTime(String crashEventTime) {
        this.crashEventTime = crashEventTime;
    }

    public void setCrashSessionID(String crashSessionID) {
        this.crashSessionID = crashSessionID;
    }
}
