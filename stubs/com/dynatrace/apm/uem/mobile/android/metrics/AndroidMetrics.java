// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.metrics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.RootDetector;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in (stubs/) for the monitoring agent's device metrics (no registry serves it): the device,
 * screen, network, battery and memory values the beacon segments carry, read from the Android APIs.
 */
public class AndroidMetrics {

    private static final AndroidMetrics instance = new AndroidMetrics();

    // basic metrics
    public String userLang = "";
    public String timeOffsetGMT = "";
    public boolean deviceRooted;
    public String deviceCarrier = "";
    public String manufacturer = "";
    public long deviceMemorySize;
    // common metrics
    public int deviceOrientation = Configuration.ORIENTATION_PORTRAIT;
    public String connectionType = "";
    public String networkProtocol = "";
    public int networkSignalStrength;
    public int screenWidth;
    public int screenHeight;
    public String operatingSystem = "";
    public String cpuInformation = "";
    public float batteryStrength;
    public int numOfAppsExecuting;
    public int deviceMemoryFreePercent;
    public String modelId = "";

    public static AndroidMetrics getInstance() {
        return instance;
    }

    private static Context context() {
        return AdkSettings.getInstance().getContext();
    }

    public void updateBasicMetrics() {
        userLang = Locale.getDefault().toString();
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        timeOffsetGMT = String.valueOf(offsetMinutes);
        deviceRooted = RootDetector.isDeviceRooted();
        manufacturer = Build.MANUFACTURER;
        Context c = context();
        if (c == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        deviceCarrier = tm != null && tm.getNetworkOperatorName() != null ? tm.getNetworkOperatorName() : "";
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            deviceMemorySize = mi.totalMem;
        }
    }

    public void updateCommonMetrics() {
        operatingSystem = "Android " + Build.VERSION.RELEASE;
        cpuInformation = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        modelId = Build.MODEL;
        Context c = context();
        if (c == null) {
            return;
        }
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        deviceOrientation = c.getResources().getConfiguration().orientation;
        NetworkInfo ni = activeNetwork(c);
        connectionType = ni != null ? ni.getTypeName() : "offline";
        networkProtocol = ni != null && ni.getSubtypeName() != null ? ni.getSubtypeName() : "";
        Intent battery = c.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryStrength = level >= 0 && scale > 0 ? (100f * level) / scale : 0f;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            deviceMemoryFreePercent = mi.totalMem > 0 ? (int) (100L * mi.availMem / mi.totalMem) : 0;
            numOfAppsExecuting = am.getRunningAppProcesses() != null ? am.getRunningAppProcesses().size() : 0;
        }
    }

    public boolean isNetworkAvailable() {
        Context c = context();
        if (c == null) {
            return false;
        }
        NetworkInfo ni = activeNetwork(c);
        return ni != null && ni.isConnected();
    }

    private static NetworkInfo activeNetwork(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
