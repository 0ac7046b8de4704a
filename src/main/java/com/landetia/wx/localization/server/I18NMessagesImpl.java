/*
 * Supplies a string bundle of one fixed interface type in the locale of the injected I18NLocale,
 * delegating creation to the ServerLocalizationService singleton.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.I18NLocale;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.StringBundle;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Module specific implementation of {@link I18NMessages} interface.
 */
public class I18NMessagesImpl<T extends StringBundle> implements I18NMessages<T>
{
	final Class<T> typeParameterClass;

	public I18NMessagesImpl(Class<T> typeParameterClass)
	{
		this.typeParameterClass = typeParameterClass;
	}

	@Autowired
	private I18NLocale i18NLocale;

	@Override
	public T get()
	{
		// The locale is read on every call rather than at construction, and i18NLocale must be
		// injected first.
		return ServerLocalizationService.get().getImplementation(typeParameterClass, i18NLocale.getLocale());
	}
}
