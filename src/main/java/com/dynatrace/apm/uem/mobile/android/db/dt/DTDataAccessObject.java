package com.dynatrace.apm.uem.mobile.android.db.dt;

import android.content.Context;

import com.dynatrace.apm.uem.mobile.android.db.DataAccessObject;

/**
 * Extension of the data access object.
 * Provides simple data access interface to database tables.
 */
public class DTDataAccessObject 
	extends DataAccessObject {
	  
    /**
     * Constuctor
     * @param context
     */
    public DTDataAccessObject(Context context) {
    	// Each helper opens its own database file, GmDb for events and GmDbP for parameters, so
    	// the two never share a schema version.
    	this(new EventsDbHelper(context), new ParmDbHelper(context));
    }
    
    /**
     * Constructor
     * @param evh
     * @param prmh
     */
    public DTDataAccessObject(EventsDbHelper evh, ParmDbHelper prmh) {
    	super(evh, prmh);
    }

}
