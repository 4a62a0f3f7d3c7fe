package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.metrics.AndroidMetrics;

/**
 * Common APM segment
 *
 */
public abstract class BasicSegment implements Segment {
    /**
     * Shared by all segments; a single metrics instance is updated by every segment's update call.
     */
    public static AndroidMetrics metrics = AndroidMetrics.getInstance();

    /**
     * ADK agent API version
     */
    public String mobnAgentApiVersion = Version.getVersion() + "." + Version.getBuildNumber();
    /**
     * the application version name to be used in Dynatrace UEM
     */
    public String mobuApplVersionName = null;

    /**
     * the application version code to be used in Dynatrace UEM
     */
    public int mobpApplVersionCode;

    /**
     * Basic constructor creates a BasicSegment.<BR>
     * During this construction it will update the version information of the application package
     */
    public BasicSegment() {
        updateVersion();        
    }

    /**
     * Instantiates a basic segment.
     *
     * @return the instantiated basic segment
     */
    public static BasicSegment createBasicSegment() {
        // Creation goes through the factory handler, so the concrete subclass is chosen there.
        return SegmentFactoryHandler.getInstance().createBasicSegment();
    }

    /**
     * reads the application version information from the package manager
     */
    private void updateVersion()
    {
        // Reset first so a missing package info or a failed lookup leaves the code at 0 rather
        // than a stale value.
        mobpApplVersionCode = 0;
        try {
        	Context context = AdkSettings.getInstance().getContext();
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi == null) {
                mobuApplVersionName = null;
            } else {
                mobuApplVersionName = pi.versionName;
                mobpApplVersionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty name marks a failed lookup, while null marks that the package manager
            // returned no info.
            mobuApplVersionName = "";
        }

    }

	/**
	 * updates the basic metrics
	 */
	public void update(){
		metrics.updateBasicMetrics();
	}
}
