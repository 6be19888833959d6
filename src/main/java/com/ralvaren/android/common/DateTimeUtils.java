/*
 * Converts server date and time strings into Date and LocalTime values and formats dates for
 * display. Parsing goes through Joda-Time formatters; on empty or unparseable input the parse
 * methods log through Timber and return null, or the original text in formatServerTime. Display
 * goes through Android DateUtils or a SimpleDateFormat in the default locale. isWithinAvailability
 * works out the requested time of day and the optional daily bounds, splits a window that passes
 * midnight into two one-sided checks, and hands each check to isWithinWindow.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import timber.log.Timber;

public final class DateTimeUtils {
    /**
     * Shared formatters using the same patterns that parseServerDateTime and parseServerDate build
     * fresh on each call.
     */
    public final static SimpleDateFormat ISO_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    public final static SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");

    public static String formatDateForLocale(Date date, String format, DateTimeZone timezone) {
        // getBestDateTimePattern turns a skeleton such as "jmm" into the locale's own order and
        // hour style: a 12-hour locale gets an AM/PM marker, and a 24-hour locale gets hours 0 to
        // 23.
        SimpleDateFormat formatter = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), format), Locale.getDefault());
        // The Joda zone reaches java.util through its ID, so the output shows wall time in that
        // zone rather than in the device zone.
        formatter.setTimeZone(TimeZone.getTimeZone(timezone.getID()));
        return formatter.format(date);
    }

    public static Date parseServerDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }

        // Parses in the default zone, so "03/15/2024" becomes midnight of that day in device-local
        // time.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yyyy");
        try {
            return formatter.parseDateTime(dateString).toDate();
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            Timber.w(e, "Failed to parse date string using server date format");
            return null;
        }
    }

    public static Date parseServerDateTime(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }

        // The offset in the text, such as "+0000", fixes the instant, so toDate gives the same
        // moment whatever the device zone is.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            return formatter.parseDateTime(dateString).toDate();
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            Timber.w(e, "Failed to parse date string using server date format");
            return null;
        }
    }

    public static String formatServerTime(String input) {
        DateTimeZone timeZone = DateTimeZone.getDefault();
        DateTimeFormatter formatter = ISODateTimeFormat.localTimeParser().withZone(timeZone);
        Date date = null;
        try {
            // Only a time of day is parsed, and it is pinned to today's date in the default zone
            // so it can be formatted as a Date.
            date = formatter.parseLocalTime(input).toDateTimeToday().toDate();
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            Timber.w(e, "Failed to parse server time string");
        }

        if (date == null) {
            // Text that cannot be parsed is shown unchanged instead of being dropped.
            return input;
        }

        return formatDateForLocale(date, "jmm", timeZone);
    }

    public static String formatTime12h(long utcTime) {
        Date date = new Date(utcTime);
        // Uses the default locale and zone, as the Calendar below does, so for 13:05 local time
        // the result is "1:05 PM"; noon gives "12:00 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm");
        String amPm = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(utcTime);

        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            amPm = "AM";
        } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
            amPm = "PM";
        }

        return sdf.format(date) + " " + amPm;
    }

    public static boolean isWithinAvailability(String requestedTimeString, DateTimeZone timezone, String validFrom, String validTo) {
        DateTimeFormatter serverFormatter = ISODateTimeFormat.localTimeParser();

        LocalTime requestedTime;

        // "ASAP" in any letter case means the current time of day in the given zone.
        if (requestedTimeString.equalsIgnoreCase("ASAP")) {
            requestedTime = new LocalTime(timezone);
        } else {
            // check if it is server date
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date serverActualTime;
            try {
                serverActualTime = formatter.parseDateTime(requestedTimeString).toDate();
            } catch (UnsupportedOperationException | IllegalArgumentException e) {
                Timber.w(e, "Failed to parse date %s string using '%s'", requestedTimeString, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                return false;
            }

            // The instant is turned into wall time in the given zone, while validFrom and validTo
            // are read as plain times with no zone.
            requestedTime = new LocalTime(serverActualTime, timezone);
        }

        LocalTime startOfAvailability = null;
        if (!TextUtils.isEmpty(validFrom)) {
            try {
                startOfAvailability = serverFormatter.parseLocalTime(validFrom);
            } catch (UnsupportedOperationException | IllegalArgumentException e) {
                // A bound that cannot be parsed is logged and treated as absent. With both bounds
                // absent, isWithinWindow returns true.
                Timber.w(e, "Failed to parse startTime");
            }
        }

        LocalTime endOfAvailability = null;
        if (!TextUtils.isEmpty(validTo)) {
            try {
                endOfAvailability = serverFormatter.parseLocalTime(validTo);
            } catch (UnsupportedOperationException | IllegalArgumentException e) {
                Timber.w(e, "Failed to parse endTime");
            }
        }

        if (startOfAvailability != null && endOfAvailability != null) {
            int startH = startOfAvailability.getHourOfDay();
            int startM = startOfAvailability.getMinuteOfHour();
            int endH = endOfAvailability.getHourOfDay();

            // An end of 00:00 is read as 24:00, so 18:00–00:00 runs to the end of the day instead
            // of counting as a window that passes midnight, and 00:00–00:00 covers the whole day.
            if (endH == 0) {
                endH = 24;
            }

            int endM = endOfAvailability.getMinuteOfHour();
            // A window that passes midnight, e.g. 22:00–02:00, is tested as "at or after 22:00,
            // or at or before 02:00". The bounds are inclusive, so the edge times 02:00 and
            // 22:00 are inside.
            if (startH > endH || (startH == endH && startM > endM)) {
                // split the window at midnight
                return isWithinWindow(requestedTime, startOfAvailability, null)
                        || isWithinWindow(requestedTime, null, endOfAvailability);
            }
        }

        // Used when there is at most one bound or when the window stays within one day. Equal
        // bounds such as 09:30–09:30 match only that minute.
        return isWithinWindow(requestedTime, startOfAvailability, endOfAvailability);
    }

    /**
     * Compares only hours and minutes, with both ends inclusive, so seconds are ignored: 02:00:59
     * counts as 02:00. A null bound leaves that side open. For example, start 22:00 with no end
     * accepts 23:30 and rejects 01:00.
     */
    private static boolean isWithinWindow(LocalTime requestedTime, LocalTime startOfAvailability, LocalTime endOfAvailability) {
        if (startOfAvailability == null && endOfAvailability == null) {
            return true;
        }

        int reqH = requestedTime.getHourOfDay();
        int reqM = requestedTime.getMinuteOfHour();

        if (startOfAvailability != null) {
            int startH = startOfAvailability.getHourOfDay();
            int startM = startOfAvailability.getMinuteOfHour();

            // An earlier hour fails at once. Within the same hour the minutes decide, so with
            // start 09:30 the time 09:29 fails and 09:30 passes.
            if (startH > reqH) {
                return false;
            }

            if (startH == reqH && startM > reqM) {
                return false;
            }
        }

        if (endOfAvailability != null) {
            int endH = endOfAvailability.getHourOfDay();
            // Same 00:00-to-24 mapping as in isWithinAvailability, because the split call passes
            // the raw end here.
            if (endH == 0) {
                endH = 24;
            }
            int endM = endOfAvailability.getMinuteOfHour();

            if (endH < reqH) {
                return false;
            }

            if (endH == reqH && endM < reqM) {
                return false;
            }
        }

        return true;
    }

    public static String formatDate(final Context context, final Date date) {
        // Time only, laid out by DateUtils by the device's locale and 12/24-hour setting. A null
        // date gives null, as it does for every formatter below.
        return date == null ? null : DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatTimeInZone(final Context context, final Date date, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        // A fixed pattern in an explicit zone, so the result does not depend on the device zone.
        // Names of the AM/PM marker still follow the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    public static String formatDateAbbrev(final Context context, final Date date) {
        return date == null ? null : DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String formatFullDateTime(final Context context, final Date date) {
        return date == null ? null : DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE);
    }

    public static String formatDateTimeInZone(final Context context, final Date date, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        // Same as formatTimeInZone with a numeric month/day/year in front.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    public static String formatDateTimeShort(final Context context, final Date date) {
        return date == null ? null : DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    public static String formatDateTimeLong(final Context context, final Date date) {
        return date == null ? null : DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    public static String formatRelativeOrDateTime(final Context context, final Date date) {
        if(date == null) {
            return null;
        }
        long millis = date.getTime();

        // Times today come out relative, such as "5 minutes ago". Other days show abbreviated
        // weekday, numeric date and time.
        if(DateUtils.isToday(millis)) {
            return DateUtils.getRelativeTimeSpanString(context, millis).toString();
        }

        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static CharSequence getRelativeTimeSpan(final Date past) {
        // Measured from the current clock to the second, with abbreviated units and month names.
        return past == null ? null : DateUtils.getRelativeTimeSpanString(past.getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_RELATIVE);
    }
}
