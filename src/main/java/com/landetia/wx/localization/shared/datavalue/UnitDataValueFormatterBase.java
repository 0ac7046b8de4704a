package com.landetia.wx.localization.shared.datavalue;

/**
 * Base of the formatters of values in a unit; the subclass formats the number with the digit
 * amount.
 */
public abstract class UnitDataValueFormatterBase extends DataValueFormatterBase
{
    private final String unitSymbol;
    private final UnitConverter unitConverter;

    public UnitDataValueFormatterBase(String unitSymbol, int defaultDigitAmount, UnitConverter unitConverter)
    {
        this.unitSymbol = unitSymbol;
        this.unitConverter = unitConverter;
    }

    /**
     * Subclasses call this to turn the standard value into the shown unit before formatting it.
     */
    protected double convertStandardToLocal(double value)
    {
        return unitConverter.convertStandardToLocal(value);
    }

    @Override
    public String formatDetail(double value)
    {
        // Only the detail text carries the unit symbol, after one space. NaN gives the missing
        // text without the symbol.
        return Double.isNaN(value) ? super.formatDetail(value) : format(value) + " " + unitSymbol;
    }
}
