/*
 * Serializes app start, display and redisplay life-cycle actions into a {o:a segment. The value
 * from getLcEventType chooses which timing and sequence fields go between the encoded name and a
 * common tail of type, life-cycle type, tag ids and thread id. The inherited helper adds the
 * view-duration fields last. The c field comes from the session's running time at the moment
 * createEventData runs, so its value depends on when serialization happens.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import com.dynatrace.apm.uem.mobile.android.LcAction;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;

/**
 * This class encapsulates LifeCycle Events captured as a part of
 * AppLifeCycle monitoring: app start, display and redisplay of an Activity.
 */
public class LcActionData extends LcAction {

    public LcActionData(String _name, long _eventStartTime){
        super(_name, _eventStartTime);
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OA_BEGIN);
        retVal.append(DTSegmentConstants.VV).append(DTSegmentConstants.PROTOCOL_VERSION);
        retVal.append(DTSegmentConstants.A).append(DTSegmentConstants.encodeData(getName()));

        int _lcEventType = getLcEventType();
        switch (_lcEventType) {
            case LcDataConstants.LC_APPSTART_EVENT: {
                // App start writes b as 0 and puts its time into c as running time minus start
                // time; for example 12000 minus 3500 gives 8500.
                retVal.append(DTSegmentConstants.B).append(0);
                // Application and activity names are appended as they are, without encodeData.
                retVal.append(DTSegmentConstants.Q3).append(getApplicationName());
                retVal.append(DTSegmentConstants.S1).append(getLcSeqNum());
                retVal.append(DTSegmentConstants.C).append(session.getRunningTime() - getStartTime()); // Timestamp wrt session runtime
            }
            break;

            case LcDataConstants.LC_FORMLOAD_EVENT: {
                // Display sends the onCreate and onStart times as t1 and t2 and three sequence
                // numbers as s1 to s3.
                retVal.append(DTSegmentConstants.B).append(getStartTime());
                retVal.append(DTSegmentConstants.Q3).append(getActivityName());
                retVal.append(DTSegmentConstants.T1).append(getOnCreateTime());
                retVal.append(DTSegmentConstants.T2).append(getOnStartTime());
                retVal.append(DTSegmentConstants.S1).append(getOnCreateSequenceNumber());
                retVal.append(DTSegmentConstants.S2).append(getOnStartSequenceNumber());
                retVal.append(DTSegmentConstants.S3).append(getOnPostResumeSequenceNumber());
                retVal.append(DTSegmentConstants.C).append(session.getRunningTime()); // Timestamp wrt session runtime
            }
            break;

            case LcDataConstants.LC_FORM_REDISPLAY: {
                // Redisplay has no onCreate data, so t1 holds the onStart time and s1 and s2 move
                // up by one.
                retVal.append(DTSegmentConstants.B).append(getStartTime());
                retVal.append(DTSegmentConstants.Q3).append(getActivityName());
                retVal.append(DTSegmentConstants.T1).append(getOnStartTime());
                retVal.append(DTSegmentConstants.S1).append(getOnStartSequenceNumber());
                retVal.append(DTSegmentConstants.S2).append(getOnPostResumeSequenceNumber());
                retVal.append(DTSegmentConstants.C).append(session.getRunningTime()); // Timestamp wrt session runtime

            }
            break;
        }

        // Other event types reach this point with only the version and name written.
        retVal.append(DTSegmentConstants.E).append(getType());
        retVal.append(DTSegmentConstants.R).append(getLcEventType());
        retVal.append(DTSegmentConstants.Y).append(getTagId());
        retVal.append(DTSegmentConstants.Z).append(getParentTagId());
        // The thread id is that of the thread calling createEventData.
        retVal.append(DTSegmentConstants.O).append(Thread.currentThread().getId());

        addViewDurationData(retVal, DTSegmentConstants.P1, DTSegmentConstants.P2, DTSegmentConstants.P3);

        retVal.append(DTSegmentConstants.SEGMENT_END);

        return retVal;
    }
}
