// Stand-in for Firebase ML Kit's on-device text recogniser (firebase-ml-vision is not served). This
// host has no recognition model: every image gives a text with nothing recognised in it.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        // Always an already finished, empty text here; Firebase's recognizer reads the image and
        // finishes later.
        return Tasks.forResult(new FirebaseVisionText(""));
    }
}
