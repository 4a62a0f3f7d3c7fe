/*
 * Gathers static helpers with no instance state except the two logger fields, which must be
 * assigned before any logging method or encryptAndFrame runs. Bluetooth framing goes through
 * stuffBytes: encryptAndFrame encrypts with AES-CBC, puts the IV in front and escapes the body
 * between 0x02 and 0x03, buildMessage wraps an optionally escaped payload in a fixed header and
 * trailer, and unstuffBytes reverses the escaping. Argument, state, null and thread checks throw
 * unchecked exceptions on failure. Other helpers read the BuildConfig application ID by reflection
 * and cover dates, distances, text formatting, QR bitmaps and their run penalty, JsonDto lists,
 * and image type and orientation detection that tries a list of header parsers in order.
 */
package app.lzma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import at.privatra.sdk.bluetooth.BCBluetoothPayloadUtil;
import at.privatra.sdk.core.ILogger;
import at.privatra.sdk.token.BCTokenJsonUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import at.melnemex.mbanking.R;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ApiException;
import formatting.DateFormatter;
import app.imageheader.EncryptedStore;
import app.imageheader.StorageException;
import app.imageheader.StoredCard;
import app.imageheader.StreamTypeReader;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.result.WrappedResult;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.datatransport.runtime.retries.Retries;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import org.apache.commons.lang3.StringUtils;
import app.token.JsonDto;
import app.token.JsonParseException;
import com.google.android.datatransport.runtime.retries.Function;
import app.util.StringHelper;
import app.validation.InvalidArgumentException;

