/*
 * Bundles the three settings a localizer needs for one user: the BasicLocale, the KnownTimeZone
 * and the TimeFormatterData patterns. All three are set once in the constructor and exposed
 * through getters. None is checked for null, so a caller that may lack one must check before use.
 */
package com.landetia.wx.localization.shared.dto;

/**
 * Locale, time zone and time patterns of a user.
 */
public class LocalizerData
{
    private final BasicLocale locale;
    private final KnownTimeZone timeZone;
    private final TimeFormatterData timeFormatterData;

    public LocalizerData(BasicLocale locale, KnownTimeZone timeZone, TimeFormatterData timeFormatterData)
    {
        this.locale = locale;
        this.timeZone = timeZone;
        this.timeFormatterData = timeFormatterData;
    }

    public BasicLocale getLocale()
    {
        return locale;
    }

    public KnownTimeZone getTimeZone()
    {
        return timeZone;
    }

    public TimeFormatterData getTimeFormatterData()
    {
        return timeFormatterData;
    }
}
