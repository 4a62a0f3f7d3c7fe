/*
 * Builds agent URLs and payloads and hands them to the inherited performRequest, choosing between
 * POST and GET through the shared usePostData flag. parseConfigResponse reads the server's config
 * reply and may flip that flag. The flag then changes both maxSendLength and the query that
 * sendData builds, so the server's chosen mode only takes effect for sends made after a config
 * reply has been parsed. encode URL-encodes values and fills in the current timestamp wherever the
 * placeholder appears.
 */
package com.dynatrace.apm.uem.mobile.android.comm.dt;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.Version;
import com.dynatrace.apm.uem.mobile.android.comm.ApacheCommHandlerActions;
import com.dynatrace.apm.uem.mobile.android.comm.CommHandlerFactory;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.ResponseHandler;

/**
 * This class prepares data and executes http post (or get) to provided URL.
 */
public class RequestExecutor extends ApacheCommHandlerActions {

    /**
     * Payload cap in GET mode, returned by maxSendLength when usePostData is false.
     */
    public static final int MAX_HTTP_SEND_LEN = 1650;
    /**
     * Payload cap in POST mode: 30 * 1024 = 30720.
     */
    public static final int POST_SIZE_LIMIT = 30 * 1024;

    /**
     * Request type codes passed to performRequest; they pick the transport and body style there.
     */
    public static final int POST_TYPE = 1;
    public static final int GET_TYPE = 2;
    public static final int HUC_POST_FILE_TYPE = 3;
    /**
     * Compared with the parsed modeHTTP token: 2 selects POST, and any other accepted value
     * selects GET.
     */
    public static final int USE_HTTP_POST = 2;

    public static final String DT_MONITOR_DEFAULT = "dynaTraceMonitor";

    /**
     * Setting names passed to Utility.parseInt along with each config token.
     */
    public static final String VERSION_NUM = "versionNum";
    public static final String UEM_ACTIVE = "uemActive";
    public static final String SEND_EVENT_TIMEOUT = "sendEventTimeout";
    public static final String COLLECT_LC_DATA = "collectLcData";
    public static final String SEND_CRASH_DATA = "sendCrashData";
    public static final String SEND_ERROR_DATA = "sendErrorData";
    public static final String HTTP_MODE = "modeHTTP";

    /*
     * Instance data
     */
    public final AtomicBoolean usePostData = new AtomicBoolean(true);

    /**
     * Input that starts with '%' is treated as already encoded and is left as is; anything else is
     * URL-encoded with the platform default charset. Every __tsNow__ is then replaced by the
     * current epoch millis. URLEncoder leaves underscores and letters unchanged, so the
     * placeholder survives encoding. Null input returns null, and an empty string skips encoding
     * but still goes through the replace.
     */
    @Override
    public String encode(final String data) {
        String encodedData = data;
        if (data != null) {
            if (data.length() > 0) {
                if (!data.substring(0, 1).equals("%"))
                    encodedData = URLEncoder.encode(data);
            }
            // replace __tsNow__ by current timestamp
            encodedData = encodedData.replace("__tsNow__", String.valueOf(System.currentTimeMillis()));
        }

        return encodedData;
    }

    @Override
    public int maxSendLength() {
        // Reads usePostData on every call, so a mode switch made by parseConfigResponse changes
        // the limit at once: 30720 in POST mode, 1650 in GET.
        int result;
        if (usePostData.get()) {
            result = POST_SIZE_LIMIT;
        } else {
            result = MAX_HTTP_SEND_LEN;
        }
        return result;
    }

