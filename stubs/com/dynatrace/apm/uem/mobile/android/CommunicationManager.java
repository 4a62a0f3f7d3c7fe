// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.comm.CommHandlerFactory;
import com.dynatrace.apm.uem.mobile.android.comm.ICommHandlerActions;
import com.dynatrace.apm.uem.mobile.android.db.DataAccessObject;
import com.dynatrace.apm.uem.mobile.android.db.DatabaseWriteQueue;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in (stubs/) for the monitoring agent's communication manager (no registry serves it).
 * Written from its callers: on a background thread it sends the stored events through its sender
 * every send interval and on a flush, deletes what the server took, applies a configuration answer,
 * and sends crash data at once.
 */
public class CommunicationManager {

    public static final String LOGTAG = Global.LOG_PREFIX + "CommunicationManager";

    public final ICommHandlerActions sender;
    public final CalloutTable callout;

    private final Vector<Long> failureSet = new Vector<Long>();
    private final Map<Long, ArrayList<Long>> batchMap = new ConcurrentHashMap<Long, ArrayList<Long>>();
    private final AtomicLong lastSessionId = new AtomicLong(-1);
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> loop;

    public CommunicationManager(ICommHandlerActions sender, CalloutTable callout) {
        this.sender = sender;
        this.callout = callout;
        sender.setCommunicationManager(this);
    }

    private synchronized ExecutorService executor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "UemCommunication");
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }

    /** Sends every send interval; the first send comes at once when asked for (with a status request). */
    public synchronized void startTimerLoop(boolean immediate) {
        if (loop != null && !loop.isDone()) {
            return;
        }
        executor();
        long interval = AdkSettings.getInstance().sendEventTimeout;
        if (immediate) {
            executor.execute(() -> sender.sendBeacon(System.currentTimeMillis(), AdkSettings.getInstance()));
        }
        loop = executor.scheduleWithFixedDelay(this::sendEvents, immediate ? 0 : interval, interval, TimeUnit.SECONDS);
    }

    public synchronized void stopTimerLoop() {
        if (loop != null) {
            loop.cancel(false);
            loop = null;
        }
    }

    /** Sends the stored events now, on the communication thread. */
    public void flush() {
        executor().execute(this::sendEvents);
    }

    /** Stops sending; waits at most the given time for a send that is running. */
    public void shutdown(long timeLimitMs) {
        stopTimerLoop();
        ExecutorService e;
        synchronized (this) {
            e = executor;
            executor = null;
        }
        if (e != null) {
            e.shutdown();
            try {
                e.awaitTermination(timeLimitMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void sendEvents() {
        DatabaseWriteQueue.getInstance().flush();
        DataAccessObject dao = DataAccessObject.getInstance();
        if (dao == null || !dao.isReady() || AdkSettings.getInstance().getAgentUrl() == null) {
            return;
        }
        failureSet.clear();
        try {
            dao.sendOutboundEvents(failureSet, AdkSettings.getInstance(), batchMap, lastSessionId, new CalloutSender());
        } catch (Exception e) {
            Utility.zlogE(LOGTAG, "Sending events failed", e);
        }
    }

    /** Notes each send in the callout table before the sender performs it. */
    private class CalloutSender implements ICommHandlerActions {
        @Override public String getMonitor() { return sender.getMonitor(); }
        @Override public void setMonitor(String name) { sender.setMonitor(name); }
        @Override public String getDefaultMonitor() { return sender.getDefaultMonitor(); }
        @Override public void setCommunicationManager(CommunicationManager cm) { sender.setCommunicationManager(cm); }
        @Override public String encode(String data) { return sender.encode(data); }
        @Override public int maxSendLength() { return sender.maxSendLength(); }
        @Override public CommHandlerFactory.AdkConfigSettings parseConfigResponse(String r) { return sender.parseConfigResponse(r); }
        @Override public void sendBeacon(long ts, AdkSettings s) { sender.sendBeacon(ts, s); }
        @Override public boolean sendCrashFile(AdkSettings s, String info, Map<String, String> p) { return sender.sendCrashFile(s, info, p); }

        @Override
        public boolean sendData(long id, AdkSettings s, Map<String, String> userParms, String data) {
            callout.sent(id, System.currentTimeMillis());
            return sender.sendData(id, s, userParms, data);
        }
    }

    /** An answer of the server to the request with the given id (event row id, or a time for a status request). */
    public void parseResults(String response, long id, boolean success, long receiveTime) {
        boolean wasEventSend = callout.answered(id) != null;
        if (success) {
            CommHandlerFactory.AdkConfigSettings config = sender.parseConfigResponse(response);
            if (config != null) {
                Core.applyConfig(config);
            }
            if (wasEventSend) {
                DataAccessObject dao = DataAccessObject.getInstance();
                if (dao != null) {
                    dao.deleteEvents(id);
                    ArrayList<Long> batch = batchMap.remove(id);
                    if (batch != null) {
                        for (Long other : batch) {
                            dao.deleteEvents(other);
                        }
                    }
                }
            }
        } else {
            batchMap.remove(id);
            Utility.zlogW(LOGTAG, "Beacon not accepted: " + response);
        }
    }

    /** The server does not know the beacon (404): stop sending until the next start. */
    public void handleInvalidBeacon() {
        Utility.zlogW(LOGTAG, "Beacon URL not found, sending stopped: " + AdkSettings.getInstance().getAgentUrl());
        stopTimerLoop();
    }

    /**
     * Sends a crash at once on the calling thread (the process is about to end): the zipped crash
     * file when there is one, else the crash segment as event data.
     */
    public boolean sendCrashData(String crashFile, CrashSegment crashSegment) {
        if (AdkSettings.getInstance().getAgentUrl() == null) {
            return false;
        }
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("info", Utility.urlEncode(Core.getOcvbString() + crashSegment.createEventData()));
        if (crashFile != null && crashFile.length() > 0) {
            return sender.sendCrashFile(AdkSettings.getInstance(), crashFile, parms);
        }
        return sender.sendData(System.currentTimeMillis(), AdkSettings.getInstance(), parms, "");
    }
}
