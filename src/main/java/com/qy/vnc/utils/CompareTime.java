/*
 * Compares date-time strings of the "yyyy-MM-dd HH:mm" form, at minute precision, against each
 * other or against the current time.
 */
package com.qy.vnc.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CompareTime {


    /**
     * Returns true only when end is strictly later than start; the same minute gives diff 0 and
     * false, and a parse failure leaves diff at 0, which also gives false.
     */
    public static boolean  compareTime(String start, String end){
        long nd = 1000 * 24 * 60 * 60;
        long diff = 0;
        long day = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now ;
        Date date ;
        try {
            now = df.parse(end);
            date=df.parse(start);
            diff = now.getTime() - date.getTime();
            day = diff / nd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff > 0;
    }

   /**
    * Returns true when the given time falls in the current minute or later; a parse failure leaves
    * diff at 0, so it also returns true.
    */
   public static  boolean compareNowTime(String now){
        long nd = 1000 * 24 * 60 * 60;
        long diff = 0;
        long day = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date oldTime = new Date();
        Date newTime ;
        Date date ;
        try {
            // Formatting and reparsing the current time drops seconds and milliseconds, so a value
            // naming the current minute compares equal rather than earlier.
            newTime = df.parse(df.format(oldTime));
            date=df.parse(now);
            diff = date.getTime()-newTime.getTime() ;
            day = diff / nd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff>=0;
    }
}
