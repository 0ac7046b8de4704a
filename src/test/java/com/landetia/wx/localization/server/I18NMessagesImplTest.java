/*
 * Checks that an I18NMessagesImpl bean built by Spring hands out a bundle in whatever locale the
 * I18NLocale bean reports at the moment get() is called.
 */
package com.landetia.wx.localization.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.wx.localization.I18NLocale;
import com.landetia.wx.localization.I18NMessages;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.AutowiredAnnotationBeanPostProcessor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

class I18NMessagesImplTest
{
    @Test
    @SuppressWarnings("unchecked")
    void bundleFollowsTheLocaleOfEachCall()
    {
        AtomicReference<Locale> userLocale = new AtomicReference<Locale>(Locale.ENGLISH);
        DefaultListableBeanFactory context = new DefaultListableBeanFactory();
        // A bare DefaultListableBeanFactory does not process @Autowired, so the annotation post
        // processor is wired in by hand.
        AutowiredAnnotationBeanPostProcessor autowiring = new AutowiredAnnotationBeanPostProcessor();
        autowiring.setBeanFactory(context);
        context.addBeanPostProcessor(autowiring);
        // The locale bean reads the AtomicReference on every call, so setting the reference later
        // changes the locale the messages bean sees.
        context.registerSingleton("i18NLocale", (I18NLocale) userLocale::get);
        RootBeanDefinition messagesDefinition = new RootBeanDefinition(I18NMessagesImpl.class);
        // GreetingStrings.class is passed as the constructor argument that names the bundle
        // interface to serve.
        messagesDefinition.getConstructorArgumentValues().addGenericArgumentValue(GreetingStrings.class);
        context.registerBeanDefinition("greetings", messagesDefinition);

        // The lookup uses the raw interface type, which is why the unchecked warning is
        // suppressed.
        I18NMessages<GreetingStrings> messages = context.getBean(I18NMessages.class);
        assertEquals("Hello Ann", messages.get().hello("Ann"));
        userLocale.set(Locale.FRENCH);
        // The same bean now gives French text, so the bundle is not fixed when the bean is
        // created.
        assertEquals("Bonjour Ann", messages.get().hello("Ann"));
    }
}
