/*
 * Both public methods go through format, which parses the text with the server pattern and prints
 * it with a display pattern. A fresh SimpleDateFormat is made on each call, and Locale.US keeps
 * the digits and parsing the same on every device.
 */
package com.dratevik.qjsmart.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's "yyyy-MM-dd HH:mm:ss" times into shorter display texts.
 */
public final class TimeFormat {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeFormat() {
    }

    /** e.g. "2018-03-05 10:20:00" gives "03-05 10:20". */
    public static String formatDate(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** e.g. "2018-03-05 10:20:00" gives "2018-03-05". */
    public static String formatDate_2(String time) {
        return format(time, "yyyy-MM-dd");
    }

    private static String format(String time, String pattern) {
        // A null time gives an empty string rather than throwing.
        if (time == null) return "";
        try {
            // Replacing 'T' lets a form like "2018-03-05T10:20:00" parse as well.
            // DateFormat.parse(String) ignores characters after the last matched field, so
            // trailing fractions of a second do no harm.
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.US).parse(time.replace('T', ' '));
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (ParseException e) {
            // Text that does not fit the pattern is shown unchanged instead of being dropped.
            return time;
        }
    }
}
