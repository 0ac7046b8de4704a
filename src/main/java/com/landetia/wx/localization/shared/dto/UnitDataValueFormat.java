package com.landetia.wx.localization.shared.dto;

/**
 * Format of a value in a unit, with the amount of decimals to show.
 */
public class UnitDataValueFormat extends DataValueFormat
{
    private final GenericUnit unit;
    private final int decimalAmount;

    /**
     * A negative amount means at most that many decimals: with -2, 1.5 gives "1.5" and 1.0 gives
     * "1".
     */
    public UnitDataValueFormat(GenericUnit unit, int decimalAmount)
    {
        this.unit = unit;
        this.decimalAmount = decimalAmount;
    }

    public GenericUnit getUnit()
    {
        return unit;
    }

    public int getDecimalAmount()
    {
        return decimalAmount;
    }
}
