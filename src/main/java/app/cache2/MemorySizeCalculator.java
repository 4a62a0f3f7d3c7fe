/*
 * Splits the app's memory allowance among a memory cache, a bitmap pool and an array pool. The
 * Builder gathers defaults, the ActivityManager and the display metrics, and the constructor reads
 * them once and fixes all three sizes in bytes. Both caches are first sized in screenfuls of
 * pixels and are scaled down together only if they would not fit in what the heap share leaves
 * after the array pool.
 */
package app.cache2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int memoryCacheSize;
    public final int bitmapPoolSize;
    public final int arrayPoolSize;
    public final Context context;

    public MemorySizeCalculator(Builder builder) {
        this.context = builder.context;
        // A low-RAM device gets half the configured array pool, for example 2097152 from the
        // default 4194304; it is worked out first because it is subtracted from the heap share
        // below.
        arrayPoolSize =
                builder.activityManager.isLowRamDevice()
                        ? builder.arrayPoolSizeBytes / 2
                        : builder.arrayPoolSizeBytes;
        ActivityManager activityManager = builder.activityManager;
        float maxSizeMultiplier = builder.memoryCachePercent;
        float lowMemoryMaxSizeMultiplier = builder.lowRamMemoryCachePercent;
        // Heap share is the memory class in MB turned into bytes and multiplied by the percent;
        // for example, class 256 on a normal device gives round(268435456 × 0.4) = 107374182.
        final int maxSize =
                Math.round(
                        activityManager.getMemoryClass()
                                * 1024
                                * 1024
                                * (activityManager.isLowRamDevice()
                                ? lowMemoryMaxSizeMultiplier
                                : maxSizeMultiplier));
        // Only a DisplayMetricsProvider works here; any other DisplayProvider set on the builder
        // makes this cast throw ClassCastException.
        DisplayMetrics dm = ((DisplayMetricsProvider) builder.displayProvider).displayMetrics;
        // Example: a 1080 × 2400 display gives 10368000, so with API 26+ defaults the bitmap pool
        // targets 10368000 and the memory cache 2 × 10368000 = 20736000.
        final int screenSize = dm.widthPixels * dm.heightPixels * 4;
        final int targetBitmapPoolSize = Math.round(screenSize * builder.bitmapPoolScreens);
        final int targetMemoryCacheSize = Math.round(screenSize * builder.memoryCacheScreens);
        final int targetPoolSize = maxSize - arrayPoolSize;
        int bitmapPoolSize;
        int memoryCacheSize;
        // Continuing the example, 20736000 + 10368000 = 31104000 fits in 107374182 − 4194304 =
        // 103179878, so both targets are used unchanged.
        if (targetMemoryCacheSize + targetBitmapPoolSize <= targetPoolSize) {
            memoryCacheSize = targetMemoryCacheSize;
            bitmapPoolSize = targetBitmapPoolSize;
        } else {
            // Otherwise the space is shared in the ratio of the screen counts. Example: a low-RAM
            // device of class 32 gets round(33554432 × 0.33) = 11072963, minus a 2097152 array
            // pool leaves 8975811; with bitmapPoolScreens 0 the part is 4487905.5, so the memory
            // cache gets 8975811 and the bitmap pool 0.
            final float part =
                    ((float) targetPoolSize) / (builder.bitmapPoolScreens + builder.memoryCacheScreens);
            memoryCacheSize = Math.round(part * builder.memoryCacheScreens);
            bitmapPoolSize = Math.round(part * builder.bitmapPoolScreens);
        }
        this.memoryCacheSize = memoryCacheSize;
        this.bitmapPoolSize = bitmapPoolSize;
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            formatFileSize(memoryCacheSize);
            formatFileSize(bitmapPoolSize);
            formatFileSize(arrayPoolSize);
            formatFileSize(maxSize);
            builder.activityManager.getMemoryClass();
            builder.activityManager.isLowRamDevice();
        }
    }

    private static final String TAG = "MemorySizeCalculator";

    /**
     * Turns a byte count into a readable size string using the stored context.
     */
    public final String formatFileSize(int size) {
        return Formatter.formatFileSize(context, size);
    }

    public static final class Builder {
        /**
         * Below API 26 the bitmap pool defaults to four screenfuls, from API 26 on to one.
         */
        public static final int defaultBitmapPoolMultiplier = Build.VERSION.SDK_INT < 26 ? 4 : 1;
        public final Context context;
        public ActivityManager activityManager;
        public DisplayProvider displayProvider;
        /**
         * These settings are read once by the MemorySizeCalculator constructor, so changing them
         * later does not affect a calculator that is already built.
         */
        public float memoryCacheScreens = 2;
        public float bitmapPoolScreens = defaultBitmapPoolMultiplier;
        public float memoryCachePercent = 0.4f;
        public float lowRamMemoryCachePercent = 0.33f;
        public int arrayPoolSizeBytes = 4 * 1024 * 1024;

        public Builder(Context context) {
            this.context = context;
            activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            displayProvider =
                    new DisplayMetricsProvider(context.getResources().getDisplayMetrics());

            // Low-RAM devices on API 26+ reserve no bitmap pool.
            if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
                bitmapPoolScreens = 0;
            }
        }

    }

    public static final class DisplayMetricsProvider implements DisplayProvider {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsProvider(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public interface DisplayProvider {
    }
}
