/*
 * Holds three Joda pattern strings, one for a date alone, one for a time alone and one for a
 * combined date-time. All are fixed at construction and read through getters.
 */
package com.landetia.wx.localization.shared.dto;

/**
 * Joda patterns of dates, times and date-times.
 */
public class TimeFormatterData
{
    /**
     * Shared fallback with year-first dates and 24-hour times. Since the class has no setters,
     * this one instance can be used by every caller.
     */
    public static final TimeFormatterData DEFAULT = new TimeFormatterData("yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm");

    private final String dateFormat;
    private final String timeFormat;
    private final String dateTimeFormat;

    public TimeFormatterData(String dateFormat, String timeFormat, String dateTimeFormat)
    {
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.dateTimeFormat = dateTimeFormat;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public String getTimeFormat()
    {
        return timeFormat;
    }

    public String getDateTimeFormat()
    {
        return dateTimeFormat;
    }
}
