/*
 * Reformats phone number input as it is typed: every edit is cut down to digits and then formatted
 * for a locale taken from an optional Provider. It first tries the two-String formatNumber
 * overload of PhoneNumberUtils through reflection, passing the locale's country code. If that
 * lookup failed or the call yields nothing, it falls back to the SpannableStringBuilder overload
 * with the locale's format type. The result replaces the whole Editable, and a self-change flag
 * keeps that write from causing another pass.
 */
package com.amazon.tv.view.inputmethod;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.amazon.tv.UnhandledException;
import com.amazon.tv.util.Provider;
import com.amazon.tv.util.Utils;

import java.lang.reflect.Method;
import java.util.Locale;

public final class SimplePhoneFormattingTextWatcher implements TextWatcher, Provider.OnChangedListener<Locale> {
    private boolean mSelfChange = false;
    /**
     * Holds the reflected formatNumber(String, String) method, or null when the lookup failed;
     * null sends every edit to the fallback formatter.
     */
    private final Method mMethodFormat;
    /**
     * Never null after construction, because setLocale swaps null for the default locale.
     */
    private Locale mFormatLocale;

    /**
     * Create a new SimplePhoneFormattingTextWatcher for the default locale.
     */
    public SimplePhoneFormattingTextWatcher() {
        // A null provider means the default locale is used and no change listener is registered.
        this(null);
    }

    /**
     * Create a new SimplePhoneFormattingTextWatcher for the provided locale.
     *
     * @param localeProvider the phone number formatting locale to use when formatting phone
     *        numbers
     */
    public SimplePhoneFormattingTextWatcher(Provider<Locale> localeProvider) {
        if (localeProvider == null) {
            setLocale(null);
        } else {
            setLocale(localeProvider.provideValue());
            // The listener is attached by assigning the provider's single listener field, so this
            // watcher replaces any listener set earlier.
            localeProvider.mOnChangedListener = this;
        }

        Method method;
        try {
            // getDeclaredMethod looks up the public static overload that takes a number and a
            // country code. A NoSuchMethodException is reported through UnhandledException, and
            // the watcher then relies on the fallback.
            method = PhoneNumberUtils.class.getDeclaredMethod("formatNumber", String.class, String.class);
        } catch (NoSuchMethodException e) {
            UnhandledException.onException("PhoneFormatWatcher", e);
            method = null;
        }

        mMethodFormat = method;
    }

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
        String formattedText = null;

        if (!mSelfChange) {
            // Only the digits are formatted, so separators added by an earlier pass are stripped
            // before formatting again.
            final String phoneText = Utils.getOnlyDigits(editable.toString());

            if (mMethodFormat != null) {
                try {
                    // The method is static, so it is invoked with a null receiver. Any exception
                    // is swallowed and leaves formattedText null, just as a null return does, so
                    // both cases fall through to the fallback below.
                    formattedText = (String) mMethodFormat.invoke(null, phoneText, mFormatLocale.getCountry());
                } catch (Exception e) {}
            }

            if (formattedText == null) {
                SpannableStringBuilder formattedPhoneText = new SpannableStringBuilder(phoneText);
                // This overload edits the builder in place, which is why the text is read back
                // from formattedPhoneText afterwards.
                PhoneNumberUtils.formatNumber(formattedPhoneText, PhoneNumberUtils.getFormatTypeForLocale(mFormatLocale));

                formattedText = formattedPhoneText.toString();
            }

            // The flag stays set across the replace so the nested afterTextChanged call does
            // nothing.
            mSelfChange = true;
            editable.replace(0, editable.length(), formattedText, 0, formattedText.length());
            Selection.setSelection(editable, editable.length());
            mSelfChange = false;
        }
    }

    /**
     * Replaces a null locale with Locale.getDefault(), read at the time of the call.
     */
    private void setLocale(Locale locale) {
        mFormatLocale = (locale == null) ? Locale.getDefault() : locale;
    }
}
