/*
 * Starts at instant 0 in the given zone and overwrites fields one at a time on a MutableDateTime.
 * Unset fields keep the values instant 0 has in that zone, and seconds and milliseconds are never
 * touched.
 */
package unnamed;

import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;

import java.util.Date;

/**
 * Builds an instant from picked fields in a zone; the month is 1-based.
 */
public class DateTimeBuilder {
    private final MutableDateTime dateTime;

    public DateTimeBuilder(DateTimeZone zone) {
        dateTime = new MutableDateTime(0L, zone);
    }

    public DateTimeBuilder year(int year) {
        dateTime.setYear(year);
        return this;
    }

    public DateTimeBuilder month(int month) {
        // Setting the month clamps a day that is too large: day 31 becomes 28 or 29 in February.
        dateTime.setMonthOfYear(month);
        return this;
    }

    public DateTimeBuilder day(int day) {
        // A day the current month lacks throws, so set year and month first.
        dateTime.setDayOfMonth(day);
        return this;
    }

    public DateTimeBuilder hour(int hour) {
        dateTime.setHourOfDay(hour);
        return this;
    }

    public DateTimeBuilder minute(int minute) {
        dateTime.setMinuteOfHour(minute);
        return this;
    }

    public Date toDate() {
        return dateTime.toDate();
    }
}
