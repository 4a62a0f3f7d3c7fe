/*
 * Renders barcodeData in the background as a CODE_128 barcode bitmap, drawn in the SDK's blue code
 * color and sized to the screen width and half as tall. A non-null result goes to a
 * BarcodeBitmapSetter, which is posted to the barcode image view so the view is changed on its own
 * thread.
 */
package app.ui;

import android.graphics.Bitmap;

import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.ui.BCUIBarcodeView;
import at.privatra.sdk.ui.PrivaTraBox;
import at.privatra.sdk.ui.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import app.lzma.JsonUtil;

public class BarcodeGenerationTask extends BCBackgroundTask {
    public final BCUIBarcodeView barcodeView;
    public final PrivaTraBox.BCUICallback callback;
    public final String barcodeData;

    public BarcodeGenerationTask(BCUIBarcodeView barcodeView, String barcodeData, PrivaTraBox.BCUICallback callback) {
        this.barcodeView = barcodeView;
        this.barcodeData = barcodeData;
        this.callback = callback;
    }

    @Override
    public Object handleBackground(Object[] params) throws Exception {
        Boolean[] params2 = (Boolean[]) params;
        int width = this.barcodeView.getContext().getResources().getDisplayMetrics().widthPixels;
        // The height is half the screen width, for example 1080 px wide gives a 1080 x 540 bitmap.
        int height = (int) (((float) width) * 0.5f);
        Bitmap result = null;
        try {
            result = JsonUtil.encodeQrBitmap(this.barcodeData, BarcodeFormat.CODE_128, width, height, this.barcodeView.getResources().getColor(R.color.blue_code_blue));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void handleError(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void handleResult(Object result) {
        Bitmap barcodeImage = (Bitmap) result;
        if (barcodeImage != null) {
            this.barcodeView.barcodeImage.post(new BarcodeBitmapSetter(this, barcodeImage));
        }
    }
}
