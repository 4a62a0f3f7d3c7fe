package at.privatra.sdk.token;

import app.lzma.JsonUtil;
import at.privatra.sdk.core.ILogger;

/**
 * The token SDK's log. It writes through the SDK core's logger (JsonUtil.primaryLogger), which
 * setLogger installs; nothing is written before that.
 */
public final class BCLog {

    public static void setLogger(ILogger logger) {
        JsonUtil.primaryLogger = logger;
    }

    public static int d(String tag, String message) {
        // Until setLogger runs, every call returns 0 and the message is dropped.
        return JsonUtil.primaryLogger == null ? 0 : JsonUtil.logDebug(tag, message);
    }

    public static int e(String tag, String message) {
        return JsonUtil.primaryLogger == null ? 0 : JsonUtil.logError(tag, message);
    }

    public static int e(String tag, String message, Throwable throwable) {
        // The stack trace is appended after a newline and goes out as one error entry.
        return e(tag, message + '\n' + android.util.Log.getStackTraceString(throwable));
    }

    public static int wtf(String tag, String message) {
        // There is no separate level here: wtf is logged as an ordinary error.
        return e(tag, message);
    }
}
