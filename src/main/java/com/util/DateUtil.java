/*
 * Formats and converts "yyyy-MM-dd HH:mm:ss" strings between the device's default zone and UTC.
 * Every call builds its own formatter through getFormat. The two converters share convert, which
 * parses in one zone and formats in the other.
 */
package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类: times are "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long ONE_DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * A fresh SimpleDateFormat per call, because that class is not thread-safe and a shared
     * instance could corrupt concurrent results.
     */
    private static SimpleDateFormat getFormat(TimeZone timeZone) {
        // Locale.US keeps digits and separators ASCII whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        return format;
    }

    /**
     * 当前时间
     */
    public static String getCurrentTime() {
        return getFormat(TimeZone.getDefault()).format(new Date());
    }

    /**
     * 24小时前
     */
    public static String getYesterdayTime() {
        // Subtracts exactly 24 hours of milliseconds, so across a daylight-saving change the clock
        // time can differ from now by one hour.
        return getFormat(TimeZone.getDefault()).format(new Date(System.currentTimeMillis() - ONE_DAY_MS));
    }

    /**
     * 本地时间转UTC, the input unchanged when it does not parse
     */
    public static String local2UTC(String strLocalTime) {
        return convert(strLocalTime, TimeZone.getDefault(), TimeZone.getTimeZone("UTC"));
    }

    /**
     * UTC转本地时间, the input unchanged when it does not parse
     */
    public static String utc2Local(String strUtcTime) {
        return convert(strUtcTime, TimeZone.getTimeZone("UTC"), TimeZone.getDefault());
    }

    private static String convert(String strTime, TimeZone timeZoneFrom, TimeZone timeZoneTo) {
        // A null input gives a null result rather than a parse error.
        if (strTime == null) {
            return null;
        }
        try {
            // Example: with a UTC+8 default zone, local2UTC turns 08:00:00 into 00:00:00 UTC, with
            // the date part shifting when the hour crosses midnight.
            Date date = getFormat(timeZoneFrom).parse(strTime);
            return getFormat(timeZoneTo).format(date);
        } catch (ParseException e) {
            return strTime;
        }
    }
}
