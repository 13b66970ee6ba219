/*
 * Date helpers for weekly reports: today's year, month and day, the Monday-to-Sunday week that
 * contains a given date, and a zero-padded yyyy-MM-dd string. getWeekDay formats the date, parses
 * it back, steps back to that week's Monday, and then steps six days forward to its Sunday.
 */
package com.qy.vnc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 周报日期计算，月份均为1-12
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar counts months from 0, so adding 1 gives the 1-12 range used throughout this
        // class.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 所在周（周一至周日）的起止日期
     *
     * @return {开始年, 开始月, 开始日, 结束年, 结束月, 结束日}
     */
    public static int[] getWeekDay(int year, int month, int day) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // The date goes through the formatted string, so month is read as 1-12; with the parser's
        // default lenient mode, an out-of-range day rolls over into the next month.
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(getYYYY_MM_DD(year, month, day)));
        // 周一为0，周日为6
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int[] range = new int[6];
        range[0] = calendar.get(Calendar.YEAR);
        range[1] = calendar.get(Calendar.MONTH) + 1;
        range[2] = calendar.get(Calendar.DAY_OF_MONTH);
        // Six days after Monday is Sunday; add carries across month and year ends, so the end date
        // may fall in a different month or year than the start date.
        calendar.add(Calendar.DATE, 6);
        range[3] = calendar.get(Calendar.YEAR);
        range[4] = calendar.get(Calendar.MONTH) + 1;
        range[5] = calendar.get(Calendar.DAY_OF_MONTH);
        return range;
    }

    public static String getYYYY_MM_DD(int year, int month, int day) {
        // Month 3 and day 4 become 03 and 04, and the year is padded to four digits; Locale.CHINA
        // keeps the digits ASCII.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }
}
