// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Stand-in (stubs/) for the monitoring agent's parameter store type (no registry serves it): what
 * its parameter database helper implements (visitor and session id).
 */
public interface IDatabaseParm {

    long createParm() throws Exception;

    boolean updateParmVisitorId(long id) throws Exception;

    Long fetchParmVisitorId() throws Exception;

    void updateParmSessionData(ContentValues values) throws Exception;

    Cursor getParmSessionData() throws Exception;

    void close();
}
