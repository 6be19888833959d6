/*
 * Wraps a java.util.Date and converts it to a LocalDateTime in a chosen zone.
 */
package unnamed;

import org.joda.time.DateTimeZone;

import java.util.Date;

/**
 * An instant.
 */
public class DateTimeValue {
    private final Date date;

    public DateTimeValue(Date date) {
        this.date = date;
    }

    public Date toDate() {
        return date;
    }

    @SuppressWarnings("unchecked")
    public <T> T toLocalDateTime(DateTimeZone zone) {
        return (T) new LocalDateTime(this, zone);
    }
}
