/*
 * Serializes a reported error as a {o:a segment. It writes the encoded name, the start time under
 * t1, the encoded exception name under q4, the encoded reason under q and up to ten stack-trace
 * lines under u1 to u10. It ends with parent tag id, sequence number, type and life-cycle type.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import com.dynatrace.apm.uem.mobile.android.ErrorSegment;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;

public class ErrorSegmentData extends ErrorSegment {

    public ErrorSegmentData(String name, String reason, String exceptionName, String stacktrace, long startTime) {
        super(name, reason, exceptionName, stacktrace, startTime);
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OA_BEGIN);
        retVal.append(DTSegmentConstants.VV).append(DTSegmentConstants.PROTOCOL_VERSION);
        retVal.append(DTSegmentConstants.A).append(DTSegmentConstants.encodeData(getName()));
        
        retVal.append(DTSegmentConstants.T1).append(getStartTime());            
        retVal.append(DTSegmentConstants.Q4).append(DTSegmentConstants.encodeData(exceptionName));
        retVal.append(DTSegmentConstants.Q).append(DTSegmentConstants.encodeData(reason));
        
        //Split the stacktrace and send at most 10 lines after the first part, each under its own numbered key
        String stackTraceDetails[] = stacktrace.split(LcDataConstants.STACKTRACE_ENCODE_DELIMITER);
        // i indexes the split parts and j numbers the keys; both start at 1 and advance together,
        // so part 0 is skipped, and 14 parts give u1 to u10 from parts 1 to 10.
        for ( int i = 1, j = 1; i < stackTraceDetails.length && j <= LcDataConstants.DEF_STACKTRACE_LINES; i++, j++ ) {
            retVal.append("|u").append(j).append(":").append(DTSegmentConstants.encodeData(stackTraceDetails[i]));
        }
        
        retVal.append(DTSegmentConstants.Z).append(mParentTagId);
        retVal.append(DTSegmentConstants.S1).append(lcSeqNum);
        retVal.append(DTSegmentConstants.E).append(getType());
        retVal.append(DTSegmentConstants.R).append(lcEventType);

        retVal.append(DTSegmentConstants.SEGMENT_END);
        
        return retVal;
        
    }
}
