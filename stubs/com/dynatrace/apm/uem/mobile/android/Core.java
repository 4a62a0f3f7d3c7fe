// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.location.Location;

import com.dynatrace.apm.uem.mobile.android.comm.CommHandlerFactory;
import com.dynatrace.apm.uem.mobile.android.crash.CrashListener;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.db.DataAccessObject;
import com.dynatrace.apm.uem.mobile.android.db.DatabaseWriteQueue;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;

/**
 * Stand-in (stubs/) for the monitoring agent's core, which no registry serves. Written from its
 * callers in com.dynatrace: starts the agent on a beacon URL (visitor and session kept in the
 * agent's parameter database), stores each finished segment with the device data in the agent's
 * event database, and lets the communication manager send them; holds the capture switches
 * (events, lifecycle data, crashes, errors) and builds request tags.
 */
public class Core {

    public static final String LOGTAG = Global.LOG_PREFIX + "Core";

    public static volatile CommunicationManager communicationManager;
    public static boolean mInitialCrashSetting = true;

    private static volatile int uemState = DynatraceUEM.CPWR_UemOff;
    private static volatile int sendCrashData = 1;
    private static volatile int sendErrorData = 1;
    private static volatile int collectLcData = 1;
    private static volatile long visitorId;
    private static CrashReporter crashReporter;
    private static BasicSegment basicSegment;
    private static CommonSegment commonSegment;

    /**
     * Setting: when set, beacons go to this URL (the stand-in receiver on loopback) instead of the one
     * given; set empty, the agent sends nothing.
     */
    public static final String BEACON_URL_PROPERTY = "mbanking.beacon.url";

    public static int startup(Context appCtx, String applId, String urlString, boolean useAnyCert, KeyStore keystore,
            KeyManager[] kms) {
        urlString = System.getProperty(BEACON_URL_PROPERTY, urlString);
        if (urlString == null || urlString.isEmpty()) {
            // no settings file in the assets is supported by this agent: capture stays off
            Utility.zlogW(LOGTAG, "No beacon URL, monitoring stays off");
            return DynatraceUEM.CPWR_UemOff;
        }
        Context context = appCtx.getApplicationContext() != null ? appCtx.getApplicationContext() : appCtx;
        AdkSettings settings = AdkSettings.getInstance();
        settings.setContext(context);
        settings.setAgentUrl(urlString);
        AdkSettings.applId = applId;
        if (AdkSettings.applName == null) {
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            AdkSettings.applName = label != null ? label.toString() : applId;
        }
        getCrashListener().setPackageFilter(context.getPackageName());

        DataAccessObject dao = DataAccessObject.getInstance(settings);
        if (dao == null) {
            return DynatraceUEM.CPWR_UemOff;
        }
        Long storedVisitor = dao.fetchParmVisitorId();
        if (storedVisitor == null || storedVisitor == 0L) {
            if (storedVisitor == null) {
                dao.createParm();
            }
            storedVisitor = Math.abs(new SecureRandom().nextLong() % 1000000000000L) + 1;
            dao.updateParmVisitorId(storedVisitor);
        }
        visitorId = storedVisitor;
        Session.startNewSession();
        dao.incrParmSessionIdAndUpdateSession(Session.currentSession());
        basicSegment = BasicSegment.createBasicSegment();
        commonSegment = CommonSegment.createCommonSegment();

        communicationManager = CommHandlerFactory.createCommunicationManager(settings.isRuxit, new CalloutTable());
        if (communicationManager == null) {
            return DynatraceUEM.CPWR_UemOff;
        }
        uemState = DynatraceUEM.CPWR_UemOn;
        communicationManager.startTimerLoop(true);
        return DynatraceUEM.CPWR_UemOn;
    }

    /** Stops capture: the remaining events are stored and sent within the time limit, the databases closed. */
    public static void shutdown(long stopTimeLimit) {
        uemState = DynatraceUEM.CPWR_UemOff;
        CommunicationManager cm = communicationManager;
        if (cm != null) {
            cm.stopTimerLoop();
            cm.flush();
            cm.shutdown(stopTimeLimit);
        }
        DataAccessObject dao = DataAccessObject.getInstance();
        if (dao != null) {
            dao.reset();
        }
    }

    public static int getUemState() {
        return uemState;
    }

    /**
     * Records an event. An action (given as segment) is stored when it is left; an error reported
     * without an action (type 9 custom with its code, 10 caught exception with class, reason and
     * stack trace) is stored at once.
     * @return the segment, or null when it could not be added
     */
    public static CustomSegment addEvent(String name, int type, long parentTagId, CustomSegment segment,
            String... details) {
        if (segment != null) {
            return segment;
        }
        if (uemState != DynatraceUEM.CPWR_UemOn) {
            return null;
        }
        String exceptionName = details != null && details.length > 0 ? details[0] : "";
        String reason = details != null && details.length > 1 ? details[1] : "";
        String stacktrace = details != null && details.length > 2 ? details[2] : "";
        CustomSegment error = ErrorSegment.createErrorSegment(name, exceptionName, reason, stacktrace,
                parentTagId < 0 ? 0 : parentTagId);
        if (error == null) {
            return null;
        }
        error.setLcEventType(type == 9 ? com.dynatrace.apm.uem.mobile.android.data.LcDataConstants.LC_ERROR_INT
                : com.dynatrace.apm.uem.mobile.android.data.LcDataConstants.LC_ERROR_STR);
        error.mValue = exceptionName;
        saveSegment(error);
        return error;
    }

