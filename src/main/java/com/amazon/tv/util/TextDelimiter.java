/*
 * Rewrites ${name} tokens in a CharSequence with values from a static map keyed by token name.
 * init must run first: it fills the map with the product name text from resources and the pairing
 * timeout as a decimal string. Before that, performReplacements finds no values and leaves every
 * token in place. Replacement edits a SpannableStringBuilder copy, so the spans of both the input
 * and the inserted values are kept.
 */
package com.amazon.tv.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.config.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum class for associating values to be replaced within text that uses delimters. These delimiters will be used to
 * mark where the corresponding value should be placed and styled, such as:
 * <pre>
 *     Hello ${Place}
 * </pre>
 * This will allow us to modify the styling of text based on different values that will be replaced in after translation.
 * <p/>
 * Currently, delimiters are indicated with the ${} format.
 */
public enum TextDelimiter  {
  PAIRING_TIMEOUT("pairingTimeout"),
  PRODUCT_NAME("productName");

  /**
   * Keyed by each constant's token name, not by the enum name. A later put for the same name
   * overwrites the value, so calling init again refreshes both entries.
   */
  private static final Map<String, CharSequence> DELIMITER_LIST = new HashMap<String, CharSequence>(values().length);
  private static Context sApp;

  private final String mDelimiter;

  /**
   * Associate each delimiter with a value to be used when replacing that delimiter.
   *
   * @param delimiter Identifier that describes the delimiter
   */
  private TextDelimiter(String delimiter) {
    mDelimiter = delimiter;
  }

  private void setDelimiterReplacementValue(CharSequence replacement) {
    DELIMITER_LIST.put(mDelimiter, replacement);
  }

  /**
   * This must be called in order to set up the list of values that will be used in replacing the delimiters found in
   * strings.
   * <p/>
   * These delimiters can be set up to give context to where certain values should be inserted into translated strings.
   *
   * @param context the activity Context.
   */
  public static void init(Context context) {
    sApp = context.getApplicationContext();

    Resources resources = context.getResources();

    // getText keeps any styling from the resource, and the spannable replacement carries it into
    // the result.
    PRODUCT_NAME.setDelimiterReplacementValue(resources.getText(LauncherLibrarySettings.getInstance().getProductName()));

    String numerals = String.valueOf(DeviceInfo.getInstance().getPairingTimeout());
    PAIRING_TIMEOUT.setDelimiterReplacementValue(numerals);
  }

  /**
   * Replaces any delimiters with the corresponding value that has been set for each delimiter.
   * <p/>
   * The delimters are to be in the format of ${}.
   *
   * @param str String to which to perform replacements.
   * @return String with all delimiters replaced with replacement values.
   */
  public static CharSequence performReplacements(final CharSequence str) {
    // Null or empty input is returned unchanged. Any other input yields a new
    // SpannableStringBuilder, even when nothing matched.
    CharSequence replacedResult = str;

    if (!TextUtils.isEmpty(str)) {
      final SpannableStringBuilder result = new SpannableStringBuilder(str);

      int length = str.length();
      // length is adjusted as replacements grow or shrink the builder, so the loop bound stays in
      // step with the edited text.
      for (int i = 0; i < length; i++) {
        // We found a token, parse it out:
        if (result.charAt(i) == '$' && i + 1 < result.length() && result.charAt(i + 1) == '{') {
          int start = i + 2;
          // A token ends at the first '}' after its start, so "${a${b}" reads the name "a${b".
          // That name finds no value, and the scan then meets "${b}" later.
          int end = findDelimiterEnd(start, result);

          // Failed to find the matching "}".
          if (end == -1)
            continue;

          // extract token.
          int argLength = end - start;
          char[] arg = new char[argLength];
          result.getChars(start, end, arg, 0);

          // Names with no stored value are left in the text as written.
          CharSequence subbedInStr = DELIMITER_LIST.get(new String(arg));

          if (subbedInStr != null) {
            result.replace(i, end + 1, subbedInStr);
            // Example: replacing "${productName}" (an 11-character name, 14 characters with the
            // markers) by a 6-character value gives an increase of -8. i moves to the value's last
            // character, so the inserted text is skipped rather than rescanned.
            int increase = subbedInStr.length() - (arg.length + 3);
            // Continue right after the replacement; the loop increment adds the last step.
            i += subbedInStr.length() - 1;
            length += increase;
          }
        }
      }
      replacedResult = result;
    }
    return replacedResult;
  }

  private static int findDelimiterEnd(int start, SpannableStringBuilder result) {
    // Searches the builder as edited so far, up to its current end.
    for (int i = start; i < result.length(); ++i) {
      if (result.charAt(i) == '}') {
        return i;
      }
    }
    return -1;
  }
}
