package at.privatra.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The barcode image: the bitmap is scaled to the view's width, keeping its proportions.
 */
public class BCWidgetResizableImageView extends AppCompatImageView {

    public BCWidgetResizableImageView(Context context) {
        this(context, null);
    }

    public BCWidgetResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the view's height follow the bitmap's proportions once its width is set.
        setAdjustViewBounds(true);
        // Scales the whole bitmap without cropping or distortion.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
