package ocr.text;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;

import tasks.Task;
import util.JsonUtil;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

/**
 * Detects text in a {@link FirebaseVisionImage} using an on-device optical character recognition model.
 */
public final class OnDeviceTextRecognizer extends Detector<FirebaseVisionText> implements Closeable {

    /*
     * Stores all OnDeviceTextRecognizer instances, one per Firebase app persistence key.
     */
    @GuardedBy("OnDeviceTextRecognizer.class")
    public static final Map<String, OnDeviceTextRecognizer> instances = new HashMap<>();

    public OnDeviceTextRecognizer(@NonNull FirebaseApp firebaseApp) {
        super(firebaseApp, new DetectorOptions(firebaseApp));

        // Log event when creating an instance of OnDeviceTextRecognizer
        AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance(firebaseApp, 1);
        TelemetryEvent.TelemetryEventBuilder builder = TelemetryEvent.newBuilder();
        ModelIdentity modelIdentity = ModelIdentity.ON_DEVICE_TEXT;
        builder.ensureMutable();
        TelemetryEvent.setModelIdentity(builder.instance, modelIdentity);
        analyticsLogger.logEvent(builder, EventCode.ON_DEVICE_TEXT_CREATE);
    }

    public static synchronized OnDeviceTextRecognizer getInstance(@NonNull FirebaseApp firebaseApp) {
        JsonUtil.checkNotNull(firebaseApp, "FirebaseApp can not be null.");
        JsonUtil.checkNotNull(firebaseApp.getPersistenceKey(), "Firebase app name must not be null");

        OnDeviceTextRecognizer onDeviceTextRecognizer = instances.get(firebaseApp.getPersistenceKey());
        if (onDeviceTextRecognizer == null) {
            onDeviceTextRecognizer = new OnDeviceTextRecognizer(firebaseApp);
            instances.put(firebaseApp.getPersistenceKey(), onDeviceTextRecognizer);
        }
        return onDeviceTextRecognizer;
    }

    /**
     * Detects text in the input image.
     *
     * @param image the input image.
     * @return task that contains {@link FirebaseVisionText}.
     */
    public final Task<FirebaseVisionText> process(@NonNull FirebaseVisionImage image) {
        return super.detectInImage(image, false, true);
    }
}
