package unnamed;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * SimpleDateFormat built from a skeleton (e.g. "EEEEMMMdd") with the locale's best pattern.
 */
public class DateFormatter extends SimpleDateFormat {

    private DateFormatter(String pattern, Locale locale) {
        super(pattern, locale);
    }

    /**
     * The locale decides field order and separators. Like any SimpleDateFormat, the result must
     * not be shared between threads.
     */
    public static DateFormatter forPattern(String skeleton, Locale locale) {
        return new DateFormatter(DateFormat.getBestDateTimePattern(locale, skeleton), locale);
    }
}
