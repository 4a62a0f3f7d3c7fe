/*
 * Turns a recorded web request into the brace-wrapped, pipe-separated field string, carrying start
 * and end times, event type, sequence number, encoded URL, response status and parent tag. Both
 * constructors only forward their arguments to the base class.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.WebReqSegment;

public class WebReqSegmentData extends WebReqSegment {

    public WebReqSegmentData(long ts, int type, long ts2, long lcseqnr, String url, int respCode, String respPhrase, String parentTagId) {
        super(ts, type, ts2, lcseqnr, url, respCode, respPhrase, parentTagId);
    }

    public WebReqSegmentData(long ts, int eType, long ts2, long lcseqnr, String url, int respCode, String respPhrase, String parentTagId, boolean isContentUrl) {
        super(ts, eType, ts2, lcseqnr, url, respCode, respPhrase, parentTagId, isContentUrl);
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder data = new StringBuilder("{o:a");
        data.append("|vv:2");

        data.append(StringHelper.listToStringBuilder("|b:").append(getStartTime()).toString());
        data.append("|c:" + getEndTime());
        data.append("|e:" + getType());
        data.append("|r:" + getLcEventType());
        data.append("|s1:" + lcSeqNum);
        data.append("|q6:" + DTSegmentConstants.encodeData(url));
        // Field q7 takes the numeric code when it is positive and the encoded phrase otherwise. It
        // is left out when the code is zero or negative and the phrase is null, so code 404 gives
        // |q7:404.
        if (respCode > 0) {
            data.append(StringHelper.listToStringBuilder("|q7:").append(respCode).toString());
        } else if (respPhrase != null) {
            data.append(StringHelper.listToStringBuilder("|q7:").append(DTSegmentConstants.encodeData(respPhrase)).toString());
        }
        data.append(StringHelper.listToStringBuilder("|z:").append(getParentTagId()).toString());
        data.append("}");

        return data;
    }
}
