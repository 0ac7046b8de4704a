package com.landetia.wx.localization.server.datavalue;

import com.landetia.wx.localization.shared.datavalue.UnitConverter;
import com.landetia.wx.localization.shared.datavalue.UnitDataValueFormatterBase;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Server-side value formatter for numeric values supporting units.
 * 
 */
public class UnitDataValueFormatterImpl extends UnitDataValueFormatterBase
{
    private NumberFormat format;

    /**
     * The locale is used for providing the decimal separator and
     * thousand separator in the format. These separators depend on
     * the language and country.
     * 
     * A positive digit amount gives a fixed number of decimals, a negative
     * one gives at most that many decimals and zero gives none.
     */
    public UnitDataValueFormatterImpl(String unitSymbol,
            int defaultDigitAmount,
            UnitConverter unitConverter,
            Locale locale)
    {
        super(unitSymbol, defaultDigitAmount,unitConverter);
        // Pattern changes below apply only when the locale's format is a DecimalFormat; otherwise
        // locale defaults are used.
        format = NumberFormat.getInstance(locale);
        if (format instanceof DecimalFormat)
        {
            // Zero digits gives pattern "0", so 12.7 shows as 13.
            if (defaultDigitAmount==0)
            {
                ((DecimalFormat)format).applyPattern("0");
            }
            else if (defaultDigitAmount<0)
            {
                // A negative amount gives optional decimals: -2 builds "0.##", so 1.5 shows as 1.5
                // and 1.0 as 1.
                StringBuilder sb=new StringBuilder();
                sb.append("0."); 
                for (int i=0; i< -defaultDigitAmount; i++)
                    sb.append('#');
                ((DecimalFormat)format).applyPattern(sb.toString());
            }
            else
            {
                // A positive amount gives fixed decimals: 2 builds "0.00", so 1.5 shows as 1.50.
                StringBuilder sb=new StringBuilder();
                sb.append("0."); 
                for (int i=0; i< defaultDigitAmount; i++)
                    sb.append('0');
                ((DecimalFormat)format).applyPattern(sb.toString());
            }   
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String format(double value)
    {
        // The value is taken in the standard unit and converted to the display unit before
        // formatting.
        return format.format(convertStandardToLocal(value));
    }
}
