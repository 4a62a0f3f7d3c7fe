/*
 * Shared constants for life-cycle data: the LcState enum of captured callbacks, the delimiter and
 * line cap used when crash and error segments split stack traces, the integer event-type codes
 * written under the r key, which also select type-specific fields, and name prefix strings.
 */
package com.dynatrace.apm.uem.mobile.android.data;

public class LcDataConstants {
    // Enum describing all life cycle events defined/captured by SDK code
    public static enum LcState {
        onApplicationCreate,
        onApplicationPostCreate,
        onActivityCreate,
        onActivityPostCreate,
        onActivityStart,
        onActivityRestart,
        onActivityResume,
        onActivityPostResume,
        onActivityPause,
        onActivityStop,
        onActivityDestroy
    }

    /**
     * Crash and error serializers split stack traces on this text; it contains no regex
     * metacharacters, so String.split matches it literally.
     */
    public final static String STACKTRACE_ENCODE_DELIMITER = "!:-:!";

    /**
     * Caps how many split parts after the first are sent, as keys u1 to u10.
     */
    public final static int DEF_STACKTRACE_LINES = 10;

    public final static String AT_SEPARATOR = "@";

    // LifeCycle events types sent to server.
    public final static int LC_ERROR_INT = 1;
    /**
     * CustomSegmentData and LcActionData switch on these codes to choose which fields they write.
     */
    public final static int LC_NAME_EVENT = 10;
    public final static int LC_ACTION_INTERVAL = 11;
    public final static int LC_CUSTOM_VALUE_INT = 12;
    public final static int LC_CRASH_EVENT = 3;
    public final static int LC_APPSTART_EVENT = 5;
    public final static int LC_FORMLOAD_EVENT = 6;
    public final static int LC_CUSTOM_VALUE_STR = 25;
    public final static int LC_FORM_REDISPLAY = 26;
    public final static int LC_CUSTOM_VALUE_DBL = 27;
    public final static int LC_ERROR_STR = 28;
    public final static int LC_WEB_REQUEST = 30;

    public final static String LC_FORMLOAD_PREFIX = "Display ";
    public final static String LC_REDISPLAY_PREFIX = "Redisplay ";
    public final static String LC_CRASH_PREFIX = "Crash ";
    public final static String LC_APPSTART_PREFIX = "AppStart ";
}
