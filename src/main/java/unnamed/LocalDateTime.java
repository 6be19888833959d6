package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

/**
 * Date and time in a zone (a Joda instant with short field getters).
 */
public class LocalDateTime extends BaseDateTime {

    public LocalDateTime(DateTimeZone zone) {
        super(zone);
    }

    public LocalDateTime(DateTimeValue value, DateTimeZone zone) {
        // value and its date must not be null.
        super(value.toDate().getTime(), zone);
    }

    public LocalDateTime(long millis, DateTimeZone zone) {
        super(millis, zone);
    }

    /**
     * 1-based: January is 1.
     */
    public int getMonth() {
        return getMonthOfYear();
    }

    public int getDay() {
        return getDayOfMonth();
    }

    public int getHour() {
        return getHourOfDay();
    }

    public int getMinute() {
        return getMinuteOfHour();
    }

    /** The same wall-clock fields in the device zone, for display. */
    public DateTime getZoned() {
        // Keeps the wall-clock time but changes the instant: 14:00 in UTC+2 becomes 14:00 in the
        // device zone.
        return toDateTime().withZoneRetainFields(DateTimeZone.getDefault());
    }
}
