/*
 * MarkerIconFactory produces labelled marker icons. Its constructor decodes one base drawable and
 * sets up shared paints; each createLabelIcon call copies that bitmap, draws a translucent white
 * circle and centred black text onto the copy, and converts it into a map BitmapDescriptor.
 */
package app.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MarkerIconFactory {

    public final Paint textPaint = new Paint();
    public final Paint circlePaint;
    public final Bitmap baseBitmap;
    public final float radius;

    public MarkerIconFactory(Resources resources, int bitmapResId) {
        textPaint.setColor(Color.BLACK);
        // The size is in pixels and matches the fixed 6.4 px vertical offset used when drawing
        // text.
        textPaint.setTextSize(16);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        // Alpha 192 out of 255 makes the white circle about three-quarters opaque, so the drawable
        // still shows through.
        circlePaint.setColor(Color.argb(192, 255, 255, 255));

        baseBitmap = BitmapFactory.decodeResource(resources, bitmapResId);
        // Width is halved in integer arithmetic before becoming a float: a width of 45 gives a
        // radius of 22.0.
        radius = baseBitmap.getWidth() / 2;
    }

    public BitmapDescriptor createLabelIcon(String label) {
        // A mutable ARGB_8888 copy is drawn on so the shared base bitmap stays unchanged for the
        // next label.
        Bitmap bitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, circlePaint);

        // With centre alignment x is the text's middle, and y is its baseline; moving the baseline
        // 6.4 px below the centre roughly centres 16 px text, so a height of 60 gives 36.4.
        float textY = (canvas.getHeight() / 2) + 6.4f;
        canvas.drawText(label, canvas.getWidth() / 2, textY, textPaint);

        // Throws RuntimeRemoteException if the maps descriptor factory fails.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
