/*
 * Runnable that replaces the scanner's preview image with a grayscale copy of the given bitmap; it
 * touches views, so it must run on the main thread.
 */
package app.screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Shows the bitmap in grayscale on the owner's image view.
 */
public class GrayscaleTask implements Runnable {

	public final IbanScannerFragment owner;
	public final Bitmap bitmap;

	public GrayscaleTask(IbanScannerFragment owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		owner.binding.scanPreview.setImageBitmap(owner.toGrayscale(this.bitmap));
	}
}
