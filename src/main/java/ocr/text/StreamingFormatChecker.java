/*
 * Tracks the arrival times of bitmap-backed frames and prepares a warning about bitmap input when
 * they arrive too often. frameTimestamps keeps the last five bitmap timestamps and lastWarningTime
 * records the last warning. Both persist across calls, so one instance should see the whole frame
 * stream.
 */
package ocr.text;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import logging.TagLogger;

public final class StreamingFormatChecker {
    public static final TagLogger logger = new TagLogger("StreamingFormatChecker", "");

    public long lastWarningTime = -1;
    public final LinkedList<Long> frameTimestamps = new LinkedList<>();

    // Warns at most every five seconds when five bitmap frames arrive within five seconds.
    public final void recordFrame(SourceAccountContract frameMetadata) {

        // Frames without a bitmap return early and leave the window unchanged.
        if (frameMetadata.image.bitmap == null) {
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();

        frameTimestamps.add(currentTime);

        // Capping the list at five makes peekFirst the oldest of the last five bitmap frames.
        if (frameTimestamps.size() > 5) {
            frameTimestamps.removeFirst();
        }

        // Example: frames at 0, 1000, 2000, 3000 and 4000 span 4000, which is under 5000, so a
        // warning fires at 4000. A sixth frame at 5000 is held back because only 1000 has passed
        // since that warning.
        if (frameTimestamps.size() == 5 && currentTime - frameTimestamps.peekFirst() < 5000) {

            // A value of -1 means no warning has been issued yet.
            if (lastWarningTime == -1 || currentTime - lastWarningTime >= TimeUnit.SECONDS.toMillis(5)) {
                lastWarningTime = currentTime;

                // The message is only built when level 5 is loggable.
                if (logger.isLoggable(5)) {
                    String m = logger.prefix;
                    if (m != null) {
                        m.concat("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
                    }
                }
            }
        }
    }

}
