// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.db;

import android.database.Cursor;

import java.util.LinkedList;

/**
 * Stand-in (stubs/) for the monitoring agent's event store type (no registry serves it): what its
 * events database helper implements.
 */
public interface IDatabaseEvent {

    void insertBatch(LinkedList<DatabaseWriteQueue.DatabaseRecord> records) throws Exception;

    Cursor fetchEvents() throws Exception;

    int getEventRowCount() throws Exception;

    boolean deleteAllEvents() throws Exception;

    boolean deleteEventByRowId(long rowId) throws Exception;

    int cleanupEventsByDate(long date) throws Exception;

    void cleanupEventById(long id) throws Exception;

    void close();
}
