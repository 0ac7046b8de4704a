package com.landetia.wx.localization.shared.datavalue;

/**
 * Base of the formatters, holding the text shown in detail for a missing (NaN) value.
 */
public abstract class DataValueFormatterBase implements DataValueFormatter
{
    private String detailMissingText;

    public void setDetailMissingText(String detailMissingText)
    {
        this.detailMissingText = detailMissingText;
    }

    @Override
    public String formatDetail(double value)
    {
        // Until setDetailMissingText is called, the missing text is null, so NaN gives null.
        return Double.isNaN(value) ? detailMissingText : format(value);
    }
}
