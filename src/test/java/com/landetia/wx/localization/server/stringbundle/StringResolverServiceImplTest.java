/*
 * Tests string resolution through a hand-built Spring bean factory, and tests the INI parsing
 * helper on its own. The first test registers a resource loader, a file loader pointed at a
 * temporary Custom.ini and the resolver, then reads a French string map. The second test gives the
 * parser one well-formed INI file and one malformed INI file.
 */
package com.landetia.wx.localization.server.stringbundle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.wx.localization.shared.stringbundle.MissingStringException;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.AutowiredAnnotationBeanPostProcessor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

class StringResolverServiceImplTest
{
    /**
     * JUnit creates a fresh directory for each test and removes it afterwards, so files written by
     * one test never reach another.
     */
    @TempDir
    Path directory;

    /**
     * Writes the text as UTF-8 so the accented French value survives, and returns the file for
     * callers that parse it directly.
     */
    private File write(String name, String text) throws IOException
    {
        return Files.write(directory.resolve(name), text.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    @Test
    void laterLoadersWinInTheMergedMap() throws Exception
    {
        write("Custom.ini", "[com.example.MenuStrings]\nclose = Fermer la fen\u00eatre\n");
        DefaultListableBeanFactory context = new DefaultListableBeanFactory();
        // A bare bean factory does not process @Autowired without this post-processor, so
        // annotation-driven injection into the registered beans would not run.
        AutowiredAnnotationBeanPostProcessor autowiring = new AutowiredAnnotationBeanPostProcessor();
        autowiring.setBeanFactory(context);
        context.addBeanPostProcessor(autowiring);
        context.registerBeanDefinition("resourceStrings", new RootBeanDefinition(ResourceStringLoader.class));
        RootBeanDefinition fileStrings = new RootBeanDefinition(FileStringLoader.class);
        // The directory and the base name Custom are the loader's two constructor arguments,
        // matching the Custom.ini written above.
        fileStrings.getConstructorArgumentValues().addGenericArgumentValue(directory.toFile());
        fileStrings.getConstructorArgumentValues().addGenericArgumentValue("Custom");
        context.registerBeanDefinition("fileStrings", fileStrings);
        context.registerBeanDefinition("resolver", new RootBeanDefinition(StringResolverServiceImpl.class));

        StringMap strings = context.getBean(StringResolverService.class).getStringMap(Locale.FRENCH);
        // Menu.open is not in the custom file, so this value has to come from the resource loader.
        assertEquals("Ouvrir", strings.getShort("Menu.open"));
        assertEquals("Fermer la fen\u00eatre", strings.getLong("com.example.MenuStrings", "close"));
        // The file holds only one key for this class, so a count of two means its entry is merged
        // with another one rather than replacing the whole class mapping.
        assertEquals(2, strings.getMappingFor("com.example.MenuStrings").size());
        // A key found in no loader raises an exception instead of returning a fallback.
        assertThrows(MissingStringException.class, () -> strings.getShort("Menu.quit"));
    }

    @Test
    void corruptIniFileIsSkipped() throws Exception
    {
        // Parsed keys take the form section#key, so key a under section T becomes T#a.
        assertEquals("b", IniStringLoaderUtils.loadStringsFromIni(write("good.ini", "[T]\na = b\n")).get("T#a"));
        // The unclosed section header makes the whole file yield an empty map rather than an
        // exception.
        assertTrue(IniStringLoaderUtils.loadStringsFromIni(write("corrupt.ini", "[T\na = b\n")).isEmpty());
    }
}
