package com.landetia.wx.localization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base interface of every string bundle; each method of a bundle names one string.
 */
public interface StringBundle
{
	/**
	 * Default text of a string, used where no INI file gives one.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	@interface Default
	{
		/**
		 * Placeholders like {0} are filled from the method arguments. A locale that has no own
		 * text shows this default with a leading star.
		 */
		String value();
	}
}
