/*
 * Turns comment counts and timestamps into short Chinese display strings: counts get 万 or 亿 units
 * (or 千/百), and a past millisecond time becomes a relative "ago" label.
 */
package com.obbevel.mygold.comment;

import java.text.DecimalFormat;
import java.util.Locale;

public class CommentFormat {

    public static String formatLargeCount(int number) {
        // Counts from 10,000 to 999,999 keep one decimal: 12345 becomes 1.2345 and prints as 1.2万.
        // The pattern drops a trailing .0, so 20000 gives 2万.
        if (number > 9999 && number <= 999999) {
            float a = (float)number / 10000f;
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            return decimalFormat.format(a) + "万";
        } else if (number > 999999 && number < 99999999) {
            // Integer division truncates, so 1234567 gives 123万.
            return number / 10000 + "万";
        } else if (number > 99999999) {
            // Above this range the count is divided by a hundred million, so 150000000 gives 1.5亿.
            float a = (float)number / 100000000f;
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            return decimalFormat.format(a) + "亿";
        }
        return number + "";
    }
    public static String formatCount(int count) {
        // Unlike formatLargeCount, every tier truncates to a whole unit: 15300 gives 1万, 2500
        // gives 2千 and 150 gives 1百.
        if (count >= 10000) {
            // 显示万
            return (count / 10000) + "万";
        } else if (count >= 1000) {
            // 显示千
            return (count / 1000) + "千";
        } else if (count >= 100) {
            // 显示百
            return (count / 100) + "百";
        } else {
            // 按原数字显示
            return String.valueOf(count);
        }
    }

    public static String formatTimeAgo(long commentTime) {
        long currentTime = System.currentTimeMillis();
        long difference = currentTime - commentTime;

        long seconds = difference / 1000;
        long minutes = difference / (1000 * 60);
        long hours = difference / (1000 * 60 * 60);
        long days = difference / (1000 * 60 * 60 * 24);
        // The L suffix keeps these products in long, because 30 days in milliseconds is
        // 2,592,000,000, past the int range. A month counts as 30 days and a year as 360.
        long months = difference / (1000L * 60 * 60 * 24 * 30);
        long years = difference / (1000L * 60 * 60 * 24 * 30 * 12);

        // A time in the future gives a negative difference and also lands here. Example: a comment
        // 90,000 ms old yields 1分钟前.
        if (difference < 1000) {
            return "刚刚";
        } else if (difference < 1000 * 60) {
            return String.format(Locale.getDefault(), "%d秒前", seconds);
        } else if (difference < 1000 * 60 * 60) {
            return String.format(Locale.getDefault(), "%d分钟前", minutes);
        } else if (difference < 1000 * 60 * 60 * 24) {
            // 显示“x小时前”
            return String.format(Locale.getDefault(), "%d小时前", hours);
        } else if (difference < 1000L * 60 * 60 * 24 * 30) {
            // 显示“x天前”
            return String.format(Locale.getDefault(), "%d天前", days);
        } else if (difference < 1000L * 60 * 60 * 24 * 30 * 12) {
            // 显示“x月前”
            return String.format(Locale.getDefault(), "%d月前", months);
        } else if (difference > 1000L * 60 * 60 * 24 * 30 * 12) {
            // 显示“y年前”
            return String.format(Locale.getDefault(), "%d年前", years);
        } else {
            // 显示具体的日期
            return String.format("%tF", commentTime);
        }
    }

}
