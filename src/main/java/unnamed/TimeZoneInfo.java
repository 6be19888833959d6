package unnamed;

import java.util.SimpleTimeZone;

/**
 * A fixed-offset time zone whose offset can be changed.
 */
public class TimeZoneInfo extends SimpleTimeZone {

    private TimeZoneInfo(String id) {
        // Offset starts at zero until setOffset is called.
        super(0, id);
    }

    public static TimeZoneInfo forId(String id) {
        return new TimeZoneInfo(id);
    }

    /**
     * Milliseconds, e.g. 3600000 puts the zone one hour ahead of UTC.
     */
    public void setOffset(int offsetMillis) {
        setRawOffset(offsetMillis);
    }
}
