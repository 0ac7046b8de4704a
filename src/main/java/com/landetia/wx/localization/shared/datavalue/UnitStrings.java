package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.StringBundle;

/**
 * Localized unit symbols, keyed by the standard symbol, and the text of a missing value.
 */
public interface UnitStrings extends StringBundle
{
    /**
     * The argument is the standard symbol; the result is the symbol shown in this locale.
     */
    String get(String unitSymbol);

    String missing();
}
