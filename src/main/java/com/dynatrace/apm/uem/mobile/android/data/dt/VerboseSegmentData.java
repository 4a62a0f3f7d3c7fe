/*
 * Builds the verbose event record as a brace-wrapped, pipe-separated string: object type v, format
 * version 2, session start time, device memory size and the encoded manufacturer.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.VerboseSegment;

public class VerboseSegmentData extends VerboseSegment {

    @Override
    public StringBuilder createEventData() {
        StringBuilder data = new StringBuilder("{o:v");
        data.append("|vv:2");
        data.append(StringHelper.listToStringBuilder("|b:").append(session.sessionStartTime).toString());
        data.append("|k:" + metrics.deviceMemorySize);
        data.append("|x:" + DTSegmentConstants.encodeData(metrics.manufacturer));
        data.append("}");
        return data;
    }
}
