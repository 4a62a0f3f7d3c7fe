// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in (stubs/) for the monitoring agent's utilities, which no registry serves. Only the members
 * the agent's classes call: logging, the permission check, the event sequence number, parsing and
 * encoding helpers.
 */
public class Utility {

    private static final String LOGTAG = com.dynatrace.apm.uem.mobile.android.Global.LOG_PREFIX + "Utility";

    private static final AtomicInteger eventSeqNum = new AtomicInteger(0);

    public static void zlogD(String tag, String msg) { Log.d(tag, msg); }
    public static void zlogD(String tag, String msg, Throwable t) { Log.d(tag, msg, t); }
    public static void zlogE(String tag, String msg) { Log.e(tag, msg); }
    public static void zlogE(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
    public static void zlogI(String tag, String msg) { Log.i(tag, msg); }
    public static void zlogW(String tag, String msg) { Log.w(tag, msg); }

    /**
     * The agent sends over the network, so it needs the internet permission (a normal permission:
     * granted at install when the manifest asks for it).
     */
    public static boolean hasPermissions(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && java.util.Arrays.asList(requested).contains(Manifest.permission.INTERNET);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Next sequence number of an event (1, 2, ...). */
    public static int getEventSeqNum() {
        return eventSeqNum.incrementAndGet();
    }

    public static void resetEventSeqNum() {
        eventSeqNum.set(0);
    }

    /** The value as an Integer when it is a number in [min, max], else null (logged). */
    public static Integer parseInt(String name, String value, int min, int max) {
        try {
            int v = Integer.parseInt(value.trim());
            if (v >= min && v <= max) {
                return v;
            }
        } catch (Exception e) {
            // not a number
        }
        zlogW(LOGTAG, String.format("Invalid value for %s: %s", name, value));
        return null;
    }


    public static byte[] readFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The path of a request without its query or fragment. */
    public static String trimWebRequest(String file) {
        if (file == null) {
            return null;
        }
        int cut = file.indexOf('?');
        int hash = file.indexOf('#');
        if (hash >= 0 && (cut < 0 || hash < cut)) {
            cut = hash;
        }
        return cut >= 0 ? file.substring(0, cut) : file;
    }

    public static int getAppTargetSdk(Context context) {
        return context == null ? 0 : context.getApplicationInfo().targetSdkVersion;
    }
}
