/*
 * Serializes custom values, errors and named events as a {o:a segment whose middle fields depend
 * on lcEventType. Every type gets the version, encoded name and a common tail of parent tag id,
 * sequence number, type and life-cycle type, and the switch inserts the type-specific fields
 * between them. Two constructors forward either a single timestamp, or a start sequence number
 * with start and end timestamps, to the superclass.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import com.dynatrace.apm.uem.mobile.android.CustomSegment;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;

public class CustomSegmentData extends CustomSegment {

    public CustomSegmentData(String _name,int _lcEventType, long _startTime) {
        super(_name,_lcEventType,_startTime);
    }

    public CustomSegmentData(String _name,int _lcEventType, long enterAction_TS,
            int startSequenceNum, long startTS, long endTS) {
        super(_name,_lcEventType,enterAction_TS,startSequenceNum,startTS,endTS);
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OA_BEGIN);
        retVal.append(DTSegmentConstants.VV + DTSegmentConstants.PROTOCOL_VERSION);
        retVal.append(DTSegmentConstants.A + DTSegmentConstants.encodeData(getName()));

        // Types without a case here, such as LC_ERROR_STR, get no type-specific fields, only the
        // name and the common tail.
        switch(lcEventType) {
        case LcDataConstants.LC_CUSTOM_VALUE_DBL:
        case LcDataConstants.LC_CUSTOM_VALUE_STR: {
            // For double and string values b is fixed at 0, and the value goes under q2.
            retVal.append(DTSegmentConstants.B + 0);
            retVal.append(DTSegmentConstants.T1 + getStartTime());
            retVal.append(DTSegmentConstants.Q1 + DTSegmentConstants.encodeData(getName()));
            // mValue is encoded here, as in the error case below.
            retVal.append(DTSegmentConstants.Q2 + DTSegmentConstants.encodeData(mValue));
        }break;

        case LcDataConstants.LC_ERROR_INT: {
            // For integer error codes the value is encoded under q4 and the time goes under t1
            // instead of b.
            retVal.append(DTSegmentConstants.Q4 + DTSegmentConstants.encodeData(mValue));
            retVal.append(DTSegmentConstants.T1 + getStartTime());
        }break;
        case LcDataConstants.LC_NAME_EVENT: {
            retVal.append(DTSegmentConstants.B + getStartTime());
        }break;

        case LcDataConstants.LC_CUSTOM_VALUE_INT: {
            // Integer values go unencoded into both b and q2; a value 42 named count gives
            // |b:42|t1:<start>|q1:count|q2:42.
            retVal.append(DTSegmentConstants.B + mValue);
            retVal.append(DTSegmentConstants.T1 + getStartTime());
            retVal.append(DTSegmentConstants.Q1 + DTSegmentConstants.encodeData(getName()));
            retVal.append(DTSegmentConstants.Q2 + mValue);
        }break;

        }
        
        retVal.append(DTSegmentConstants.Z + mParentTagId);
        retVal.append(DTSegmentConstants.S1 + lcSeqNum);
        retVal.append(DTSegmentConstants.E + getType());
        retVal.append(DTSegmentConstants.R + this.lcEventType);

        retVal.append(DTSegmentConstants.SEGMENT_END);
        
        return retVal;
    }
}
