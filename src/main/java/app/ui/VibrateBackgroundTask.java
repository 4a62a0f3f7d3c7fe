/*
 * Vibrates the device once, as a background task. Results are ignored, and errors are logged under
 * the payment screen's class name.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.ui.BCPaymentScreen;

public final class VibrateBackgroundTask extends BCBackgroundTask {

    public final Activity activity;

    public VibrateBackgroundTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object handleBackground(Object[] params) throws Exception {
        Vibrator v = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A device without a vibrator skips both steps but still returns true.
        if (v != null && v.hasVibrator()) {
            v.vibrate(400);
            // Sleeping 100 ms longer than the 400 ms vibration keeps the task running until the
            // vibration has ended.
            Thread.sleep(500);
        }
        return true;
    }

    @Override
    public void handleResult(Object pbjData) {
        Boolean result = (Boolean) pbjData;
        // But we do not care
    }

    @Override
    public void handleError(Exception e) {
        BCLog.e(BCPaymentScreen.class.getName(), e.getMessage(), e);
    }
}
