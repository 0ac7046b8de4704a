/*
 * Formats JxDateTime instants as date, time, date-time, weekday, UTC and custom strings, and
 * splits instants into local calendar fields, all in the time zone and locale fixed at
 * construction. The constructor takes each pattern from the TimeFormatterData and falls back to
 * TimeFormatterData.DEFAULT when a pattern is not defined. The Joda formatters for the fixed
 * patterns are built through makeSimpleDateFormat on first use and then kept in fields. getLocal*
 * read an instant's fields in the zone, while getJxDateTime and getLocalMidnight turn local fields
 * back into instants. Undefined date-times format as the empty string.
 */
package com.landetia.wx.localization.server.time;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.jx.core.time.JxPeriodBuilder;
import com.landetia.wx.common.shared.JxDateTimeExtra;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.LocalizerData;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;
import com.landetia.wx.localization.shared.time.TimeFormatter;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

// Checkstyle: ignore JavadocMethod
/**
 * Applies formatting rules to a {@link JxDateTime}. See {@link TimeFormatterData} for more information
 * 
 * All local values and periods built using this class use the {@link KnownTimeZone time zone} passed to the
 * constructor.
 */
public final class TimeFormatterImpl implements TimeFormatter
{
    /**
     * Built from the BasicLocale's language and country; every formatter uses it for localized
     * month and day names.
     */
    private final Locale locale;
    /**
     * Kept only to be returned by getTimeZone; the Joda zone below, resolved from its ID, does all
     * conversions.
     */
    private final KnownTimeZone knownTimeZone;
    private final DateTimeZone timeZone;

    // date-time: Tuesday, January 1, 2013, 12:00 PM GMT (2013-01-01T12:00:00.000Z)
    private final JxDateTime PROTO_DT = JxDateTimeBuilder.fromMillis(1357041600000L);

    private final String datePattern;
    private final String timePattern;
    private final String dateTimePattern;

    // formatters are created lazily on first use
    private DateTimeFormatter dateFormat;
    private DateTimeFormatter timeFormat;
    private DateTimeFormatter dateTimeFormat;
    private DateTimeFormatter weekdayFormat;
    private DateTimeFormatter isoUtcFormat;

    // cached lengths of formatted values, computed lazily
    private int timeLength = -1;
    private int dateLength = -1;
    private int dateTimeLength = -1;

    /**
     * Delegates to the full constructor with the formatter data, locale and zone carried by the
     * LocalizerData.
     */
    public TimeFormatterImpl(LocalizerData localizerData)
    {
        this(localizerData.getTimeFormatterData(), localizerData.getLocale(), localizerData.getTimeZone());
    }

    public TimeFormatterImpl(TimeFormatterData timeFormatterData, BasicLocale locale, KnownTimeZone timeZone)
    {
        knownTimeZone = timeZone;

        // Joda's DateTimeZone.forID throws IllegalArgumentException for an ID it does not
        // recognize, so construction fails instead of falling back to another zone.
        this.timeZone = DateTimeZone.forID(timeZone.getId());

        this.locale = new Locale(locale.getLanguage(), locale.getCountry());

        // A pattern that SharedUtil.isDefined rejects is replaced by the matching DEFAULT pattern,
        // so each of the three patterns may come from a different source.
        this.datePattern = makePattern(timeFormatterData.getDateFormat(), TimeFormatterData.DEFAULT.getDateFormat());
        this.timePattern = makePattern(timeFormatterData.getTimeFormat(), TimeFormatterData.DEFAULT.getTimeFormat());
        this.dateTimePattern =
            makePattern(timeFormatterData.getDateTimeFormat(), TimeFormatterData.DEFAULT.getDateTimeFormat());
    }

    private static String makePattern(String format, String defaultFormat)
    {
        return SharedUtil.isDefined(format) ? format : defaultFormat;
    }

    public String getDateFormat()
    {
        return datePattern;
    }

    public String getTimeFormat()
    {
        return timePattern;
    }

    public KnownTimeZone getTimeZone()
    {
        return knownTimeZone;
    }

    public String formatDate(JxDateTime dt)
    {
        // Undefined inputs return before the formatter is touched, so they never trigger its lazy
        // creation.
        if (!JxDateTimeExtra.isDefined(dt)) return "";

        if (dateFormat == null)
            dateFormat = makeSimpleDateFormat(datePattern);

        return doFormat(dateFormat, datePattern, dt);
    }

    /**
     * Formats the given date-time with the given formatter. If the pattern ends in "Z", the time zone zeros are
     * removed from the result
     * 
     * @param formater
     *            the formatter that will be used to format the <code>dateTime</code>
     * @param pattern
     *            the pattern used to configure the <code>formater</code>
     * @param dateTime
     *            The dateTime to format
     * @return a <code>String</code> representation of the <code>dateTime</code>
     */
    private String doFormat(DateTimeFormatter formater, String pattern, JxDateTime dateTime)
    {
        // Checkstyle: ignore JavadocMethod
        String formatedDateTime = formater.print(dateTime.getMillis());
        // Only patterns ending in Z get their offset passed through
        // SharedUtil.removeTimeZoneZeros; the weekday, UTC and custom formats call print directly
        // and keep the offset as Joda prints it.
        if (pattern.endsWith("Z"))
        {
            formatedDateTime = SharedUtil.removeTimeZoneZeros(formatedDateTime);
        }
        return formatedDateTime;
    }

