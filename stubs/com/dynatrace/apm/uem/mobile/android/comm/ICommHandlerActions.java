// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.comm;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.CommunicationManager;

import java.util.Map;

/**
 * Stand-in (stubs/) for the monitoring agent's sender type (no registry serves it): what its request
 * executor implements to talk to the beacon server.
 */
public interface ICommHandlerActions {

    String getMonitor();

    void setMonitor(String name);

    String getDefaultMonitor();

    void setCommunicationManager(CommunicationManager communicationManager);

    String encode(String data);

    int maxSendLength();

    CommHandlerFactory.AdkConfigSettings parseConfigResponse(String response);

    void sendBeacon(long sendTimestamp, AdkSettings adkSettings);

    boolean sendCrashFile(AdkSettings adkSettings, String crashInfo, Map<String, String> userParms);

    boolean sendData(long sendTimestamp, AdkSettings adkSettings, Map<String, String> userParms, String data);
}
