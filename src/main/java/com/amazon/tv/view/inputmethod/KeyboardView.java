/*
 * Extends the platform keyboard view so that a header is painted in the strip above the keys. The
 * header can hold a label and icon, step indicators for multi-field forms, a description or error
 * message, and the input field with its text, hint or password symbols. Setters store the state
 * and invalidate. onDraw lets the parent render, then draws the header into the parent's private
 * bitmap through onBufferDraw and copies that bitmap to the screen. setKeyboard finds the action
 * and email shortcut keys by their codes, sizes and places the action keys, and hides them as
 * configured. setInputText turns those keys on or off from the text and the allow-empty flag.
 */
package com.amazon.tv.view.inputmethod;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard.Key;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.amazon.tv.UnhandledException;
import com.amazon.tv.uilibrary.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends android.inputmethodservice.KeyboardView {
    private static final int MSG_CHANGE_INPUT_TEXT = 1;
    private static final String TAG = KeyboardView.class.getSimpleName();
    private int mActionKeySizeFull;
    private int mActionKeySizeHalf;
    private int mActionKeySizeNormal;
    private int mActionKeySizeSmall;
    private int mBottomPadding;
    private int mDefaultTopPadding;
    /**
     * Keys with several codes whose first code is '@' or '.'. They are rebuilt on every
     * setKeyboard, and setInputText enables or disables them together with action slots 1 and 2.
     */
    private List<Key> mEmailShortcutKeys;
    private Drawable mErrorBackground;
    private Drawable mFieldCurrent;
    private Drawable mFieldFuture;
    private Drawable mFieldPast;
    /**
     * Delivers the delayed message that hides the last typed password character again. It is
     * created in init, so setInputText needs init to have found resources.
     */
    private InternalHandler mHandler;
    private int mHighlightTimeMs;
    private int mHintColor;
    private Drawable mInputBackground;
    private int mInputBgColor;
    private int mInputColor;
    private String mInputDescription;
    private int mInputDescriptionColor;
    private int mInputDescriptionSize;
    private int mInputErrorColor;
    private String mInputErrorMsg;
    private int mInputHeight;
    private String mInputHint;
    private int mInputHintSize;
    private String mInputLabel;
    private int mInputLabelSize;
    private int mInputNonEditableColor;
    private int mInputPadding;
    private int mInputTextNonEditableSize;
    private int mInputTextSize;
    private int mLabelColor;
    private int mMultilineHeight;
    private Paint mPaint;
    private Drawable mPasswordCensor;
    private int mShowLastCharacterDelayMs;
    private int mSidePadding;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Keyboard mNumericKeyboard = null;
    private Keyboard mOptionKeyboard = null;
    private List<Key> mOptionKeys = null;
    private Drawable mLabelIcon = null;

    private void init() {
        Context context = getContext();
        mOptionKeyboard = new Keyboard(context, R.xml.static_options, Keyboard.LayoutType.READ_ONLY);
        mOptionKeys = new ArrayList<>();
        // The option list always begins with the key returned by getKeyForCode, when
        // there is one. setKeyboard later trims the list back to just this first entry.
        Key locatedKey = mOptionKeyboard.getKeyForCode();
        if (locatedKey != null) {
            mOptionKeys.add(locatedKey);
        }

        Resources resources = getResources();
        if (resources != null) {
            mSidePadding = resources.getDimensionPixelSize(R.dimen.keyboard_side_padding);
            mBottomPadding = resources.getDimensionPixelSize(R.dimen.input_field_vertical_gap);
            mInputHeight = resources.getDimensionPixelSize(R.dimen.input_field_height);
            mInputPadding = resources.getDimensionPixelSize(R.dimen.key_spacing);
            mActionKeySizeNormal = resources.getDimensionPixelSize(R.dimen.key_size_4x);
            mActionKeySizeHalf = resources.getDimensionPixelSize(R.dimen.key_size_5x);
            // One action button spans two half-size buttons plus the gap between them. For
            // example, half 100 and padding 10 give 210.
            mActionKeySizeFull = mActionKeySizeHalf * 2 + mInputPadding;
            mActionKeySizeSmall = resources.getDimensionPixelSize(R.dimen.key_size_2x);
            mInputTextSize = resources.getDimensionPixelSize(R.dimen.input_text_size);
            mInputTextNonEditableSize = resources.getDimensionPixelSize(R.dimen.input_text_non_editable_size);
            mInputLabelSize = resources.getDimensionPixelSize(R.dimen.input_label_size);
            mInputHintSize = resources.getDimensionPixelSize(R.dimen.input_hint_size);
            mInputDescriptionSize = resources.getDimensionPixelSize(R.dimen.input_description_size);
            mInputBackground = resources.getDrawable(R.drawable.text_entry_field);
            mPasswordCensor = resources.getDrawable(R.drawable.password_censor);
            mFieldPast = resources.getDrawable(R.drawable.keyboard_form_indicator_done);
            mFieldCurrent = resources.getDrawable(R.drawable.keyboard_form_indicator_current);
            mFieldFuture = resources.getDrawable(R.drawable.keyboard_form_indicator_next);
            mErrorBackground = getResources().getDrawable(R.drawable.keyboard_error_bg);
            mInputColor = resources.getColor(R.color.text_input_field);
            mInputNonEditableColor = resources.getColor(R.color.text_input_non_editable);
            mInputDescriptionColor = resources.getColor(R.color.text_input_description);
            mInputErrorColor = resources.getColor(R.color.text_input_error);
            mInputBgColor = resources.getColor(R.color.text_input_bg);
            mLabelColor = resources.getColor(R.color.text_default);
            mHintColor = resources.getColor(R.color.text_input_hint);
            mHighlightTimeMs = resources.getInteger(R.integer.highlight_time_ms);
            mShowLastCharacterDelayMs = resources.getInteger(R.integer.show_last_char_delay_ms);
            // Index 0 holds the unshifted label and index 1 the shifted one. setShifted picks
            // between them with shifted ? 1 : 0.
            mShiftLabel[0] = resources.getString(R.string.key_label_shift_off);
            mShiftLabel[1] = resources.getString(R.string.key_label_shift_on);
            // Index 0 (the hidden-state string) is later passed as the show-password label, and
            // index 1 (the visible-state string) as the hide-password label.
            mPasswordLabel[0] = resources.getString(R.string.key_label_password_hidden);
            mPasswordLabel[1] = resources.getString(R.string.key_label_password_visible);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(mInputTextSize);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTypeface(Typeface.DEFAULT);
            mPaint.setAlpha(255);
            mHandler = new InternalHandler(this);

            setAmazonFocusedTextColor(resources.getColor(R.color.text_focused));
            setAmazonDisabledTextColor(resources.getColor(R.color.text_disabled));
        }

        mEmailShortcutKeys = new ArrayList<Key>();
        // Captured once, this is the base from which checkMultiLineText recomputes the top
        // padding, so repeated calls don't add up.
        mDefaultTopPadding = getPaddingTop();
    }

    private final String[] mShiftLabel = new String[]{null, null};
    private final String[] mPasswordLabel = new String[]{null, null};
    /**
     * The current text as a char array. setInputText blanks its old contents with '\0' before
     * replacing it. A leading '\0' counts as empty.
     */
    private char[] mInputText = null;
    /**
     * Compared against each indicator number from 1 to mInputCount when the step indicators are
     * drawn. Indicators are only drawn when mInputCount is greater than 1.
     */
    private int mInputPosition = -1;
    private int mInputCount = -1;
    private boolean mIsPasswordField = false;
    /**
     * True for the delay after each setInputText. While it is set, the last password character is
     * drawn as text instead of a censor symbol.
     */
    private boolean mShowLastCharacter = false;
    private boolean mIsEditable = true;
    private boolean mShowInputField = true;
    private boolean mAllowEmpty = true;

    public void setContentCensored(boolean isCensored) {
        mIsPasswordField = isCensored;
        invalidate();
    }

    public void setLabelIcon(Drawable icon) {
        mLabelIcon = icon;
        invalidate();
    }

    public Drawable getLabelIcon() {
        return mLabelIcon;
    }

    /**
     * Changing editability changes the field height (the multi-line height applies only when not
     * editable), so the top padding is recomputed here.
     */
    public void setEditable(boolean value) {
        mIsEditable = value;
        checkMultiLineText();
        invalidate();
    }

    /**
     * The top padding is shifted by the field height plus the gap. This makes room for the header
     * or takes it back. The change only happens when the value really changes, so the padding
     * never moves twice in the same direction.
     */
    public void setShowInputField(boolean show) {
        if (mShowInputField != show) {
            mShowInputField = show;

            // This uses the height for the current editable state. If editability changes between
            // two toggles, the amount removed can differ from the amount added.
            int adjustment = getInputHeight() + mBottomPadding;
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight();
            int bottom = getPaddingBottom();
            setPadding(left, mShowInputField ? (top + adjustment) : (top - adjustment), right, bottom);

            invalidate();
        }
    }

    public void setNumericKeyboard(Keyboard keyboard) {
        mNumericKeyboard = keyboard;
    }

    /**
     * Counts the '\n' characters, so "a\nb\nc" gives 2 lines beyond the first one.
     */
    private int getInputTextExtraLinesCount() {
        int count = 0;
        if (mInputText != null) {
            for (char ch : mInputText) {
                if (ch == '\n') {
                    ++count;
                }
            }
        }
        return count;
    }

    private boolean isInputTextEmpty() {
        // Null, a zero-length array or a first character of '\0' all count as empty.
        return mInputText == null || mInputText.length <= 0 || mInputText[0] == '\0';
    }

    public void setInputText(String value) {
        // Dropping a pending message means only the latest change starts the delay before the last
        // character is hidden.
        mHandler.removeMessages(MSG_CHANGE_INPUT_TEXT);

        if (mInputText != null) {
            final int length = mInputText.length;
            for (int i = 0; i < length; ++i) {
                mInputText[i] = '\0';
            }
            mInputText = null;
        }

        mInputText = value.toCharArray();
        mShowLastCharacter = true;
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_INPUT_TEXT, mShowLastCharacterDelayMs);

        // The action and shortcut keys stay usable when empty input is allowed or when there is
        // some text.
        boolean enabled = getAllowEmpty() || !isInputTextEmpty();

        Keyboard keyboard = (Keyboard) getKeyboard();
        // The option keyboard keeps its keys as they are. Only regular keyboards get their action
        // and shortcut keys toggled.
        if (keyboard != mOptionKeyboard) {
            // Toggle action keys states.
            if (keyboard.setAmazonKeyEnabled(mActionKeys[1], enabled)) {
                invalidateKey(Keyboard.getAmazonKeyIndex(mActionKeys[1]));
            }

            if (keyboard.setAmazonKeyEnabled(mActionKeys[2], enabled)) {
                invalidateKey(Keyboard.getAmazonKeyIndex(mActionKeys[2]));
            }

            // Update UI.
            if (mActionKeys[0] != null) {
                invalidateKey(Keyboard.getAmazonKeyIndex(mActionKeys[0]));
            }

            for (Key key : mEmailShortcutKeys) {
                if (keyboard.setAmazonKeyEnabled(key, enabled)) {
                    invalidateKey(Keyboard.getAmazonKeyIndex(key));
                }
            }
        }

        // New lines in the text can change the multi-line height when the field is not editable,
        // so the padding follows the text.
        checkMultiLineText();
        invalidate();
    }

    public String getInputLabel() {
        return mInputLabel;
    }

    public void setInputLabel(String inputLabel) {
        mInputLabel = inputLabel;
        invalidate();
    }

    public String getInputHint() {
        return mInputHint;
    }

    public void setInputHint(String inputHint) {
        mInputHint = inputHint;
        invalidate();
    }

    public String getInputDescription() {
        return mInputDescription;
    }

    public void setInputDescription(String inputDescription) {
        mInputDescription = inputDescription;
        invalidate();
    }

    public String getInputErrorMessage() {
        return mInputErrorMsg;
    }

    public void setInputErrorMessage(String inputErrorMsg) {
        mInputErrorMsg = inputErrorMsg;
        invalidate();
    }

    public int getInputPosition() {
        return mInputPosition;
    }

    public void setInputPosition(int inputPosition) {
        mInputPosition = inputPosition;
        invalidate();
    }

    public int getInputCount() {
        return mInputCount;
    }

    public void setInputCount(int inputCount) {
        mInputCount = inputCount;
        invalidate();
    }

    /**
     * Enabled states are not recomputed here. That only happens on the next setInputText. This
     * call just redraws all keys and the header.
     */
    public void setAllowEmpty(boolean allowEmpty) {
        mAllowEmpty = allowEmpty;

        invalidateAllKeys();
        invalidate();
    }

    public boolean getAllowEmpty() {
        return mAllowEmpty;
    }

    /**
     * Non-editable text grows the header by one line height for each '\n' and pushes the keys down
     * through the top padding. Editable text always keeps the single-line height and leaves the
     * padding alone.
     */
    private void checkMultiLineText() {
        final int left = getPaddingLeft();
        int top = mDefaultTopPadding;
        final int right = getPaddingRight();
        final int bottom = getPaddingBottom();
        if (!mIsEditable) {
            final int extraLinesCount = getInputTextExtraLinesCount();

            if (extraLinesCount > 0) {
                // This leaves the shared paint at the non-editable text size, and onBufferDraw
                // sets the size it needs again before using it.
                mPaint.setTextSize(mInputTextNonEditableSize);

                // The cast applies to the sum before multiplying. For example, size 30 and descent
                // 7.5 give (int) 37.5 = 37, so two extra lines add 74.
                int extraHeight = (int) (mPaint.getTextSize() + mPaint.descent()) * extraLinesCount;
                top += extraHeight;
                mMultilineHeight = mInputHeight + extraHeight;
            } else {
                mMultilineHeight = mInputHeight;
            }
            if (!mShowInputField) {
                top -= mMultilineHeight + mBottomPadding;
            }

            setPadding(left, top, right, bottom);
            invalidate();
        } else {
            mMultilineHeight = mInputHeight;
        }
    }

    private int getInputHeight() {
        return mIsEditable ? mInputHeight : mMultilineHeight;
    }

    /**
     * Returns -1 unless the option keyboard is showing and options are set. Otherwise it returns
     * the position of the focused key in mOptionKeys, or -1 if that key is not in the list.
     */
    public int getSelectedOptionIndex() {
        int index = -1;

        Keyboard keyboard = (Keyboard) getKeyboard();
        if (keyboard == mOptionKeyboard && mInputSelectOptions != null) {
            Key focusedKey = keyboard.getAmazonFocusedKey();
            for (int i = 0; i < mOptionKeys.size(); ++i) {
                Key key = mOptionKeys.get(i);
                if (key == focusedKey) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    public void setSelectedOption(int index) {
        Keyboard keyboard = (Keyboard) getKeyboard();
        // Out-of-range indexes and calls made while another keyboard is showing are ignored.
        if (keyboard == mOptionKeyboard && index >= 0 && index < mOptionKeys.size()) {
            keyboard.amazonFocusKey(mOptionKeys.get(index));
        }
    }

    private String[] mInputSelectOptions = null;

    public String[] getInputSelectOptions() {
        return mInputSelectOptions;
    }

    /**
     * Action key slots found by code in setKeyboard: slot 0 holds code -12, slot 1 holds -14 and
     * slot 2 holds -13.
     */
    private final Key[] mActionKeys = new Key[]{null, null, null};
    /**
     * Default visibility for each slot, applied to the keyboard in setKeyboard. Slot 1 starts
     * hidden.
     */
    private final boolean[] mActionKeysVisible = new boolean[]{true, false, true};

    /**
     * Counts the slots that have both a key and visibility, giving a value from 0 to 3 that
     * decides the button widths in setKeyboard.
     */
    private int getActionButtonsCount() {
        int count = 0;

        if (mActionKeys[0] != null && mActionKeysVisible[0]) {
            ++count;
        }

        if (mActionKeys[1] != null && mActionKeysVisible[1]) {
            ++count;
        }

        if (mActionKeys[2] != null && mActionKeysVisible[2]) {
            ++count;
        }

        return count;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyDown(keyCode, event);
        // The same event is passed to onKeyUp straight away, so every key-down is also handled as
        // a release. The result from onKeyDown is the one returned.
        onKeyUp(keyCode, event);

        return handled;
    }

    @Override
    public void setKeyboard(android.inputmethodservice.Keyboard keyboard) {
        Keyboard prevKeyboard = (Keyboard) getKeyboard();
        // When leaving the option keyboard with options set, every option key except the first is
        // removed, along with the slot 0 action key that was placed on it.
        if (prevKeyboard == mOptionKeyboard && mInputSelectOptions != null) {
            while (mOptionKeys.size() > 1) {
                Key key = mOptionKeys.get(mOptionKeys.size() - 1);
                mOptionKeyboard.amazonRemoveKey(key);
                mOptionKeys.remove(key);
            }
            mOptionKeyboard.amazonRemoveKey(mActionKeys[0]);
        }

        super.setKeyboard(keyboard);

        Keyboard currentKeyboard = (Keyboard) getKeyboard();
        if (currentKeyboard != null) {
            currentKeyboard.setShowPasswordLabel(mPasswordLabel[0]);
            currentKeyboard.setHidePasswordLabel(mPasswordLabel[1]);
            // The keyboard's own current visibility is applied again after its two labels are
            // replaced.
            currentKeyboard.setPasswordVisible(currentKeyboard.isPasswordVisible());

            mEmailShortcutKeys.clear();

            List<Key> keys = currentKeyboard.getKeys();
            for (Key key : keys) {
                // Count the codes up to the first -1 terminator.
                int length = 0;
                for (int i = 0, l = key.codes.length; i < l; ++i) {
                    if (key.codes[i] != -1) {
                        ++length;
                    } else {
                        break;
                    }
                }

                if (length == 1) {
                    switch (key.codes[0]) {
                        case -12:
                            mActionKeys[0] = key;
                            break;
                        case -14:
                            mActionKeys[1] = key;
                            break;
                        case -13:
                            mActionKeys[2] = key;
                            break;
                    }
                } else if (length > 1 && (key.codes[0] == '@' || key.codes[0] == '.')) {
                    mEmailShortcutKeys.add(key);
                }

                // Clears any pressed state the key still has from earlier use.
                key.pressed = false;
            }

            currentKeyboard.setAmazonKeyVisible(mActionKeys[0], mActionKeysVisible[0]);
            currentKeyboard.setAmazonKeyVisible(mActionKeys[1], mActionKeysVisible[1]);
            currentKeyboard.setAmazonKeyVisible(mActionKeys[2], mActionKeysVisible[2]);
            Keyboard newKeyboard = (Keyboard) getKeyboard();
            if (newKeyboard != null) {
                int buttonsNum = getActionButtonsCount();
                int startGap = 0;
                // Sizes are listed by slot: normal, small, normal. They are changed below
                // according to how many buttons are visible.
                int[] buttonSizes = new int[]{mActionKeySizeNormal, mActionKeySizeSmall, mActionKeySizeNormal};
                keys = newKeyboard.getKeys();
                if (!keys.isEmpty()) {
                    // The buttons start at the first key's gap so that they line up with the row's
                    // left edge.
                    startGap = keys.get(0).gap;
                }

                // One button gets the full width in slot 0. Two buttons give half width to slots 0
                // and 2, while slot 1 keeps the small width.
                if (buttonsNum == 1) {
                    buttonSizes[0] = mActionKeySizeFull;
                } else if (buttonsNum == 2) {
                    buttonSizes[0] = mActionKeySizeHalf;
                    buttonSizes[2] = mActionKeySizeHalf;
                }

                Key firstButton = null;
                int xPos = startGap;
                for (int i = 0; i < mActionKeys.length; ++i) {
                    if (mActionKeys[i] == null || !mActionKeysVisible[i]) {
                        continue;
                    }

                    // Buttons are placed left to right, with the padding between them. For
                    // example, startGap 5, widths 100 and 100 and padding 10 put them at x = 5 and
                    // x = 115.
                    mActionKeys[i].x = xPos;
                    mActionKeys[i].width = buttonSizes[i];

                    xPos += buttonSizes[i] + mInputPadding;

                    if (firstButton == null) {
                        firstButton = mActionKeys[i];
                    }
                }

                // The first visible action key, or null when none is visible, is passed in so that
                // the rows around it can be laid out again.
                newKeyboard.amazonRelayoutSurroundingRows(firstButton);

                invalidateAllKeys();
                invalidate();
            }
        }
    }

    @Override
    public boolean setShifted(boolean shifted) {

        Keyboard keyboard = (Keyboard) getKeyboard();
        if (keyboard != null) {
            Key shiftKey = keyboard.getShiftKey();
            if (shiftKey != null) {
                // The label is swapped before the parent handles the shift, so any redraw it
                // causes already shows the new label.
                shiftKey.label = mShiftLabel[shifted ? 1 : 0];
            }
        }
        return super.setShifted(shifted);
    }

    @Override
    protected boolean onLongPress(Key popupKey) {
        OnKeyboardActionListener listener = getOnKeyboardActionListener();
        if (listener != null) {
            // The codes are copied so that changing the reported code leaves the key's own codes
            // array untouched.
            int[] translatedCodes = popupKey.codes.clone();
            int keyCode = popupKey.codes[0];
            // A long press on delete is reported as code -11.
            if (keyCode == Keyboard.KEYCODE_DELETE) {
                translatedCodes[0] = -11;
                keyCode = -11;
            }

            listener.onKey(keyCode, translatedCodes);
        }

        // Always returns false, including when a listener was told about the key.
        return false;
    }

    private final Rect mHeaderArea = new Rect();
    private final Rect mBufferDrawArea = new Rect();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null means the parent's bitmap could not be read. In that case only the parent's drawing
        // shows and no header is painted.
        Bitmap buffer = getParentBuffer();
        if (buffer != null) {
            int width = Math.max(1, getWidth());
            int height = Math.max(1, getHeight());
            // The header strip covers the full width and the height of the top padding.
            mHeaderArea.set(0, 0, width + 7, getPaddingTop());
            Canvas bufC = new Canvas(buffer);
            // Replacing the clip limits the clearing and header drawing to the strip, leaving the
            // keys already drawn in the bitmap untouched.
            bufC.clipRect(mHeaderArea, Region.Op.REPLACE);
            bufC.drawColor(0, PorterDuff.Mode.CLEAR);

            onBufferDraw(bufC, mHeaderArea);

            canvas.drawBitmap(buffer, 0, 0, null);
            // The clip is still the header strip, so this clears only the header again after the
            // copy. Each frame then starts with an empty strip.
            bufC.drawColor(0, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * Reads the parent view's private mBuffer field by reflection. Any failure is reported through
     * UnhandledException and gives null.
     */
    private Bitmap getParentBuffer() {

        Bitmap b = null;
        try {
            Field field = android.inputmethodservice.KeyboardView.class.getDeclaredField("mBuffer");
            field.setAccessible(true);
            b = (Bitmap) field.get(this);
        } catch (Exception e) {
            UnhandledException.onException(TAG, e);
        }
        return b;
    }

    private final Rect mInputTextBounds = new Rect();

    /**
     * Draws the header through a sequence of canvas translations. It starts at the top of the
     * input field, moves up for the label, the indicators and the description, and returns each
     * time. The shared mPaint changes size and alignment along the way, so the order of the steps
     * matters.
     */
    private void onBufferDraw(Canvas canvas, Rect invalidatedRegion) {
        final Drawable inputBackground = mInputBackground;
        final Drawable labelIcon = mLabelIcon;
        final Drawable fieldPast = mFieldPast;
        final Drawable fieldCurrent = mFieldCurrent;
        final Drawable fieldFuture = mFieldFuture;
        final Drawable errorBackground = mErrorBackground;
        final Paint paint = mPaint;

        // Rect.set takes the right edge, not the width, so the area shrinks by twice the side
        // padding on each side. For example, width 1000 and side padding 20 give 40 to 960, which
        // is 920 wide.
        mBufferDrawArea.set(
                invalidatedRegion.left + (mSidePadding * 2),
                0,
                invalidatedRegion.width() - (mSidePadding * 2),
                invalidatedRegion.height() - (mShowInputField ? mBottomPadding : 0));
        Rect bufferDrawArea = mBufferDrawArea;
        // The canvas origin moves to the top-left of the input field. When the field is hidden, it
        // moves to the bottom of the draw area instead.
        canvas.translate(bufferDrawArea.left, bufferDrawArea.bottom - (mShowInputField ? getInputHeight() : 0));

        float labelMarginL = 0;
        // The descent is measured before the paint is switched to the label size, so it uses
        // whatever size the paint was left at.
        float labelMarginT = mBottomPadding + (paint.descent() / 2);

        paint.setTextSize(mInputLabelSize);
        canvas.translate(0, -labelMarginT);

        if (labelIcon != null) {
            final int labelIconW = labelIcon.getIntrinsicWidth();
            final int labelIconH = labelIcon.getIntrinsicHeight();

            // The icon is drawn 20 pixels left of the text start and centred on the label's text
            // height. The translation back then leaves the label text offset to the right by
            // labelMarginL.
            canvas.translate(-20, -((labelIconH / 2) + (paint.getTextSize() / 2)));
            labelMarginL = 30 + mBottomPadding;

            labelIcon.setBounds(0, 0, labelIconW, labelIconH);
            labelIcon.draw(canvas);
            canvas.translate(20 + labelMarginL, (labelIconH / 2) + (paint.getTextSize() / 2));
        }

        if (!TextUtils.isEmpty(mInputLabel)) {
            paint.setColor(mLabelColor);
            canvas.drawText(mInputLabel, 0, 0, paint);
        }

        canvas.translate(-labelMarginL, 0);

        // Indicators are drawn right to left from the area's right edge. width tracks the total
        // horizontal translation, so the final translate(-width) brings x back to 0.
        if (mInputCount > 1) {
            int width = mBufferDrawArea.width();
            int height = fieldPast.getIntrinsicHeight();
            int mw = fieldPast.getIntrinsicWidth();

            fieldPast.setBounds(0, 0, mw, height);
            fieldCurrent.setBounds(0, 0, mw, height);
            fieldFuture.setBounds(0, 0, mw, height);

            canvas.translate(width, -height);
            for (int i = mInputCount; i > 0; --i) {
                if (i < mInputCount) {
                    // Each further indicator moves left by mw plus 8, so neighbouring bounds
                    // are 8 pixels apart. For example, edge 500 and mw 20 put the first at 480
                    // and the next at 452.
                    width -= 8;
                    canvas.translate(-8, 0);
                }

                width -= mw;
                canvas.translate(-mw, 0);
                // The rightmost indicator is number mInputCount. Numbers above the position use
                // the future drawable, numbers below it use the past drawable, and the matching
                // number uses the current one.
                if (i > mInputPosition) {
                    fieldFuture.draw(canvas);
                } else if (i < mInputPosition) {
                    fieldPast.draw(canvas);
                } else {
                    fieldCurrent.draw(canvas);
                }
            }
            canvas.translate(-width, height);
        }

        // An error message takes precedence over the description. Only one of them is laid out and
        // drawn, above the label.
        if (!TextUtils.isEmpty(mInputDescription) || !TextUtils.isEmpty(mInputErrorMsg)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(mInputDescriptionSize);

            StaticLayout layout;
            // The offset starts from mPaint's current size, which at this point is the label size.
            float descriptionMarginT = mPaint.getTextSize() + mInputPadding;
            boolean isError = false;
            if (TextUtils.isEmpty(mInputErrorMsg)) {
                textPaint.setColor(mInputDescriptionColor);

                layout = new StaticLayout(mInputDescription, textPaint, mBufferDrawArea.width(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            } else {
                isError = true;

                textPaint.setColor(mInputErrorColor);

                layout = new StaticLayout(mInputErrorMsg, textPaint, mBufferDrawArea.width(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

                // The background is wider than the text by twice the side padding plus 11, and
                // taller by three descents. It is drawn shifted left by the side padding plus 9
                // and up by one descent.
                errorBackground.setBounds(0, 0, layout.getWidth() + mSidePadding * 2 + 18 - 7, (int) Math.ceil((layout.getHeight() + textPaint.descent() * 3)));

                descriptionMarginT += textPaint.descent();
            }

            descriptionMarginT += layout.getHeight();
            canvas.translate(0, -descriptionMarginT);
            if (isError) {
                canvas.translate(-(mSidePadding + 9), -textPaint.descent());
                errorBackground.draw(canvas);
                canvas.translate(mSidePadding + 9, textPaint.descent());
            }

            layout.draw(canvas);
            canvas.translate(0, descriptionMarginT);
        }

        // Undoes the earlier upward move for the label, bringing the origin back to the top of the
        // input field.
        canvas.translate(0, labelMarginT);
        if (mIsEditable && mShowInputField) {
            inputBackground.setBounds(0, 0, mBufferDrawArea.width(), getInputHeight());
            inputBackground.draw(canvas);
        }

        if (mShowInputField && !isInputTextEmpty()) {
            // The space for text is the field width minus padding on both sides. Text wider than
            // this is shifted left so that its end stays visible.
            final int availableWidth = mBufferDrawArea.width() - mInputPadding * 2;
            final int inputColor = mIsEditable ? mInputColor : mInputNonEditableColor;
            final float inputTextSize = mIsEditable ? mInputTextSize : mInputTextNonEditableSize;

            paint.setTextSize(inputTextSize);
            float offsetX = 0;
            if (mIsEditable) {
                // Puts the baseline in the middle of the field. For example, height 60, size 30
                // and descent 8 give 60 - 15 - 4 = 41.
                canvas.translate(mInputPadding, getInputHeight() - (getInputHeight() - paint.getTextSize()) / 2 - paint.descent() / 2);
            }

            paint.getTextBounds(mInputText, 0, mInputText.length, mInputTextBounds);
            if (mIsPasswordField) {
                final Drawable symbol = mPasswordCensor;
                int symbolH = symbol.getIntrinsicHeight();
                int symbolW = symbol.getIntrinsicWidth();
                int length = mInputText.length;
                // Symbols are 2 pixels apart. For example, 5 symbols 10 wide need 58. With 40
                // available, offsetX is -18.
                int width = symbolW * length + (length - 1) * 2;

                symbol.setBounds(0, 0, symbolW, symbolH);

                if (width > availableWidth) {
                    offsetX = availableWidth - width;
                }

                // Moving up by the symbol height makes each symbol's bottom sit on the text
                // baseline.
                canvas.translate(offsetX, -symbolH);

                for (int i = 0; i < length; ++i) {
                    int pos = (symbolW + 2) * i;
                    // Skip symbols that would start left of the field.
                    if (pos + offsetX >= 0) {
                        canvas.translate(pos, 0);

                        // While the delay runs, the newest character is drawn as real text on the
                        // baseline instead of its symbol.
                        if (i == length - 1 && mShowLastCharacter) {
                            canvas.translate(0, symbolH);
                            paint.setColor(inputColor);
                            canvas.drawText(mInputText, mInputText.length - 1, 1, 0, 0, paint);
                            canvas.translate(0, -symbolH);
                        } else {
                            symbol.draw(canvas);
                        }

                        canvas.translate(-pos, 0);
                    }
                }

                canvas.translate(-offsetX, symbolH);

                // When the symbols overflow, the field's background colour is painted over the
                // left part and fades to transparent. This leaves room for the ellipsis drawn
                // below.
                if (offsetX != 0) {
                    paint.getTextBounds("...", 0, 3, mInputTextBounds);

                    int endColor = Color.argb(0, Color.red(mInputBgColor), Color.green(mInputBgColor), Color.blue(mInputBgColor));
                    int gradientStart = mInputTextBounds.width() + mInputPadding;
                    // The fade starts one ellipsis width plus padding from the left and ends one
                    // more ellipsis width plus padding further on.
                    int gradientEnd = mInputTextBounds.width() + gradientStart + mInputPadding;

                    Shader shader = new LinearGradient(gradientStart, 0, gradientEnd, 0, mInputBgColor, endColor, Shader.TileMode.CLAMP);
                    paint.setColor(mInputBgColor);
                    paint.setShader(shader);
                    canvas.translate(0, -(symbolH * 1.5f));
                    canvas.drawRect(0, 0, gradientEnd, symbolH * 2, paint);
                    canvas.translate(0, (symbolH * 1.5f));
                }
            } else {
                if (mIsEditable) {
                    // Overflowing text is shifted left by the overflow. A shader keeps it
                    // transparent up to the ellipsis width and fades it in fully by 8 times the
                    // padding, so the left end fades under the ellipsis.
                    if (mInputTextBounds.width() > availableWidth) {
                        offsetX = availableWidth - mInputTextBounds.width();

                        paint.getTextBounds("...", 0, 3, mInputTextBounds);

                        int transparentColor = Color.argb(0, Color.red(inputColor), Color.green(inputColor), Color.blue(inputColor));
                        int gradientStart = mInputTextBounds.width();
                        int gradientEnd = mInputPadding * 8;

                        Shader shader = new LinearGradient(gradientStart, 0, gradientEnd, 0, transparentColor, inputColor, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                    } else {
                        paint.setColor(inputColor);
                    }

                    canvas.drawText(mInputText, 0, mInputText.length, offsetX, 0, paint);
                } else {
                    // Non-editable text is laid out over several lines at the top-left of the
                    // field and never shifted, so no ellipsis follows.
                    canvas.translate(mInputPadding, mInputPadding);
                    TextPaint myPaint = new TextPaint(paint);
                    myPaint.setColor(inputColor);
                    StaticLayout layout = new StaticLayout(CharBuffer.wrap(mInputText), myPaint, mBufferDrawArea.width(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    layout.draw(canvas);
                }
            }

            // An ellipsis is drawn in solid colour at the field's left edge whenever the text was
            // shifted. The shader is removed first so the ellipsis is not faded.
            if (offsetX != 0) {
                paint.setShader(null);
                paint.setColor(inputColor);
                canvas.drawText("...", 0, 0, paint);
            }
        } else if (mShowInputField && mIsEditable && !TextUtils.isEmpty(mInputHint)) {

            paint.setTextSize(mInputHintSize);
            // The hint is right-aligned to the field's right edge minus padding, using the same
            // centring formula at hint size. Alignment and size are reset afterwards because the
            // paint is shared.
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.translate(mBufferDrawArea.width() - mInputPadding, getInputHeight() - (getInputHeight() - paint.getTextSize()) / 2 - paint.descent() / 2);
            paint.setColor(mHintColor);
            canvas.drawText(mInputHint, 0, 0, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(mInputTextSize);
        }
    }

    /**
     * Gets a Method declared in the parent KeyboardView by method name.
     *
     * @param ToConvert The name of a Method in KeyboardView.
     * @return The first declared Method with that name, or null if there is none.
     */
    private static Method getParentMethod(String ToConvert) {
        // Only the name is compared, so for overloaded methods the first one the array returns is
        // used.
        for (Method currentMethod : android.inputmethodservice.KeyboardView.class.getDeclaredMethods()) {
            if (currentMethod.getName().equals(ToConvert)) {
                return currentMethod;
            }
        }

        return null;
    }

    /**
     * Calls the parent's setFocusedTextColor by reflection. It returns false when that method is
     * missing or the call throws, and reports the throw through UnhandledException.
     */
    private boolean setAmazonFocusedTextColor(int color) {
        boolean result = true;
        Method parentMethod = getParentMethod("setFocusedTextColor");
        if (parentMethod != null) {
            parentMethod.setAccessible(true);
            try {
                parentMethod.invoke(this, color);
            } catch (Throwable e) {
                result = false;
                UnhandledException.onException(TAG, e);
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The same reflective pattern applied to setDisabledTextColor: false when the method is
     * missing or the call fails.
     */
    private boolean setAmazonDisabledTextColor(int color) {
        boolean result = true;
        Method parentMethod = getParentMethod("setDisabledTextColor");
        if (parentMethod != null) {
            parentMethod.setAccessible(true);
            try {
                parentMethod.invoke(this, color);
            } catch (Throwable e) {
                result = false;
                UnhandledException.onException(TAG, e);
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Holds the view only weakly, so a queued delayed message does not keep a detached view from
     * being collected. Messages are handled on the looper of the thread that created the view.
     */
    private static final class InternalHandler extends Handler {
        private final WeakReference<KeyboardView> mKeyboardViewReference;

        public InternalHandler(KeyboardView instance) {
            mKeyboardViewReference = new WeakReference<KeyboardView>(instance);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == MSG_CHANGE_INPUT_TEXT) {
                KeyboardView keyboardView = mKeyboardViewReference.get();
                if (keyboardView != null) {
                    // Ends the reveal window so the next draw shows the censor symbol for the last
                    // password character.
                    keyboardView.mShowLastCharacter = false;
                    keyboardView.invalidate();
                }
            }
        }
    }

}
