package com.syrorio.app.util;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class DateFormatUtil {
    /**
     * @return a string corresponding to a date and time formatted using the specified format.
     */
    public static String formatNow(String pattern) {
        LocalDateTime now = LocalDateTime.now();
        return now.format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * @param dateTime date time to reformat.
     * @return reformatted date
     */
    public static String reformatDateTime(String dateTime, String oldPattern, String newPattern) {
        final LocalDateTime parse = LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern(oldPattern));
        return parse.format(DateTimeFormatter.ofPattern(newPattern));
    }

    /**
     * @param seconds number of seconds from 1970-01-01T00:00:00Z
     * @param pattern formatting pattern
     * @return a string corresponding to a date and time formatted using the specified format.
     */
    public static String formatEpochSeconds(long seconds, String pattern) {
        LocalDateTime dateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault());
        return dateTime.format(DateTimeFormatter.ofPattern(pattern));
    }
}
