// Stand-in for the ZXing scanner view of the me.dm7 barcode scanner library (not served), written
// from its callers: it decodes the preview frames it is handed (there is no camera on this host,
// see BarcodeScannerView) with the served ZXing reader, limited to the formats set, and hands a
// found code to the result handler on the main thread.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public class ZXingScannerView extends BarcodeScannerView {

    /** Receives a decoded code with the formats the view was looking for. */
    public interface ResultHandler {
        void handleScanResult(Result rawResult, List<BarcodeFormat> barcodeFormats) throws Exception;
    }

    public ResultHandler resultHandler;
    public List<BarcodeFormat> formats = new ArrayList<>();
    public boolean autoFocus;
    public float aspectTolerance = 0.1f;
    public final MultiFormatReader reader = new MultiFormatReader();

    public ZXingScannerView(Context context) {
        super(context);
        setFormats(null);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFormats(null);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    /** The formats to look for; null or empty means every format ZXing reads. */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats == null ? new ArrayList<>() : new ArrayList<>(formats);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!this.formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, this.formats);
        }
        reader.setHints(hints);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /** Decodes one NV21 preview frame; a found code goes to the handler on the main thread. */
    public Result decodeFrame(byte[] data, int width, int height) {
        if (resultHandler == null) {
            return null;
        }
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
        // The handler stays set here, so every frame with a code is delivered. The me.dm7 view
        // instead clears its handler and stops the preview after a result.
        final ResultHandler handler = resultHandler;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                handler.handleScanResult(result, formats);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result;
    }
}
