/*
 * Declares one hook that receives an exception to report as a crash.
 */
package at.privatra.sdk.ui.features.cards;

import androidx.annotation.NonNull;

public interface BCCrashReportListener {
    void onReportCrash(@NonNull Exception reason);
}
