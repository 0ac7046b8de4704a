package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.shared.dto.GenericUnit;

/**
 * Converts by the factor and offset of a {@link GenericUnit}.
 */
public class GenericUnitConverter implements UnitConverter
{
    private final GenericUnit unit;

    public GenericUnitConverter(GenericUnit unit)
    {
        this.unit = unit;
    }

    @Override
    public double convertStandardToLocal(double value)
    {
        // The factor is applied first, then the offset: 20 with 1.8 and 32 gives 68.
        return value * unit.getFactor() + unit.getOffset();
    }
}
