/*
 * An immutable timestamp holding milliseconds since the epoch, a date-only flag and a zone shift
 * in minutes, rendered as an RFC 3339 string. toStringRfc3339 moves the instant by the shift and
 * reads it in a GMT calendar, so the printed fields are wall time in the shifted zone, then
 * appends the shift as Z or a signed hours:minutes suffix. equals and hashCode both use all three
 * fields.
 */
package ocr.text;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class DateTime implements Serializable {
    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");
    public static final Pattern emptyPattern = Pattern.compile("");

    public final boolean dateOnly;
    public final long value;
    public final int tzShift;

    public DateTime() {
        // Value 0 with no shift, so the shift becomes the default zone's offset at the epoch.
        this(false, 0L, null);
    }

    public DateTime(boolean dateOnly, long value, Integer tzShiftInMinutes) {
        this.dateOnly = dateOnly;
        this.value = value;
        // Date-only values always store a shift of 0. A null shift takes the default zone's offset
        // at this instant, converted from ms to minutes, e.g. 3600000 becomes 60.
        this.tzShift = dateOnly ? 0 : tzShiftInMinutes == null
            ? TimeZone.getDefault().getOffset(value) / 60000
            : tzShiftInMinutes;
    }

    /**
     * Writes value at least padding digits wide: 7 with padding 2 gives "07", -5 gives "-05", and
     * 0 gives "00" because the loop never runs and the zero itself is not appended. Wider values
     * get no zeros.
     */
    public static void appendPadded(StringBuilder stringBuilder, int value, int padding) {
        if (value < 0) {
            stringBuilder.append('-');
            value = -value;
        }
        int temp = value;
        while (temp > 0) {
            temp /= 10;
            padding--;
        }
        for (int i = 0; i < padding; i++) {
            stringBuilder.append('0');
        }
        if (value != 0) {
            stringBuilder.append(value);
        }
    }

    public final String toStringRfc3339() {
        StringBuilder stringBuilder = new StringBuilder();
        Calendar calendar = new GregorianCalendar(gmtZone);
        // Adding the shift makes GMT fields show local time, e.g. value 0 with shift 60 reads
        // 01:00 on 1970-01-01.
        long equalTimestamp = this.value + (this.tzShift * 60000L);
        calendar.setTimeInMillis(equalTimestamp);
        appendPadded(stringBuilder, calendar.get(Calendar.YEAR), 4);
        stringBuilder.append('-');
        // Calendar.MONTH counts from 0, so 1 is added.
        appendPadded(stringBuilder, calendar.get(Calendar.MONTH) + 1, 2);
        stringBuilder.append('-');
        appendPadded(stringBuilder, calendar.get(Calendar.DATE), 2);

        if (!this.dateOnly) {
            stringBuilder.append('T');
            appendPadded(stringBuilder, calendar.get(Calendar.HOUR_OF_DAY), 2);
            stringBuilder.append(':');
            appendPadded(stringBuilder, calendar.get(Calendar.MINUTE), 2);
            stringBuilder.append(':');
            appendPadded(stringBuilder, calendar.get(Calendar.SECOND), 2);
            // Milliseconds are printed only when the calendar reports that field as set.
            if (calendar.isSet(Calendar.MILLISECOND)) {
                stringBuilder.append('.');
                appendPadded(stringBuilder, calendar.get(Calendar.MILLISECOND), 3);
            }

            int offsetMinutes = this.tzShift;
            if (offsetMinutes == 0) {
                stringBuilder.append('Z');
            } else {
                if (offsetMinutes > 0) {
                    stringBuilder.append('+');
                } else {
                    stringBuilder.append('-');
                    offsetMinutes = -offsetMinutes;
                }
                // A shift of -330 minutes reaches here as 330 after the '-' is written, giving
                // "05:30".
                int offsetHours = offsetMinutes / 60;
                int offsetMins = offsetMinutes % 60;
                appendPadded(stringBuilder, offsetHours, 2);
                stringBuilder.append(':');
                appendPadded(stringBuilder, offsetMins, 2);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DateTime)) {
            return false;
        }
        DateTime dateTime = (DateTime) obj;
        return dateOnly == dateTime.dateOnly
            && value == dateTime.value
            && tzShift == dateTime.tzShift;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals compares, so equal instances hash alike.
        return Arrays.hashCode(new long[]{this.value, this.dateOnly ? 1L : 0L, this.tzShift});
    }

    @Override
    public final String toString() {
        return toStringRfc3339();
    }
}
