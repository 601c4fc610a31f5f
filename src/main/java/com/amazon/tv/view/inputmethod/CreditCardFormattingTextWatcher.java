/*
 * Reformats credit card input in place by dropping every non-digit and regrouping the digits with
 * spaces, using a layout chosen from the card type that the leading digits match. Each edit
 * triggers afterTextChanged, which rebuilds the whole string from scratch and finds the card type
 * through findCreditCardIndex. It then writes the result back into the Editable, guarded by a flag
 * so that this write does not start another reformat. Row i of the start patterns selects row i of
 * the group-size table, so the two arrays must stay in the same order.
 */
package com.amazon.tv.view.inputmethod;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.amazon.tv.util.Utils;

import java.util.regex.Pattern;

public final class CreditCardFormattingTextWatcher implements TextWatcher {
    // Regex for the credit card number complete validation process
    private static final Pattern[] CREDIT_CARD_FULL_PATTERNS = {
            Pattern.compile("^4[0-9]{12}(?:[0-9]{3})?$"),
            Pattern.compile("^5[1-5][0-9]{14}$"),
            Pattern.compile("^3[47][0-9]{13}$"),
            Pattern.compile("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"),
            Pattern.compile("^6(?:011|5[0-9]{2})[0-9]{12}$"),
            Pattern.compile("^(?:2131|1800|35\\d{3})\\d{11}$")
    };

    // Regex for the credit card number starts validation process
    private static final Pattern[] CREDIT_CARD_START_PATTERNS = {
            Pattern.compile("^4"),
            Pattern.compile("^5[1-5]"),
            Pattern.compile("^3[47]"),
            Pattern.compile("^3(?:0[0-5]|[68][0-9])"),
            Pattern.compile("^6(?:011|5[0-9]{2})"),
            Pattern.compile("^(?:2131|1800|35\\d{3})")
    };

    //  VISA,   MasterCard, American Express,   Diners Carte Blanche, Discover,         JCB
    // {4 4 4 4} {4 4 4 4} {4 6 5}              {4 6 4}              {4 4 4 4}         {4 4 4 4}
    private static final int[][] CREDIT_CARD_FORMAT_DIGITS_COUNT = {
            { 4, 4, 4, 4 },
            { 4, 4, 4, 4 },
            { 4, 6, 5 },
            { 4, 6, 4 },
            { 4, 4, 4, 4 },
            { 4, 4, 4, 4 }
    };

    //    0, 1, 2, 3, 4, 5, 6, 7, 8, 9
    private static final int[] SUM_DIGITS = {
            0, 2, 4, 6, 8, 1, 3, 5, 7, 9
    };

    /**
     * True only while this watcher writes its own formatted text back, so the afterTextChanged
     * call caused by that replace returns without doing anything.
     */
    private boolean mSelfChange = false;

    /**
     * Called to notify you that the characters within <var>text</var> are about to be replaced with
     * new text with a length of <var>after</var>. It is an error to attempt to make changes to
     * <var>text</var> from this callback.
     * 
     * @param text
     *            The text that is about to be modified.
     * @param start
     *            The location at which the text will be modified.
     * @param count
     *            The number of characters that are about to be replaced at the location.
     * @param after
     *            The number of characters that will replace the given range.
     */
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * This method is called to notify you that the characters within <var>text</var> have
     * <var>count</var> characters beginning at <var>start</var> have just replaced old text that
     * had length <var>before</var>. It is an error to attempt to make changes to <var>text</var>
     * from this callback.
     * 
     * @param text The text that has been modified
     * @param start The location at which the text has been modified
     * @param before The number of characters that were replaced under the given range
     * @param count The number of characters that are now replacing the given range
     */
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * This method is called to notify you that, somewhere within <var>text</var>, the text has been
     * changed. It is legitimate to make further changes to <var>text</var> from this callback, but
     * be careful not to get yourself into an infinite loop, because any changes you make will cause
     * this method to be called again recursively. That is, you can not typically make another
     * change directly in this method, but you can call a method on a TextView with a runnable,
     * which can modify the text of the TextView on the main thread.
     * 
     * @param editable The editable text that can be modified
     */
    public final void afterTextChanged(Editable editable) {
        if (!mSelfChange) {
            String s = editable.toString();
            String formattedText = "";
            int creditCardIndex = -1, countFormatSub = 0, countFormatIndex = 0;
            char character;

            // Characters that are not digits, including spaces inserted by an earlier pass, are
            // skipped, so reformatting the same text gives the same result.
            for (int i = 0; i < s.length(); i++) {
                character = s.charAt(i);
                if (Character.isDigit(character)) {
                    // The type is matched against the digits already placed plus this one, so a
                    // type is known as soon as the last digit of its prefix arrives. A prefix such
                    // as "5" matches nothing until its second digit arrives.
                    creditCardIndex = findCreditCardIndex(formattedText + character, CREDIT_CARD_START_PATTERNS);
                    if (creditCardIndex != -1) {
                        // A space goes in only once a card type is known and the current group is
                        // full. Amex "371449635398431" becomes "3714 496353 98431": spaces follow
                        // the 4th and 10th digits. The group index is clamped to the last group,
                        // so a 16th Amex digit would start another 5-digit group.
                        if (countFormatSub == CREDIT_CARD_FORMAT_DIGITS_COUNT[creditCardIndex][countFormatIndex]) {
                            formattedText += " ";
                            countFormatSub = 0;
                            if (++countFormatIndex >= CREDIT_CARD_FORMAT_DIGITS_COUNT[creditCardIndex].length) {
                                countFormatIndex = CREDIT_CARD_FORMAT_DIGITS_COUNT[creditCardIndex].length - 1;
                            }
                        }
                    }
                    formattedText += character;
                    countFormatSub++;
                }
            }

            if (formattedText != null) {
                // The flag is set before the replace and cleared after it, because replace
                // re-enters afterTextChanged on the same Editable.
                mSelfChange = true;
                editable.replace(0, editable.length(), formattedText, 0, formattedText.length());
                // The cursor moves to the end, since the inserted spaces shift every earlier
                // position.
                Selection.setSelection(editable, editable.length());
                mSelfChange = false;
            }
        }
    }

    /**
     * Returns the index of the first pattern that finds a match in the digits of text, or -1 if
     * none does; the first match wins, so pattern order decides overlaps.
     */
    private static int findCreditCardIndex(String text, Pattern[] patterns) {
        String numberCard = Utils.getOnlyDigits(text);

        // The null check covers the case where getOnlyDigits returns null; an empty string matches
        // no start pattern and gives -1.
        if (numberCard != null) {
            for (int i = 0; i < patterns.length; i++) {
                if (patterns[i].matcher(numberCard).find()) {
                    return i;
                }
            }
        }

        return -1;
    }

}
