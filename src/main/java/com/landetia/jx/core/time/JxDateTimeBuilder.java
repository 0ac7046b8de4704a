/*
 * Makes JxDateTime values from milliseconds, giving code outside this package a way to reach its
 * package-private constructor.
 */
package com.landetia.jx.core.time;

/**
 * Builds {@link JxDateTime} values.
 */
public final class JxDateTimeBuilder
{
    private JxDateTimeBuilder()
    {
    }

    public static JxDateTime fromMillis(long millis)
    {
        return new JxDateTime(millis);
    }
}
