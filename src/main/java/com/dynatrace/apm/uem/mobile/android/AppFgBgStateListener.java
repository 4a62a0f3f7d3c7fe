package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.intf.AppStateListener;

/**
 * implementation of a {@link com.dynatrace.apm.uem.mobile.android.intf.AppStateListener}
 * which will be used to trigger pause and resume actions
 *
 */
public class AppFgBgStateListener implements AppStateListener {

	@Override
	public void onAppGoesBg() {
		// Moving to the background pauses the agent, so activity is not tracked while the app is
		// hidden.
		DynatraceUEM.pause();
	}

	@Override
	public void onAppGoesFg() {
		// Returning to the foreground resumes the agent that onAppGoesBg paused.
		DynatraceUEM.resume();
	}

}
