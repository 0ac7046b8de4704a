package com.landetia.wx.localization.shared.datavalue;

/**
 * Formats a value as it is.
 */
public class GenericDataValueFormatter extends DataValueFormatterBase
{
    @Override
    public String format(double value)
    {
        // Always prints a double, so 2.5 gives "2.5" and 2 gives "2.0".
        return String.valueOf(value);
    }
}
