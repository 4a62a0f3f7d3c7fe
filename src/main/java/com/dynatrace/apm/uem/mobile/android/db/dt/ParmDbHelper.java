/*
 * Keeps the visitor ID and session ID in a one-row table, parm, of the separate GmDbP database.
 * createParm inserts that row with both values set to 0, and every read and update afterwards
 * addresses the row whose _id is 1, so in a fresh table createParm must run before updates take
 * effect or reads return data. deleteParm empties the table. Schema setup and upgrade follow the
 * same drop-backup, rename, recreate steps as the events table.
 */
package com.dynatrace.apm.uem.mobile.android.db.dt;

import app.util.StringHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.db.IDatabaseParm;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

/**
 * Helper class for managing the parameter database table used to store the visitor and 
 * session ID.
 */
public class ParmDbHelper
	extends SQLiteOpenHelper 
	implements IDatabaseParm {
    
	/** Tag for logging */
    public static final String TAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, ParmDbHelper.class);

    /** Default visitor ID number */
    public static final int DBVISID_DEF = 0;
    
    /** Database version number */
    public static int DBVERSION = 4;
    
    /** Default session ID number */
    public static final int DBSESID_DEF = 0;

    /** Default session database name */
    public static final String DBNAME	= "GmDbP";
    
    /** Default session database table name */
    public static final String DBTBL	= "parm";
    
    /** Default session database table key ID */
    public static final String DBKEYID	= "_id";
    
    /** Default session database table column for the visitor ID */
    static private final String DBVISID	= "visitorid";

    /** Default session database table column for the session ID */
    static private final String DBSESID = "sessionid";
    
    /** Default create database table SQL sttement */
    public static final String DATABASE_CREATE
    	= String.format("create table %s (%s integer primary key autoincrement,%s integer not null,%s integer not null);", 
    			DBTBL, 
    			DBKEYID, 
    			DBVISID, 
    			DBSESID);

    /** Constructs this table database helper class */
    public ParmDbHelper(Context context) {
    	// Uses its own database file and version, so parameter schema changes upgrade
    	// independently of the events database.
    	super(context, DBNAME, null, DBVERSION);
    }

    /** Constructs this table database helper class */
    public ParmDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    	super(context, name, factory, version);
    }
    
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Unlike the events helper, a create failure is not caught and reaches the code that
        // opened the database.
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    	if(Global.DEBUG) {
    		Utility.zlogD(TAG, String.format("Upgrading Db.Table(%s.%s) from version %s to %s", 
    				DBNAME, DBTBL, oldVersion, newVersion));
    	}
    	// Only SQLException is caught here; existing parm rows end up in parmBKP and the new table
    	// starts empty, so createParm is needed again after an upgrade.
    	String sql = String.format("DROP TABLE IF EXISTS %sBKP", DBTBL);
    	try {
            database.execSQL(sql);
        }
        catch (SQLException e) {
        	Utility.zlogE(TAG, sql, e);
        }
        sql = String.format("ALTER TABLE %s RENAME TO %sBKP", DBTBL, DBTBL);
        try {
            database.execSQL(sql);
        }
        catch (SQLException e) {
        	Utility.zlogE(TAG, sql, e);
        }
        try {
            onCreate(database);
        } catch (SQLException e) {
        	Utility.zlogE(TAG, DATABASE_CREATE, e);
        }
    }

	@Override
	public long createParm() throws Exception {
		ContentValues values = new ContentValues();
		values.put(DBVISID, DBVISID_DEF);
		values.put(DBSESID, DBSESID_DEF);
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the new row's _id, or -1 if the insert failed.
		return db.insert(DBTBL, null, values);
	}

	public boolean deleteParm() throws Exception {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(DBTBL, null, null) > 0;
	}

	@Override
	public boolean updateParmVisitorId(long id) throws Exception {
		ContentValues args = new ContentValues();
        args.put(DBVISID, id);
		SQLiteDatabase db = this.getWritableDatabase();
        // True only when row 1 exists; with no row the update changes nothing and returns false.
        return db.update(DBTBL, args, DBKEYID + "=" + "1", null) > 0;
	}

	@Override
	public Long fetchParmVisitorId() throws Exception {
		SQLiteDatabase db = this.getReadableDatabase();
		String[] selection = new String[] { DBVISID };
        Cursor recordset = db.query(true, DBTBL, selection, DBKEYID + "=" + "1", null, null, null, null, null);
        // A null return means row 1 is missing, for example before createParm; the cursor is
        // closed on both paths.
        if(recordset != null && recordset.getCount() > 0) {
        	recordset.moveToFirst();
        	final long vid = recordset.getLong(recordset.getColumnIndexOrThrow(DBVISID));
        	recordset.close();
        	return vid;
        }
        if(recordset != null)
        	recordset.close();
        return null;
	}

	@Override
	public void updateParmSessionData(ContentValues values) throws Exception {
		SQLiteDatabase db = this.getWritableDatabase();
		// values must use the table's column names; exactly one updated row counts as success,
		// anything else is logged, not thrown.
		int result = db.update(DBTBL, values, DBKEYID + "=" + "1", null);
		
		if (result != 1) {
			Utility.zlogE(TAG, String.format("Failed to update session ID row=%d sessionID=%d", result, values.get(DBSESID)));
		}
	}

	@Override
	public Cursor getParmSessionData() throws Exception {
		SQLiteDatabase db = this.getReadableDatabase();
		String[] selection = new String[] { DBSESID };
        // Unlike fetchEvents, the cursor is not moved to its first row; the caller must position
        // and close it.
        return db.query(true, DBTBL, selection, DBKEYID + "=" + "1", null, null, null, null, null);
	}
    
}
