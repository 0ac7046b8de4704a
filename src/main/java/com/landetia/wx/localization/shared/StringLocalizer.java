package com.landetia.wx.localization.shared;

import com.landetia.wx.localization.StringBundle;

/**
 * Gives implementations of string bundle interfaces.
 */
public interface StringLocalizer
{
    <T extends StringBundle> T getStringBundle(Class<T> stringInterface);
}
