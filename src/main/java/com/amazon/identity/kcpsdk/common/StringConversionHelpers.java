/*
 * Parses a decimal string to an Integer, returning the given default when the text is not a valid
 * int, including when it is null.
 */
package com.amazon.identity.kcpsdk.common;

public final class StringConversionHelpers {

	public static Integer convertToInt(final String value, final Integer defaultValue) {
		Integer result = defaultValue;
		try {
			result = Integer.parseInt(value);
		} catch(NumberFormatException nfe) {
			// Keep the default value.
		}
		return result;
	}

}
