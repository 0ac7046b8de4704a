/*
 * Holds one broken-down date-time as seven int fields, from year down to millisecond. The fields
 * are set once through the package-private constructor and read through getters. No field is
 * checked for range, so whatever JxPeriodBuilder.fromParts passes in is kept exactly as given.
 */
package com.landetia.jx.core.time;

/**
 * Calendar fields from year down to millisecond.
 */
public final class JxPeriod
{
    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;
    private final int millisecond;

    /**
     * Arguments run from the largest field to the smallest, in the same order as the fields and as
     * JxPeriodBuilder.fromParts.
     */
    JxPeriod(int year, int month, int day, int hour, int minute, int second, int millisecond)
    {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.millisecond = millisecond;
    }

    public int getYear()
    {
        return year;
    }

    public int getMonth()
    {
        return month;
    }

    public int getDay()
    {
        return day;
    }

    public int getHour()
    {
        return hour;
    }

    public int getMinute()
    {
        return minute;
    }

    public int getSecond()
    {
        return second;
    }

    public int getMillisecond()
    {
        return millisecond;
    }
}
