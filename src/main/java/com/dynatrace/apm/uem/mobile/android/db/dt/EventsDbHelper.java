/*
 * Stores captured events in the Events table of the GmDb SQLite database, one row per record with
 * its session ID, two recorded values and a creation time. Batches from the write queue go in
 * through insertBatch in one transaction, and readers get all rows back as a cursor. Rows are
 * removed per row, for the whole table, or per session, where one old or chosen event removes
 * every event of its session. SQLiteOpenHelper runs schema creation and upgrade on first open,
 * keyed on DBVERSION.
 */
package com.dynatrace.apm.uem.mobile.android.db.dt;

import app.util.StringHelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.db.DatabaseWriteQueue;
import com.dynatrace.apm.uem.mobile.android.db.IDatabaseEvent;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Helper class for events database table.
 */
@SuppressLint("DefaultLocale")
public class EventsDbHelper
	extends SQLiteOpenHelper
	implements IDatabaseEvent {

    /** Tag for logging */
    public static final String TAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, EventsDbHelper.class);

    /** Database version number */
    public static int DBVERSION = 5;
    
    /** Database name */
    public static final String DBNAME	= "GmDb";
	
    /** Database table name */
    public static final String DBTBL	= "Events";
    
    /** Database entry: Auto ID */
    private static final String DBAID	= "Id";
    
    /** Database entry: Session ID */
    private static final String DBSID	= "Sess";
    
    /** Database entry: Observation */
    private static final String DBOBCV	= "Obcv";
    
    /** Database entry: Action */
    private static final String DBOA	= "Oa";
    
    /** Database entry: Date created */
    public static final String DBCDATE	= "Cts";
    
    /** Create table */
    public static final String DATABASE_CREATE
    	= String.format("create table %s (%s integer primary key autoincrement," +
    			"%s integer not null," +
    			"%s string not null," +
    			"%s string not null," +
    			"%s integer not null);", 
    			DBTBL, 
    			DBAID, 
    			DBSID, 
    			DBOBCV, 
    			DBOA, 
    			DBCDATE);

	/** Deleted row count message */
	public static final String ROWS_DELETED = "Rows deleted: %d";
    
    /** Constructor */
    public EventsDbHelper(Context context) {
    	// DBVERSION is read at construction; opening an existing database with a lower stored
    	// version runs onUpgrade.
    	super(context, DBNAME, null, DBVERSION);
    }

    /** Constructor */
    public EventsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    	super(context, name, factory, version);
    }
	
    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
        	// A failed create is only logged, so the helper still opens and later inserts and
        	// queries on the missing table fail instead.
        	database.execSQL(DATABASE_CREATE);
        } catch (Exception e) {
        	Utility.zlogE(TAG, DATABASE_CREATE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    	if(Global.DEBUG) {
    		Utility.zlogD(TAG, String.format("Upgrading Db.Table(%s.%s) from version %s to %s.", 
    				DBNAME, DBTBL, oldVersion, newVersion));
    	}
    	// Upgrade sets the old rows aside instead of migrating them: a previous backup is dropped,
    	// the live table is renamed to EventsBKP, and a fresh empty table is created. Each step
    	// logs its own failure and the next step still runs.
    	String sql = String.format("DROP TABLE IF EXISTS %sBKP", DBTBL);
    	try {
            database.execSQL(sql);
        }
        catch (Exception e) {
        	Utility.zlogE(TAG, sql, e);
        }
        sql = String.format("ALTER TABLE %s RENAME TO %sBKP", DBTBL, DBTBL);
        try {
            database.execSQL(sql);
        }
        catch (Exception e) {
        	Utility.zlogE(TAG, sql, e);
        }
        try {
            onCreate(database);
        } catch (Exception e) {
        	Utility.zlogE(TAG, DATABASE_CREATE, e);
        }
    }

	@Override
	public void insertBatch(LinkedList<DatabaseWriteQueue.DatabaseRecord> recs) throws Exception {
		
		// No records
		if(recs == null)
			return;
		
		// Insert records
		Iterator<DatabaseWriteQueue.DatabaseRecord> itr = recs.iterator();
		// All records share one transaction; any exception is logged and swallowed, and because
		// setTransactionSuccessful is then skipped, endTransaction rolls back every row of the
		// batch. A null list returns at once; an empty one commits nothing.
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.beginTransaction();
			while(itr.hasNext()) {
    			DatabaseWriteQueue.DatabaseRecord rec = itr.next();
    			
    			// Taken per record, so rows of one batch can carry creation times a second apart.
    			long dt = System.currentTimeMillis() / 1000L;
    			
    			// Insert entry
        		ContentValues values = new ContentValues();
        		values.put(DBSID, rec.session.sessionId);
        		values.put(DBOBCV, rec.sObvc);
        		values.put(DBOA, rec.sOa);
        		values.put(DBCDATE, dt);
        		// insert reports a failed row by returning -1 instead of throwing, so that row is
        		// dropped while the rest of the batch still commits.
        		db.insert(DBTBL, null, values);
    		}
			db.setTransactionSuccessful();
		} catch(Exception e) {
			Utility.zlogE(TAG, "Error inserting batch record into database.", e);
		} finally {
			try {
				db.endTransaction();
			} catch(Exception e) {
				Utility.zlogE(TAG, "Database error.", e);
			}
		}
	}
	
	@Override
    public Cursor fetchEvents() throws Exception {
		SQLiteDatabase db = this.getReadableDatabase();
    	String[] selection = new String[] { DBAID, DBSID, DBOBCV, DBOA, DBCDATE };
    	// The cursor is already moved to its first row and stays open; the caller reads from there
    	// and must close it.
    	Cursor recordset = db.query(true, DBTBL, selection, null, null, null, null, null, null);
        if (recordset != null)
        	recordset.moveToFirst();
        
        return recordset;
    }
	
	@Override
	public int getEventRowCount() throws Exception {
		// count(*) is read as a long and narrowed to int; the statement is closed in every case
		// and a query error reaches the caller.
		SQLiteDatabase db = this.getWritableDatabase();
		final String qry = String.format("select count(*) from %s", DBTBL);
		SQLiteStatement stmt = null;
		long count = 0;

		try {
			// execute query
			stmt = db.compileStatement(qry);
			count = stmt.simpleQueryForLong();
		} catch (Exception e) {
			throw e;
		} finally {
			// close statement
			if (stmt != null) stmt.close();
		}

		return (int) count;
	}
	
	@Override
	public boolean deleteAllEvents() throws Exception {
		SQLiteDatabase db = this.getWritableDatabase();
		// True only when at least one row was deleted; an empty table gives false.
		return db.delete(DBTBL, null, null) > 0;
	}

	@Override
	public boolean deleteEventByRowId(long rowId) throws Exception {
		SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(DBTBL, StringHelper.ohLong(DBAID + "=", rowId), null) > 0;
	}

	@Override
	public int cleanupEventsByDate(long date) throws Exception {
		/*
		 * Deletes all events of every session that has an event created before
		 * the given time. Cts holds the creation time in seconds.
		 */
		SQLiteDatabase db = this.getWritableDatabase();

		// Example: session 7 has events at 100 and 200 and date is 150; the subquery yields 7, so
		// both rows go, including the newer one.
		final String qry = String.format("%s in (select %s from %s where (%s < \"%d\") group by %s)",
				DBSID, DBSID, DBTBL, DBCDATE, date, DBSID);
		int rows = db.delete(DBTBL, qry, null);
		if(Global.DEBUG) Utility.zlogD(TAG, String.format(ROWS_DELETED, rows));
		return rows;
	}

	@Override
	public void cleanupEventById(long id) throws Exception {
		SQLiteDatabase db = this.getWritableDatabase();

		// Removes the whole session of the given row, not just the row: with Ids 1 and 2 in
		// session 7 and Id 3 in session 8, id 2 deletes rows 1 and 2. An unknown id matches no
		// session and deletes nothing; the count is only logged.
		final String qry = String.format("%s in (select %s from %s where (%s = %d) group by %s)",
				DBSID, DBSID, DBTBL, DBAID, id, DBSID);
		int rows = db.delete(DBTBL, qry, null);
		if(Global.DEBUG) Utility.zlogD(TAG, String.format(ROWS_DELETED, rows));
	}

}
