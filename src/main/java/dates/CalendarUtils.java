package dates;

import java.util.Calendar;

/**
 * Turns backend timestamps (milliseconds since the epoch) into calendars.
 */
public class CalendarUtils {

    /**
     * Returns null for a null timestamp, otherwise a calendar in the default time zone.
     */
    public static Calendar toCalendar(Long millis) {
        if (millis == null) {
            return null;
        }
        // A new calendar per call; the millis fix the instant, and only its fields depend on the
        // default zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
