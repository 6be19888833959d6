/*
 * Immutable time of day wrapped around a Joda LocalTime, with no date part. The public
 * constructors read the time in a given zone, either now or at a given instant. withHour and
 * withMinute return new instances rather than changing this one. The two conversions attach
 * today's date, either in a given zone or in the JVM default zone.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

import java.util.Date;

/**
 * A time of day.
 */
public class TimeOfDayValue {
    private final LocalTime time;

    public TimeOfDayValue(DateTimeZone zone) {
        this(new LocalTime(zone));
    }

    /**
     * One instant gives different hours in different zones: the zone only decides which wall-clock
     * reading is kept, and the date is dropped.
     */
    public TimeOfDayValue(long millis, DateTimeZone zone) {
        this(new LocalTime(millis, zone));
    }

    private TimeOfDayValue(LocalTime time) {
        this.time = time;
    }

    public static TimeOfDayValue fromDate(Date date) {
        return new TimeOfDayValue(LocalTime.fromDateFields(date));
    }

    /**
     * Joda throws for an hour outside 0..23; minutes and seconds are kept unchanged.
     */
    public TimeOfDayValue withHour(int hour) {
        return new TimeOfDayValue(time.withHourOfDay(hour));
    }

    public TimeOfDayValue withMinute(int minute) {
        return new TimeOfDayValue(time.withMinuteOfHour(minute));
    }

    public int getHour() {
        return time.getHourOfDay();
    }

    public int getMinute() {
        return time.getMinuteOfHour();
    }

    /** Today at this time in the given zone. */
    public DateTimeValue toDateTimeIn(DateTimeZone zone) {
        // Today is taken in the given zone before converting to a java.util.Date for
        // DateTimeValue.
        return new DateTimeValue(time.toDateTimeToday(zone).toDate());
    }

    public DateTime toDateTime() {
        // Uses the JVM default zone, so for the same value this can differ from toDateTimeIn.
        return time.toDateTimeToday();
    }
}
