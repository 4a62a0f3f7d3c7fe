// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.comm;

import com.dynatrace.apm.uem.mobile.android.CalloutTable;
import com.dynatrace.apm.uem.mobile.android.CommunicationManager;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

/**
 * Stand-in (stubs/) for the monitoring agent's communication factory (no registry serves it): builds
 * the communication manager of the protocol variant in use, and carries the settings a server
 * configuration answer holds.
 */
public class CommHandlerFactory {

    public static final String LOGTAG = Global.LOG_PREFIX + "CommHandlerFactory";

    /** Settings parsed from the beacon server's configuration answer; null fields were not given. */
    public static class AdkConfigSettings {
        public boolean uemActive = true;
        public int versionNum;
        public Integer sendEventTimeout;
        public Integer collectLcData;
        public Integer sendCrashData;
        public Integer sendErrorData;
        public String beacon;
    }

    public static CommunicationManager createCommunicationManager(boolean isRuxit, CalloutTable callout) {
        String className = isRuxit ? "com.dynatrace.apm.uem.mobile.android.comm.rx.RXCommunicationManager"
                : "com.dynatrace.apm.uem.mobile.android.comm.dt.DTCommunicationManager";
        try {
            return (CommunicationManager) Class.forName(className).getConstructor(CalloutTable.class).newInstance(callout);
        } catch (Exception e) {
            Utility.zlogE(LOGTAG, "Failed to create the communication manager", e);
            return null;
        }
    }
}
