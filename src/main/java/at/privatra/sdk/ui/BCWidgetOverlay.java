package at.privatra.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dimmed layer over the screen with a clear circle where the scan button sits.
 */
public class BCWidgetOverlay extends View {
    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect scanCircle;

    public BCWidgetOverlay(Context context) {
        this(context, null);
    }

    public BCWidgetOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent black, so the screen stays visible but dimmed.
        dimPaint.setColor(0xB3000000);
        // CLEAR erases the dim layer's pixels rather than painting over them, which is what makes
        // the hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR needs the view's own layer to leave a transparent hole; without one the hole may
        // not show what lies beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The circle fits the rectangle (in screen coordinates of this view); null leaves no hole.
     */
    public void setScanCircle(Rect scanCircle) {
        this.scanCircle = scanCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (scanCircle != null) {
            // The radius is half the longer side, so an 80×60 rectangle gives a radius of 40.
            canvas.drawCircle(scanCircle.exactCenterX(), scanCircle.exactCenterY(), Math.max(scanCircle.width(), scanCircle.height()) / 2f, clearPaint);
        }
    }
}
