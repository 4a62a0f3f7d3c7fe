// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.data;

import com.dynatrace.apm.uem.mobile.android.AutoUemAction;
import com.dynatrace.apm.uem.mobile.android.BasicSegment;
import com.dynatrace.apm.uem.mobile.android.CommonSegment;
import com.dynatrace.apm.uem.mobile.android.CrashSegment;
import com.dynatrace.apm.uem.mobile.android.CustomSegment;
import com.dynatrace.apm.uem.mobile.android.ErrorSegment;
import com.dynatrace.apm.uem.mobile.android.LcAction;
import com.dynatrace.apm.uem.mobile.android.UemActionImpl;
import com.dynatrace.apm.uem.mobile.android.VerboseSegment;
import com.dynatrace.apm.uem.mobile.android.VisitSegment;
import com.dynatrace.apm.uem.mobile.android.WebReqSegment;
import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;

/**
 * Stand-in (stubs/) for the monitoring agent's segment factory type (no registry serves it): the
 * methods its "dt" factory implements.
 */
public interface SegmentFactory {

    AutoUemAction createAutoUemAction(String name);

    BasicSegment createBasicSegment();

    UemActionImpl createUemAction(String name, long parentTagId);

    LcAction createLcAction(String name, long parentTagId);

    CommonSegment createCommonSegment();

    CrashProcessor createCrashProcessor(Thread thread, Throwable exception, String packageFilter);

    CrashSegment createCrashSegment(String name, String reason, String stacktrace, long parentTagId, boolean isNewCrash);

    CustomSegment createCustomSegment(String name, int type, long parentTagId);

    ErrorSegment createErrorSegment(String name, String exceptionName, String reason, String stacktrace, long parentTagId);

    VerboseSegment createVerboseSegment();

    VisitSegment createVisitSegment(String applId);

    WebReqSegment createWebReqSegment(long actionId, int connType, long requestTime, long responseTime, String server,
            int responseCode, String responsePhrase, String url, boolean substituteHost, long bytesSent, long bytesReceived);
}
