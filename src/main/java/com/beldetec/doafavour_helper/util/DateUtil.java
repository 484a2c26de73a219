package com.beldetec.doafavour_helper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The backend's time strings ("yyyy-MM-dd HH:mm:ss", a birthday "yyyy-MM-dd") made readable.
 * A null or unparsable string gives "" (null from getDate).
 */
public class DateUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String time(Date date) {
        return date == null ? "" : format(DATE_TIME).format(date);
    }

    /**
     * The date part, "yyyy-MM-dd".
     */
    public static String dfDate(String s) {
        return reformat(s, DATE, DATE);
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public static String dfTime(String s) {
        return reformat(s, MINUTE, MINUTE);
    }

    /**
     * "MM-dd HH:mm"
     */
    public static String dfMonthTime(String s) {
        // Drops the year and the seconds, e.g. "yyyy-MM-dd HH:mm:ss" input comes out as "MM-dd
        // HH:mm".
        return reformat(s, MINUTE, "MM-dd HH:mm");
    }

    /**
     * The date at the start of s ("yyyy-MM-dd"), or null.
     */
    public static Date getDate(String s) {
        return parse(s, DATE);
    }

    private static String reformat(String s, String from, String to) {
        Date date = parse(s, from);
        return date == null ? "" : format(to).format(date);
    }

    /**
     * Reads the pattern from the start of s; anything after it (seconds, time) is ignored.
     */
    private static Date parse(String s, String pattern) {
        if (s == null) return null;
        try {
            // The leading whitespace is trimmed first, because parse fails when the text does not
            // start with the pattern.
            return format(pattern).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat format(String pattern) {
        // A new instance on every call, because SimpleDateFormat is not thread-safe and must not
        // be shared as a static.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects a month of 13 or a day of 32 instead of rolling it into the next
        // month.
        format.setLenient(false);
        return format;
    }
}
