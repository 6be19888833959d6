/*
 * A mutable wrapper around an immutable Joda LocalDate: each setter replaces the held date and
 * returns this for chaining. It converts to a LocalDateTime at the start of the day in a zone, or
 * to a java.util.Date.
 */
package unnamed;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import java.util.Date;

/**
 * A calendar day; the month is 1-based.
 */
public class LocalDay {
    private LocalDate date;

    public LocalDay(DateTimeZone zone) {
        date = new LocalDate(zone);
    }

    public LocalDay(long millis, DateTimeZone zone) {
        date = new LocalDate(millis, zone);
    }

    private LocalDay(LocalDate date) {
        this.date = date;
    }

    public static LocalDay fromDate(Date date) {
        // Takes the Date's year, month and day as the default zone shows them.
        return new LocalDay(LocalDate.fromDateFields(date));
    }

    public LocalDay setYear(int year) {
        date = date.withYear(year);
        return this;
    }

    public LocalDay setMonth(int month) {
        // Changing the month clamps the day, so 31 January becomes 28 February in 2023; set the
        // month before the day.
        date = date.withMonthOfYear(month);
        return this;
    }

    public LocalDay setDay(int day) {
        // A day the current month lacks throws IllegalFieldValueException.
        date = date.withDayOfMonth(day);
        return this;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthOfYear();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    public LocalDateTime toDateTime(DateTimeZone zone) {
        // The start of day is midnight unless a DST gap skips it, in which case it is the first
        // valid time.
        return new LocalDateTime(date.toDateTimeAtStartOfDay(zone).getMillis(), zone);
    }

    public Date toDate() {
        return date.toDate();
    }
}
