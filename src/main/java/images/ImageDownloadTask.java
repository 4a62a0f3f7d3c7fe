package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the picture at the URL it is executed with off the main thread and shows it in its view
 * (the branch detail's staff pictures, which wait invisible until then). A failed load leaves the
 * view as it is.
 */
public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    public final ImageView imageView;

    public ImageDownloadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is read. Any failure, whether a malformed URL, a network error or a
        // read error, yields null.
        try (InputStream in = new URL(urls[0]).openStream()) {
            // Data that is not a decodable image also gives null here.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // This runs on the main thread. With no bitmap, the view keeps its earlier visibility.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
