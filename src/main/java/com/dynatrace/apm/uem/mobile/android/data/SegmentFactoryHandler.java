/*
 * Lazily creates the one shared SegmentFactory by reflection, choosing the RX or DT implementation
 * from AdkSettings.isRuxit on the first call.
 */
package com.dynatrace.apm.uem.mobile.android.data;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.comm.CommHandlerFactory;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

public class SegmentFactoryHandler {

    static final public String LOGTAG = CommHandlerFactory.class.getSimpleName();

    static public SegmentFactory instance = null;

    static public SegmentFactory getInstance() {
        if (null == instance) {
            try {
                String className = AdkSettings.getInstance().isRuxit == true ?
                        "com.dynatrace.apm.uem.mobile.android.data.rx.RXSegmentFactory" : "com.dynatrace.apm.uem.mobile.android.data.dt.DTSegmentFactory";
                Class segmentFactoryClass = Class.forName(className);
                // newInstance needs a public no-argument constructor; on any failure the error is
                // logged, instance stays null, null is returned, and the next call tries again.
                instance = (SegmentFactory) segmentFactoryClass.newInstance();
            } catch (Exception e) {
                Utility.zlogE(LOGTAG, "Failed to initialize SegmentFactory", e);
            }
        }
        return instance;
    }
}
