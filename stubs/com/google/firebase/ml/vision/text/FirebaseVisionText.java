// Stand-in for Firebase ML Kit's recognised text (firebase-ml-vision is not served): the whole text,
// blocks joined by line breaks.
package com.google.firebase.ml.vision.text;

public class FirebaseVisionText {
    private final String text;

    public FirebaseVisionText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
