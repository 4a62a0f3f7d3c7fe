// Stand-in for the camera view of the me.dm7 barcode scanner library (not served): a plain frame
// with no camera behind it. No preview frames arrive on this host; a subclass receives frames only
// when someone calls onPreviewFrame.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean autoFocus;
    public float aspectTolerance = 0.1f;

    /** Kept for the camera; there is none here. */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /** Kept for choosing the preview size; there is no camera here. */
    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    /** Opens the camera; there is none here. */
    public void startCamera() {
    }

    /** Releases the camera; there is none here. */
    public void stopCamera() {
    }

    /** Stops delivering preview frames. */
    public void stopCameraPreview() {
    }
}
