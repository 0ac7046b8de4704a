/*
 * Checks the time formatter against one fixed instant, several zones and several patterns. One
 * test formats a known UTC noon in Helsinki with the default patterns, and converts between local
 * fields and instants. The other tests cover null or empty patterns, null date-times, and how a Z
 * offset is shortened.
 */
package com.landetia.wx.localization.server.time;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.LocalizerData;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;
import com.landetia.wx.localization.shared.time.TimeFormatter;

import org.junit.jupiter.api.Test;

class TimeFormatterImplTest
{
    // 2013-01-01T12:00Z, 14:00 in Helsinki
    private static final JxDateTime NOON_UTC = JxDateTimeBuilder.fromMillis(1357041600000L);
    private static final BasicLocale ENGLISH = new BasicLocale("en", "US");

    @Test
    void formatsInTheZoneAndLocale()
    {
        // Built from LocalizerData here, while the later tests use the three-argument constructor
        // taking data, locale and zone.
        TimeFormatter formatter = new TimeFormatterImpl(
            new LocalizerData(ENGLISH, new KnownTimeZone("Europe/Helsinki"), TimeFormatterData.DEFAULT));
        assertEquals("2013-01-01", formatter.formatDate(NOON_UTC));
        assertEquals("14:00", formatter.formatTime(NOON_UTC));
        assertEquals("2013-01-01 14:00", formatter.formatDateTime(NOON_UTC));
        assertEquals("Tue", formatter.formatWeekday(NOON_UTC));
        // The ISO timestamp stays in UTC with a +0000 offset, unlike the other outputs, which
        // shift to Helsinki time.
        assertEquals("2013-01-01 12:00:00+0000", formatter.formatIso8601UtcTimestamp(NOON_UTC));
        assertEquals("01/2013", formatter.formatCustom("MM/yyyy", NOON_UTC));
        // 16 is the length of the default date-time output, as in 2013-01-01 14:00.
        assertEquals(16, formatter.getDateTimeLength());
        JxPeriod period = formatter.getLocalPeriod(NOON_UTC);
        assertEquals(14, period.getHour());
        assertEquals(1, period.getDay());
        // The fields are read as Helsinki local time, so 14:00 on 1 January maps back to noon UTC.
        assertEquals(NOON_UTC.getMillis(), formatter.getJxDateTime(2013, 1, 1, 14, 0).getMillis());
        // Local midnight is 14 hours before 14:00 local, that is 22:00 UTC on 31 December, which
        // is 00:00 in Helsinki.
        assertEquals(NOON_UTC.getMillis() - 14 * 3600000L, formatter.getLocalMidnight(NOON_UTC).getMillis());
    }

    @Test
    void missingPatternsTakeDefaultsAndUndefinedDateTimeIsEmpty()
    {
        // A null date pattern and an empty time pattern both fall back to defaults, and in UTC the
        // instant formats as 12:00.
        TimeFormatter formatter =
            new TimeFormatterImpl(new TimeFormatterData(null, "", null), ENGLISH, new KnownTimeZone("UTC"));
        assertEquals("yyyy-MM-dd", formatter.getDateFormat());
        assertEquals("12:00", formatter.formatTime(NOON_UTC));
        // A null instant formats to an empty string instead of throwing.
        assertEquals("", formatter.formatDateTime(null));
        assertEquals("", formatter.formatCustom("yyyy", null));
    }

    @Test
    void zeroOffsetMinutesAreTrimmedForPatternsEndingInZ()
    {
        TimeFormatterData withOffset = new TimeFormatterData(null, "HH:mm Z", null);
        // Helsinki's +0200 offset has zero minutes, so it is cut to +02.
        assertEquals("14:00 +02",
            new TimeFormatterImpl(withOffset, ENGLISH, new KnownTimeZone("Europe/Helsinki")).formatTime(NOON_UTC));
        // Kolkata is five and a half hours ahead, so 12:00 UTC becomes 17:30, and the nonzero
        // minutes keep the full +0530.
        assertEquals("17:30 +0530",
            new TimeFormatterImpl(withOffset, ENGLISH, new KnownTimeZone("Asia/Kolkata")).formatTime(NOON_UTC));
    }
}
