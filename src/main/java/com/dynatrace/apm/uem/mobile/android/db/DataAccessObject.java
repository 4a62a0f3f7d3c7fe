package com.dynatrace.apm.uem.mobile.android.db;

import app.util.StringHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.comm.ICommHandlerActions;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.metrics.AndroidMetrics;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

/**
 * DataAccessObject gives other ADK components access to the event and parameter stores,
 * independent of whether a DT or RX implementation is used.
 */
public class DataAccessObject {
    public static final String TAG = "DataAccessObject";
    public static DataAccessObject instance;

    public IDatabaseEvent eventsHelper;
    public IDatabaseParm parmHelper;

    public DataAccessObject(IDatabaseEvent eventsDBHelper, IDatabaseParm dtParmDBHelper) {
        this.eventsHelper = eventsDBHelper;
        this.parmHelper = dtParmDBHelper;
    }//DataAccessObject

    /**
     * Creates the instance lazily on first call; if the reflective lookup fails, it stays null and
     * the next call tries again.
     */
    public static final DataAccessObject getInstance(final AdkSettings agentSettings) {
        if (instance == null) {
            instance = DatabaseHandler.getDataAccessObject(agentSettings.isRuxit);
        }
        return instance;
    }//getInstance

    /**
     * Returns null until getInstance(AdkSettings) has succeeded, or after reset().
     */
    public static final DataAccessObject getInstance() {
        return instance;
    }//getInstance

    /**
     * Delete events from database entered before specified date.
     * @param date <code>long</code> The date used to delete entries.
     * @return Number of rows deleted.
     */
    public int cleanupEventsDate(long date) {
        int rows = 0;

        try {
            rows = eventsHelper.cleanupEventsByDate(date);
        } catch (Exception e) {
            Utility.zlogD(TAG, "Database error.", e);
        }

        return rows;
    }//cleanupEventsDate

    /**
     * Method to delete events based on ID.
     * @param id <code>long</code> The event ID.
     */
    public void cleanupEventsId(long id) {
        try {
            eventsHelper.cleanupEventById(id);
        } catch (Exception e) {
            Utility.zlogD(TAG, "Database error.", e);
        }
    }//cleanupEventsId

    /**
     * Get the number of events currently in the database.
     * @return <code>int</code> The number of events currently in the database.
     */
    public int cleanupEventsRowCnt() {
        int rows = 0;

        try {
            rows = eventsHelper.getEventRowCount();
        } catch (Exception e) {
            Utility.zlogD(TAG, "Database error.", e);
        }

        return rows;
    }//cleanupEventsRowCnt

    /**
     * Returns -1 when the parameter row cannot be created.
     */
    public long createParm() {
        long rowId = -1;

        try {
            rowId = parmHelper.createParm();
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);
        }

