/*
 * UI-thread step of barcode generation: it puts the finished bitmap into the task's barcode view,
 * makes the view visible, then reports completion through the task's callback.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import at.privatra.sdk.ui.BCUIBarcodeView;

public class BarcodeBitmapSetter implements Runnable {
    public final Bitmap bitmap;
    public final BarcodeGenerationTask task;

    public BarcodeBitmapSetter(BarcodeGenerationTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.task.barcodeView.barcodeImage.setBitmap(this.bitmap);
        this.task.barcodeView.barcodeImage.setVisibility(View.VISIBLE);
        // Completion is reported only after the image is set and shown.
        BCUIBarcodeView.notifyCompleted(this.task.barcodeView, this.task.callback);
    }
}
