package at.privatra.sdk.core;

import android.util.Log;

/**
 * Writes to android.util.Log every message at or above the log level (Log.DEBUG ... Log.ASSERT;
 * a level above Log.ASSERT, such as 9 in production, silences it).
 */
public class Logger implements ILogger {

    /**
     * This is public and mutable. The default Log.DEBUG lets all three methods through.
     */
    public int logLevel = Log.DEBUG;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int d(String tag, String message) {
        // String.valueOf writes a null message as "null" instead of handing null to Log.
        return logLevel <= Log.DEBUG ? Log.d(tag, String.valueOf(message)) : 0;
    }

    @Override
    public int e(String tag, String message) {
        return logLevel <= Log.ERROR ? Log.e(tag, String.valueOf(message)) : 0;
    }

    @Override
    public int i(String tag, String message) {
        return logLevel <= Log.INFO ? Log.i(tag, String.valueOf(message)) : 0;
    }
}
