/*
 * Declares what a time formatter offers, going by its signatures. Several methods turn a
 * JxDateTime into text: date, time, date-time, weekday, a custom pattern, or an ISO 8601 UTC
 * stamp. Others split a JxDateTime into int fields or a JxPeriod, or build a JxDateTime from int
 * fields. The three length methods return plain ints.
 */
package com.landetia.wx.localization.shared.time;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;

/**
 * Formats date-times in the locale and time zone of a user.
 */
public interface TimeFormatter
{
    String getDateFormat();

    String getTimeFormat();

    KnownTimeZone getTimeZone();

    String formatDate(JxDateTime dt);

    String formatTime(JxDateTime dt);

    String formatDateTime(JxDateTime dt);

    String formatWeekday(JxDateTime dt);

    String formatIso8601UtcTimestamp(JxDateTime dt);

    int getTimeLength();

    int getDateLength();

    int getDateTimeLength();

    String formatCustom(String format, JxDateTime dateTime);

    JxPeriod getLocalPeriod(JxDateTime dateTime);

    int getLocalYear(JxDateTime dateTime);

    int getLocalMonth(JxDateTime dateTime);

    int getLocalDay(JxDateTime dateTime);

    int getLocalHour(JxDateTime dateTime);

    int getLocalMinute(JxDateTime dateTime);

    /**
     * Takes five fields from year down to minute, so the JxDateTime it returns cannot carry
     * seconds or milliseconds.
     */
    JxDateTime getJxDateTime(int year, int month, int day, int hour, int minute);

    JxDateTime getLocalMidnight(JxDateTime dateTime);
}
