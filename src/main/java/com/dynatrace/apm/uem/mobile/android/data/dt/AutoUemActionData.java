/*
 * Serializes an automatically created user action into one DT-format segment string.
 * createEventData opens with {o:a and writes the protocol version, encoded name, start and end
 * time, type, optional action group, current thread id, life-cycle type and sequence numbers, tag
 * id and parent tag id. It then lets the inherited view-duration helper add its fields and closes
 * with }. In debug builds it afterwards logs the names of child events, which does not change the
 * returned text.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.AutoUemAction;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

public class AutoUemActionData extends AutoUemAction {

    static final public String LOGTAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, AutoUemActionData.class);

    public AutoUemActionData(String actionName) {
        super(actionName);
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OA_BEGIN);
        retVal.append(DTSegmentConstants.VV + DTSegmentConstants.PROTOCOL_VERSION);
        retVal.append(DTSegmentConstants.A + DTSegmentConstants.encodeData(getName()));
        retVal.append(DTSegmentConstants.B + getStartTime());
        retVal.append(DTSegmentConstants.C + mEventEndTime);
        retVal.append(DTSegmentConstants.E + getType());
        // A group of 0 or below leaves the f key out entirely.
        if (this.actionGroup > 0) {
            retVal.append(DTSegmentConstants.F + this.actionGroup);
        }
        // Records the id of whichever thread calls createEventData, at serialization time.
        retVal.append(DTSegmentConstants.O + Thread.currentThread().getId());
        retVal.append(DTSegmentConstants.R + lcEventType);
        retVal.append(DTSegmentConstants.S1 + lcSeqNum);
        retVal.append(DTSegmentConstants.S2 + endActionSequenceNum);
        retVal.append(DTSegmentConstants.Y + getTagId());
        retVal.append(DTSegmentConstants.Z + mParentTagId);

        // Hands the builder and the p1, p2 and p3 keys to the inherited addViewDurationData before
        // the segment is closed.
        addViewDurationData(retVal, DTSegmentConstants.P1, DTSegmentConstants.P2, DTSegmentConstants.P3);

        retVal.append(DTSegmentConstants.SEGMENT_END);

        if (Global.DEBUG) {
            if ( childEventVector != null) {
                Utility.zlogD(LOGTAG, StringHelper.listToStringBuilder("Children of action ").append(getName()).toString());
                // Locking the vector keeps the size check and each get consistent with other code
                // that locks the same vector.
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
