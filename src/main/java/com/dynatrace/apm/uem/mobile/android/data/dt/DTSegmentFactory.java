/*
 * Produces the DT-format implementation of each SegmentFactory product. SegmentFactoryHandler
 * loads this class by name through its implicit no-argument constructor when AdkSettings.isRuxit
 * is false. Each create method builds a new object on every call from the matching data class in
 * this package, and that class's createEventData writes the segment text with DTSegmentConstants
 * keys. createCrashProcessor is the one method that returns a processor, a DTCrashProcessor,
 * rather than a segment or action.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import com.dynatrace.apm.uem.mobile.android.AutoUemAction;
import com.dynatrace.apm.uem.mobile.android.BasicSegment;
import com.dynatrace.apm.uem.mobile.android.CommonSegment;
import com.dynatrace.apm.uem.mobile.android.CrashSegment;
import com.dynatrace.apm.uem.mobile.android.CustomSegment;
import com.dynatrace.apm.uem.mobile.android.ErrorSegment;
import com.dynatrace.apm.uem.mobile.android.LcAction;
import com.dynatrace.apm.uem.mobile.android.UemActionImpl;
import com.dynatrace.apm.uem.mobile.android.VerboseSegment;
import com.dynatrace.apm.uem.mobile.android.VisitSegment;
import com.dynatrace.apm.uem.mobile.android.WebReqSegment;
import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;
import com.dynatrace.apm.uem.mobile.android.crash.dt.DTCrashProcessor;
import com.dynatrace.apm.uem.mobile.android.data.SegmentFactory;

public class DTSegmentFactory implements SegmentFactory {

    @Override
    public AutoUemAction createAutoUemAction(String name) {
        // AutoUemActionData and UemActionData write the same field layout.
        return new AutoUemActionData(name);
    }

    @Override
    public BasicSegment createBasicSegment() {
        return new BasicSegmentData();
    }

    @Override
    public UemActionImpl createUemAction(String _name, long _eventStartTime) {
        return new UemActionData(_name, _eventStartTime);
    }

    @Override
    public LcAction createLcAction(String _name, long _eventStartTime) {
        // LcActionData chooses its fields later, from the life-cycle type set on the action.
        return new LcActionData(_name, _eventStartTime);
    }

    @Override
    public CommonSegment createCommonSegment() {
        return new CommonSegmentData();
    }

    @Override
    public CrashProcessor createCrashProcessor(Thread thread, Throwable exception, String sessionId) {
        // The thread, throwable and session id go straight to DTCrashProcessor.
        return new DTCrashProcessor(thread, exception, sessionId);
    }

    @Override
    public CrashSegment createCrashSegment(String _name, String _reason, String _stacktrace, long _startTime, boolean _bForLCEvent) {
        // The flag is passed on to CrashSegmentData along with the name, reason, trace and start
        // time.
        return new CrashSegmentData(_name, _reason, _stacktrace, _startTime, _bForLCEvent);
    }

    @Override
    public CustomSegment createCustomSegment(String name, int lcEventType, long timeStamp) {
        // The lcEventType given here decides which fields CustomSegmentData writes.
        return new CustomSegmentData(name, lcEventType, timeStamp);
    }

    @Override
    public ErrorSegment createErrorSegment(String name, String reason, String exceptionName, String stacktrace, long startTime) {
        // ErrorSegmentData splits this stacktrace on LcDataConstants.STACKTRACE_ENCODE_DELIMITER
        // when serializing.
        return new ErrorSegmentData(name, reason, exceptionName, stacktrace, startTime);
    }

    @Override
    public VerboseSegment createVerboseSegment() {
        return new VerboseSegmentData();
    }

    @Override
    public VisitSegment createVisitSegment(String visitorId) {
        return new VisitSegmentData(visitorId);
    }

    @Override
    public WebReqSegment createWebReqSegment(long startTime, int statusCode, long bytesSent, long bytesReceived, String method, int port, String protocol, String domain,
            boolean isSecure, long eventStartTime, long eventEndTime) {
        return new WebReqSegmentData(startTime, statusCode, bytesSent, bytesReceived, method, port, protocol, domain, isSecure);
    }
}
