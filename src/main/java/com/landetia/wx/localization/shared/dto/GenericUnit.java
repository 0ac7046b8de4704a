package com.landetia.wx.localization.shared.dto;

/**
 * A unit shown to the user: local value = standard value * factor + offset.
 */
public class GenericUnit
{
    private final String unitSymbol;
    private final double factor;
    private final double offset;

    /**
     * Factor 1.8 with offset 32 turns 20 into 68. Factor 1 with offset 0 keeps values unchanged.
     */
    public GenericUnit(String unitSymbol, double factor, double offset)
    {
        this.unitSymbol = unitSymbol;
        this.factor = factor;
        this.offset = offset;
    }

    public String getUnitSymbol()
    {
        return unitSymbol;
    }

    public double getFactor()
    {
        return factor;
    }

    public double getOffset()
    {
        return offset;
    }
}
