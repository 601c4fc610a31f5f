/*
 * Holds the settings and live state of one input field in a wizard: label, hint, value, options,
 * limits and date or picker settings, plus links to the next, back and advance fields. Setters
 * flag mModified only when a value actually changes. getCurrentValue and getCurrentOption read the
 * bound EditText rather than the stored value. mProvider exposes mLocale so that a formatting
 * watcher, such as SimplePhoneFormattingTextWatcher, always reads the field's current locale.
 */
package com.amazon.tv.view.inputmethod;

import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.amazon.tv.util.Provider;

import java.util.Date;
import java.util.Locale;

/**
 * Contains information of the related wizard field (EditText) from name, type, and icon to current value and options.
 */
public final class WizardField {

    /**
     * The anonymous provider reads mLocale each time it is asked, so a later change to mLocale
     * shows up on the next provideValue call.
     */
    final Provider<Locale> mProvider;

    /**
     * The type code that getInputType maps to an Android input type.
     */
    int mType;

    int mFieldIcon;

    int mMinimumCharacters;

    int mMaximumCharacters;

    int mImageId;

    Date mInitialDates[];

    boolean[] mEnablePickers;

    boolean mIs24HourView;

    /**
     * Set by the setters only when a value really changes, so setting the same value twice leaves
     * it untouched.
     */
    boolean mModified;

    boolean mVisited;

    boolean mHideFieldNumber;

    String[] mPickerTitles;

    String[] mOptions;

    String mLabel, mDatePattern, mDescription, mHint, mValue, mImagePackageName;

    /**
     * Input field bound to this wizard field.
     */
    EditText mInputField;

    /**
     * Next field for each option.
     */
    private WizardField[] mOptionNextFields;

    /**
     * Text watcher for this field.
     */
    TextWatcher mTextWatcher;

    /**
     * Next step to move focus.
     */
    WizardField mNextField;

    /**
     * Back step to move focus.
     */
    WizardField mBackField;

    /**
     * Advance step to move focus.
     */
    WizardField mAdvanceField;

    Locale mLocale;

    /**
     * fieldId is stored as mType and fieldType becomes the starting mValue. The public constructor
     * passes "", so a new field starts with an empty value.
     */
    private WizardField(int fieldId, String fieldType) {
        mProvider = new Provider<Locale>() {
            @Override
            public Locale provideValue() {
                return mLocale;
            }
        };
        mFieldIcon = 0;
        mMinimumCharacters = -1;
        mMaximumCharacters = -1;
        mImageId = 0;
        mInitialDates = null;
        mEnablePickers = null;
        mIs24HourView = false;
        mModified = false;
        mVisited = false;
        mHideFieldNumber = false;
        mPickerTitles = null;
        mOptions = null;
        mLabel = "";
        mDatePattern = "";
        mDescription = "";
        mHint = "";
        mValue = "";
        mImagePackageName = "";
        mTextWatcher = null;
        mLocale = Locale.getDefault();

        mType = fieldId;
        mValue = fieldType;
        if (((mOptions == null) ? 0 : mOptions.length) != 0) {
            mOptions = null;
            mOptionNextFields = new WizardField[0];
            mModified = true;
        }
    }

    public WizardField(int fieldId) {
        this(fieldId, "");
    }

    /**
     * Codes 1 and 2 give a text password and an email address, 3 and 4 a plain number, and 5 a
     * numeric password; any other code gives plain text.
     */
    public int getInputType() {
        switch (mType) {
            case 1:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case 2:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case 3:
            case 4:
                return InputType.TYPE_CLASS_NUMBER;
            case 5:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    public void setLabel(String fieldLabel) {
        if (!mLabel.equals(fieldLabel)) {
            mLabel = fieldLabel;
            mModified = true;
        }
    }

    public void setHint(String fieldHint) {
        if (!mHint.equals(fieldHint)) {
            mHint = fieldHint;
            mModified = true;
        }
    }

    public int getOptionsCount() {
        return (mOptions != null) ? mOptions.length : 0;
    }

    public WizardField getOptionNextField(int option) {
        // Returns null when no next fields are set or the option index is outside 0 to length
        // minus one, so callers never see an array bounds exception.
        return (mOptionNextFields != null) && (option >= 0) && (option < mOptionNextFields.length) ? mOptionNextFields[option] : null;
    }

    /**
     * Returns the index of the first option equal to the text now in the input field, or -1 when
     * there are no options or none matches.
     */
    public int getCurrentOption() {
        if (mOptions != null) {
            String currentValue = getCurrentValue();

            for (int i = 0; i < mOptions.length; i++) {
                if (currentValue != null && currentValue.equals(mOptions[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * value must not be null, because equals is called on it.
     */
    public void setValue(String value) {
        if (!value.equals(mValue)) {
            mValue = value;
            mModified = true;
        }
    }

    /**
     * Reads the live EditText contents, not mValue, and returns null when no input field is bound.
     */
    public String getCurrentValue() {
        return (mInputField != null) ? mInputField.getText().toString() : null;
    }

}
