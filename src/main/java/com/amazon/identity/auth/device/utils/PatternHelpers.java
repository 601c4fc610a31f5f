package com.amazon.identity.auth.device.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternHelpers {
    private PatternHelpers() {
        // no-op
    }

    /**
     * Parse a pattern with one group, and return the first matched value
     *
     * @param pattern the pattern with exactly one group used to parse extract the desired information
     * @param lineToParse the line on which the pattern should be matched
     *
     * @return the first matched string returned by the pattern for the pass in string, null if there is no match
     */
    public static String getFirstGroupOfMatch(final Pattern pattern, final String lineToParse) {
        // Returns the first capture group of the first match, which may itself be null if that
        // group did not take part in the match.
        final List<String> matches = getAllMatches(pattern, lineToParse);

        return (matches.size() > 0) ? matches.get(0) : null;
    }

    /**
     *
     * @param pattern that requires all its groups matched
     * @param lineToParse the line on which the pattern should be matched
     * @return a list containing all matches, and will be empty if none matched
     */
    public static List<String> getAllNonNullMatches(final Pattern pattern, final String lineToParse) {
        // Any group that did not participate in the match comes back as null; every null is
        // removed here, so the list can be shorter than groupCount.
        final List<String> allMatches = getAllMatches(pattern.matcher(lineToParse));

        allMatches.removeAll(Collections.singleton(null));

        return allMatches;
    }

    /**
     * Get all matches for a pattern, and return all matches in a list.
     *
     * @param pattern the pattern from which you want to extract information
     * @param lineToParse the input string to use in the pattern
     * @return all the matched strings in the order of the indexes, an empty list means there is no matches
     */
    public static List<String> getAllMatches(final Pattern pattern, final String lineToParse) {
        return getAllMatches(pattern.matcher(lineToParse));
    }

    /**
     * Get all matches for a pattern, and return all matches in a list.
     *
     * @param matcher the pattern matcher which potentially contains matches
     * @return all the matched strings in the order of the indexes, an empty list means there is no matches
     */
    public static List<String> getAllMatches(final Matcher matcher) {
        // Only the first find() is used; later occurrences of the pattern in the input are
        // ignored.
        final List<String> matchList = new ArrayList<String>();

        if (matcher.find()) {
            // Group 0 (the whole match) is skipped, so a pattern with no groups gives an empty
            // list even when it matches.
            for (int i = 1; i <= matcher.groupCount(); ++i) {
                matchList.add(matcher.group(i));
            }
        }

        return matchList;
    }

    /**
     * Return true if the input pattern matches the input string.
     *
     * @param pattern the pattern to use to match the pass in string
     * @param input string to match
     *
     * @return true if the input pattern matches the input string, false if there is no match
     */
    public static boolean isMatch(final Pattern pattern, final String input){
        // Pattern.matcher never returns null, so the result rests on matches(), which needs the
        // whole input to match, not just a substring.
        final Matcher matcher = pattern.matcher(input);

        return matcher != null && matcher.matches();
    }
}
