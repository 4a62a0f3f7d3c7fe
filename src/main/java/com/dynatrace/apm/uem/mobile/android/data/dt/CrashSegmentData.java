/*
 * Serializes a crash as a {o:a segment. It writes the encoded name, crash session id and crash
 * event time, start time, a fixed q5 of 0 and the encoded reason. Up to ten stack-trace lines
 * follow, then parent tag id, sequence number, type and life-cycle type.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import com.dynatrace.apm.uem.mobile.android.CrashSegment;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;

public class CrashSegmentData extends CrashSegment {

    public CrashSegmentData(String _name, String _reason, String _stacktrace, long _startTime, boolean bForLCEvent) {
        super(_name, _reason, _stacktrace, _startTime);
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OA_BEGIN);
        retVal.append(DTSegmentConstants.VV).append(DTSegmentConstants.PROTOCOL_VERSION);
        retVal.append(DTSegmentConstants.A).append(DTSegmentConstants.encodeData(getName()));
        
        retVal.append(DTSegmentConstants.G).append(crashSessionID); //"g"
        retVal.append(DTSegmentConstants.H).append(crashEventTime); //"h"
        
        retVal.append(DTSegmentConstants.T1).append(getStartTime());            
        // q5 is always written as 0 for crashes.
        retVal.append(DTSegmentConstants.Q5).append(0);
        retVal.append(DTSegmentConstants.Q).append(DTSegmentConstants.encodeData(reason));
        
        //Split the stacktrace and send at most 10 lines after the first part, each under its own numbered key
        if ( stacktrace != null ) {
            // Reached only for a non-null trace; a null trace produces no u keys at all.
            String stackTraceDetails[] = stacktrace.split(LcDataConstants.STACKTRACE_ENCODE_DELIMITER);
            // Part 0 is skipped, and the loop stops at part 10; for example "X!:-:!a!:-:!b" splits
            // into three parts and yields |u1:a|u2:b.
            for ( int i = 1; i < stackTraceDetails.length && i <= LcDataConstants.DEF_STACKTRACE_LINES; i++ ) {
                retVal.append("|u").append(i).append(":").append(DTSegmentConstants.encodeData(stackTraceDetails[i]));
            }
        }
        
        retVal.append(DTSegmentConstants.Z).append(mParentTagId);
        retVal.append(DTSegmentConstants.S1).append(lcSeqNum);
        retVal.append(DTSegmentConstants.E).append(getType());
        retVal.append(DTSegmentConstants.R).append(lcEventType);

        retVal.append(DTSegmentConstants.SEGMENT_END);
        
        return retVal;
    }

}
