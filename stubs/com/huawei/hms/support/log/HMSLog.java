package com.huawei.hms.support.log;

import android.util.Log;

/**
 * Stand-in for the Huawei Mobile Services log helper (the Huawei SDK is not to be had here): it
 * writes to the Android log.
 */
public class HMSLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
