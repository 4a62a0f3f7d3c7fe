/*
 * Serializes the basic segment, opened by {o:b, with user language, GMT offset, agent API version,
 * rooted flag, application version code and name, and carrier, each under its own one-letter key.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import com.dynatrace.apm.uem.mobile.android.BasicSegment;

public class BasicSegmentData extends BasicSegment {

    @Override
    public StringBuilder createEventData() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OB_BEGIN);
        retVal.append(DTSegmentConstants.VV + DTSegmentConstants.PROTOCOL_VERSION);
        // Text values pass through encodeData; the other values are appended directly.
        retVal.append(DTSegmentConstants.C + DTSegmentConstants.encodeData(metrics.userLang));
        retVal.append(DTSegmentConstants.D + DTSegmentConstants.encodeData(BasicSegment.metrics.timeOffsetGMT));
        retVal.append(DTSegmentConstants.N + mobnAgentApiVersion);
        retVal.append(DTSegmentConstants.R + BasicSegment.metrics.deviceRooted);
        retVal.append(DTSegmentConstants.U + mobpApplVersionCode);
        retVal.append(DTSegmentConstants.P + DTSegmentConstants.encodeData(mobuApplVersionName));
        retVal.append(DTSegmentConstants.X + DTSegmentConstants.encodeData(metrics.deviceCarrier));
        retVal.append(DTSegmentConstants.SEGMENT_END);
        return retVal;
    }
}
