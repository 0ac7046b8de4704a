package com.landetia.wx.localization.shared.datavalue;

/**
 * Converts a value from the standard unit to the unit shown.
 */
public interface UnitConverter
{
    /**
     * The input is in the standard unit; the result is the number shown.
     */
    double convertStandardToLocal(double value);
}
