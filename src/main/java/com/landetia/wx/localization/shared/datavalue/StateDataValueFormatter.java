package com.landetia.wx.localization.shared.datavalue;

import java.util.Map;

/**
 * Formats a state number by its short text, and in detail by its long text.
 */
public class StateDataValueFormatter extends DataValueFormatterBase
{
    private final Map<Integer, String> shortStateMap;
    private final Map<Integer, String> longStateMap;

    public StateDataValueFormatter(Map<Integer, String> shortStateMap, Map<Integer, String> longStateMap)
    {
        this.shortStateMap = shortStateMap;
        this.longStateMap = longStateMap;
    }

    @Override
    public String format(double value)
    {
        return stateText(shortStateMap, value);
    }

    @Override
    public String formatDetail(double value)
    {
        // NaN gives the missing text rather than the text of state 0.
        return Double.isNaN(value) ? super.formatDetail(value) : stateText(longStateMap, value);
    }

    /**
     * A state that the map lacks reads as the plain state number.
     */
    private static String stateText(Map<Integer, String> stateMap, double value)
    {
        // The cast truncates toward zero, so 1.9 reads state 1. NaN casts to 0, and format does
        // not check for NaN.
        String text = stateMap.get((int) value);
        return text != null ? text : String.valueOf((int) value);
    }
}
