/*
 * Builds the end-of-visit record for a parent tag as a brace-wrapped list of pipe-separated
 * key:value fields, the same layout the other segment types use.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.VisitSegment;

public class VisitSegmentData extends VisitSegment {
    public static final int END_VISIT_EVENT_TYPE = 6;

    public VisitSegmentData(String sentParentTagId) {
        super(sentParentTagId);
    }

    @Override
    public StringBuilder createEventData() {
        return new StringBuilder("{o:a")
                .append("|vv:2")
                .append("|e:" + END_VISIT_EVENT_TYPE)
                .append(StringHelper.listToStringBuilder("|r:").append(getLcEventType()).toString())
                .append("|s1:" + getLcSeqNum() + "100")
                .append("|t1:" + session.getRunningTime())
                .append("|z:" + getParentTagId())
                .append("}");
    }
}
