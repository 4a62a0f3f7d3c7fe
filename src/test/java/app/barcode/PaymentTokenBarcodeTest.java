package app.barcode;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lzma.JsonUtil;
import at.melnemex.mbanking.R;

@RunWith(RobolectricTestRunner.class)
public class PaymentTokenBarcodeTest {

    /**
     * The card SDK's payment token drawn as its barcode view draws it (CODE_128, as wide as the
     * screen and half as high, bars in the brand blue on a transparent ground) reads back as the
     * token once it is shown on the screen's white.
     */
    @Test
    public void paymentTokenBarcodeDecodesToTheToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = "988765432101234567";
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The height is half the width. For example, a width of 480 gives 240 pixels.
        Bitmap barcode = JsonUtil.encodeQrBitmap(token, BarcodeFormat.CODE_128, width, (int) (width * 0.5f),
                context.getResources().getColor(R.color.blue_code_blue));

        // the view's white around and behind it
        int margin = 20;
        // Blank space on both sides, because a Code 128 reader needs a quiet zone before the first
        // bar and after the last.
        int shownWidth = barcode.getWidth() + 2 * margin;
        int[] shown = new int[shownWidth * barcode.getHeight()];
        for (int y = 0; y < barcode.getHeight(); y++) {
            for (int x = 0; x < shownWidth; x++) {
                int inside = x - margin;
                // Pixels outside the barcode count as transparent (0) and are whitened below like
                // its own ground.
                int pixel = inside >= 0 && inside < barcode.getWidth() ? barcode.getPixel(inside, y) : 0;
                // RGBLuminanceSource ignores alpha, so a transparent pixel would read as black. It
                // is painted white as the screen shows it.
                shown[y * shownWidth + x] = Color.alpha(pixel) == 0 ? Color.WHITE : pixel;
            }
        }
        // Code128Reader decodes along rows. HybridBinarizer splits the blue bars from the white.
        Result result = new Code128Reader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shownWidth, barcode.getHeight(), shown))));

        assertEquals(token, result.getText());
    }
}
