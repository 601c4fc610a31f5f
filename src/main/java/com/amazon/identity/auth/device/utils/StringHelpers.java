package com.amazon.identity.auth.device.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provide utility functions to manipulate strings
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /**
     * Convert the string into hex format.
     * 
     * @param value
     *            the string to be converted to Hex
     * @return -
     *         The converted Hex string
     **/
    public static String convertToHex(final String value) {
        final byte[] bytes = value.getBytes();
        final BigInteger bigInt = new BigInteger(1, bytes);
        return String.format("%x", bigInt);
    }

    /**
     * Returns the matched string using the regex expression
     * <p>
     * If using a capture group then the first capture group is returned. If no capture groups are used then the entire matched string is returned.
     * 
     * @param strRegEx
     *            The regex expression
     * @param source
     *            The source string
     * @return matched string or null if nothing matched
     */
    public static String findMatch(String strRegEx, String source) {
        String matchedString = null;

        if (null != source) {
            Pattern pattern = Pattern.compile(strRegEx);

            Matcher matcher = pattern.matcher(source);

            if (matcher.find()) {
                if (0 == matcher.groupCount()) {
                    // no capture group. return entire match
                    matchedString = matcher.group();
                } else {
                    matchedString = matcher.group(1);
                }
            }
        }

        return matchedString;
    }
    
    /**
     * Null-safe {@link TextUtils#join(CharSequence, Iterable)}
     */
    public static String join(String delimiter, String[] tokens) {
        if (null != tokens) {
            return StringHelpers.join(delimiter, Arrays.asList(tokens));
        } else {
            return null;
        }
    }

    /**
     * Null-safe {@link TextUtils#join(CharSequence, Iterable)}
     */
    public static String join(String delimiter, Collection<String> tokens) {
        if (null != tokens) {
            return TextUtils.join(delimiter, tokens);
        } else {
            return null;
        }
    }
    
    /**
     * Split a string using the given delimiter and store the output in a set.
     */
    public static Set<String> splitToSet(final String s, final String delimiter) {
        return new HashSet<String>(splitToList(s, delimiter));
    }

    /**
     * Split a string using the given delimiter and store the output in a list.
     */
    public static List<String> splitToList(final String s, final String delimiter) {
        return Arrays.asList(split(s, delimiter));
    }

    /**
     * Split a string using the given delimiter and store the output in a string array.
     */
    public static String[] split(final String s, final String delimiter) {
        /*
         * If the delimiter is null or empty, we return an empty string array to be consistent with
         * the return type to guarantee that an array will be returned instead of null value.
         */
        if (TextUtils.isEmpty(delimiter)) {
            return new String[0];
        }

        return TextUtils.split(s, delimiter);
    }

    /**
     * This method is a comparison method for string, which is same as string compareTo method
     * implementation but we accept null value.
     */
    public static int compareTo(final String lhs, final String rhs) {
        if (lhs == null) {
            return rhs == null ? 0 : -1;
        }

        if (rhs == null) {
            return 1;
        }

        return lhs.compareTo(rhs);
    }
}
