package com.landetia.wx.localization.shared;

import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

/**
 * Gives the formatter of a data value type.
 */
public interface DataValueLocalizer
{
    /**
     * DataValueLocalizerImpl gives a type that has no format a generic formatter, which prints the
     * value as it is.
     */
    DataValueFormatter getDataValueFormatter(String typeName);
}
