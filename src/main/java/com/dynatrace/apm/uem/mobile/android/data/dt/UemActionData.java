/*
 * Serializes an explicitly created user action into one DT-format segment string. createEventData
 * writes {o:a, the protocol version, encoded name, start and end time, type, the action group when
 * positive, thread id, life-cycle type, start and end sequence numbers, tag id and parent tag id.
 * It then adds the inherited view-duration fields and closes with }. In debug builds child event
 * names are logged after the text is built.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.UemActionImpl;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

public class UemActionData extends UemActionImpl {

    static final public String LOGTAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, UemActionData.class);

    public UemActionData(String _name, long _eventStartTime) {
        super(_name, _eventStartTime);
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OA_BEGIN);
        retVal.append(DTSegmentConstants.VV + DTSegmentConstants.PROTOCOL_VERSION);
        // The name is escaped, so "Tap: OK" is sent as "Tap$*$ OK".
        retVal.append(DTSegmentConstants.A + DTSegmentConstants.encodeData(getName()));
        retVal.append(DTSegmentConstants.B + getStartTime());
        retVal.append(DTSegmentConstants.C + mEventEndTime);
        retVal.append(DTSegmentConstants.E + getType());
        // A group of 0 or below leaves out the f key.
        if (this.actionGroup > 0) {
            retVal.append(DTSegmentConstants.F + this.actionGroup);
        }
        retVal.append(DTSegmentConstants.O + Thread.currentThread().getId());
        retVal.append(DTSegmentConstants.R + lcEventType);
        retVal.append(DTSegmentConstants.S1 + lcSeqNum);
        // s1 and s2 hold the start and end sequence numbers of the action.
        retVal.append(DTSegmentConstants.S2 + endActionSequenceNum);
        retVal.append(DTSegmentConstants.Y + getTagId());
        retVal.append(DTSegmentConstants.Z + mParentTagId);

        addViewDurationData(retVal, DTSegmentConstants.P1, DTSegmentConstants.P2, DTSegmentConstants.P3);

        retVal.append(DTSegmentConstants.SEGMENT_END);

        if (Global.DEBUG) {
            if ( childEventVector != null) {
                Utility.zlogD(LOGTAG, StringHelper.listToStringBuilder("Children of action ").append(getName()).toString());
                // Holding the vector's lock keeps size and get consistent with other code that
                // locks it.
                synchronized (childEventVector) {
                    for (int i = 0; i < childEventVector.size(); i++) {
                        Utility.zlogD(LOGTAG, "\t" + childEventVector.get(i).getName());
                    }
                }
            }
        }

        return retVal;
    }
}
