package at.privatra.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text (the barcode number) whose text size shrinks until it fits the view's width; with
 * a fixed height the size is also kept within the view's height.
 */
public class BCWidgetResizableTextView extends AppCompatTextView {
    private boolean fixedHeight;

    public BCWidgetResizableTextView(Context context) {
        this(context, null);
    }

    public BCWidgetResizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One line only, so the width is the only limit the text has to fit.
        setMaxLines(1);
    }

    public void setFixedHeight(boolean fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        // Nothing to fit before the view has a width or any text.
        if (width <= 0 || getText().length() == 0) {
            return;
        }
        float size = getTextSize();
        if (fixedHeight) {
            // The height in pixels caps the size: 40 px tall with 8 px padding on each side caps
            // it at 24.
            size = Math.min(size, bottom - top - getPaddingTop() - getPaddingBottom());
        }
        // Text width grows in proportion to text size, so the width at each candidate size is
        // scaled from the current measure; steps of 1 px, never below 1.
        while (size > 1 && getPaint().measureText(getText().toString()) * size / getTextSize() > width) {
            size -= 1;
        }
        // Setting the size starts another layout pass, so it is set only when it changed.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
