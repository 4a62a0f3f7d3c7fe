/*
 * Stores bitmaps on disk in an LRU cache under the app's cache directory and reads them back
 * downscaled. Every get and edit first passes the key through hashKey, so callers can use any
 * string, such as a URL. put compresses through writeBitmap into a cache editor and commits only
 * when compression succeeds. getBitmap opens the entry twice: once to read the bounds, then to
 * decode with a sample size. Both public operations are synchronized on the instance.
 */
package app.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapDiskCache {
    /**
     * Opened with one value per entry, so every read and write uses index 0; it stays null if
     * opening fails.
     */
    public DiskLruCache cache;
    public Bitmap.CompressFormat format;
    public int quality;

    /**
     * Opens the cache in a subdirectory named cacheName inside the app cache directory, capped at
     * maxSize bytes; format and quality set how put encodes. If open throws IOException it is only
     * printed, and none of the three fields is assigned.
     */
    public BitmapDiskCache(Context context, String cacheName, long maxSize, Bitmap.CompressFormat compressFormat, int compressQuality) {
        try {
            String path = context.getCacheDir().getPath();
            this.cache = DiskLruCache.open(new File(path + File.separator + cacheName), 1, 1, maxSize);
            this.format = compressFormat;
            this.quality = compressQuality;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns any key into a 32-character lowercase hex MD5 string, which fits DiskLruCache's key
     * rule of lowercase letters, digits, dashes and underscores. The key's bytes use the platform
     * default charset. A null key digests no bytes, so all null keys map to one entry. Returns
     * null only when MD5 is unavailable.
     */
    public final String hashKey(String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            if (key != null) {
                messageDigest.update(key.getBytes());
            }
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder(digest.length << 1);
            for (int i = 0; i < digest.length; i++) {
                // High nibble first, then low: a byte 0x3A gives "3" then "a"; masking with 240
                // before shifting keeps negative bytes from sign-extending into a wrong digit.
                sb.append(Character.forDigit((digest[i] & 240) >> 4, 16));
                sb.append(Character.forDigit(digest[i] & 15, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compresses the bitmap into value 0 of the editor with the configured format and quality,
     * through an 8 KB buffer. The stream is closed on both the normal and the throwing path. The
     * boolean from compress tells the caller whether to commit or abort; the editor itself is left
     * to the caller.
     */
    public final boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor) throws IOException, FileNotFoundException {
        OutputStream outputStream = null;
        boolean compress;
        try {
            outputStream = new BufferedOutputStream(editor.newOutputStream(0), 8192);
            compress = bitmap.compress(this.format, this.quality, outputStream);
        } catch (Throwable th) {
            if (outputStream != null) {
                outputStream.close();
            }
            throw th;
        }
        outputStream.close();
        return compress;
    }

    /**
     * Returns the cached bitmap for key, scaled down toward reqWidth by reqHeight, or null when
     * the entry is missing, has no stream, or an IOException occurs. The entry is read twice
     * because the bounds pass consumes the stream.
     */
    public synchronized Bitmap getBitmap(String key, int reqWidth, int reqHeight) {
        DiskLruCache.Snapshot snapshot = null;
        int min;
        try {
            snapshot = this.cache.get(hashKey(key));
            if (snapshot == null) {
                return null;
            }
            InputStream inputStream = snapshot.getInputStream(0);
            if (inputStream == null) {
                return null;
            }
            // first pass only reads the image bounds to pick a sample size
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 8192);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bufferedInputStream, null, options);
            bufferedInputStream.close();
            inputStream.close();
            // The first snapshot is closed here, so the finally block only has to close the
            // reassigned one below.
            snapshot.close();
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            // Sample size is the smaller of the two rounded ratios. Example: a 1000x600 image
            // requested at 200x200 gives round(5.0)=5 and round(3.0)=3, so inSampleSize is 3; an
            // image within both limits decodes at full size with 1.
            if (outHeight > reqHeight || outWidth > reqWidth) {
                int round = Math.round((float) outHeight / reqHeight);
                min = Math.min(round, Math.round((float) outWidth / reqWidth));
            } else {
                min = 1;
            }
            options.inSampleSize = min;
            // Reopens the entry from the start for the real decode, now with the chosen sample
            // size.
            snapshot = this.cache.get(hashKey(key));
            options.inJustDecodeBounds = false;
            InputStream decodeInput = snapshot.getInputStream(0);
            return BitmapFactory.decodeStream(new BufferedInputStream(decodeInput, 8192), null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    /**
     * Stores bitmap under the hashed key, replacing any existing entry. edit returns null while
     * another edit of the same key is open, and then nothing is written. On success the entry is
     * committed and the journal flushed. When compression reports failure or an IOException
     * occurs, the edit is aborted so no partial entry remains. No failure reaches the caller.
     */
    public synchronized void put(String key, Bitmap bitmap) {
        DiskLruCache.Editor editor = null;
        try {
            editor = this.cache.edit(hashKey(key));
            if (editor == null) {
                return;
            }
            if (writeBitmap(bitmap, editor)) {
                editor.commit();
                this.cache.flush();
            } else {
                editor.abort();
            }
        } catch (IOException e) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException abortException) {
                    abortException.getMessage();
                }
            }
        }
    }
}
