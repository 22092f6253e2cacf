/*
 * Checks the Chinese-locale time helpers: day labels counted back from local midnight, twelve-hour
 * day-period labels, parsing that gives 0 or null on bad input, and same-week and same-day checks.
 * Times from daysAgoAt follow the test machine's clock and time zone, so the expected labels hold
 * at any hour the tests run.
 */
package com.syrorio.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class TimeFormatUtilTest {

    @Before
    public void setUp() {
        // The default locale is shared by the whole process, so it is set again before every test;
        // weekday and period names depend on it.
        Locale.setDefault(Locale.CHINA);
    }

    /**
     * Builds a timestamp for a wall-clock time a number of calendar days before now, in the
     * default zone. Seconds and milliseconds are zeroed so formatted minutes are exact. For
     * example, daysAgoAt(1, 23, 0) is yesterday at 23:00, whatever the time now.
     */
    private static long daysAgoAt(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The day is moved back before the hour is set, so the result stays on the intended
        // calendar day even when the test runs near midnight.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void relativeTimeNamesTheDayCountedBackFromMidnight() {
        assertEquals("今天 09:15", TimeFormatUtil.formatRelativeTime(daysAgoAt(0, 9, 15), false));
        assertEquals("昨天 23:00", TimeFormatUtil.formatRelativeTime(daysAgoAt(1, 23, 0), false));
        assertEquals("前天 00:05", TimeFormatUtil.formatRelativeTime(daysAgoAt(2, 0, 5), false));
        // Thirty days back is past the named days, so the label falls back to the formatted date
        // followed by the time.
        long old = daysAgoAt(30, 8, 0);
        assertEquals(TimeFormatUtil.formatDate(old) + " 08:00", TimeFormatUtil.formatRelativeTime(old, false));
        // with the period of day, today shows only the period and the time, other days only the day
        assertEquals("上午 09:15", TimeFormatUtil.formatRelativeTime(daysAgoAt(0, 9, 15), true));
        assertEquals("昨天", TimeFormatUtil.formatRelativeTime(daysAgoAt(1, 23, 0), true));
    }

    @Test
    public void dayPeriodsUseTwelveHourClockFromNoon() {
        // The month argument is zero-based. Hours 0, 11, 12 and 19 each fall in a different
        // period, and from noon the hour is shown on the twelve-hour clock, so 19:05 prints as
        // 07:05.
        assertEquals("凌晨 00:30", TimeFormatUtil.formatDayPeriod(new GregorianCalendar(2024, 2, 5, 0, 30).getTime()));
        assertEquals("上午 11:59", TimeFormatUtil.formatDayPeriod(new GregorianCalendar(2024, 2, 5, 11, 59).getTime()));
        assertEquals("下午 12:30", TimeFormatUtil.formatDayPeriod(new GregorianCalendar(2024, 2, 5, 12, 30).getTime()));
        assertEquals("晚上 07:05", TimeFormatUtil.formatDayPeriod(new GregorianCalendar(2024, 2, 5, 19, 5).getTime()));
    }

    @Test
    public void parsingFailsToZeroOrNull() {
        // Both null and unparseable text give 0 rather than throwing.
        assertEquals(0, TimeFormatUtil.parseDateTime(null));
        assertEquals(0, TimeFormatUtil.parseDateTime("not a date"));
        // The expected value is built in the default zone, so the text must be read as local time.
        assertEquals(new GregorianCalendar(2024, 2, 5, 14, 7, 9).getTimeInMillis(),
                TimeFormatUtil.parseDateTime("2024-03-05 14:07:09"));
        assertEquals("03月05日 14:07", TimeFormatUtil.reformatTimestamp("2024-03-05 14:07:09", "MM月dd日 HH:mm"));

        // Gives null both for null input and for text whose separators do not match the pattern.
        assertNull(TimeFormatUtil.parseCalendar(null, "yyyy-MM-dd"));
        assertNull(TimeFormatUtil.parseCalendar("2024/03/05", "yyyy-MM-dd"));
        Calendar calendar = TimeFormatUtil.parseCalendar("2024-03-05", "yyyy-MM-dd");
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void weeksAndDaysCompareInTheLocalCalendar() {
        // Tuesday 2024-12-31 and Thursday 2025-01-02 share the week that holds New Year's Day
        assertTrue(TimeFormatUtil.isSameWeek(new GregorianCalendar(2025, 0, 2).getTime(),
                new GregorianCalendar(2024, 11, 31).getTime()));
        // The same pair is checked in both orders, showing the result does not depend on which
        // date comes first across the year boundary.
        assertTrue(TimeFormatUtil.isSameWeek(new GregorianCalendar(2024, 11, 31).getTime(),
                new GregorianCalendar(2025, 0, 2).getTime()));
        assertFalse(TimeFormatUtil.isSameWeek(new GregorianCalendar(2024, 2, 5).getTime(),
                new GregorianCalendar(2024, 2, 12).getTime()));
        // The same month and day one year apart do not share a week, so the year counts as well as
        // the week.
        assertFalse(TimeFormatUtil.isSameWeek(new GregorianCalendar(2023, 2, 5).getTime(),
                new GregorianCalendar(2024, 2, 5).getTime()));
        assertEquals("星期日", TimeFormatUtil.getWeekdayName(new GregorianCalendar(2024, 2, 3).getTime()));

        // A day is a local calendar date: 00:00 and 23:59 of one day match, while 23:59 and the
        // next 00:00, one minute apart, do not.
        assertTrue(TimeFormatUtil.isSameDay(daysAgoAt(1, 0, 0), daysAgoAt(1, 23, 59)));
        assertFalse(TimeFormatUtil.isSameDay(daysAgoAt(1, 23, 59), daysAgoAt(0, 0, 0)));
    }
}
