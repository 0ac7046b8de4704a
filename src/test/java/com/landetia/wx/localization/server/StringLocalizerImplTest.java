/*
 * Checks that StringLocalizerImpl builds bundles from a given StringMapImpl. Its keys are the
 * interface name, then '#', then the method name.
 */
package com.landetia.wx.localization.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.wx.localization.server.stringbundle.StringMapImpl;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class StringLocalizerImplTest
{
    @Test
    void bundleReadsTheFixedStringMap()
    {
        StringLocalizerImpl localizer = new StringLocalizerImpl(new StringMapImpl(
            Collections.singletonMap(GreetingStrings.class.getName() + "#hello", "Hi {0}")));
        assertEquals("Hi Ann", localizer.getStringBundle(GreetingStrings.class).hello("Ann"));
        // yes has a default but no map entry, yet the test expects the braced key rather than the
        // default.
        assertEquals("{yes}", localizer.getStringBundle(GreetingStrings.class).yes());
    }
}
