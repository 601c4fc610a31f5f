/*
 * Runs a multi-step keyboard form over a graph of WizardField objects linked by next, advance,
 * back and per-option next fields. setFirstField walks the graph from the head, giving each
 * reachable field its own EditText inside a hidden container, and writes per-field settings into
 * that editor's input extras Bundle, which the input method reads. It then numbers the steps.
 * showWizard loads stored values, reveals the container and opens the soft keyboard; after that,
 * onEditorAction moves between fields, validates through the WizardListener and finally submits or
 * cancels. The mVisited flag on each field is shared traversal state, so every graph walk must be
 * followed by clearing it.
 */
package com.amazon.tv.view.inputmethod;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.amazon.tv.audio.LauncherAudioManager;
import com.amazon.tv.audio.SoundIdUtils;
import com.amazon.tv.uilibrary.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance listens to the editor actions of every EditText it creates, telling them apart
 * through mFieldsMap.
 */
public final class WizardForm implements TextView.OnEditorActionListener {
    private final Context mContext;
    /**
     * Inflated layout that holds one EditText per field; it is attached to the caller's container
     * at index 0 with zero width and height.
     */
    private final ViewGroup mContainer;
    private final String mFirstBackButtonLabel;
    /**
     * Maps each created EditText back to its field. onEditorAction uses it to identify the sender,
     * and it is the set iterated when visited flags are cleared, values are loaded or values are
     * collected on submit.
     */
    private final HashMap<EditText, WizardField> mFieldsMap;

    /**
     * Root of the field graph; a back action on this field cancels the form even if it has a back
     * link.
     */
    private WizardField mHeadField;
    /**
     * Field whose editor was last focused; hideWizard uses its window token to close the keyboard.
     */
    private WizardField mCurrentField;
    private WizardListener mWizardListener;
    /**
     * Next-button label for fields that have nothing after them; while it is null,
     * defineFieldActionLabel writes nothing.
     */
    private String mDefaultActionLabel = null;
    /**
     * Created on each showWizard and released by hideWizard.
     */
    private LauncherAudioManager mAudioManager;
    private boolean mFormVisible = false;

    /**
     * Default Wizard constructor.
     *
     * @param container the parent container View to associate the Wizard
     * @param context   the wizard context to access UI resources
     */
    public WizardForm(ViewGroup container, Context context) {
        mContext = context;
        // Inflated without a parent so it can then be added at index 0 with explicit zero width
        // and height.
        mContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.wizard_container, null);
        container.addView(mContainer, 0, 0);
        // Kept hidden until showWizard.
        mContainer.setVisibility(View.GONE);

