package at.privatra.sdk.core;

/**
 * A log sink of the SDK; each call answers like android.util.Log (the number of bytes written, 0 when filtered).
 */
public interface ILogger {

    /**
     * Each method takes a tag and a message, like the Log call with the same letter.
     */
    int d(String tag, String message);

    int e(String tag, String message);

    int i(String tag, String message);
}
