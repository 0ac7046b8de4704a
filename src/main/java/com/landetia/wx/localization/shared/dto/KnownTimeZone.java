package com.landetia.wx.localization.shared.dto;

/**
 * A time zone by its Joda id, e.g. "Europe/Helsinki".
 */
public class KnownTimeZone
{
    private final String id;

    /**
     * The id is stored without any check that it names a zone.
     */
    public KnownTimeZone(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }
}
