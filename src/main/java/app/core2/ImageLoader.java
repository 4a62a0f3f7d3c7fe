/*
 * Loads bitmaps for URL requests, from a disk cache when present and otherwise over HTTP, and
 * hands each result to a callback on the thread that created the loader. Pending requests sit in
 * memoryCache, keyed by string. ImageQueueRunnable drains it head first. It decodes from
 * BitmapDiskCache at the requested size, or downloads, stores the download on disk and posts the
 * callback through handler. getInstance returns one shared instance.
 */
package app.core2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import at.melnemex.mbanking.app.MelneMexApp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageLoader {
    public static ImageLoader instance;
    public static BitmapFactory.Options options;
    public BitmapDiskCache diskCache;
    /**
     * Created in the constructor, so callbacks run on that thread's Looper; the constructor must
     * run on a thread that has one.
     */
    public final Handler handler;
    /**
     * Access-ordered LinkedHashMap used as the request queue. Iteration starts at the least
     * recently accessed entry, a get moves that entry to the end, and putting an existing key
     * replaces its request.
     */
    public final LinkedHashMap<String, ImageRequest> memoryCache;
    public ImageQueueRunnable queueRunnable;

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap);
    }

    /**
     * One pending load: url is both the download address and the disk cache key, width and height
     * bound the decoded size, and callback receives the bitmap or null.
     */
    public final class ImageRequest {
        public ImageCallback callback;
        public int height;
        public String url;
        public int width;

        public ImageRequest() {
        }
    }

    public class ImageQueueRunnable implements Runnable {
        private ImageQueueRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            synchronized (this) {
                while (ImageLoader.this.memoryCache.entrySet().iterator().hasNext()) {
                    final ImageRequest imageRequest;
                    // take the first queued request and remove it from the queue
                    synchronized (ImageLoader.this.memoryCache) {
                        Map.Entry<String, ImageRequest> entry = ImageLoader.this.memoryCache.entrySet().iterator().next();
                        imageRequest = entry.getValue();
                        ImageLoader.this.memoryCache.remove(entry.getKey());
                    }
                    // A null request value ends the whole loop, not just this pass.
                    if (imageRequest == null) {
                        return;
                    }
                    Bitmap bitmap = ImageLoader.this.diskCache.getBitmap(imageRequest.url, imageRequest.width, imageRequest.height);
                    // On a disk hit the callback, on the handler's thread, receives a second
                    // decode from the disk cache rather than the bitmap decoded here.
                    if (bitmap != null) {
                        ImageLoader.this.handler.post(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                ImageRequest request = imageRequest;
                                if (request.callback != null) {
                                    request.callback.onImageLoaded(ImageLoader.this.diskCache.getBitmap(imageRequest.url.toString(), imageRequest.width, imageRequest.height));
                                }
                            }
                        });
                    } else {
                        String url = imageRequest.url;
                        Bitmap downloaded = null;
                        // Cache miss: any exception while connecting, reading or decoding leaves
                        // downloaded null.
                        try {
                            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                            httpURLConnection.setRequestProperty("User-agent", "Mozilla/4.0");
                            httpURLConnection.connect();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            httpURLConnection.disconnect();
                            downloaded = decodeStream;
                        } catch (Exception ignored) {
                        }
                        // Only successful downloads are written to disk under the url, so a failed
                        // URL is downloaded again on its next request.
                        if (downloaded != null) {
                            synchronized (ImageLoader.this.diskCache) {
                                ImageLoader.this.diskCache.put(imageRequest.url, downloaded);
                            }
                        }
                        final Bitmap result = downloaded;
                        // Posted even when the download failed, so callbacks must handle a null
                        // bitmap.
                        ImageLoader.this.handler.post(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                ImageCallback imageCallback = imageRequest.callback;
                                if (imageCallback != null) {
                                    imageCallback.onImageLoaded(result);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 10485760 bytes is 10 × 1024 × 1024; the disk cache keeps PNGs at quality 100 in the
     * img_cache directory of the app cache.
     */
    public ImageLoader() {
        this.memoryCache = new LinkedHashMap<>(0, 0.75f, true);
        this.handler = new Handler();
        this.queueRunnable = new ImageQueueRunnable();
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        options = bitmapOptions;
        bitmapOptions.inPurgeable = true;
        bitmapOptions.inInputShareable = true;
        new Thread(this.queueRunnable);
        this.diskCache = new BitmapDiskCache(MelneMexApp.instance, "img_cache", 10485760L, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Lazily creates the shared loader. The method lock and the block both use the ImageLoader
     * class monitor, so concurrent first calls build one instance.
     */
    public static synchronized ImageLoader getInstance() {
        ImageLoader imageLoader;
        synchronized (ImageLoader.class) {
            if (instance == null) {
                instance = new ImageLoader();
            }
            imageLoader = instance;
        }
        return imageLoader;
    }
}
