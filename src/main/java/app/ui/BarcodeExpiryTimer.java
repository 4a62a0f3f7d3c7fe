/*
 * Reports when a barcode has outlived its validity window. The first call to start() creates the
 * timer, schedules one expiry task and records the scheduled time for this barcode. When the task
 * runs, it notifies the listener only if the timer itself reports expiry.
 */
package app.ui;

import at.privatra.sdk.ui.BCUtilAdvancedTimer;
import at.privatra.sdk.ui.BCUtilBarcodeTimeoutManager;

import java.util.TimerTask;

public class BarcodeExpiryTimer {

    public BCUtilAdvancedTimer timer = null;

    public String barcode;

    public BarcodeExpiryListener expiryListener;

    public BarcodeExpiryTimer(String barcode, BarcodeExpiryListener expiryListener) {
        this.barcode = barcode;
        this.expiryListener = expiryListener;
    }

    public class BarcodeExpiryTask extends TimerTask {
        @Override
        public void run() {
            // The fields are read when the task runs, so changing barcode or expiryListener after
            // start() changes what gets reported.
            if (timer != null && timer.isExpired() && expiryListener != null) {
                expiryListener.onBarcodeExpired(barcode);
            }
        }
    }

    public void start() {
        // Makes start() idempotent: later calls neither reschedule nor re-register the timeout.
        if (timer == null) {
            timer = new BCUtilAdvancedTimer();
            // 4 * 60 * 1000 = 240000 ms, so the task runs four minutes after start().
            long execTime = timer.schedule(new BarcodeExpiryTask(), 4 * 60 * 1000);
            BCUtilBarcodeTimeoutManager.setBarcodeTimeout(barcode, execTime);
        }
    }

    public interface BarcodeExpiryListener {

        void onBarcodeExpired(String barcode);

    }
}