        // Back label used on the head and on fields with no back link, where a back action cancels
        // the form rather than moving to another field.
        mFirstBackButtonLabel = mContext.getResources().getString(R.string.key_label_first_back);
        mFieldsMap = new HashMap<EditText, WizardField>();
    }

    /**
     * Sets the default action button label.
     *
     * @param label the default action button label to display in the keyboard when there are no
     *              more fields.
     */
    public final void setDefaultActionLabel(String label) {
        mDefaultActionLabel = label;
        // Before any head exists there is no graph to label; defineField still applies the label
        // later through redefineFieldExtras.
        if (mHeadField != null) {
            defineFieldActionLabel(mHeadField);
        }
    }

    /**
     * Sets an listener to submit/cancel the form.
     * @param wizardListener the wizard listener to manage the form.
     */
    public final void setWizardListener(WizardListener wizardListener) {
        mWizardListener = wizardListener;
    }

    /**
     * Sets an field as a fist field.
     * @param field the first field to label as a head
     */
    public final void setFirstField(WizardField field) {

        // Detaches the old fields from their editors so defineField builds fresh EditTexts; the
        // old ones are removed from the container just below.
        for (Map.Entry<EditText, WizardField> field_entry : mFieldsMap.entrySet()) {
            field_entry.getValue().mVisited = false;
            field_entry.getValue().mInputField = null;
        }

        mContainer.removeAllViews();
        mFieldsMap.clear();

        mHeadField = field;
        mCurrentField = field;

        // Creates editors and extras for every field reachable through next, advance and option
        // links, and leaves each one marked visited.
        defineField(mHeadField);
        // Must be cleared because generateFieldNumbers treats a visited field as one that is
        // already numbered.
        clearVisitedFields();
        generateFieldNumbers(mHeadField, 1);
        // Cleared again so later walks, such as defineLookBackFieldNumbers, start from clean
        // flags.
        clearVisitedFields();
    }

    /**
     * Clear the "visited" map flag from the the field iterator.
     */
    private void clearVisitedFields() {
        for (Map.Entry<EditText, WizardField> field_entry : mFieldsMap.entrySet()) {
            field_entry.getValue().mVisited = false;
        }
    }

    /**
     * Re-defines values associated to a field, the "visited" map flag is not modified since we count on
     * it. Only modified fields with an input field get their extras redefined.
     * @param field the field which extras are going to be redefined.
     */
    private void redefineFieldExtras(WizardField field) {

        // Only fields flagged mModified that already have an editor are rewritten; any other field
        // keeps whatever extras it had before.
        if (!field.mModified || field.mInputField == null) {
            return;
        }

        final EditText editText = field.mInputField;

        // Type 10 fields cannot be typed into, so their editor text is forced to the stored value.
        if (field.mType == 10) { // read only
            editText.setText(field.mValue);
        }

        // Passing true creates the Bundle if it is absent; these are the extras the input method
        // receives with the editor's EditorInfo.
        final Bundle extras = editText.getInputExtras(true);
        if (extras != null) {
                String labelIcon = ""; // by default no icon data
                // The icon comes from mFieldIcon first, and codes other than 1, 2, 3 and 7 leave
                // it empty. For example, mFieldIcon 0 with mType 2 falls through to the type
                // switch below and yields "email".
                switch (field.mFieldIcon) {
                    case 1:
                        labelIcon = "wifi";
                        break;
                    case 2:
                        labelIcon = "wifiLocked";
                        break;
                    case 3:
                        labelIcon = "email";
                        break;
                    case 7:
                        labelIcon = "card";
                        break;
                }
                if (labelIcon.isEmpty()) {
                    switch (field.mType) { // redefine "card" or "email" if labelIcon was not defined and type requires it
                        case 2:
                            labelIcon = "email";
                            break;
                        case 7:
                            labelIcon = "card";
                            break;
                    }
                }
                // An empty icon is still written, which overwrites any icon stored earlier.
                extras.putString("labelIcon", labelIcon);
                extras.putInt("minimumCharCount", field.mMinimumCharacters);
                extras.putInt("maximumCharCount", field.mMaximumCharacters);
                extras.putString("label", field.mLabel);
                extras.putString("description", field.mDescription);
                extras.putString("hint", field.mHint);
                extras.putBoolean("hideFieldNumber", field.mHideFieldNumber);

                // keyboardType is written only for types 6, 7, 8, 10, 11 and 12 and is never
                // removed, so other types keep any value already in the Bundle.
                switch (field.mType) {
                    case 6: // phone
                        extras.putString("keyboardType", AmazonKeyboard.LayoutType.NUMERIC.toString());
                        break;
                    case 7: // credit card
                        extras.putString("keyboardType", AmazonKeyboard.LayoutType.NUMERIC.toString());

                        break;
                    case 8: // IP address
                        extras.putString("keyboardType", AmazonKeyboard.LayoutType.IP.toString());

                        break;
                    case 12: // date/time picker, falls through to the options
                        extras.putString("datePattern", field.mDatePattern);
                        extras.putBooleanArray("enablePicker", field.mEnablePickers);
                        extras.putStringArray("pickerTitle", field.mPickerTitles);
                        extras.putBoolean("is24HourView", field.mIs24HourView);
                        // Dates are stored as millisecond timestamps because a Bundle holds long
                        // arrays rather than Date objects; when mInitialDates is null, a null
                        // array is stored.
                        final Date dates[] = field.mInitialDates;
                        long[] initialDates = null;
                        if (dates != null) {
                            initialDates = new long[dates.length];
                            for (int i = 0; i < dates.length; i++) {
                                initialDates[i] = dates[i].getTime();
                            }
                        }
                        extras.putLongArray("initialDates", initialDates);

                        extras.putString("keyboardType", AmazonKeyboard.LayoutType.DATE_TIME_PICKER.toString());
                    case 9: // spinner
                        if (field.mOptions != null) {
                            extras.putStringArray("options", field.mOptions);
                        }
                        break;
                    case 10: // read only
                        extras.putString("keyboardType", AmazonKeyboard.LayoutType.READ_ONLY.toString());
                        break;
                    case 11: // image information
                        extras.putString("imagePackageName", field.mImagePackageName);
                        extras.putInt("imageId", field.mImageId);
                        extras.putString("keyboardType", AmazonKeyboard.LayoutType.INFORMATION.toString());
                        break;
                }

                // The first-field back label is removed from every other field, so a field that
                // later gains a back link does not keep it.
                if (field.mBackField == null || field == mHeadField) {
                    extras.putString("backLabel", mFirstBackButtonLabel);
                } else {
                    extras.remove("backLabel");
                }

            // A spinner counts as a last step only when none of its options leads anywhere and it
            // has no next field. For example, options A→null and B→F set hasOption, so the next
            // label is removed.
            boolean hasOption = false;

            if (field.mType == 9 && (field.mOptions != null)) {
                final int count = field.getOptionsCount();
                for (int j = 0; j < count; j++) {
                    if (field.getOptionNextField(j) != null) {
                        hasOption = true;
                        break;
                    }
                }
                if (!hasOption && field.mNextField == null) {
                    extras.putString("nextLabel", mDefaultActionLabel);
                } else {
                    extras.remove("nextLabel");
                }
            } else if (field.mNextField != null) {
                extras.remove("nextLabel");
            } else {
                extras.putString("nextLabel", mDefaultActionLabel);
            }

            // Always written, so the flag follows the current advance link whenever the extras are
            // redefined.
            if (field.mAdvanceField != null) {
                extras.putBoolean("advanceVisible", true);
            } else {
                extras.putBoolean("advanceVisible", false);
            }
        }
    }

    /**
     * Creates the EditText of each field and defines its extras in a recursive way.
     *
     * @param field the field to be iterated recursively.
     */
    private void defineField(WizardField field) {
        // Each field gets its editor only once; when it is reached again, its existing editor is
        // reused and only its extras are refreshed.
        if (field.mInputField == null) {
            EditText editText = new EditText(mContext);
            editText.setOnEditorActionListener(this);
            editText.setInputType(field.getInputType());

            // Default formatters are supplied only for phone and credit-card types when the caller
            // set none, and they are stored on the field so a rebuilt editor reuses them.
            if (field.mTextWatcher == null) {

                switch (field.mType) {
                    case 6: // phone
                        field.mTextWatcher = new SimplePhoneFormattingTextWatcher(field.mProvider);
                        break;
                    case 7: // credit card
                        field.mTextWatcher = new CreditCardFormattingTextWatcher();
                        break;
                }
            }

            if (field.mTextWatcher != null) {
                editText.addTextChangedListener(field.mTextWatcher);
            }
            // Registered before recursing so the map already covers this editor when a later field
            // links back to it.
            mFieldsMap.put(editText, field);
            mContainer.addView(editText);
            field.mInputField = editText;
        }
        redefineFieldExtras(field);

        // Marked before recursing, so cycles and fields shared by several branches are defined
        // only once. The walk is depth-first in the order next, advance, then each option branch.
        field.mVisited = true;

        if (field.mNextField != null) {
            if (!field.mNextField.mVisited) {
                defineField(field.mNextField);
            }
        }

        if (field.mAdvanceField != null) {
            if (!field.mAdvanceField.mVisited) {
                defineField(field.mAdvanceField);
            }
        }

        WizardField option;
        final int count = field.getOptionsCount();
        for (int j = 0; j < count; j++) {
            option = field.getOptionNextField(j);
            if (option != null) {
                if (!option.mVisited) {
                    defineField(option);
                }
            }
        }
    }

    /**
     * Revalidate the fields and defines the field number.
     *
     * @param nextField the next field being evaluated
     * @param fieldNumber the previous field number to reference
     * @param fieldCount the previous field count to reference
     * @return the field count.
     */
    private int defineNextFieldNumber(WizardField nextField, int fieldNumber, int fieldCount) {
        // Folds one outgoing link into the running count. The count changes only while it still
        // equals the current field's number, so the first branch that extends it decides the
        // count.
        if (nextField != null) {
            if (nextField.mVisited) {
                if (fieldNumber >= fieldCount && nextField != null) {
                    if (nextField.mInputField != null) {
                        Bundle extras = nextField.mInputField.getInputExtras(true);
                        if (extras != null) {
                            final int number = extras.getInt("fieldNumber", 0);
                            final int count = extras.getInt("fieldCount", 0);
                            if (number > 0 && count > 0) {
                                // Reuses a step that was already numbered and rebases its
                                // remaining steps after the current field. For example, a stored
                                // number of 3 and count of 5, reached from field 1, gives
                                // 5-3+1+1=4. A zero or missing stored value leaves the count
                                // unchanged.
                                fieldCount = count - number + fieldNumber + 1;
                            }
                        }
                    }
                }
            } else {
                // An unnumbered step is numbered as the following position, and its returned total
                // becomes this field's count only if no earlier branch has already extended it.
                final int count = generateFieldNumbers(nextField, fieldNumber + 1);
                if (fieldNumber == fieldCount) {
                    fieldCount = count;
                }
            }
        }
        return fieldCount;
    }

    /**
     * Calculates the total count of fields according the next Spinner Fields, the
     * calculation is set internally in each field "fieldNumber" and "fieldCount".
     *
     * @param field the current field to iterate from
     * @param fieldNumber the previous field "number" to increment for the current field
     * @return computed "field count"
     */
    private int generateFieldNumbers(WizardField field, int fieldNumber) {

        // Assigns numbers depth-first from the head. For a chain A→B→C, C gets 3/3, B takes 3
        // because its accumulated count still equals 2, and A likewise gets 1/3.
        field.mVisited = true;

        int accumulatedCount = fieldNumber;
        if (field.mType == 9) {
            WizardField nextField;
            // For a spinner, the option branches are folded in before the plain next link, so a
            // branch that is already longer wins.
            final int maxOptions = field.getOptionsCount();
            for (int j = 0; j < maxOptions; j++) {
                nextField = field.getOptionNextField(j);
                accumulatedCount = defineNextFieldNumber(nextField, fieldNumber, accumulatedCount);
            }
        }

        int total = defineNextFieldNumber(field.mNextField, fieldNumber, accumulatedCount);

        // Relies on defineField having already given every reachable field an editor.
        Bundle extras = field.mInputField.getInputExtras(true);
        if (extras != null) {
            final int currentNumber = fieldNumber;
            extras.putInt("fieldNumber", currentNumber);
            extras.putInt("fieldCount", total);
        }

        // The advance field is numbered as the following step, but its total never changes this
        // field's count.
        if (field.mAdvanceField != null) {
            if (!field.mAdvanceField.mVisited) {
                generateFieldNumbers(field.mAdvanceField, fieldNumber+1);
            }
        }

        return total;
    }

    /**
     * Back iterates the fields to define the "fieldNumber" and the "fieldCount" of each field.
     *
     * @param field       the current field to iterate from
     * @param countNumber the previous field number to increment for the current field
     * @return the computed "field count"
     */
    private int defineLookBackFieldNumbers(WizardField field, int countNumber) {

        // Walks back links toward the head, adding one to countNumber per step. For C.back=B and
        // B.back=H, calling (C,1) reaches H with 3, so H gets 1/3, B gets 2/3 and C gets 3/3.
        field.mVisited = true;

        int currentNumber;

        if (field.mBackField != null) {
            // The head stops the walk even if it has a back link, and so does an already visited
            // field, which keeps back-link cycles finite.
            if (field != mHeadField) {
                if (!field.mBackField.mVisited) {
                    currentNumber = defineLookBackFieldNumbers(field.mBackField, countNumber + 1);
                } else {
                    currentNumber = countNumber;
                }
            } else {
                currentNumber = countNumber;
            }
        } else {
            currentNumber = countNumber;
        }

        Bundle extras = field.mInputField.getInputExtras(true);
        if (extras != null) {
            extras.putInt("fieldCount", currentNumber);
            // Position measured from the start of the path: the total path length minus the steps
            // walked back from the starting field, plus one.
            final int X = currentNumber - countNumber + 1;
            extras.putInt("fieldNumber", X);
        }

        return currentNumber;
    }

    /**
     * Calculates the field Number for each field, this algorythm must be called afeter any
     * new Field is added or removed, based on its field number and field count.
     *
     * @param field the field from"where" we iterate to calculate the "number" and "count" of the
     *              labeled field
     */
    private void defineLookBackFieldNumbers(WizardField field) {
        // Follows the forward path to its end: for a spinner it prefers the selected option's
        // branch, then the first option that has a branch, then mNextField.
        WizardField nextField = null;
        if (field.mType == 9) {
            nextField = field.getOptionNextField(field.getCurrentOption());
            if (nextField == null) {
                final int count = field.getOptionsCount();
                for (int i = 0; i < count && nextField == null; i++) {
                    nextField = field.getOptionNextField(i);
                }
            }
        }

        if (nextField == null) {
            nextField = field.mNextField;
        }

        // A field with no following field, or one that points to itself, ends the forward walk;
        // numbering then runs backward from it along the back links that navigation has set.
        if (nextField != null && field != nextField) {
            defineLookBackFieldNumbers(nextField);
        } else {
            defineLookBackFieldNumbers(field, 1);
        }
        // Every level of the recursion clears the flags, so the tree is clean whenever this
        // returns.
        clearVisitedFields();
    }

    /**
     * Navigates the field to define the default action label to the last one.
     *
     * @param field the field from "where" we iterate to define the label.
     */
    private void defineFieldActionLabel(WizardField field) {
        boolean found = false;
        // Acts as a guarded walk: it follows the mNextField chain, and at the first field without
        // one it recurses into the first option that has a branch; if no option does, that field
        // gets the label, and the loop always ends through the break.
        while (mDefaultActionLabel != null) {
            if (field.mNextField != null) {
                field = field.mNextField;
            } else {

                WizardField option;
                int count;
                count = field.getOptionsCount();
                for (int j = 0; j < count && !found; j++) {
                    option = field.getOptionNextField(j);
                    if (option != null) {
                        // For example, H→S where spinner S has options [null, X] and X has no next
                        // field: the label lands on X and S is left unchanged.
                        defineFieldActionLabel(option);
                        found = true;
                    }
                }
                if (!found) {
                    EditText editText = field.mInputField;
                    final Bundle extras = editText.getInputExtras(true);
                    if (extras != null) {
                        extras.putString("nextLabel", mDefaultActionLabel);
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the wizard form, resetting the error label of the first field.
     */
    public final void showWizard() {
        // Starts at the head and clears any error left from a previous showing.
        showWizard(mHeadField, true);
    }

    /**
     * Shows the wizard form with an error message.
     *
     * @param errorMessage the error message to display into the first input field.
     */
    public final void showWizardWithError(String errorMessage) {

        // An empty or null message keeps whatever error the head already has, because clearError
        // is false.
        WizardField field = mHeadField;
        if (errorMessage != null && !errorMessage.isEmpty()) {
            setError(errorMessage, field);
        }
        showWizard(field, false);
    }

    /**
     * Shows the wizard form.
     *
     * @param field      the first field to display in the form
     * @param clearError if true, the error of the displayed field will be reset
     */
    private void showWizard(WizardField field, boolean clearError) {
        if (clearError) {
            setError(null, field);
        }

        // Every editor is reset to its field's stored value, which discards text typed but not
        // submitted in an earlier showing.
        for (Map.Entry<EditText, WizardField> field_entry : mFieldsMap.entrySet()) {
            field_entry.getKey().setText(field_entry.getValue().mValue);
        }

        mContainer.setVisibility(View.VISIBLE);
        // The editor takes focus before showSoftInput so the keyboard attaches to this field.
        field.mInputField.requestFocus();

        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(field.mInputField, 0);

        mCurrentField = field;

        // A new audio manager is created on every show; hideWizard releases it.
        if (mAudioManager != null) {
            mAudioManager.cleanupAudioContext();
        }
        mAudioManager = new LauncherAudioManager(mContext);

        mFormVisible = true;
    }

    /**
     * Sets an error to a certain field
     *
     * @param errorMessage the error message to display into the input field
     * @param field        the interface field object associated to the input field
     */
    private static void setError(String errorMessage, WizardField field) {

        if (field.mInputField != null) {
            // A Bundle is created only when setting a message; clearing with null on an editor
            // that has no extras has nothing to clear.
            Bundle extras = field.mInputField.getInputExtras(errorMessage != null);
            if (extras != null) {
                extras.putString("errorMessage", errorMessage);
            }
        }
    }

    /**
     * Hides the wizard form.
     */
    private void hideWizard() {
        mContainer.setVisibility(View.GONE);
        // The keyboard is hidden using the token of the last focused editor.
        if (mCurrentField != null && mCurrentField.mInputField != null) {
            InputMethodManager imms = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imms.hideSoftInputFromWindow(mCurrentField.mInputField.getWindowToken(), 0);
            if (mAudioManager != null) {
                mAudioManager.cleanupAudioContext();
                mAudioManager = null;
            }
        }
        mFormVisible = false;
    }

    /**
     * Triggers the field validation.
     *
     * @param field the field to be validated.
     * @return true if the field is validated, false otherwise
     */
    private boolean checkValidation(WizardField field) {
        // With no listener set, every field passes validation.
        if (mWizardListener != null) {
            final EditText editText = field.mInputField;
            final Bundle extras = editText.getInputExtras(true);

            final boolean isValidated = mWizardListener.validateField(field);
            // On failure, the error sound plays and the listener's message goes into the extras;
            // restartInput makes the input method reread the extras so the message appears.
            if (!isValidated) {
                mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemErrorId());
                extras.putString("errorMessage", mWizardListener.getValidateErrorMessage(field));
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .restartInput(editText);
            }
            return isValidated;
        }
        return true;
    }

    /**
     * Restarts a mEditor to a specified field.
     *
     * @param field the next field to restart
     */
    private void restartEditor(WizardField field) {
        // A null field, or one without an editor, is ignored and mCurrentField stays as it was.
        final EditText editText = (field != null ? field.mInputField : null);
        if (editText != null) {
            // Extras and input type are refreshed before focus and restartInput so the keyboard
            // opens with the new field's settings.
            redefineFieldExtras(field);

            editText.setInputType(field.getInputType());
            editText.requestFocus();

            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .restartInput(editText);
            mCurrentField = field;
        }
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

        // Actions from editors not created here are ignored, but they are still reported as
        // handled.
        if (mFieldsMap.containsKey(view)) {
            WizardField field = mFieldsMap.get(view);
            Bundle extras = field.mInputField.getInputExtras(true);
            final String emptyString = "";
            if (extras != null) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_PREVIOUS:
                        // The head and fields with no back link cancel the form instead; the error
                        // is cleared by storing an empty string rather than removing the key.
                        if (field.mBackField != null && field != mHeadField) {
                            extras.putString("errorMessage", emptyString); // clear any error message
                            restartEditor(field.mBackField);
                        } else {
                            if (mWizardListener != null) {
                                mWizardListener.cancelForm();
                            }
                            hideWizard();
                        }
                        break;
                    case EditorInfo.IME_ACTION_UNSPECIFIED: // advance
                        // Moves to the advance field only after validation passes. The back link
                        // is set so that a back action returns here, and the numbers are
                        // recomputed because the path has changed.
                        if (checkValidation(field) && field.mAdvanceField != null) {
                            field.mAdvanceField.mBackField = field;
                            defineLookBackFieldNumbers(field.mAdvanceField); // recalculate any label because of the new field
                            restartEditor(field.mAdvanceField);
                        }
                        break;
                    default:
                        // if we don't retrieve "advance" or "backAction"
                        if (checkValidation(field)) {
                            extras.putString("errorMessage", emptyString);
                            WizardField nextField = null;
                            // A value of -1 means no option is selected, so only mNextField can
                            // follow.
                            final int currentOption = field.getCurrentOption();
                            if (currentOption != -1) {
                                nextField = field.getOptionNextField(currentOption);
                            }

                            // Option branches are followed only for spinner fields (type 9); any
                            // other type falls back to mNextField.
                            if (field.mType == 9 && nextField != null) {
                                nextField.mBackField = field;
                                defineLookBackFieldNumbers(nextField); // recalculate any label because of the new field
                                restartEditor(nextField);

                            } else {
                                if (field.mNextField != null) {
                                    // Back links are set while navigating, so they record the path
                                    // actually taken; defineLookBackFieldNumbers numbers that
                                    // path.
                                    field.mNextField.mBackField = field;
                                    defineLookBackFieldNumbers(field.mNextField); // recalculate any label because of the new field
                                    restartEditor(field.mNextField);
                                } else {

                                    // On the last step, every editor's text, including text in
                                    // branches never visited, is copied into its field before
                                    // submitForm runs.
                                    for (Map.Entry<EditText, WizardField> field_entry : mFieldsMap.entrySet()) {
                                        EditText editText1 = field_entry.getKey();
                                        WizardField field1 = field_entry.getValue();
                                        field1.setValue(editText1.getText().toString());
                                    }

                                    // A form the listener doesn't accept is shown again
                                    // with its error instead of being hidden.
                                    if (mWizardListener != null && !mWizardListener.submitForm()) {
                                        final WizardField errorField = mWizardListener.getSubmitErrorField();
                                        final WizardField shownField = errorField != null ? errorField : mHeadField;
                                        setError(mWizardListener.getSubmitErrorMessage(), shownField);
                                        showWizard(shownField, false);
                                        break;
                                    }

                                    if (mAudioManager != null) {
                                        mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemSuccessId());
                                    }

                                    hideWizard();
                                }
                            }
                        }
                        break;
                }
            }
        }
        // Always reports the action as handled, so the editor's default handling for the action
        // never runs.
        return true;
    }
}