    @Override
    public CommHandlerFactory.AdkConfigSettings parseConfigResponse(final String responseString) {

        // Pulls the comma-separated list inside the parentheses after dynaTrace.c4. Tokens 0 to 5
        // are indexed below without a length check, so a non-null result is relied on to hold at
        // least six entries.
        final String[] tokens = getTokensFromResponse(responseString, "dynaTrace.c4",
                ",", 6, '(', ')');

        if (tokens == null)
            return null;

        CommHandlerFactory.AdkConfigSettings configSettings = new CommHandlerFactory.AdkConfigSettings();

        // parseInt returns a nullable Integer; a null leaves uemActive at its default.
        Integer configResult = Utility.parseInt(UEM_ACTIVE, tokens[1], 0, 1);
        if (configResult != null)
            configSettings.uemActive = (configResult == 1);

        // An unusable version token forces uemActive to false. Because the version is parsed after
        // uemActive, this override wins over token 1.
        configResult = Utility.parseInt(VERSION_NUM, tokens[0], 1, 5);
        if (configResult != null)
            configSettings.versionNum = configResult;
        else
            configSettings.uemActive = false;

        // Tokens 2 to 5 map in fixed order to event timeout, lifecycle collection, crash sending
        // and error sending.
        configSettings.sendEventTimeout = Utility.parseInt(SEND_EVENT_TIMEOUT, tokens[2], 60, 540);
        configSettings.collectLcData = Utility.parseInt(COLLECT_LC_DATA, tokens[3], 0, 2);
        configSettings.sendCrashData = Utility.parseInt(SEND_CRASH_DATA, tokens[4], 0, 2);
        configSettings.sendErrorData = Utility.parseInt(SEND_ERROR_DATA, tokens[5], 0, 2);

        if (tokens.length > 6) {
            // The optional seventh token is the beacon. The regex strips one leading and one
            // trailing double quote, so "abc" becomes abc.
            String beacon = tokens[6];
            if (beacon != null)
                configSettings.beacon = beacon.replaceAll("^\"|\"$", "");
        }

        if (tokens.length > 7) {
            // The optional eighth token sets the transport for later sends: 2 turns usePostData
            // on, and 1 turns it off. An unparsable value leaves the current mode unchanged.
            configResult = Utility.parseInt(HTTP_MODE, tokens[7], 1, 2);
            if (configResult != null)
                usePostData.set(USE_HTTP_POST == configResult);
        }
        return configSettings;
    }

    @Override
    public void sendBeacon(final long sendTimestamp, AdkSettings adkSettings) {

        // Sends a GET to agentUrl/monitor?status= with a status parameter of the form
        // {o:c|b:applId|r:version} and an empty data string. The boolean returned by
        // performRequest is discarded, so the outcome reaches the caller only through this
        // handler.
        ResponseHandler<Boolean> respHandler = getRespHandler(sendTimestamp);

        final Map<String, String> parameters = new HashMap<>(1);
        String statusMessage = "{o:c|b:%s|r:%s}";
        parameters.put("status", String.format(statusMessage, AdkSettings.applId, Version.getVersion()));
        StringBuilder urlS = new StringBuilder();
        urlS.append(adkSettings.getAgentUrl()).append("/");
        urlS.append(monitor).append("?status=");
        performRequest(null, urlS.toString(), parameters, GET_TYPE, "", respHandler);
    }

    @Override
    public boolean sendCrashFile(final AdkSettings adkSettings, final String crashInfo, final Map<String, String> userParms) {
        // Sends crashInfo as application/zip with HUC_POST_FILE_TYPE to agentUrl/monitor?crash=,
        // passing userParms and no response handler, and returns performRequest's result directly.
        StringBuilder urlS = new StringBuilder();
        final String fileType = "application/zip";
        urlS.append(adkSettings.getAgentUrl()).append("/");
        urlS.append(monitor).append("?");
        final String key = "crash=";
        return performRequest(fileType, urlS.append(key).toString(), userParms, HUC_POST_FILE_TYPE, crashInfo, null);
    }

    @Override
    public boolean sendData(final long sendTimestamp, final AdkSettings adkSettings, final Map<String, String> userParms, final String data) {

        int sendType;
        final String dataKey;
        // In POST mode the URL carries type=mobileinfo and the encoded application id. In GET mode
        // it ends in ?info=, and the much smaller GET cap in maxSendLength applies.
        if (usePostData.get()) {
            StringBuilder query = new StringBuilder();
            query.append("?type=mobileinfo&appName=").append(encode(AdkSettings.applId));
            dataKey = query.toString();
            sendType = POST_TYPE;
        } else {
            dataKey = "?info=";
            sendType = GET_TYPE;
        }

        ResponseHandler<Boolean> respHandler = getRespHandler(sendTimestamp);

        StringBuilder urlS = new StringBuilder();
        urlS.append(adkSettings.getAgentUrl()).append("/");
        urlS.append(monitor).append(dataKey);
        return performRequest(null, urlS.toString(), userParms, sendType, data, respHandler);
    }

    @Override
    public String getDefaultMonitor() {
        return DT_MONITOR_DEFAULT;
    }
}
