/*
 * Checks ServerLocalizationService against the string files in the test resources. It covers typed
 * bundles with arguments and key lookup, and fallback from country to language to default text. It
 * also covers cross-references, missing keys, bundle discovery and locale parsing. Finally, it
 * checks the JSON sent to clients, including its admin and server-only filtering.
 */
package com.landetia.wx.localization.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.server.stringbundle.StringBundleUtilsForServer;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;

import java.util.Collection;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ServerLocalizationServiceTest
{
    private final ServerLocalizationService service = ServerLocalizationService.get();

    @Test
    void typedBundleTakesArgumentsAndLooksUpKeys()
    {
        GreetingStrings strings = service.getImplementation(GreetingStrings.class, Locale.ENGLISH);
        assertEquals("Hello Bob", strings.hello("Bob"));
        // get(key) reads a string by its key name rather than through a dedicated method.
        assertEquals("Goodbye", strings.get("farewell"));
    }

    @Test
    void untranslatedDefaultsAreStarredAndLanguageAndCountryFilesOverride()
    {
        GreetingStrings french = service.getImplementation(GreetingStrings.class, Locale.FRENCH);
        // yes has no French text, so it falls back to its default, marked with a leading star.
        assertEquals("*Yes", french.yes());
        assertEquals("Bonjour Bob", french.hello("Bob"));
        assertEquals("Au revoir", french.farewell());
        GreetingStrings canadian = service.getImplementation(GreetingStrings.class, Locale.CANADA_FRENCH);
        // The fr_CA text of hello overrides the French one, while farewell, which that file lacks,
        // comes from the French file.
        assertEquals("Allo Bob", canadian.hello("Bob"));
        assertEquals("Au revoir", canadian.farewell());
    }

    @Test
    void crossReferencesResolveAndMissingStringsShowTheirKey()
    {
        // The default [Greeting.yes] refers to the yes string and resolves to its text; in French
        // it is starred, like yes itself.
        assertEquals("Yes", service.getImplementation(GreetingStrings.class, Locale.ENGLISH).confirm());
        GreetingStrings french = service.getImplementation(GreetingStrings.class, Locale.FRENCH);
        assertEquals("*Yes", french.confirm());
        // A key with neither text nor default shows as the key in braces.
        assertEquals("{unknown}", french.unknown());
        assertEquals("{nothing}", french.get("nothing"));
    }

    @Test
    void bundlesAreFoundByTheirFilesAndNamesWithoutInterfaceAreSkipped()
    {
        Collection<Class<? extends StringBundle>> bundles = StringBundleUtilsForServer.get().getAvailableStringBundles();
        assertTrue(bundles.contains(GreetingStrings.class));
        assertTrue(bundles.contains(UnitStrings.class));
        // The test expects NoSuchStrings, which has a file but no interface, to be absent from the
        // list.
        assertFalse(bundles.toString().contains("NoSuchStrings"));
        assertEquals(bundles, service.getStringBundles());
    }

    @Test
    void localeStringsParseWithUnderscoreOrHyphen()
    {
        assertEquals(Locale.CANADA_FRENCH, service.getLocale("fr_CA"));
        assertEquals(Locale.CANADA_FRENCH, service.getLocale("fr-CA"));
        // A blank string parses to null rather than to a locale.
        assertNull(service.getLocale(" "));
        assertEquals(Locale.ENGLISH, service.getDefaultLocale(""));
    }

    @Test
    void jsonIsSortedSendsEmptyValuesAsSpaceAndFiltersBundles()
    {
        // Within the GreetingStrings object, keys are sorted and the empty default is sent as a
        // single space. confirm arrives already resolved, while hello keeps its {0} placeholder.
        // unknown, which has no text, is left out.
        String json = service.getStringBundlesAsJson(null, false);
        assertTrue(json.contains("\"com.landetia.wx.localization.server.GreetingStrings\":"
            + "{\"confirm\":\"Yes\",\"empty\":\" \",\"farewell\":\"Goodbye\",\"hello\":\"Hello {0}\",\"yes\":\"Yes\"}"), json);
        assertFalse(json.contains("AdminStrings"));
        assertFalse(json.contains("ServerStrings"));
        // The one-argument call includes admin bundles.
        assertTrue(service.getStringBundlesAsJson(null).contains("AdminStrings"));
    }
}