    public String formatTime(JxDateTime dt)
    {
        if (!JxDateTimeExtra.isDefined(dt)) return "";

        if (timeFormat == null)
            timeFormat = makeSimpleDateFormat(timePattern);

        return doFormat(timeFormat, timePattern, dt);
    }

    public String formatDateTime(JxDateTime dt)
    {
        if (!JxDateTimeExtra.isDefined(dt)) return "";

        if (dateTimeFormat == null)
            dateTimeFormat = makeSimpleDateFormat(dateTimePattern);

        return doFormat(dateTimeFormat, dateTimePattern, dt);
    }

    public String formatWeekday(JxDateTime dt)
    {
        if (!JxDateTimeExtra.isDefined(dt)) return "";

        if (weekdayFormat == null)
            weekdayFormat = makeSimpleDateFormat("EEE"); // short day-of-week name

        // Prints directly rather than through doFormat, so no offset trimming applies here.
        return weekdayFormat.print(dt.getMillis());
    }

    public String formatIso8601UtcTimestamp(JxDateTime dt)
    {
        if (!JxDateTimeExtra.isDefined(dt)) return "";

        // withZoneUTC replaces the configured zone, so this timestamp is in UTC whatever zone the
        // instance was built with; the locale is kept.
        if (isoUtcFormat == null)
            isoUtcFormat = makeSimpleDateFormat("yyyy-MM-dd HH:mm:ssZ").withZoneUTC();

        return isoUtcFormat.print(dt.getMillis());
    }

    public int getTimeLength()
    {
        // -1 marks a length not yet computed. It is measured once by formatting PROTO_DT in this
        // zone and locale, so a pattern with day or month names gives the width of that one
        // instant's text, not the widest possible.
        if (timeLength < 0)
            timeLength = formatTime(PROTO_DT).length();

        return timeLength;
    }

    public int getDateLength()
    {
        if (dateLength < 0)
            dateLength = formatDate(PROTO_DT).length();

        return dateLength;
    }

    public int getDateTimeLength()
    {
        if (dateTimeLength < 0)
            dateTimeLength = formatDateTime(PROTO_DT).length();

        return dateTimeLength;
    }

    /**
     * Unlike the fixed formats, this builds a new formatter on every call, using the instance's
     * locale and zone.
     */
    public String formatCustom(String format, JxDateTime dateTime)
    {
        if (!JxDateTimeExtra.isDefined(dateTime)) return "";

        return makeSimpleDateFormat(format).print(dateTime.getMillis());
    }

    private DateTimeFormatter makeSimpleDateFormat(String pattern)
    {
        return DateTimeFormat.forPattern(pattern).withLocale(locale).withZone(timeZone);
    }

    public JxPeriod getLocalPeriod(JxDateTime dateTime)
    {
        DateTime jodaDateTime = getLocalDateTime(dateTime);

        // The parts are the local calendar fields in the configured zone; for example, PROTO_DT in
        // a zone at UTC+1 gives 2013, 1, 1, 13, 0, 0, 0.
        return JxPeriodBuilder
            .fromParts(jodaDateTime.getYear(), jodaDateTime.getMonthOfYear(), jodaDateTime.getDayOfMonth(),
                jodaDateTime.getHourOfDay(), jodaDateTime.getMinuteOfHour(), jodaDateTime.getSecondOfMinute(),
                jodaDateTime.getMillisOfSecond());
    }

    public int getLocalYear(JxDateTime dateTime)
    {
        return getLocalDateTime(dateTime).getYear();
    }

    public int getLocalMonth(JxDateTime dateTime)
    {
        return getLocalDateTime(dateTime).getMonthOfYear();
    }

    public int getLocalDay(JxDateTime dateTime)
    {
        return getLocalDateTime(dateTime).getDayOfMonth();
    }

    public int getLocalHour(JxDateTime dateTime)
    {
        return getLocalDateTime(dateTime).getHourOfDay();
    }

    public int getLocalMinute(JxDateTime dateTime)
    {
        return getLocalDateTime(dateTime).getMinuteOfHour();
    }

    /**
     * Month and day are 1-based as in Joda, seconds and millis are zero, and the fields are read
     * as local time in the configured zone.
     */
    public JxDateTime getJxDateTime(int year, int month, int day, int hour, int minute)
    {
        return fromDateTime(new DateTime(year, month, day, hour, minute, this.timeZone));
    }

    /**
     * Keeps the instant's local date and sets its local time of day to 00:00:00.000; for example,
     * 2013-01-01T12:00Z in a zone at UTC-5 is 07:00 local, so the result is 2013-01-01T05:00Z.
     */
    public JxDateTime getLocalMidnight(JxDateTime dateTime)
    {
        return fromDateTime(new DateTime(dateTime.getMillis(), this.timeZone).withMillisOfDay(0));
    }

    /**
     * Shared by every getLocal* accessor: the same instant seen in the configured zone, so the
     * fields depend on the zone while the millis do not.
     */
    private DateTime getLocalDateTime(JxDateTime dateTime)
    {
        return new DateTime(dateTime.getMillis(), this.timeZone);
    }

    /**
     * Only the millis cross over, so the resulting JxDateTime carries no zone.
     */
    private static JxDateTime fromDateTime(DateTime dt)
    {
        return JxDateTimeBuilder.fromMillis(dt.getMillis());
    }

}
