package com.landetia.wx.localization.shared.datavalue;

/**
 * Formats the values of one data value type.
 */
public interface DataValueFormatter
{
    /**
     * @return the short text of the value
     */
    String format(double value);

    /**
     * @return the longer text of a detail view; for NaN the detail missing text
     */
    String formatDetail(double value);
}
