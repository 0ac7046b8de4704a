package com.landetia.wx.localization.shared.dto;

import java.util.Map;

/**
 * Format of a value that names a state: short and long texts by state number.
 */
public class StateDataValueFormat extends DataValueFormat
{
    private final Map<Integer, String> shortStateMap;
    private final Map<Integer, String> longStateMap;

    /**
     * Keys are state numbers. The formatter casts a value to int before the lookup, and a state
     * missing from a map shows as its number.
     */
    public StateDataValueFormat(Map<Integer, String> shortStateMap, Map<Integer, String> longStateMap)
    {
        this.shortStateMap = shortStateMap;
        this.longStateMap = longStateMap;
    }

    public Map<Integer, String> getShortStateMap()
    {
        return shortStateMap;
    }

    public Map<Integer, String> getLongStateMap()
    {
        return longStateMap;
    }
}
