/*
 * Pairs a language code with a country code as two strings set once in the constructor. Neither is
 * checked or normalized, so each is read back exactly as passed.
 */
package com.landetia.wx.localization.shared.dto;

/**
 * Language and country of a locale.
 */
public class BasicLocale
{
    private final String language;
    private final String country;

    public BasicLocale(String language, String country)
    {
        this.language = language;
        this.country = country;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getCountry()
    {
        return country;
    }
}
