/*
 * Builds and caches one value formatter per data type name for a single locale.
 * getDataValueFormatter looks up the type's format description, tries makeCustomFormatter first
 * and otherwise calls makeStandardFormatter, which picks a state, unit, compass or generic
 * formatter by the format's runtime class. Unit symbols and the missing-value text come from the
 * UnitStrings bundle of the given string localizer, and the Java locale built in the constructor
 * sets number separators.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.server.datavalue.UnitDataValueFormatterImpl;
import com.landetia.wx.localization.shared.DataValueLocalizer;
import com.landetia.wx.localization.shared.StringLocalizer;
import com.landetia.wx.localization.shared.datavalue.CompassDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatterBase;
import com.landetia.wx.localization.shared.datavalue.GenericDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.GenericUnitConverter;
import com.landetia.wx.localization.shared.datavalue.StateDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import com.landetia.wx.localization.shared.dto.CompassDataValueFormat;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.StateDataValueFormat;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DataValueLocalizerImpl implements DataValueLocalizer
{
    private final StringLocalizer stringLocalizer;
    /**
     * Formatters already built, keyed by type name; filled lazily by getDataValueFormatter and
     * never cleared.
     */
    private final Map<String, DataValueFormatter> dataValueFormatters = new HashMap<String, DataValueFormatter>();
    private final Map<String, DataValueFormat> dataValueFormats;
    private final Locale locale;

    public DataValueLocalizerImpl(BasicLocale locale, Map<String, DataValueFormat> dataValueFormats, StringLocalizer stringLocalizer)
    {
        this.dataValueFormats = dataValueFormats;
        this.stringLocalizer = stringLocalizer;
        // Only language and country are carried over; unit formatters use the result for decimal
        // and grouping separators.
        this.locale = new Locale(locale.getLanguage(), locale.getCountry());
    }

    @Override
    public DataValueFormatter getDataValueFormatter(String typeName)
    {
        // A null format map is reported as a setup error before any lookup.
        if (dataValueFormats==null)
            throw new IllegalStateException();
        DataValueFormatter formatter = dataValueFormatters.get(typeName);
        if (formatter == null)
        {
            DataValueFormat dataValueFormat = dataValueFormats.get(typeName);
            // Unknown type names get the standard generic formatter, with the localized missing
            // text, and that fallback is cached too.
            if (dataValueFormat == null) 
                formatter = makeStandardFormatter(dataValueFormat);
            else
            {
                // A null result from this hook means there is no custom formatter, so the standard
                // one is built instead.
                formatter = makeCustomFormatter(dataValueFormat);
                if (formatter==null)
                    formatter = makeStandardFormatter(dataValueFormat);
            }
            dataValueFormatters.put(typeName, formatter);
        }
        return formatter;
    }

    protected DataValueFormatterBase makeStandardFormatter(DataValueFormat dataValueFormat)
    {
        DataValueFormatterBase formatter;
        // Fetched on each call; supplies both the translated unit symbol and the missing-value
        // text.
        UnitStrings unitStrings = stringLocalizer.getStringBundle(UnitStrings.class);
      
        if (dataValueFormat instanceof StateDataValueFormat)
        {
            StateDataValueFormat stateFormat = (StateDataValueFormat) dataValueFormat;
            formatter = new StateDataValueFormatter(stateFormat.getShortStateMap(), stateFormat.getLongStateMap());
        }
        else if (dataValueFormat instanceof UnitDataValueFormat)
        {
            UnitDataValueFormat unitFormat = (UnitDataValueFormat) dataValueFormat;
            GenericUnit genericUnit = unitFormat.getUnit();
            // The unit's symbol is the key into the localized unit strings.
            String unit = unitStrings.get(genericUnit.getUnitSymbol());
            // The decimal amount sets the number pattern: 2 gives "0.00", -2 gives "0.##" (at most
            // two decimals), 0 gives "0".
            formatter = new UnitDataValueFormatterImpl(unit, unitFormat.getDecimalAmount(), new GenericUnitConverter(genericUnit), locale);
        }
        else if (dataValueFormat instanceof CompassDataValueFormat)
        {
            CompassDataValueFormat compassFormat = (CompassDataValueFormat) dataValueFormat;
            formatter = new CompassDataValueFormatter(compassFormat.getCompassDirections(),compassFormat.getDegrees());
        }
        else
        {
            // A null or unrecognized format fails every instanceof test and lands here.
            formatter = new GenericDataValueFormatter();
        }
        // Set on every branch, so all standard formatters show the same localized text for missing
        // values.
        formatter.setDetailMissingText(unitStrings.missing());
        return formatter;
    }

    /**
     * Returns null here, so every format gets the standard formatter unless a subclass overrides
     * this.
     */
    protected DataValueFormatter makeCustomFormatter(DataValueFormat dataValueFormat)
    {
        return null;
    }
}
