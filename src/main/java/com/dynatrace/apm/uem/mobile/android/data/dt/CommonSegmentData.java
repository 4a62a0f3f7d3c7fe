/*
 * Builds the {o:c segment carrying application, visitor, session and device context.
 * setGpsLocation stores a location as a fixed-point text pair in mockDeviceLocation, which
 * createEventData later encodes under k. createEventData reads the shared metrics, AdkSettings
 * application id and name, Core's visitor id and the session id. It turns orientation into a
 * one-letter code and formats battery strength with two decimals.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

import app.util.StringHelper;

import android.content.res.Configuration;
import android.location.Location;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.CommonSegment;
import com.dynatrace.apm.uem.mobile.android.Core;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CommonSegmentData extends CommonSegment {

    static final public String TAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, CommonSegmentData.class);

    public final static String DEV_ORIENT_P = "P";
    public final static String DEV_ORIENT_L = "L";

    @Override
    public void setGpsLocation(Location gpsLocation) {
        // update location
        if (gpsLocation != null) {
            // Locale.US forces a dot as the decimal separator; for example latitude 48.2 and
            // longitude -16.37 give "48.20000X-16.37000".
            mockDeviceLocation = String.format(Locale.US, "%3.5fX%3.5f", gpsLocation.getLatitude(), gpsLocation.getLongitude());
        } else {
            // Without a location, the k field is sent empty.
            mockDeviceLocation = "";
        }

        if (Global.DEBUG) {
            Utility.zlogD(TAG, StringHelper.listToStringBuilder("GPS/Network getLastKnownLocation mockDeviceLocation:").append(mockDeviceLocation).toString());
        }
    }

    @Override
    public StringBuilder createEventData() {
        // Only landscape maps to L; portrait and every other orientation value map to P.
        String deviceOrientation = metrics.deviceOrientation == Configuration.ORIENTATION_LANDSCAPE ? DEV_ORIENT_L : DEV_ORIENT_P;
        StringBuilder retVal = new StringBuilder();
        retVal.append(DTSegmentConstants.OC_BEGIN);
        retVal.append(DTSegmentConstants.VV + DTSegmentConstants.PROTOCOL_VERSION);
        retVal.append(DTSegmentConstants.B + DTSegmentConstants.encodeData(AdkSettings.applId));
        // The visitor id and session id are appended without encodeData.
        retVal.append(DTSegmentConstants.C + Core.getVisitorId());
        retVal.append(DTSegmentConstants.D + session.sessionId);
        retVal.append(DTSegmentConstants.G + DTSegmentConstants.encodeData(metrics.connectionType));
        retVal.append(DTSegmentConstants.H + DTSegmentConstants.encodeData(AdkSettings.applName));
        retVal.append(DTSegmentConstants.I + metrics.screenWidth);
        retVal.append(DTSegmentConstants.J + metrics.screenHeight);
        retVal.append(DTSegmentConstants.K + DTSegmentConstants.encodeData(mockDeviceLocation));
        retVal.append(DTSegmentConstants.N + DTSegmentConstants.encodeData(metrics.networkProtocol));
        retVal.append(DTSegmentConstants.P + metrics.networkSignalStrength);
        retVal.append(DTSegmentConstants.Q + deviceOrientation);
        // Written as the literal text __tsNow__ under the s key, not as a computed value.
        retVal.append("|s:__tsNow__");
        retVal.append(DTSegmentConstants.U + DTSegmentConstants.encodeData(metrics.operatingSystem));
        retVal.append(DTSegmentConstants.V + DTSegmentConstants.encodeData(metrics.cpuInformation));

        // A fixed US locale keeps the decimal separator a dot whatever the device locale is.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        df.applyPattern("0.00");
        // Pattern 0.00 always gives two decimals, so 0.5 becomes "0.50" and 87.456 becomes
        // "87.46".
        retVal.append(DTSegmentConstants.X + df.format(metrics.batteryStrength));
        retVal.append(DTSegmentConstants.Y + metrics.numOfAppsExecuting);
        retVal.append(DTSegmentConstants.Z + metrics.deviceMemoryFreePercent);
        retVal.append(DTSegmentConstants.W2 + metrics.modelId);
        retVal.append(DTSegmentConstants.SEGMENT_END);
        return retVal;
    }

}
