package com.dynatrace.apm.uem.mobile.android;

import android.location.Location;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.metrics.AndroidMetrics;

public abstract class CommonSegment implements Segment {

    public static AdkSettings adk = AdkSettings.getInstance();

    public static AndroidMetrics metrics = AndroidMetrics.getInstance();

    /**
     * Minimum gap in milliseconds between common metric updates.
     */
    public final long OCUPDT_STALE = 5000;

    public String mockDeviceLocation = "";

    public Long mtsOcUpdt = 0L;

    public Session session;


    public CommonSegment() {
        // Binds to whatever session is current at construction; update(Session) replaces it later.
        this.session = Session.currentSession();
    }

    /**
     * creates a common segment object via factory
     *
     * @return the created common segment
     */
    public static CommonSegment createCommonSegment() {
        return SegmentFactoryHandler.getInstance().createCommonSegment();
    }

    /**
     * will update the current session
     *
     * @param session session object to use from now on
     */
    @Override
    public void update(Session session) {

        this.session = session;

        //common metric updates, we perform them at most every 5s
        Long diff = System.currentTimeMillis() - mtsOcUpdt;
        // With mtsOcUpdt starting at 0 the first call always passes. Equal to 5000 ms still counts
        // as fresh, so 5001 ms must pass.
        if (diff <= (OCUPDT_STALE)) {
            return;
        }

        // Record the time before the update, so calls arriving within the next 5000 ms are skipped
        // even while this update is still running.
        mtsOcUpdt = System.currentTimeMillis();

        metrics.updateCommonMetrics();
    }

    public abstract void setGpsLocation(Location loc);

}