        return rowId;
    }//createParm

    /**
     * This call is used to delete info from the database.
     * @param rowId <code>long</code> The row ID in the database.
     * @return <code>true</code> if the row was successfully deleted, false otherwise.
     */
    public boolean deleteEvents(long rowId) {
        boolean deleted = false;

        try {
            deleted = eventsHelper.deleteEventByRowId(rowId);
        } catch (Exception e) {
            Utility.zlogD(TAG, "Database error.", e);
        }

        return deleted;
    }//deleteEvents

    /**
     * Fetch the list/collection of events in the database.
     * @return <code>Cursor</code> The events collection.
     */
    public Cursor fetchEvents() {
        Cursor events = null;

        try {
            events = eventsHelper.fetchEvents();
        } catch (Exception e) {
            Utility.zlogE(TAG, "fetchEvents failed: ", e);
        }

        return events;
    }//fetchEvents

    /**
     * Get the visitorId currently stored in the database.
     * @return <code>Long</code> The visitorId IFF one is present, null otherwise.
     */
    public Long fetchParmVisitorId() {
        Long visitorID = null;

        try {
            visitorID = parmHelper.fetchParmVisitorId();
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);
        }

        return visitorID;
    }//fetchParmVisitorId

    /**
     * Increment the stored session ID and assign it to the given session.
     * @return The new session ID, or -1 on failure.
     */
    public long incrParmSessionIdAndUpdateSession(Session sessionfrom) {
        Cursor params = null;
        long sessionId = -1; // This needs to be a long, not a long object
        ContentValues update = new ContentValues();

        try {
            params = parmHelper.getParmSessionData();

            // An empty parameter table means there is no counter to increment.
            if (!params.moveToFirst()) {
                try {
                    params.close();
                } catch (Exception e) {
                    Utility.zlogE(TAG, "Database error.", e);
                }

                return -1;
            }
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);
        }

        try {
            // Update session ID
            sessionId = params.getLong(params.getColumnIndexOrThrow("sessionid"));

            // The stored counter is read, incremented and written back, so each call hands out the
            // next ID.
            sessionId++;

            update.put("sessionid", sessionId);

            parmHelper.updateParmSessionData(update);
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);

            return -1;
        } finally {
            try {
                params.close();
            } catch (Exception e) {
                Utility.zlogE(TAG, "Database error.", e);
            }
        }

        // The session is updated only after the new value is stored; on failure it keeps its old
        // ID.
        sessionfrom.sessionId = sessionId;

        return sessionId;
    }//incrParmSessionIdAndUpdateSession

    /**
     * This call is used to store a batch of records/events into the datastore.
     * @param batchQ The records to store.
     */
    public void insertBatchEvents(LinkedList<DatabaseWriteQueue.DatabaseRecord> batchQ) {
        try {
            eventsHelper.insertBatch(batchQ);
        } catch (Exception e) {
            Utility.zlogD(TAG, "Database error.", e);
        }
    }//insertBatchEvents

    /**
     * False after reset(), which nulls both helpers.
     */
    public boolean isReady() {
        return (eventsHelper != null && parmHelper != null);
    }//isReady

    /**
     * Closes both stores independently, so a failure closing one still closes the other, then
     * drops the shared instance.
     */
    public void reset() {
    	try {
            if (eventsHelper != null) {
            	eventsHelper.close();
            	eventsHelper = null;
            }
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);
        }

        try {
            if (parmHelper != null) {
            	parmHelper.close();
    			parmHelper = null;
            }
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);
        }

        instance = null;
    }//reset

    /**
     * Sends stored events in batches: consecutive rows whose obcv equals, or is a prefix of, the
     * first row's obcv are merged up to sender.maxSendLength(). Ids already in failureSet are
     * skipped, and merged ids are recorded in batchMap under the first id of their batch.
     */
    public void sendOutboundEvents(Vector<Long> failureSet, AdkSettings sendSettings, Map<Long, ArrayList<Long>> batchMap, AtomicLong lastSessionId,
                                   ICommHandlerActions sender) throws Exception {

        final Map<Long, Map<String, String>> eventData = new HashMap<Long, Map<String, String>>();
        Cursor fetchReturn = fetchEvents();

        if (fetchReturn == null) {
            if (Global.DEBUG) Utility.zlogD(TAG, "fetchsend null cursor");
            return;
        }

        final int column1 = fetchReturn.getColumnIndexOrThrow("Id");
        final int column4 = fetchReturn.getColumnIndexOrThrow("Sess");
        final int column5 = fetchReturn.getColumnIndexOrThrow("Obcv");
        final int column6 = fetchReturn.getColumnIndexOrThrow("Oa");

        long lastSession = -1; // Last session read while batching

        // Ruxit data is not url encoded, so the grouped parts are joined with "&"
        String ampersand = sendSettings.isRuxit ? "&" : "";

        if (fetchReturn.moveToFirst()) {
            boolean processNext;

            // Governing loop, from 1st event to last, gathering batches on the same obcv
            do {
                long id = fetchReturn.getLong(column1);
                String obcv = fetchReturn.getString(column5);
                String oa = fetchReturn.getString(column6);
                String completeEventData; // Data sent for this batch, url encoded unless Ruxit

                if (sendSettings.isRuxit) {
                    completeEventData = StringHelper.sb(obcv, ampersand, oa);
                } else {
                    completeEventData = Utility.urlEncode(obcv + oa);
                }

                processNext = false;
                boolean fail;

                // Is this event already in the processed set?
                if (!failureSet.contains(id)) {
                    // The id is marked before sending, so a requeried cursor does not send it
                    // again within this call.
                    failureSet.add(id);

                    if (Global.DEBUG)
                        Utility.zlogD(TAG, String.format("Process id %s: %s %s", id, obcv, oa));

                    if (fetchReturn.moveToNext()) {
                        // Ids of the events grouped with this one
                        ArrayList<Long> builderList = new ArrayList<Long>();
                        Long batchId = id;
                        boolean addNext = true;

                        do {
                            long nextId = fetchReturn.getLong(column1);
                            lastSession = fetchReturn.getLong(column4);
                            String lobcv = fetchReturn.getString(column5);
                            String nextOa = fetchReturn.getString(column6);

                            // Must be the same page view data, or a shorter prefix of it
                            boolean addObcv = obcv.equals(lobcv);
                            // The prefix test requires lobcv to be no longer than obcv, so a
                            // longer obcv starts a new batch.
                            if (!addObcv && (lobcv.length() <= obcv.length() && obcv.startsWith(lobcv))) {
                                addObcv = true;
                            }

                            String size;
                            if (sendSettings.isRuxit)
                                size = nextOa;
                            else size = Utility.urlEncode(nextOa);

                            // For example, with a limit of 100 and 90 characters gathered, an
                            // 11-character part is refused and starts the next batch.
                            if (size.length() + completeEventData.length() > sender.maxSendLength()) {
                                // Too much data; do not allow the addition
                                addObcv = false;
                            }

                            if (addObcv) {
                                if (!failureSet.contains(nextId)) {
                                    failureSet.add(nextId);
                                    builderList.add(nextId);
                                    oa = oa + ampersand + nextOa;
                                    completeEventData = StringHelper.sb(completeEventData, ampersand, size);
                                }
                            } else {
                                // Close off the batch; this event is processed on the next outer loop
                                fetchReturn.moveToPrevious();
                                addNext = false;
                            }
                        } while (addNext && fetchReturn.moveToNext());

                        // Only batches holding more than one event get a batchMap entry.
                        if (builderList.size() > 0) {
                            batchMap.put(batchId, builderList);
                        }
                    }

                    // Get the send data ready
                    HashMap<String, String> sendData = new HashMap<String, String>();
                    sendData.put("info", completeEventData);

                    // lastSession holds the session of the last row read ahead, or -1 if this
                    // batch had no following row.
                    if (lastSession != lastSessionId.get()) {
                        lastSessionId.set(lastSession);
                    }

                    // Send the batch using the sender implementation passed in
                    fail = !sender.sendData(id, sendSettings, sendData, "");
                    eventData.put(id, sendData);
                } else {
                    fail = false;
                }

                boolean moveToNext = fetchReturn.moveToNext();

                // Cursor exhausted; requery and start again if there are events left
                if (!moveToNext) {
                    fetchReturn.close();
                    // Requeries when the cursor runs out, so events added while sending are picked
                    // up; ids in failureSet are skipped.
                    fetchReturn = fetchEvents();

                    if (fetchReturn == null || fetchReturn.getCount() < 1) {
                        moveToNext = false;
                    } else {
                        moveToNext = fetchReturn.moveToFirst();
                    }
                }

                // A failed send stops the whole run; the remaining events wait for a later call.
                if (fail) {
                    if (Global.DEBUG)
                        Utility.zlogE(TAG, String.format("Comm error (%b) or network availability problem (%b)", true, false));

                    moveToNext = false;
                }

                // Network may have become unavailable meanwhile
                if (!AndroidMetrics.getInstance().isNetworkAvailable()) {
                    if (Global.DEBUG)
                        Utility.zlogE(TAG, String.format("Comm error (%b) or network availability problem (%b)", false, true));
                } else {
                    processNext = moveToNext;
                }
            } while (processNext);
        }

        if (fetchReturn != null) {
            fetchReturn.close();
        }
    }//sendOutboundEvents

    public boolean updateParmVisitorId(long visitorId) {
        boolean updated = false;

        try {
            updated = parmHelper.updateParmVisitorId(visitorId);
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);
        }

        return updated;
    }//updateParmVisitorId

    public boolean deleteEvents() {
        boolean deleted = false;

        try {
            deleted = eventsHelper.deleteAllEvents();
        } catch (Exception e) {
            Utility.zlogE(TAG, "Database error.", e);
        }

        return deleted;
    }

}
