package com.landetia.wx.localization.shared.datavalue;

/**
 * Formats a direction in degrees by the name of its compass sector; the names run clockwise
 * from north over equal sectors.
 */
public class CompassDataValueFormatter extends DataValueFormatterBase
{
    private final String[] compassDirections;
    private final boolean degrees;

    public CompassDataValueFormatter(String[] compassDirections, boolean degrees)
    {
        this.compassDirections = compassDirections;
        this.degrees = degrees;
    }

    @Override
    public String format(double value)
    {
        double sector = 360.0 / compassDirections.length;
        // Brings any value, negative ones too, into [0, 360), so -10 gives 350.
        double direction = ((value % 360) + 360) % 360;
        // The modulo wraps the last half sector back to the first name: 350 with 4 names rounds to
        // 4, which gives N. The array needs at least one name.
        String name = compassDirections[(int) Math.round(direction / sector) % compassDirections.length];
        return degrees ? name + " " + Math.round(value) + "\u00b0" : name;
    }
}
