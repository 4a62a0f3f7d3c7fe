/*
 * Stateless static helpers, mostly small string builders that concatenate their arguments in
 * parameter order, plus a few one-line wrappers around library calls and arithmetic. Nothing is
 * kept between calls; methods given a StringBuilder or StringBuffer mutate it and usually return
 * its full text, while the others allocate a new builder. Several methods behave identically under
 * different names, and int size parameters only set initial capacity, never truncating output.
 */
package app.util;

import android.content.res.Resources;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import at.privatra.sdk.token.BCTokenInternalException;
import at.privatra.sdk.token.BCTokenManager;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import at.melnemex.mbanking.uielements.InfoBox;

import com.huawei.hms.support.log.HMSLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.vision.barcode.Barcode;

import message.Message;

import data.Table;

public class StringHelper {

    public static StringBuilder concat3Strings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder concat3Values(String a, Barcode barcode2, String b) {
        return new StringBuilder().append(a).append(barcode2).append(b);
    }

    /**
     * Returns a NoClassDefFoundError with the lookup failure set as its cause; the caller decides
     * whether to throw it.
     */
    public static Throwable mapError(ClassNotFoundException classNotFoundException) {
        return new NoClassDefFoundError().initCause(classNotFoundException);
    }

    /**
     * Starts a builder from the left message and merges the right one on top, so the right one is
     * applied last.
     */
    public static Message mergeBuilders(Message leftBuilder, Message rightBuilder) {
        Message.Builder merged = Message.newBuilder(leftBuilder);
        merged.merge(rightBuilder);
        return merged.build();
    }

    public static void resetIconColor(Resources r, int colorId, InfoBox iv, int dimension) {
        // dimension (the icon's drawable) is passed first and the resolved color second, so the
        // argument order differs from this method's.
        iv.setStatusIcon(dimension, r.getColor(colorId));
    }

    /**
     * Reports a fresh BCTokenInternalException through the error path; onResult is not called
     * here.
     */
    public static void internalError(BCTokenManager.BCTokenResultCallback callback) {
        callback.onError(new BCTokenInternalException());
    }

    /**
     * The message is str followed by the number, e.g. ("state=", 3, tag) logs "state=3" at info
     * level under tag str3.
     */
    public static void log(String str, int enumValue, String str3) {
        HMSLog.i(str3, str + enumValue);
    }