    /** Stores a segment, with the device data of the current session, for the next send. */
    public static void saveSegment(Segment segment) {
        if (segment == null || DataAccessObject.getInstance() == null) {
            return;
        }
        String oa = segment.createEventData().toString();
        DatabaseWriteQueue.getInstance().add(new DatabaseWriteQueue.DatabaseRecord(Session.currentSession(), getOcvbString(), oa));
        DatabaseWriteQueue.getInstance().flush();
    }

    /** The device data ("obcv": basic and common segment) sent ahead of the events. */
    public static String getOcvbString() {
        if (basicSegment == null || commonSegment == null) {
            return "";
        }
        basicSegment.update();
        commonSegment.update(Session.currentSession());
        return basicSegment.createEventData().toString() + commonSegment.createEventData().toString();
    }

    public static void flushEvents() {
        CommunicationManager cm = communicationManager;
        if (cm != null && uemState == DynatraceUEM.CPWR_UemOn) {
            cm.flush();
        }
    }

    /** Ends the visit: an end-of-visit event is stored and a new session begins. */
    public static int endVisit(UemAction action) {
        if (uemState != DynatraceUEM.CPWR_UemOn) {
            return uemState == DynatraceUEM.CPWR_UemOff ? DynatraceUEM.CPWR_UemOff : DynatraceUEM.CPWR_Error_NotInitialized;
        }
        VisitSegment visit = VisitSegment.createVisitSegment();
        if (action instanceof UemActionImpl) {
            visit.setParentTagId(((UemActionImpl) action).getTagId());
        }
        saveSegment(visit);
        Session.startNewSession();
        DataAccessObject dao = DataAccessObject.getInstance();
        if (dao != null) {
            dao.incrParmSessionIdAndUpdateSession(Session.currentSession());
        }
        flushEvents();
        return DynatraceUEM.CPWR_UemOn;
    }

    public static String getRequestTag() {
        return getRequestTag(0L);
    }

    /** Tag linking a web request to the visitor, session and action (0: none). */
    public static String getRequestTag(long actionTagId) {
        return "MT_" + DynatraceUEM.CPWR_UemOn + "_" + visitorId + "_" + Session.currentSession().sessionId + "_"
                + AdkSettings.applId + "_" + actionTagId + "_" + Utility.getEventSeqNum();
    }

    public static long getVisitorId() {
        return visitorId;
    }

    public static int setGpsLocation(Location location) {
        if (uemState != DynatraceUEM.CPWR_UemOn) {
            return uemState == DynatraceUEM.CPWR_UemOff ? DynatraceUEM.CPWR_UemOff : DynatraceUEM.CPWR_Error_NotInitialized;
        }
        if (commonSegment != null) {
            commonSegment.setGpsLocation(location);
        }
        return DynatraceUEM.CPWR_UemOn;
    }

    public static boolean shouldSendErrorData() {
        return sendErrorData != 0;
    }

    public static boolean shouldSendCrashData() {
        return sendCrashData != 0;
    }

    public static boolean shouldCollectLcData() {
        return collectLcData != 0;
    }

    public static void setSendCrashData(int value) {
        sendCrashData = value;
    }

    public static synchronized CrashReporter getCrashListener() {
        if (crashReporter == null) {
            crashReporter = new CrashReporter();
        }
        return crashReporter;
    }

    /** Where crash files are kept: the app's cache directory. */
    public static File getCacheLocation() {
        Context context = AdkSettings.getInstance().getContext();
        return context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
    }

    /** Applies a configuration answer of the beacon server. */
    public static void applyConfig(CommHandlerFactory.AdkConfigSettings config) {
        if (!config.uemActive) {
            uemState = DynatraceUEM.CPWR_UemOff;
        }
        if (config.sendEventTimeout != null) {
            AdkSettings.getInstance().sendEventTimeout = config.sendEventTimeout;
        }
        if (config.collectLcData != null) {
            collectLcData = config.collectLcData;
        }
        if (config.sendCrashData != null && mInitialCrashSetting) {
            sendCrashData = config.sendCrashData;
        }
        if (config.sendErrorData != null) {
            sendErrorData = config.sendErrorData;
        }
        if (config.beacon != null && config.beacon.length() > 0) {
            AdkSettings.getInstance().setAgentUrl(config.beacon);
        }
    }
}
