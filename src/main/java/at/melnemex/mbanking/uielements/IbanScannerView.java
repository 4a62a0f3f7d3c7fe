/*
 * Turns camera preview frames into IBAN text. Each frame is cropped to the scan box, mapped into
 * camera-image pixels, and rotated upright. The result is shown through a GrayscaleTask and, when
 * no recognition is running, passed to on-device text recognition: Firebase when Play Services are
 * present, else the Huawei local analyzer when HMS is usable. Recognized text goes to extractIban,
 * which keeps the last line that matches and validates as an IBAN and posts it to the main thread.
 * There returnResult finishes the hosting activity with it. The static processing flag keeps one
 * recognition in flight across all instances.
 */
package at.melnemex.mbanking.uielements;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLText;

import app.iban.IbanValidator;
import app.lzma.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import me.dm7.barcodescanner.core.BarcodeScannerView;

import app.screens.GrayscaleTask;
import app.screens.IbanScannerFragment;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IbanScannerView extends BarcodeScannerView {
    public static final Logger logger = LoggerFactory.getLogger(IbanScannerView.class);

    /**
     * Shared by all instances; extractIban checks each candidate line against it.
     */
    public static final IbanValidator ibanValidator = new IbanValidator();
    /**
     * Set in onPreviewFrame before a recognition starts; cleared by extractIban, by either
     * recognizer's failure callback, or by the catch block.
     */
    public static AtomicBoolean processing = new AtomicBoolean(false);

    /**
     * Only its width and height are used, as the extent that scanRect is measured against.
     */
    public Rect focusRect;
    /**
     * The scan box in the same coordinates as focusRect; it is turned into preview-image pixels on
     * each frame.
     */
    public Rect scanRect;

    public IbanScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Doubles as a "still scanning" mark: returnResult nulls it, after which frames are no longer
     * forwarded to the preview. It is cast to IbanScannerFragment wherever it is used.
     */
    public ResultHandler resultHandler;

    /**
     * Extracts an IBAN from the recognized text and posts it as result on the main thread
     * @param text The text
     */
    public final void extractIban(String text){
        // split by line
        String[] split = StringUtils.split(text, "\n");
        // Stays null when no line qualifies; then nothing is posted, and later frames keep
        // scanning.
        String iban = null;
        for(String line : split) {
            // remove everything except upper case letters and digits
            line = line.replaceAll("[^A-Z0-9]", "");
            // Two letters, two digits, then letters or digits. A line that also holds a label like
            // "IBAN:" fails, because after stripping it starts "IBAN", whose third and fourth
            // characters are letters.
            boolean isIbanPattern = line.matches("^[A-Z]{2}[0-9]{2}[A-Z0-9]*$");
            // Runs on every line; only a line passing both tests is kept.
            boolean validByIban=ibanValidator.isValid(line);
            if (isIbanPattern && validByIban) {
                // the last valid line wins
                iban = line;
            }
        }

        // Cleared before the result is posted, so the next frame may start a recognition even if
        // this text held no IBAN.
        processing.set(false);

        final String recognizedIban = iban;
        if (recognizedIban != null) {
            // Post the result in the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, because returnResult sets the activity result and
                    // finishes the activity.
                    returnResult(recognizedIban);
                }
            });
        }
    }

    /**
     * Returns the recognized text to the activity of the result handler's fragment
     * @param text Recognized text
     */
    public void returnResult(String text) {
        // Only the first call that finds a handler delivers anything; later calls only stop the
        // preview.
        ResultHandler tmpResultHandler = resultHandler;
        // Null out the handler first so that the result is delivered only once
        resultHandler = null;
        // The preview stops before the activity is finished.
        stopCameraPreview();
        if (tmpResultHandler != null) {
            // The handler must be an IbanScannerFragment attached to an activity, because it is
            // cast and that activity is finished.
            Fragment fragment = (IbanScannerFragment) tmpResultHandler;
            // The caller reads the IBAN from the "recognized_text" extra, with RESULT_OK.
            Intent intent = new Intent().putExtra("recognized_text", text);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }

    /**
     * Has no methods; instances are only cast to IbanScannerFragment.
     */
    public interface ResultHandler {
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Marks whether this frame set the processing flag, so the catch block clears only a flag
        // this frame owns.
        boolean recognitionStarted = false;
        try {
            final Camera.Parameters parameters = camera.getParameters();
            // The preview size in the camera's own orientation; it scales the fractions below into
            // pixels.
            Camera.Size size = parameters.getPreviewSize();

            // Get the focus points in an absolute way
            // Measure in % where the boxes should be
            // left, top, right, bottom, width, height, rotation degrees
            float[] position = new float[7];

            // Only the extent of focusRect is used; its offset is dropped.
            float focusWidth = focusRect.right  - focusRect.left;
            float focusHeight = focusRect.bottom - focusRect.top;

            float scanLeft =   scanRect.left;
            float scanRight =  scanRect.right;
            float scanTop =    scanRect.top;
            float scanBottom = scanRect.bottom;


            WindowManager wm = (WindowManager)getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // The display rotation decides how the view box maps onto the camera image, and how
            // far the crop is turned back.
            Display display = wm.getDefaultDisplay();

            // Map the scan rectangle into the orientation of the camera image
            switch(display.getRotation()) {
                // Slots 1 and 3 mirror the box's right and left edges against the view width. The
                // extents swap, and the crop is later turned 90 degrees.
                case Surface.ROTATION_0:
                    position[0] = scanTop;
                    position[1] = focusWidth  - scanRight;
                    position[2] = focusHeight  - (focusHeight - scanBottom);
                    position[3] = focusWidth  - scanLeft;
                    position[4] = focusHeight;
                    position[5] = focusWidth;
                    position[6] = 90;
                    break;
                // Edges pass through unchanged, and no rotation is applied.
                case Surface.ROTATION_90:
                    position[0] = scanLeft;
                    position[1] = scanTop;
                    position[2] = scanRight;
                    position[3] = scanBottom;
                    position[4] = focusWidth;
                    position[5] = focusHeight;
                    position[6] = 0;
                    break;
                // The first axis is mirrored against the view height, the extents swap, and the
                // crop is turned 270 degrees.
                case Surface.ROTATION_180:
                    position[0] = focusHeight - scanBottom;
                    position[1] = scanLeft;
                    position[2] = focusHeight - scanTop;
                    position[3] = scanRight;
                    position[4] = focusHeight;
                    position[5] = focusWidth;
                    position[6] = 270;
                    break;
                // All four edges are mirrored against the view extent, and the crop is turned 180
                // degrees.
                case Surface.ROTATION_270:
                    position[0] = focusWidth  - scanRight;
                    position[1] = focusHeight  - scanBottom;
                    position[2] = focusWidth  - scanLeft;
                    position[3] = focusHeight  - scanTop;
                    position[4] = focusWidth;
                    position[5] = focusHeight;
                    position[6] = 180;
                    break;
            }

            // Set the fraction
            position[0] = position[0] / position[4];
            position[1] = position[1] / position[5];
            // Since 1 - (w - x) / w equals x / w, all four slots become fractions. Example:
            // ROTATION_90, a 1000x600 view, and a box with left 100, top 200, right 900, bottom
            // 400 give 0.1, 0.333, 0.9 and 0.667.
            position[2] = 1.0f - ((position[4] - position[2]) / position[4]);
            position[3] = 1.0f - ((position[5] - position[3]) / position[5]);

            // Translate the fraction into a rectangle of the size of the preview image
            int top = (int)(position[0] * size.width);
            // Slots 0 and 2 scale with the preview width, slots 1 and 3 with its height. A
            // 1920x1080 preview turns the example into 192, 360, 1728 and 720.
            int left = (int)(position[1] * size.height);
            int bottom =  (int)(position[2] * size.width);
            int right =  (int)(position[3] * size.height);

            // The values fill Rect's left, top, right and bottom in order, so the example crops x
            // 192 to 1728 and y 360 to 720, a 1536x360 region.
            Rect scan_rect = new Rect(top, left, bottom, right);
            // The bytes are read as NV21 at the full preview size; only the region above is
            // encoded.
            YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, size.width, size.height, null);
            // Crop the frame to the scan rectangle as JPEG
            ByteArrayOutputStream byteArrayOutputStream =  new ByteArrayOutputStream();
            // Encoded as JPEG at quality 100, then decoded back into a Bitmap below.
            yuvImage.compressToJpeg(scan_rect, 100, byteArrayOutputStream);

            ByteArrayInputStream inputstream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            Bitmap cropped_image = BitmapFactory.decodeStream(inputstream);
            try {
                inputstream.close();
            } catch (IOException ignored) {}
            try {
                byteArrayOutputStream.close();
            } catch (IOException ignored) {}
            //END Croppen

            // Rotate the image in the correct orientation
            int croppr_width = bottom - top;
            // The pixel size of the crop, 1536 by 360 in the example.
            int croppr_height = right - left;
            // A quarter turn swaps the sides, so the target bitmap takes the rotated shape.
            if(position[6] == 90f || position[6] == 270f) {
                // Swap sides
                int tmp = croppr_height;
                croppr_height = croppr_width;
                croppr_width = tmp;
            }

            Matrix rotation_translation_matrix = new Matrix();
            Bitmap outputBitmap = Bitmap.createBitmap(croppr_width, croppr_height, Bitmap.Config.ARGB_8888);

            // Ensure that the bitmap has the correct translation so that the image is placed properly.
            int x = (outputBitmap.getWidth() - cropped_image.getWidth()) / 2;
            // These offsets center the unrotated crop in the target. Example: a 1536x360 crop
            // turned 90 degrees into a 360x1536 target gives -588 and 588, which puts the crop's
            // center at (180, 768), the target's center.
            int y = (outputBitmap.getHeight() - cropped_image.getHeight()) / 2;
            rotation_translation_matrix.preTranslate(x, 0);
            rotation_translation_matrix.preTranslate(0, y);
            // Applied after the translation, so the centered crop turns about the target's center
            // and fills it.
            rotation_translation_matrix.postRotate(position[6], outputBitmap.getWidth() / 2, outputBitmap.getHeight() / 2);

            Canvas canvas = new Canvas(outputBitmap);
            // Whatever part of the transformed crop falls outside the target is clipped.
            canvas.drawBitmap(cropped_image, rotation_translation_matrix, new Paint());

            // The preview update is posted for every frame that gets this far, whether or not
            // recognition starts.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Read once into a local; once returnResult has nulled the field, no more
                    // previews are posted.
                    ResultHandler tmpHandler = resultHandler;
                    if(tmpHandler != null) {
                        IbanScannerFragment fragment = (IbanScannerFragment) tmpHandler;
                        fragment.binding.scanPreview.post(new GrayscaleTask(fragment, outputBitmap));
                    }
                }
            });

            // The next frame is requested before the processing check, so frames keep arriving
            // while a recognition runs.
            camera.setOneShotPreviewCallback(this);

            // Check to see if we can start recognizing text.
            if (processing.get()) {
                // A recognition is still running; this frame only updated the preview.
                return;
            }
            processing.set(true);
            // From here on, an exception must also clear the flag, which the catch block does.
            recognitionStarted = true;
            // Play Services availability picks the recognizer; false is passed through as given.
            if(JsonUtil.checkPlayServices(getContext(), false)) {
                FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(outputBitmap);
                // Get the text recognition, and we add an event when it succeeded
                FirebaseVision.getInstance()
                        .getOnDeviceTextRecognizer()
                        .processImage(image)
                        .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                            @Override
                            public void onSuccess(FirebaseVisionText result) {
                                extractIban(result.getText());
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                processing.set(false);
                            }
                        });
            } else {
                Context context = getContext();
                boolean isHMSMobileServicesAvailable = false;
                if(context != null) {

                    HuaweiApiAvailability huaweiApiAvailability = HuaweiApiAvailability.getInstance();
                    int resultCode = huaweiApiAvailability.isHuaweiMobileServicesAvailable(context);
                    // Code 0 counts as available. Any other code counts only if it is neither 1
                    // nor 9 and the API reports it as user-resolvable.
                    if (resultCode != 0) {
                        if (resultCode != 1 &&
                                resultCode != 9 &&
                                huaweiApiAvailability.isUserResolvableError(resultCode)) {
                            isHMSMobileServicesAvailable = true;
                        }
                    } else {
                        isHMSMobileServicesAvailable = true;
                    }
                }

                // Now try to use the Huawei Analyzer if available
                if (isHMSMobileServicesAvailable) {
                    // The Huawei result goes through the same extractIban path as the Firebase
                    // result.
                    Task<MLText> task = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer().asyncAnalyseFrame(MLFrame.fromBitmap(outputBitmap));
                    task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<MLText>() {
                        @Override
                        public void onSuccess(MLText mlText) {
                            extractIban(mlText.getStringValue());
                        }
                    })
                            .addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    processing.set(false);
                                }
                            });
                }
            }
        } catch(RuntimeException ex) {
            // Clears only a flag this frame set, so a recognition started by an earlier frame is
            // left alone.
            if (recognitionStarted) {
                processing.set(false);
            }
            // Request the next frame so that scanning continues
            try {
                // Re-arming the camera may throw as well; that exception is swallowed.
                camera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {}
            return;
        }
    }

    /**
     * Results and preview updates reach the handler only if it is an IbanScannerFragment.
     */
    public void setResultHandler(ResultHandler iResultHandler) {
        resultHandler = iResultHandler;
    }


}
