/*
 * Checks how DataValueLocalizerImpl turns each DataValueFormat into a formatter. Unit formats
 * convert the value and round it by their decimal amount in the locale's number style. State and
 * compass formats map numbers to names. Unknown types fall back to a generic formatter, and a
 * subclass hook can replace the formatter that would otherwise be built. Each case runs against
 * the English or French strings of the server localization service.
 */
package com.landetia.wx.localization.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.GenericDataValueFormatter;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import com.landetia.wx.localization.shared.dto.CompassDataValueFormat;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.StateDataValueFormat;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataValueLocalizerImplTest
{
    /**
     * Factor 1.8 and offset 32 turn a Celsius value into Fahrenheit: 20 gives 20 * 1.8 + 32 = 68.
     */
    private static final GenericUnit FAHRENHEIT = new GenericUnit("\u00b0F", 1.8, 32);

    /**
     * Builds a localizer for one language whose unit symbols and missing-value text come from the
     * server string map of that language.
     */
    private static DataValueLocalizerImpl localizer(String language, Map<String, DataValueFormat> formats)
    {
        return new DataValueLocalizerImpl(new BasicLocale(language, ""), formats, new StringLocalizerImpl(
            ServerLocalizationService.get().getStringMap(new Locale(language))));
    }

    @Test
    void unitValueIsConvertedAndShownWithTheLocalizedSymbol()
    {
        DataValueFormatter formatter = localizer("en", Collections.<String, DataValueFormat>singletonMap("temperature",
            new UnitDataValueFormat(FAHRENHEIT, 1))).getDataValueFormatter("temperature");
        // One decimal keeps the trailing zero of 68. The detail text adds the English unit symbol,
        // and NaN gives the English missing text.
        assertEquals("68.0", formatter.format(20));
        assertEquals("68.0 \u00b0F", formatter.formatDetail(20));
        assertEquals("-", formatter.formatDetail(Double.NaN));
    }

    @Test
    void digitRuleAndCommaLocale()
    {
        Map<String, DataValueFormat> formats = new HashMap<String, DataValueFormat>();
        // Zero decimals rounds the result: 20.4 * 1.8 + 32 = 68.72, which shows as 69.
        formats.put("none", new UnitDataValueFormat(FAHRENHEIT, 0));
        // The test expects a negative amount to mean at most that many decimals with trailing
        // zeros dropped, so 1.5 stays 1.5 and 1.0 shows as 1.
        formats.put("atMostTwo", new UnitDataValueFormat(new GenericUnit("m/s", 1, 0), -2));
        formats.put("two", new UnitDataValueFormat(new GenericUnit("m/s", 1, 0), 2));
        DataValueLocalizerImpl english = localizer("en", formats);
        assertEquals("69", english.getDataValueFormatter("none").format(20.4));
        assertEquals("1.5", english.getDataValueFormatter("atMostTwo").format(1.5));
        assertEquals("1", english.getDataValueFormatter("atMostTwo").format(1.0));
        assertEquals("1.50", english.getDataValueFormatter("two").format(1.5));
        // French uses a decimal comma, so the same two-decimal value reads 1,50.
        assertEquals("1,50 m/s", localizer("fr", formats).getDataValueFormatter("two").formatDetail(1.5));
    }

    @Test
    void stateAndCompassFormats()
    {
        Map<String, DataValueFormat> formats = new HashMap<String, DataValueFormat>();
        formats.put("state", new StateDataValueFormat(Collections.singletonMap(1, "On"),
            Collections.singletonMap(1, "Switched on")));
        formats.put("wind", new CompassDataValueFormat(new String[] {"N", "E", "S", "W"}, false));
        formats.put("windDegrees",
            new CompassDataValueFormat(new String[] {"N", "NE", "E", "SE", "S", "SW", "W", "NW"}, true));
        DataValueLocalizerImpl localizer = localizer("en", formats);
        assertEquals("On", localizer.getDataValueFormatter("state").format(1));
        assertEquals("Switched on", localizer.getDataValueFormatter("state").formatDetail(1));
        // State 2 is not in the map, so the state number itself is shown.
        assertEquals("2", localizer.getDataValueFormatter("state").format(2));
        // Four names give 90-degree sectors. 350 / 90 rounds to 4, which wraps to index 0 (N), and
        // 100 / 90 rounds to 1 (E).
        assertEquals("N", localizer.getDataValueFormatter("wind").format(350));
        assertEquals("E", localizer.getDataValueFormatter("wind").format(100));
        // Eight names give 45-degree sectors, so 45 is index 1 (NE), and the degrees flag appends
        // the rounded value.
        assertEquals("NE 45\u00b0", localizer.getDataValueFormatter("windDegrees").format(45));
    }

    @Test
    void unknownTypeIsGenericNullFormatsFailAndTheSubclassHookWins()
    {
        // An empty format map yields the generic formatter, so 2.5 prints as String.valueOf gives
        // it.
        assertEquals("2.5", localizer("en", new HashMap<String, DataValueFormat>()).getDataValueFormatter("x").format(2.5));
        // A null format map is expected to fail with IllegalStateException at lookup time.
        assertThrows(IllegalStateException.class, () -> localizer("en", null).getDataValueFormatter("x"));
        final DataValueFormatter custom = new GenericDataValueFormatter();
        // The string localizer is null here. The test expects the overriding makeCustomFormatter
        // result to be returned as is for a type that has a format.
        DataValueLocalizerImpl subclass = new DataValueLocalizerImpl(new BasicLocale("en", ""),
            Collections.<String, DataValueFormat>singletonMap("temperature", new UnitDataValueFormat(FAHRENHEIT, 1)), null)
        {
            @Override
            protected DataValueFormatter makeCustomFormatter(DataValueFormat dataValueFormat)
            {
                return custom;
            }
        };
        // assertSame checks that the very instance from the hook is returned, not just an equal
        // formatter.
        assertSame(custom, subclass.getDataValueFormatter("temperature"));
    }
}
