package com.landetia.wx.common.shared;

/**
 * String helpers shared by client and server.
 */
public final class SharedUtil
{
    private SharedUtil()
    {
    }

    /**
     * False for null and for the empty string. A blank string such as " " counts as defined.
     */
    public static boolean isDefined(String value)
    {
        return value != null && !value.isEmpty();
    }

    /**
     * Drops the zero minutes of a time zone offset that ends the text, e.g. "12:00 +0200" gives
     * "12:00 +02"; "+0530" stays.
     */
    public static String removeTimeZoneZeros(String value)
    {
        return value.replaceFirst("([+-][0-9]{2})00$", "$1");
    }
}
