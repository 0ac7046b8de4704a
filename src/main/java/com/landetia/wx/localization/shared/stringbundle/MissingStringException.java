package com.landetia.wx.localization.shared.stringbundle;

/**
 * Thrown when a string map holds no value for a key.
 */
public class MissingStringException extends Exception {

	/**
	 * Carries no message; the caller already knows which key it asked for.
	 */
	private static final long serialVersionUID = 1L;
}
