package com.landetia.wx.localization.shared.dto;

/**
 * Format of a direction in degrees, shown by compass direction names.
 */
public class CompassDataValueFormat extends DataValueFormat
{
    private final String[] compassDirections;
    private final boolean degrees;

    public CompassDataValueFormat(String[] compassDirections, boolean degrees)
    {
        this.compassDirections = compassDirections;
        this.degrees = degrees;
    }

    public String[] getCompassDirections()
    {
        // Returns the held array itself, so a change to it changes this format.
        return compassDirections;
    }

    public boolean getDegrees()
    {
        return degrees;
    }
}
