/*
 * Creates the data access object for the active backend by loading its implementation class by
 * name and calling its Context constructor, so neither implementation is referenced directly.
 */
package com.dynatrace.apm.uem.mobile.android.db;

import app.util.StringHelper;

import android.content.Context;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.lang.reflect.Constructor;

public class DatabaseHandler {
	public static final String TAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, DatabaseHandler.class);
	public static final String DT_DATA_ACCESS = "com.dynatrace.apm.uem.mobile.android.db.dt.DTDataAccessObject";
	public static final String RX_DATA_ACCESS = "com.dynatrace.apm.uem.mobile.android.db.rx.RXDataAccessObject";

	@SuppressWarnings("unchecked")
	public static DataAccessObject getDataAccessObject(boolean isRuxit) {
		Class<DataAccessObject> clazz;
    	String packageName = DT_DATA_ACCESS;

    	if (isRuxit)
    		packageName = RX_DATA_ACCESS;

    	DataAccessObject instance = null;

    	try {
			clazz = (Class<DataAccessObject>) Class.forName(packageName);

			// The implementation must declare a constructor that takes a Context, and
			// setAccessible lets it be called even when it is not public.
			Constructor<DataAccessObject> clsConstructor = clazz.getDeclaredConstructor(Context.class);
			clsConstructor.setAccessible(true);
			instance = clsConstructor.newInstance(AdkSettings.getInstance().getContext());
    	} catch (Exception e) {
    		Utility.zlogE(TAG, e.toString());
    		instance = null;
    	}

    	return instance;
	}//getDataAccessObject
}
