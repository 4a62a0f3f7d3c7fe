package formatting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them: "dd.MM.yyyy", with the time "dd.MM.yyyy HH:mm", list section
 * headers with the weekday. An absent date is shown as an empty text.
 */
public class DateFormatter {
    public static final String DATE_PATTERN = "dd.MM.yyyy";
    public static final String DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm";
    /**
     * EEEE writes the full weekday name in the formatter's locale, so section headers follow that
     * locale.
     */
    public static final String HEADER_PATTERN = "EEEE, dd.MM.yyyy";

    public static DateFormatter instance;

    /** The locale dates are written in. */
    public Locale locale = Locale.getDefault();

    /**
     * Creates the shared formatter on first use. It is synchronized so that two first calls on
     * different threads do not each build one.
     */
    public static synchronized DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    public String format(Date date) {
        return format(date, DATE_PATTERN);
    }

    /**
     * A null date gives an empty text instead of an exception. Any other pattern string goes
     * straight to SimpleDateFormat.
     */
    public String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // SimpleDateFormat is not thread-safe, so each call gets its own
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    public String formatDate(Date date) {
        return format(date, DATE_PATTERN);
    }

    public String formatDateTime(Date date) {
        return format(date, DATE_TIME_PATTERN);
    }

    public String formatWithPattern(Date date, String pattern) {
        return format(date, pattern);
    }

    public String formatHeaderDate(Date date) {
        return format(date, HEADER_PATTERN);
    }
}