import com.bumptech.glide.load.ImageHeaderParser;
import com.dynatrace.apm.uem.mobile.android.DynatraceUEM;
import com.dynatrace.apm.uem.mobile.android.UemAction;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.text.Normalizer;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil
{
    /**
     * Shared logger behind logDebug, logError, logInfo and the failure path of encryptAndFrame;
     * each dereferences it without a null check, so it must be set first.
     */
    public static ILogger primaryLogger;
    /**
     * Logger behind the Secondary variants, with the same need to be assigned before use.
     */
    public static ILogger secondaryLogger;

    /**
     * Each logging method forwards to the matching level of its logger and passes that call's int
     * result back unchanged.
     */
    public static int logDebug(String tag, String message) {
        return primaryLogger.d(tag, message);
    }

    public static int logDebugSecondary(String tag, String message) {
        return secondaryLogger.d(tag, message);
    }

    public static int logError(String tag, String message) {
        return primaryLogger.e(tag, message);
    }

    public static int logErrorSecondary(String tag, String message) {
        return secondaryLogger.e(tag, message);
    }

    public static int logInfo(String tag, String message) {
        return primaryLogger.i(tag, message);
    }

    /**
     * Writes straight to the platform log, so it works even when neither injected logger is set.
     */
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * The card index of an electronic cash account is sent as digits ("01"); the card shows its number.
     */
    public static int parseCardIndex(String cardIndex) {
        // Leading zeros fall away, so "01" gives 1; null, an empty string or any non-digit throws
        // NumberFormatException.
        return Integer.parseInt(cardIndex);
    }

    /**
     * True when no byte in [from, to) equals 1. Bounds are clamped to the row: from -2 and to 10
     * on a 6-byte row checks indices 0 to 5, and from >= to checks nothing and returns true.
     */
    public static boolean isRangeFree(byte[] row, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, row.length);

        for(int index = start; index < end; ++index) {
            if (row[index] == 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same test down one column over rows from to to - 1, clamped to the number of rows; the
     * column index is not clamped, so it must be valid in every checked row.
     */
    public static boolean isColumnRangeFree(byte[][] rows, int column, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, rows.length);

        for(int index = start; index < end; ++index) {
            if (rows[index][column] == 1) {
                return false;
            }
        }

        return true;
    }

    // Repeats the request while the strategy gives a next input (a redirect), up to maxAttempts times.
    public static <TInput, TResult, TException extends Throwable> TResult followRedirects(int maxAttempts, TInput input,
            Function<TInput, TResult, TException> function, RetryStrategy<TInput, TResult> retryStrategy) throws TException {
        // The TException type parameter lets the function's checked exception reach the caller
        // through this method's throws clause.
        return Retries.retry(maxAttempts, input, function, retryStrategy);
    }

    /**
     * Argument checks throw IllegalArgumentException when the expression is false; the overloads
     * differ only in how the message is built.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, @NonNull String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * The message is formatted only when the check fails; a format that does not match args then
     * throws an IllegalFormatException instead.
     */
    public static void checkArgument(boolean expression, String format, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    /**
     * State checks work like checkArgument but throw IllegalStateException.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkState(boolean expression, String format, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    /**
     * Loopers are compared by identity; a thread without a looper has a null myLooper, which
     * differs from the main looper, so the check fails there.
     */
    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Passes on any thread whose looper is not the main one, including threads with no looper.
     */
    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkOnHandlerThread(Handler handler) {
        Looper currentLooper = Looper.myLooper();
        if (currentLooper != handler.getLooper()) {
            String currentName;
            // A thread without a looper has no thread name to read, so a fixed text takes its
            // place; the message then reads like "Must be called on worker thread, but got null
            // current looper.".
            if (currentLooper != null) {
                currentName = currentLooper.getThread().getName();
            } else {
                currentName = "null current looper";
            }
            String handlerName = handler.getLooper().getThread().getName();
            throw new IllegalStateException("Must be called on " + handlerName + " thread, but got " + currentName + ".");
        }
    }

    /**
     * Same identity test, with a message supplied by the caller instead of the thread names.
     */
    public static void checkOnHandlerThread(Handler handler, String message) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The annotation tells the nullness checker that the first argument is non-null once the
     * method returns normally.
     */
    @EnsuresNonNull({"#1"})
    @NonNull
    public static <T> T requireNonNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        } else {
            return reference;
        }
    }

    /**
     * The message object is turned into text with String.valueOf only when the reference is null.
     */
    @EnsuresNonNull({"#1"})
    @NonNull
    public static <T> T ensureNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return reference;
        }
    }

    /**
     * Returns the reference itself, so callers can check and assign in one expression.
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable T reference, @NonNull String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    /**
     * Behaves like the two-argument requireNonNull, but without the nullness annotations.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    // Removes the 0x10 escape bytes added by stuffBytes.
    public static byte[] unstuffBytes(byte[] data) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        for(int index = 0; index < data.length; ++index) {
            byte value = data[index];
            // Two 0x10 bytes yield one 0x10 and the second is skipped; a 0x10 before any other
            // byte is dropped and that byte is kept, so 10 02 becomes 02 and 10 10 becomes 10,
            // undoing stuffBytes.
            if (value == 16) {
                if (index < data.length - 1 && data[index + 1] == 16) {
                    output.write(value);
                    ++index;
                }
            } else {
                output.write(value);
            }
        }

        return output.toByteArray();
    }

    // Encrypts the data, prefixes the IV and frames the escaped result with 0x02 ... 0x03.
    public static byte[] encryptAndFrame(byte[] data, byte[] key) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The 0x02 start byte is written directly, since only the encrypted body is stuffed.
        output.write(2);
        byte[] encrypted;

        try {
            // A new cipher is made per call; CBC encryption started without an IV parameter lets
            // the provider create a random IV, which getIV returns afterwards.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, keySpec);
            byte[] cipherText = cipher.doFinal(data);
            byte[] iv = cipher.getIV();
            // The IV comes first, then the ciphertext: a 16-byte IV with 20 data bytes, padded by
            // PKCS7 to 32, gives 48 bytes.
            encrypted = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, encrypted, 0, iv.length);
            System.arraycopy(cipherText, 0, encrypted, iv.length, cipherText.length);
        } catch (Exception e) {
            primaryLogger.e("BCBluetoothCryptoAESCipher", "Failed to encrypt data.");
            return null;
        }

        // Stuffing after encryption stops 0x02, 0x03 and 0x10 inside the IV or ciphertext from
        // being read as frame bytes.
        byte[] stuffed = stuffBytes(encrypted);
        output.write(stuffed, 0, stuffed.length);
        // The 0x03 end byte closes the frame.
        output.write(3);
        return output.toByteArray();
    }

    // Escapes the frame control bytes 0x02, 0x03 and 0x10 with a leading 0x10.
    public static byte[] stuffBytes(byte[] data) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        for(int index = 0; index < data.length; ++index) {
            byte value = data[index];
            // Example: 41 03 10 becomes 41 10 03 10 10; the output grows by one byte per control
            // byte, to at most twice the input length.
            if (value == 2 || value == 3 || value == 16) {
                output.write(16);
            }

            output.write(value);
        }

        return output.toByteArray();
    }

    /**
     * toString is called on the field value, so a failed lookup, which returns null, throws
     * NullPointerException here.
     */
    public static String getApplicationId(Context context) {
        return getBuildConfigField(context, "APPLICATION_ID").toString();
    }

    public static Object getBuildConfigField(Context context, String fieldName) {
        try {
            // StringUtils.replace removes every ".debug" in the package name, so a package named
            // x.debug resolves the class x.BuildConfig.
            String name = StringUtils.replace(context.getPackageName(), ".debug", "");
            @SuppressLint("PrivateApi") Class<?> buildConfigClass = Class.forName(name + ".BuildConfig");
            Field idField = buildConfigClass.getField(fieldName);
            // getField finds public fields only, and get(null) reads the field as a static one.
            return idField.get(null);
        } catch (ClassNotFoundException e) {
            // Each reflection failure prints its stack trace and falls through to the null return.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isSecondBankApp(Context context) {
        // StringUtils.equals accepts a null argument, but getApplicationId throws before that when
        // the field lookup fails.
        return StringUtils.equals(getApplicationId(context), "at.secondbank.mbanking");
    }

    public static void logFormatted(String tag, String format, Object argument) {
        withTransportTag(tag);
        String.format(format, argument);
    }

    public static String withTransportTag(String tag) {
        return StringHelper.concatStrStr("TransportRuntime.", tag);
    }

    public static String getCountryCode(Context context) {
        context.getResources().getConfiguration().locale.getCountry();
        // From API 24 the configuration holds a locale list and its first entry is the primary
        // locale; older versions have only the single locale field.
        return Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0).getCountry() : context.getResources().getConfiguration().locale.getCountry();
    }

    public static boolean isFirstBankApp(Context context) {
        return StringUtils.equals(getApplicationId(context), "at.bks.mbanking");
    }

    /**
     * Whether the login form takes a text user name; the other banks' apps take digits only.
     */
    public static boolean allowsTextUsername(Context context) {
        // Each check reads the BuildConfig field again by reflection; nothing is cached.
        return isFirstBankApp(context) || isSecondBankApp(context);
    }

    public static boolean checkPlayServices(Context context, boolean showDialog) {
        if (context != null) {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int status = availability.isGooglePlayServicesAvailable(context, GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // Status 0 is ConnectionResult.SUCCESS.
            if (status == 0) {
                return true;
            }

            // Statuses 1 and 9, service missing and service invalid, give false; another
            // user-resolvable status counts as available, after an optional resolution dialog, and
            // any other status gives false.
            if (status != 1 && status != 9) {
                if (availability.isUserResolvableError(status)) {
                    if (showDialog) {
                        // The cast requires the context to be an Activity whenever showDialog is
                        // true; the status also serves as the request code, and no cancel listener
                        // is passed.
                        availability.showErrorDialogFragment((Activity)context, status, status, null);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isManufacturer(String manufacturer) {
        // Case is ignored, so "abc" matches a device that reports "ABC".
        return StringUtils.equalsIgnoreCase(Build.MANUFACTURER, manufacturer);
    }

    public static int dpToPx(float dp, int density) {
        // 160 is the baseline density: 24 dp at density 480 gives 24 / 160 * 480 = 72 px, rounded
        // to the nearest integer.
        return Math.round(dp / 160.0F * (float)density);
    }

    public static boolean isSameDay(@NonNull long first, @NonNull long second) {
        Calendar firstCalendar = toCalendar(first);
        Calendar secondCalendar = toCalendar(second);
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so two times match when
        // their dates agree in the default time zone, whatever their clock times; the long
        // arguments are boxed, so toCalendar never gets null here.
        return firstCalendar.get(1) == secondCalendar.get(1) && firstCalendar.get(2) == secondCalendar.get(2) && firstCalendar.get(5) == secondCalendar.get(5);
    }

    public static Calendar startOfDay(long time) {
        Calendar calendar = toCalendar(time);
        // Constants 12, 14, 10, 11 and 13 are MINUTE, MILLISECOND, HOUR, HOUR_OF_DAY and SECOND,
        // so the calendar is set to midnight of the same date in the default time zone.
        calendar.set(12, 0);
        calendar.set(14, 0);
        calendar.set(10, 0);
        calendar.set(11, 0);
        calendar.set(13, 0);
        return calendar;
    }

    public static Calendar toCalendar(Long time) {
        // A null time gives null; otherwise the value is read as epoch milliseconds into a
        // calendar for the default time zone and locale.
        if (time != null) {
            Date date = new Date(time.longValue());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }

        return null;
    }

    public static Throwable newThrowable(String message) {
        // The exception is thrown and caught at once, so it comes back as a value instead of
        // leaving the method.
        try {
            throw new InvalidArgumentException(message);
        } catch (Throwable e) {
            return e;
        }
    }

    public static WrappedResult wrapResult(Object value) {
        return new WrappedResult(value, null);
    }

    // Haversine distance in meters; 1.2742E07 is the earth's diameter.
    public static double calculateHaversineDistance(double lat1, double lon1, double lat2, double lon2) {
        // 0.008726646259971648 is pi/360, which turns a degree difference into half that angle in
        // radians; 0.017453292519943295 is pi/180.
        double halfDeltaLat = (lat2 - lat1) * 0.008726646259971648;
        double halfDeltaLon = (lon2 - lon1) * 0.008726646259971648;
        double latTerm = Math.sin(halfDeltaLat) * Math.sin(halfDeltaLat);
        double cosProduct = Math.cos(lat2 * 0.017453292519943295) * Math.cos(lat1 * 0.017453292519943295);
        // haversine = sin²(dLat/2) + cos(lat1) · cos(lat2) · sin²(dLon/2).
        double haversine = Math.sin(halfDeltaLon) * (Math.sin(halfDeltaLon) * cosProduct) + latTerm;
        // atan2(sqrt(a), sqrt(1 - a)) is half the central angle, so multiplying by the diameter
        // gives radius times angle; one degree of latitude gives about 0.0087266 × 1.2742E07 ≈ 111
        // km.
        return Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0D - haversine)) * 1.2742E07;
    }

    public static boolean areEqual(@Nullable Object first, @Nullable Object second) {
        // The identity test covers two nulls; a null first argument with a non-null second gives
        // false without calling equals.
        return first == second || first != null && first.equals(second);
    }

    public static double distanceInMeters(double startLat, double startLon, double endLat, double endLon) {
        float[] results = new float[1];
        // With a one-element array the platform writes only the distance into results[0]; longer
        // arrays would also receive bearings.
        Location.distanceBetween(startLat, startLon, endLat, endLon, results);
        float distance = results[0];
        return (double)distance;
    }

    public static String formatDistance(long meters) {
        // Below 1000 it prints whole meters ("999m"); from 1000 on it prints kilometers to one
        // decimal in the default locale, so 2400 gives "2.4km" or "2,4km".
        return meters < 1000L ? meters + "m" : String.format("%.1fkm", (float)meters / 1000.0F);
    }

    public static boolean isValidCountryCode(String value) {
        // Only the first two characters are checked: "AB1" and "A" pass, "A1" fails, and null or
        // empty fails because StringUtils.isAlpha is false for both.
        return StringUtils.isAlpha(StringUtils.substring(value, 0, 2));
    }

    // Colors every occurrence of the query in the text, ignoring case and diacritics.
    public static CharSequence highlightMatch(String query, String text, @ColorInt int color) {
        // The text is split into base letters and combining marks (NFD), the marks are removed,
        // then it is lowercased, so "é" in the text matches the query "e"; the query itself is
        // only lowercased.
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase(Locale.getDefault());
        int index = normalized.indexOf(query.toLowerCase(Locale.ENGLISH));
        // An empty query returns the text unchanged; otherwise indexOf("") would keep returning
        // the same index and the loop below would never advance.
        if (index < 0 || query.isEmpty()) {
            return text;
        } else {
            SpannableString spannable = new SpannableString(text);

            while(index >= 0) {
                // Indexes come from the normalized string; taking the minimum with text.length
                // keeps each span inside the original text.
                int start = Math.min(index, text.length());
                int end = Math.min(index + query.length(), text.length());
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not
                // take the color; each match needs a new span object, because setting the same
                // object again only moves it.
                spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
                // The search resumes at the end of the previous match, so matches never overlap:
                // "aa" in "aaa" is colored once.
                index = normalized.indexOf(query.toLowerCase(Locale.ENGLISH), end);
            }

            return spannable;
        }
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static String getDatedString(@NonNull Resources resources, @NonNull int resId, @NonNull String first, @NonNull String second) {
        // The string resource must take three format arguments: today's date as yyyyMMdd on the
        // device clock, then first and second.
        return resources.getString(resId, DateFormatter.getInstance().format(new Date(System.currentTimeMillis()), "yyyyMMdd"), first, second);
    }

    public static String buildPdfFileName(Resources resources, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(resources.getString(R.string.transfer_file_name));
        builder.append("_");
        builder.append(DateFormatter.getInstance().format(new Date(System.currentTimeMillis()), "yyyyMMdd"));
        // A null or empty suffix drops the second underscore too, giving name_yyyyMMdd.pdf instead
        // of name_yyyyMMdd_suffix.pdf.
        if (suffix != null && !suffix.isEmpty()) {
            builder.append("_");
            builder.append(suffix);
        }

        builder.append(".pdf");
        return builder.toString();
    }

    public static String encryptAesEcb(SecretKeySpec keySpec, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(1, keySpec);
        // Mode 1 is ENCRYPT_MODE and flag 2 is Base64.NO_WRAP, so the result is a single line: 20
        // data bytes pad to 32 and encode to 44 characters.
        return Base64.encodeToString(cipher.doFinal(data), 2);
    }

    // Encodes the contents and crops the empty columns left and right of the code.
    public static Bitmap encodeQrBitmap(String contents, BarcodeFormat format, int width, int height, int color) throws WriterException {
        if (contents == null) {
            return null;
        } else {
            String charset = null;

            // Any character above 255 switches to UTF-8 through a hint; otherwise no hints are
            // passed and the writer uses its default character set.
            for(int index = 0; index < contents.length(); ++index) {
                if (contents.charAt(index) > 255) {
                    charset = "UTF-8";
                    break;
                }
            }

            EnumMap<EncodeHintType, Object> hints = null;
            if (charset != null) {
                hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }

            MultiFormatWriter writer = new MultiFormatWriter();

            BitMatrix matrix;
            try {
                // An IllegalArgumentException from the writer, for example for contents the format
                // cannot take, gives null; a WriterException still propagates.
                matrix = writer.encode(contents, format, width, height, hints);
            } catch (IllegalArgumentException e) {
                return null;
            }

            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();

            // Margins are measured on row 1 only: leftMargin is the first set column and
            // rightMargin the number of clear columns after the last set one. A 100-wide matrix
            // set from x = 8 to 91 gives 8, 8 and a width of 84; an empty row 1 leaves both at 0.
            int leftMargin = 0;
            for(int x = 0; x < matrix.getWidth(); ++x) {
                if (matrix.get(x, 1)) {
                    leftMargin = x;
                    break;
                }
            }

            int rightMargin = 0;
            for(int x = matrix.getWidth() - 1; x > 0; --x) {
                if (matrix.get(x, 1)) {
                    rightMargin = matrix.getWidth() - 1 - x;
                    break;
                }
            }

            int croppedWidth = matrixWidth - leftMargin - rightMargin;
            // Only columns are cropped; every row of the matrix is kept.
            int[] pixels = new int[croppedWidth * matrixHeight];

            for(int y = 0; y < matrixHeight; ++y) {
                int offset = y * croppedWidth;

                for(int x = 0; x < croppedWidth; ++x) {
                    // Set modules take the given color and clear ones become 0, fully transparent
                    // in ARGB_8888.
                    pixels[offset + x] = matrix.get(x + leftMargin, y) ? color : 0;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(croppedWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            // The stride equals croppedWidth because the pixel array is packed row after row with
            // no padding.
            bitmap.setPixels(pixels, 0, croppedWidth, 0, 0, croppedWidth, matrixHeight);
            return bitmap;
        }
    }

    public static String buildTitle(String title, String number) {
        // "Account" and "000123" give "Account - 123"; a null number is appended as the text
        // "null".
        return StringHelper.concatStrStrBuilder(title, " - ").append(stripLeadingZeros(number)).toString();
    }

    public static String stripLeadingZeros(String value) {
        // The lookahead (?!$) keeps one zero when the value is all zeros: "000" becomes "0",
        // "0042" becomes "42", and null is returned as is.
        return value != null?value.replaceFirst("^0+(?!$)", ""):value;
    }

    public static String requireNonEmptyWithMessage(String value, Object message) {
        // TextUtils.isEmpty treats null and "" alike, while a blank " " passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        } else {
            return value;
        }
    }

    public static String requireNonEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        } else {
            return value;
        }
    }

    public static boolean isValidDimension(int width, int height) {
        // Integer.MIN_VALUE on either side fails; the upper bounds are inclusive, so 512 × 384
        // passes and 513 × 1 does not.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    // Optionally masks all but the last four characters and groups the result in blocks of four.
    public static String formatAccountNumber(String number, boolean mask) {
        // Null gives an empty string, not an exception.
        if (number == null) {
            return "";
        } else {
            if (mask) {
                // With mask set the value needs at least four characters, or substring gets a
                // negative index and throws.
                int visibleStart = number.length() - 4;
                // replaceAll(".", "*") replaces each hidden character, so "1234567890" becomes
                // "******7890" and then groups as "**** **78 90".
                number = number.substring(0, visibleStart).replaceAll(".", "*") + number.substring(visibleStart);
            }

            // The count rounds up so a shorter last group is kept; an empty string gives no groups
            // and an empty result.
            int groupCount = (int)Math.ceil((double)((float)number.length() / 4.0F));
            String[] groups = new String[groupCount];

            for(int index = 0; index < groupCount; ++index) {
                int start = index * 4;
                int end = Math.min(start + 4, number.length());
                groups[index] = number.substring(start, end);
            }

            return TextUtils.join(" ", groups);
        }
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = StringHelper.stringToBuilder("[");

        for(int index = 0; index < bytes.length; index++) {
            // Each byte prints as two lowercase hex digits and a space; a negative byte shows its
            // low eight bits, so {-1, 10} gives "[ff 0a ]".
            builder.append(String.format("%02x ", bytes[index]));
        }

        builder.append("]");
        return builder.toString();
    }

    /**
     * Lets layouts bind app:errorText on a TextInputLayout; a null string clears the error.
     */
    @BindingAdapter({"app:errorText"})
    public static void setErrorText(TextInputLayout layout, String error) {
        layout.setError(error);
    }

    public static void reportUemAction(String actionName, String eventName) {
        // The action is opened, given one named event and closed straight away, so it covers only
        // this event.
        UemAction action = DynatraceUEM.enterAction(actionName);
        action.reportEvent(eventName);
        action.leaveAction();
    }

    @NonNull
    public static String getStatusCodeString(int statusCode) {
        // Codes 1, 9, 11 and 12 are not listed, so they fall to the default branch along with any
        // other unknown code.
        switch (statusCode) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case 18:
                return "DEAD_CLIENT";
            case 19:
                return "REMOTE_EXCEPTION";
            case 20:
                return "CONNECTION_SUSPENDED_DURING_CALL";
            default:
                return StringHelper.concatStrInt(32, "unknown status code: ", statusCode);
        }
    }

    @NonNull
    public static ApiException toApiException(@NonNull Status status) {
        // A status with a resolution becomes ResolvableApiException, so callers can catch that
        // type to start the resolution; any other status gives a plain ApiException.
        return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
    }

    /**
     * The class needs an accessible no-argument constructor for newInstance, and each element is a
     * fresh instance filled by fillFromJson.
     */
    public static <T extends JsonDto> LinkedList<T> parseJsonArray(Class<T> clazz, String jsonString) throws JsonParseException {
        try {
            LinkedList<T> objects = new LinkedList<>();
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                T object = clazz.newInstance();
                // Each element is turned back into text and parsed as an object, so an element
                // that is not a JSON object fails.
                object.fillFromJson(new JSONObject(jsonArray.get(i).toString()));
                objects.add(object);
            }

            return objects;

        } catch (Exception e) {
            // Every failure, from parsing, instantiation or filling, is wrapped here, and no
            // partial list is returned.
            throw new JsonParseException("Failed to parse json array.", e);
        }
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool pool) throws IOException {
        // A null stream gives UNKNOWN without reading anything.
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            // A stream without mark support is wrapped in a buffered stream that takes its buffers
            // from the pool, so parsers can rewind it.
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, pool);
            }

            // 5242880 is 5 × 1024 × 1024, the number of bytes that can be read while the mark
            // stays valid for a reset.
            stream.mark(5242880);
            return getImageTypeFromParsers(parsers, new StreamTypeReader(stream));
        }
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromParsers(@NonNull List<ImageHeaderParser> parsers, StoredCard reader) throws IOException {
        // Parsers are tried in list order and the first answer other than UNKNOWN wins; an empty
        // list gives UNKNOWN.
        int count = parsers.size();

        for(int index = 0; index < count; ++index) {
            ImageHeaderParser.ImageType type = reader.getType(parsers.get(index));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Builds a 0x02 ... 0x03 framed message with a three byte header and trailer.
    public static byte[] buildMessage(BCBluetoothPayloadUtil.MessageID messageId, byte[] payload, boolean escape) {
        // Escaping happens before the length is computed, so the length counts stuffed bytes;
        // escape with a null payload throws NullPointerException inside stuffBytes.
        if (escape) {
            payload = stuffBytes(payload);
        }

        // Length is the payload plus three header and three trailer bytes: four payload bytes give
        // 02 id 00 p p p p 00 00 03, and a null payload gives 02 id 00 00 00 03.
        int length = (payload != null ? payload.length : 0) + 3 + 1 + 1 + 1;
        byte[] message = new byte[length];
        message[0] = 2;
        message[1] = messageId.getMessageId();
        message[2] = 0;
        message[length - 3] = 0;
        message[length - 2] = 0;
        message[length - 1] = 3;
        if (payload != null) {
            System.arraycopy(payload, 0, message, 3, payload.length);
        }

        return message;
    }

    public static String toJsonObjectString(LinkedHashMap<String, BCTokenJsonUtil.BCJsonEntry> entries) {
        StringBuilder builder = StringHelper.stringToBuilder("{");
        boolean first = true;
        // Entries come out in the map's insertion order, with a comma before each entry but the
        // first.
        for (String key : entries.keySet()) {
            if (first) {
                first = false;
            } else {
                builder.append(",");
            }

            BCTokenJsonUtil.BCJsonEntry entry = entries.get(key);
            builder.append("\"").append(key).append("\":");
            // Object entries are written raw and other values inside quotes, so keys and values
            // must already be valid JSON text; {"a": object {"x":1}, "b": "2"} gives
            // {"a":{"x":1},"b":"2"}.
            if (!entry.isObject()) {
                builder.append("\"");
            }

            builder.append(entry.getValue());
            if (!entry.isObject()) {
                builder.append("\"");
            }
        }

        builder.append("}");
        return builder.toString();
    }

    // Penalty for runs of five or more equal modules: 3 plus one per module beyond five.
    public static int computeRunPenalty(ByteMatrix matrix, boolean horizontal) {
        // Horizontal scans each row left to right, otherwise each column top to bottom.
        int outerLimit;
        if (horizontal) {
            outerLimit = matrix.getHeight();
        } else {
            outerLimit = matrix.getWidth();
        }

        int innerLimit;
        if (horizontal) {
            innerLimit = matrix.getWidth();
        } else {
            innerLimit = matrix.getHeight();
        }

        // The array is indexed [y][x], which is why the vertical case swaps the indexes.
        byte[][] array = matrix.getArray();
        int penalty = 0;

        for(int outer = 0; outer < outerLimit; ++outer) {
            // With previous at -1 and runLength at 0, the first cell of a line always ends up as a
            // run of 1, whether or not it equals -1.
            byte previous = -1;
            int runLength = 0;

            for(int inner = 0; inner < innerLimit; ++inner) {
                byte cell;
                if (horizontal) {
                    cell = array[outer][inner];
                } else {
                    cell = array[inner][outer];
                }

                if (cell == previous) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        // A run of 7 adds 7 - 5 + 3 = 5; runs shorter than 5 add nothing.
                        penalty += runLength - 5 + 3;
                    }

                    previous = cell;
                    runLength = 1;
                }
            }

            // A run still open at the end of the line is scored here, since no change of value
            // closed it.
            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }

        return penalty;
    }

    public static <T extends JsonDto> String toJsonArrayString(LinkedList<T> list) {
        StringBuilder builder = StringHelper.stringToBuilder("[");
        boolean first = true;
        // The list is copied to an array first; each element's toJson is joined with commas inside
        // brackets, and an empty list gives "[]".
        Object[] items = list.toArray();
        int count = items.length;

        for(int index = 0; index < count;) {
            JsonDto item = (JsonDto)items[index];
            if (first) {
                first = false;
            } else {
                builder.append(",");
            }

            builder.append(item.toJson());
            ++index;
        }

        builder.append("]");
        return builder.toString();
    }

    public static int getImageOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool pool) throws IOException {
        // -1 means no orientation, returned for a null stream and when no parser finds one.
        if (stream == null) {
            return -1;
        } else {
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, pool);
            }

            stream.mark(5242880);
            return getOrientationFromParsers(parsers, new StorageException(stream, pool));
        }
    }

    /**
     * Parsers are tried in list order and the first answer other than -1 wins.
     */
    public static int getOrientationFromParsers(@NonNull List<ImageHeaderParser> parsers, EncryptedStore reader) throws IOException {
        int count = parsers.size();

        for(int index = 0; index < count; ++index) {
            int orientation = reader.getOrientation(parsers.get(index));
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static String interleaveStrings(String str1, String str2) {

        // str1 must be as long as str2 or one character longer, otherwise this throws; null inputs
        // throw NullPointerException here. "ace" and "bd" give "abcde".
        if (str1.length() - str2.length() < 0 || str1.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder stringBuilder = new StringBuilder(str1.length() + str2.length());

        for (int i = 0; i < str1.length(); i++) {
            stringBuilder.append(str1.charAt(i));
            // The guard skips str2 on the last step when str1 is one character longer.
            if(str2.length() > i)
                stringBuilder.append(str2.charAt(i));
        }

        return stringBuilder.toString();
    }
}
