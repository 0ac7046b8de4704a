/*
 * Null check for JxDateTime values: a value counts as defined whenever its reference is not null.
 */
package com.landetia.wx.common.shared;

import com.landetia.jx.core.time.JxDateTime;

/**
 * Helpers for {@link JxDateTime} values.
 */
public final class JxDateTimeExtra
{
    private JxDateTimeExtra()
    {
    }

    public static boolean isDefined(JxDateTime dateTime)
    {
        return dateTime != null;
    }
}
