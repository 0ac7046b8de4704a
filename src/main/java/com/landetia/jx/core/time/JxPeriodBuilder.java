/*
 * Makes JxPeriod values from their seven fields, passed through unchanged in the constructor's
 * order, with no range check.
 */
package com.landetia.jx.core.time;

/**
 * Builds {@link JxPeriod} values.
 */
public final class JxPeriodBuilder
{
    private JxPeriodBuilder()
    {
    }

    public static JxPeriod fromParts(int year, int month, int day, int hour, int minute, int second,
            int millisecond)
    {
        return new JxPeriod(year, month, day, hour, minute, second, millisecond);
    }
}
