package com.landetia.wx.localization.shared.dto;

/**
 * Base class of the formats of data value types.
 */
public class DataValueFormat
{
}
