// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.db;

import com.dynatrace.apm.uem.mobile.android.data.Session;

import java.util.LinkedList;

/**
 * Stand-in (stubs/) for the monitoring agent's database write queue (no registry serves it): a
 * record is one beacon entry (session, device data "obcv", action data "oa"); queued records are
 * written to the event store in one batch.
 */
public class DatabaseWriteQueue {

    public static class DatabaseRecord {
        public Session session;
        public String sObvc;
        public String sOa;

        public DatabaseRecord(Session session, String sObvc, String sOa) {
            this.session = session;
            this.sObvc = sObvc;
            this.sOa = sOa;
        }
    }

    private static final DatabaseWriteQueue instance = new DatabaseWriteQueue();

    private final LinkedList<DatabaseRecord> queue = new LinkedList<DatabaseRecord>();

    public static DatabaseWriteQueue getInstance() {
        return instance;
    }

    public synchronized void add(DatabaseRecord record) {
        queue.add(record);
    }

    /** Writes the queued records to the store, if there is one. */
    public synchronized void flush() {
        DataAccessObject dao = DataAccessObject.getInstance();
        if (dao == null || !dao.isReady() || queue.isEmpty()) {
            return;
        }
        LinkedList<DatabaseRecord> batch = new LinkedList<DatabaseRecord>(queue);
        queue.clear();
        dao.insertBatchEvents(batch);
    }
}
