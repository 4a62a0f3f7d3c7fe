/*
 * Converts between Date values and strings in either of the two patterns, using a fresh formatter
 * with the US locale and the UTC zone on each call.
 */
package at.privatra.sdk.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the server's ISO-8601 dates, always in UTC; a null or unreadable value gives null.
 */
public final class BCDateTimeUtil {

    public static final String DATE_FORMAT_SHORT_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String DATE_FORMAT_LONG = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * A string in the other pattern fails to parse and gives null; for example, a value with
     * milliseconds read with the short format stops at the '.'.
     */
    public static Date dateFromString(String value, String format) {
        if (value == null) {
            return null;
        }
        try {
            return formatter(format).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String format) {
        return date == null ? null : formatter(format).format(date);
    }

    /**
     * A new instance on each call, so no SimpleDateFormat, which is not thread-safe, is shared
     * between threads; the quoted 'Z' is only a literal, so the zone comes from setTimeZone.
     */
    private static SimpleDateFormat formatter(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter;
    }
}