    public static void nextNodeId(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    /**
     * intern() returns a shared instance for equal identifiers, so repeated calls with the same
     * dotted string give the same object.
     */
    public static ASN1ObjectIdentifier toA(String str) {
        return new ASN1ObjectIdentifier(str).intern();
    }

    /**
     * Throws if the column value is null, using str as the expression text in the message;
     * otherwise the Boolean is unboxed.
     */
    public static boolean getCheckEquals(Table.Row row, int i, String str) {
        Boolean value = row.getBoolean(i);
        Intrinsics.checkExpressionValueIsNotNull(value, str);
        return value;
    }

    /**
     * size is the initial capacity only, e.g. (4, "id", 12345) still returns "id12345".
     */
    public static String buildWithInt(int size, String str, int str2) {
        return new StringBuilder(size).append(str).append(str2).toString();
    }

    public static String ohTokenMask(int id, String str, int topOffsetDp, String str2) {
        return new StringBuilder(id).append(str).append(topOffsetDp).append(str2).toString();
    }


    /**
     * Appends str, slideOffset, size2, topOffsetDp in that order, e.g. (0, "x", 1, "y", 2) gives
     * "x1y2".
     */
    public static String 도형(int size, String str, int slideOffset, String size2, int topOffsetDp) {
        return new StringBuilder(size).append(str).append(slideOffset).append(size2).append(topOffsetDp).toString();
    }

    public static String ohToken2(int size, String str, String str3) {
        return new StringBuilder(size).append(str).append(str3).toString();
    }

    /**
     * Hex has no padding and uses two's complement for negatives: 255 appends "ff", -1 appends
     * "ffffffff".
     */
    public static String builderToString(int value, StringBuilder sb) {
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }

    /**
     * Java's % keeps the dividend's sign, so (1, 6, 1, 3) gives -4 % 3 = -1, not 2; width 0 gives
     * NaN.
     */
    public static double minusPlusMod(double leftMargin, double rightMargin, double leftPadding, double width) {
        return (((leftMargin - rightMargin) + leftPadding) % width);
    }

    /**
     * e.g. (10, 4, 2, 1) gives (10 - 4) * 2 + 1 = 13.
     */
    public static float sub_plus_mul(float x, float topMargin, float rightMargin, float leftPadding) {
        return ((x - topMargin) * rightMargin) + leftPadding;
    }

    public static String appendUuid(RecyclerView view, StringBuilder sb) {
        // RecyclerView's exception label, from its public members (exceptionLabel() is package-private).
        sb.append(" ").append(view).append(", adapter:").append(view.getAdapter())
                .append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return sb.toString();
    }

    /**
     * Uses the runtime class's binary name, so an inner class appears as Outer$Inner; a null obj
     * throws NullPointerException.
     */
    public static String appendClassName(Object obj, StringBuilder sb) {
        sb.append(obj.getClass().getName());
        return sb.toString();
    }

    public static String concatInt(String s, int i) {
        return s + i;
    }

    public static String joinAroundInt(String s, int i, String s2) {
        return s + i + s2;
    }

    public static String ohLong(String s, long j) {
        return s + j;
    }

    public static String tokenPlain2(String obj, Uri a) {
        return obj + a;
    }

    public static String charAt(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String charFor(String a, Class<?> object) {
        return a + object;
    }

    public static String appendCodesFromRange(String str, Object sb) {
        return str + sb;
    }

    /**
     * Appends str from index add to its end, e.g. ("abcdef", 2) appends "cdef"; add outside
     * 0..length throws StringIndexOutOfBoundsException.
     */
    public static String closeAtIndex(String str, int add, StringBuilder sb) {
        sb.append(str.substring(add));
        return sb.toString();
    }

    public static String concatAll(String sb, String obj) {
        return sb + obj;
    }

    /**
     * Integer arithmetic: (7, 3, 4, 1) gives 21 / 4 = 5, plus 1 = 6; a * b may overflow and add 0
     * throws ArithmeticException.
     */
    public static int signum(int a, int b, int add, int signum) {
        return ((a * b) / add) + signum;
    }

    public static String sb(String str, String obj, String obj2) {
        return str + obj + obj2;
    }

    /**
     * String.valueOf turns a null str into "null", so null contributes 4 to the sum instead of
     * throwing.
     */
    public static int toDoubleArray(String str, int sb) {
        return String.valueOf(str).length() + sb;
    }

    public static String increment(StringBuilder sb, int value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static String appendSimpleName(StringBuilder sb, String str, Class type) {
        sb.append(str);
        sb.append(type.getSimpleName());
        return sb.toString();
    }

    public static String append(StringBuilder target, String a, String b) {
        target.append(a);
        target.append(b);
        return target.toString();
    }

    public static String appendWithIdx(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuffer stringBuffer(String str) {
        return new StringBuffer().append(str);
    }

    /**
     * Mutates both buffers: b is appended to a, then a's whole text to c; the returned buffer
     * holds only d.
     */
    public static StringBuffer listToString(StringBuffer a, String b, StringBuffer c, String d) {
        a.append(b);
        c.append(a.toString());
        return new StringBuffer().append(d);
    }

    public static StringBuilder listToStringBuilder(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder listToStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder listToStringBuilder(String str, int value, String str2) {
        return new StringBuilder().append(str).append(value).append(str2);
    }

    public static StringBuilder listToStringBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder stringToBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder builder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder concatStrStrBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String concatStrStr(String a, String b) {
        return a + b;
    }

    /**
     * A null b is rendered as "null" by string concatenation rather than throwing.
     */
    public static String concatStrObject(String a, Object b) {
        return a + b;
    }

    public static String concatStrInt(String a, int i) {
        return a + i;
    }

    /**
     * Same result as the two-argument form; size only presizes the builder.
     */
    public static String concatStrInt(int size, String a, int i) {
        return new StringBuilder(size).append(a).append(i).toString();
    }

    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    public static String appendToString(StringBuilder sb, Object a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static void appendDelimited(StringBuilder sb, Object value, char delimiter, String next) {
        // e.g. value "x", '\'' and ", b='" append x', b='
        sb.append(value);
        sb.append(delimiter);
        sb.append(next);
    }
}
