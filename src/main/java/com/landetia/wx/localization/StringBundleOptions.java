package com.landetia.wx.localization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Options of a string bundle interface that limit which clients receive it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StringBundleOptions
{
	/** The bundle is never sent to the client. */
	boolean serverOnly() default false;

	/** The bundle is sent to the client only when admin bundles are requested. */
	boolean adminOnly() default false;
}
