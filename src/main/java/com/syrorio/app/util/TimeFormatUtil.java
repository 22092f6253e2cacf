/*
 * Formats and parses dates in the default time zone using Calendar and SimpleDateFormat.
 * formatRelativeTime picks a day label (today, yesterday, the day before, a weekday within the
 * same week, or a full date). It then adds either the 24-hour time or, for today, a period-of-day
 * label from formatDayPeriod. isSameWeek decides the weekday case, and parseDateTime turns
 * "yyyy-MM-dd HH:mm:ss" text into milliseconds for reformatTimestamp.
 */
package com.syrorio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class TimeFormatUtil {
    final static private Timer mTimer = new Timer();

    final static public String formatRelativeTime(long datetime, boolean periodOfDay) {
        Date msgDate = new Date(datetime);
        Date nowDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date todayBeginning = calendar.getTime();
        // Day starts are found by stepping back 24 hours from today's midnight.
        Date yesterdayBeginning = new Date(todayBeginning.getTime() - 24 * 60 * 60 * 1000);
        Date befYestBeginning = new Date(yesterdayBeginning.getTime() - 24 * 60 * 60 * 1000);
        String datePart;
        // Times after now are also not before today's start, so they are labelled today.
        if (!msgDate.before(todayBeginning)) {
            datePart = "今天";
        } else if (!msgDate.before(yesterdayBeginning)) {
            datePart = "昨天";
        } else if (!msgDate.before(befYestBeginning)) {
            datePart = "前天";
        } else {
            // 一周内 显示星期几数
            Boolean isInWeek = isSameWeek(msgDate, nowDate);
            if (isInWeek) {
                datePart = getWeekdayName(msgDate);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                datePart = simpleDateFormat.format(msgDate);
            }
        }

        SimpleDateFormat timePart = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeText = timePart.format(msgDate);
        // In this mode, past days keep only their day label and no clock time, while today becomes
        // a period label with a 12-hour time.
        if (periodOfDay){
            if (!msgDate.before(todayBeginning)) {
                datePart = formatDayPeriod(msgDate);
            }
            return datePart;
        }else {
            return datePart + " " + timeText;
        }
    }

    final static public String getWeekdayName(Date date) {
        String[] weekdayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date.getTime()));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the name array from 0.
        return weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * @param format 指定的转换格式
     */
    final static public String reformatTimestamp(String time, String format) {
        // A null or unparseable time becomes 0, so it formats as the epoch instant.
        long t = parseDateTime(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String formattedTime = simpleDateFormat.format(new Date(t));
        return formattedTime;
    }

    final static public String formatDate(long timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedTime = simpleDateFormat.format(date);
        return formattedTime;
    }
    
    final static public String formatDayPeriod(Date datetime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(datetime.getTime()));
        // KK gives hours 0 to 11 and hh gives 1 to 12, so 00:30 prints "00:30" and 12:15 prints
        // "12:15".
        SimpleDateFormat amFormat = new SimpleDateFormat("KK:mm", Locale.getDefault());
        SimpleDateFormat pmFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        StringBuilder sb = new StringBuilder();
        // Hours 0 to 4, 5 to 11, 12 to 17 and 18 to 23 each get their own label; 15:05 gives the
        // afternoon label with "03:05".
        if (hour>=0 && hour<5){
            sb.append("凌晨").append(" ").append(amFormat.format(datetime));
        }else if (hour>=5 && hour<12){
            sb.append("上午").append(" ").append(amFormat.format(datetime));
        }else if (hour>=12 && hour<18){
            sb.append("下午").append(" ").append(pmFormat.format(datetime));
        }else if (hour>=18 && hour<24){
            sb.append("晚上").append(" ").append(pmFormat.format(datetime));
        }
        return sb.toString();
    }

    final static public boolean isSameWeek(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);

        // Positive when date1 is in a later year than date2; week numbers follow the default
        // locale's week rules.
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        if (0 == subYear) {
            // A late-December date can carry week 1 of the next year, so within one year equal
            // week numbers match only when the months are at most one apart.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)
                    && Math.abs(cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH)) <= 1)
                return true;
        } else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) {
            // 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {
            // The mirror case: date1 is in December of the year before date2, so their week
            // numbers are compared directly.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        }
        return false;
    }


    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的日期时间字符串转换为毫秒时间戳，
     * 为空或解析失败时返回0
     **/
    static public long parseDateTime(String dateTime) {
        if (dateTime == null) {
            return 0;
        }

        // It stays 0 when parsing fails.
        long timeInMillis = 0;
        try {
            Calendar cl = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = dateFormat.parse(dateTime);
            cl.setTime(dt);
            timeInMillis =  cl.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * Returns null for null input or a parse failure; format uses SimpleDateFormat patterns in the
     * default locale.
     */
    static public Calendar parseCalendar(String dateCalendar, String format) {
        if (dateCalendar == null) {
            return null;
        }
        try {
            Calendar cl = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date dt = dateFormat.parse(dateCalendar);
            cl.setTime(dt);
            return cl;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    final static public String formatTimestamp(long time, String format) {
        // The pattern is used in the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String formattedTime = simpleDateFormat.format(new Date(time));
        return formattedTime;
    }

    /**
     * Two instants match when year, month and day of month agree in the default time zone.
     */
    static public boolean isSameDay(long timeInMillis1, long timeInMillis2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis1);
        Calendar systemCalendar = Calendar.getInstance();
        systemCalendar.setTimeInMillis(timeInMillis2);
        boolean isSameYear = calendar.get(Calendar.YEAR) == systemCalendar.get(Calendar.YEAR);
        boolean isSameMonth = calendar.get(Calendar.MONTH) == systemCalendar.get(Calendar.MONTH);
        boolean isSameDay = calendar.get(Calendar.DAY_OF_MONTH) == systemCalendar.get(Calendar.DAY_OF_MONTH);
        return isSameYear && isSameMonth && isSameDay;
    }
}
