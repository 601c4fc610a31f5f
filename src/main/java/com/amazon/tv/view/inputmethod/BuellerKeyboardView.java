/*
 * Draws a text-input panel above the key rows of a KeyboardView. The panel has a label with an
 * optional icon, step indicators, a description or error message, and the entered text. The text
 * is shown plain, censored, or wrapped read-only, with a hint when empty. Setters store state, set
 * mDrawPending and call invalidate. onDraw re-renders the panel into an off-screen bitmap only
 * when that flag is set or no bitmap exists, then copies the bitmap to the screen. The top padding
 * reserves the panel's height above the keys, and setShowInputField and checkMultiLineText adjust
 * it. setKeyboard finds the action keys by code and resizes them, setInputText enables them
 * depending on emptiness, and a handler message hides the last typed password character after a
 * delay.
 */
package com.amazon.tv.view.inputmethod;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.amazon.bueller.launcher.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Any mutator that changes what the panel shows must set mDrawPending before invalidating;
 * otherwise onDraw just repaints the cached bitmap.
 */
public class BuellerKeyboardView extends KeyboardView {
	
	/**
	 * Posted with a delay by setInputText and cancelled there on the next change, so only the
	 * newest character's timer can clear mShowLastCharacter.
	 */
	private static final int MSG_HIDE_LAST_CHAR = 1;
	private BuellerKeyboard mNumericKeyboard = null;
	/**
	 * Built from R.xml.static_options in init. While it is the current keyboard, setInputText
	 * leaves the action keys alone and the selected-option methods take effect.
	 */
	private BuellerKeyboard mOptionKeyboard = null;
	/**
	 * The list position of a key here is the option index used by getSelectedOptionIndex and
	 * setSelectedOption. It starts with at most one key, the one getKeyForCode returned.
	 */
	private List<Keyboard.Key> mOptionKeys = null;
	
	/**
	 * Whether the keyboard redraw needs to be done. 
	 * */
	private boolean mDrawPending = true;
	
	/**
	 * Buffer is used to draw direct to bitmap.
	 */
	private Bitmap mBuffer;
	
	/**
	 * Doubled to give the left inset of the input area in onDraw.
	 */
	private int mSidePadding;
	
	/**
	 * Gap between the input field and the key rows; it is part of the top-padding offset and also
	 * lifts the label baseline.
	 */
	private int mBottomPadding;
	/**
	 * Height of a single-line field; the drawn height comes from getInputHeight.
	 */
	private int mInputHeight;
	/**
	 * Single-line height plus room for the extra lines of read-only text; recomputed by
	 * checkMultiLineText.
	 */
	private int mMultilineHeight;
	private int mInputPadding;

	/**
	 * Action key widths chosen in setKeyboard by how many action keys are visible.
	 */
	private int mActionKeySizeNormal;
	private int mActionKeySizeHalf;
	/**
	 * Two half keys plus one gap, e.g. half 200 and gap 10 give 410, so one lone key covers the
	 * span of two half keys.
	 */
	private int mActionKeySizeFull;
	private int mActionKeySizeSmall;

	
	/**
	 * Text sizes applied to the shared mPaint in onDraw just before each kind of text is drawn.
	 */
	private int mInputTextSize;
	private int mInputTextNonEditableSize;
	private int mInputLabelSize;
	private int mInputHintSize;
	private int mInputDescriptionSize;
	
	private Drawable mInputBackground;
	private Drawable mPasswordCensor;
	private Drawable mFieldPast;
	private Drawable mFieldCurrent;
	private Drawable mFieldFuture;
	private Drawable mErrorBackground;
	
	private Drawable mLabelIcon = null;
	/**
	 * mInputBgColor is the opaque end of the gradient that fades censor marks scrolled past the
	 * left edge.
	 */
	private int mInputColor;
	private int mInputNonEditableColor;
	private int mInputDescriptionColor;
	private int mInputErrorColor;
	private int mInputBgColor;
	private int mLabelColor;
	private int mHintColor;
	private int mHighlightTimeMs;
	/**
	 * How long the last typed password character stays readable before it turns into a censor
	 * mark.
	 */
	private int mShowLastCharacterDelayMs;
	
	/** Utility for drawing text. */
	private Paint mPaint;
	
	/** Handler for delayed actions. */
	private InternalHandler mHandler;
	
	/**	Input Text assigned to widget for displaying in the EditText field of the keyboard. */
	private char[] mInputText = null;
	
	private String mInputLabel;
	private String mInputHint;
	private String mInputDescription;
	private String mInputErrorMsg;
	/**
	 * When null, the option-selection methods return or do nothing, and setKeyboard skips its
	 * option-key cleanup.
	 */
	private String[] mInputSelectOptions;
	/**
	 * Index 0 is the label when shift is off and index 1 when it is on, picked in setShifted.
	 */
	private final String[] mShiftLabel = new String[] { null, null };
	/**
	 * setKeyboard passes index 0 as the show label and index 1 as the hide label.
	 */
	private final String[] mPasswordLabel = new String[] { null, null };
	
	/**
	 * Both stay -1 until set; step indicators are drawn only while the count is above 1.
	 */
	private int mInputPosition = -1;
	private int mInputCount = -1;
	private boolean mIsPasswordField = false;
	/**
	 * Set by setInputText and cleared by the delayed MSG_HIDE_LAST_CHAR message.
	 */
	private boolean mShowLastCharacter = false;
	
	private boolean mIsEditable = true;
	private boolean mShowInputField = true;
	private boolean mAllowEmpty = true;
	
	/**
	 * Top padding from the layout, captured at the end of init; checkMultiLineText rebuilds
	 * padding from it so repeated calls don't add up.
	 */
	private int mDefaultTopPadding;
    /**
     * Slot 0 holds the key with code -12, slot 1 code -14 and slot 2 code -13, as matched in
     * setKeyboard; visible slots are laid out left to right in this order.
     */
    private final Keyboard.Key[] mActionKeys = new Keyboard.Key[] { null, null, null };
    /**
     * Visibility per slot, read when applying and sizing keys: slots 0 and 2 start shown, slot 1
     * hidden.
     */
    private final boolean[] mActionKeysVisible = new boolean[] { true, false, true };
    /**
     * Multi-code keys whose first code is '@' or '.', found per keyboard in setKeyboard and
     * enabled or disabled together with slots 1 and 2.
     */
    private List<Keyboard.Key> mEmailShortcutKeys;
	
    /**
     * Both constructors run init, which creates the handler and paint every setter and onDraw
     * depend on.
     */
    public BuellerKeyboardView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	init();
    }

    public BuellerKeyboardView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	init();
    }

    /**
     * Loads sizes, drawables, colors and labels from resources. The option keyboard is built here,
     * so it exists before the first setKeyboard call compares against it.
     */
    private void init() {
    	final Context context = getContext();
    	mOptionKeyboard = new BuellerKeyboard(context, R.xml.static_options);
    	mOptionKeys = new ArrayList<>();
    	// Only a non-null key is added, so mOptionKeys may stay empty and option indexes then
    	// never match.
    	final Keyboard.Key okKey = mOptionKeyboard.getKeyForCode();
        if (okKey != null) {
            mOptionKeys.add(okKey);
        }
    	
    	Resources resources = getResources();
    	
    	mSidePadding = resources.getDimensionPixelSize(R.dimen.keyboard_side_padding);
		mBottomPadding = resources.getDimensionPixelSize(R.dimen.input_field_vertical_gap);
		mInputHeight = resources.getDimensionPixelSize(R.dimen.input_field_height);
		mInputPadding = resources.getDimensionPixelSize(R.dimen.key_spacing);

		mActionKeySizeNormal = resources.getDimensionPixelSize(R.dimen.key_size_4x);
		mActionKeySizeHalf = resources.getDimensionPixelSize(R.dimen.key_size_5x);
		mActionKeySizeFull = (2 * mActionKeySizeHalf) + mInputPadding;
		mActionKeySizeSmall = resources.getDimensionPixelSize(R.dimen.key_size_2x);

		mInputTextSize = resources.getDimensionPixelSize(R.dimen.input_text_size);
		mInputTextNonEditableSize =
    		resources.getDimensionPixelSize(R.dimen.input_text_non_editable_size);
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
    	
    	mShowLastCharacterDelayMs =
    		resources.getInteger(R.integer.show_last_char_delay_ms);

    	
    	mShiftLabel[0] = resources.getString(R.string.key_label_shift_off);
    	mShiftLabel[1] = resources.getString(R.string.key_label_shift_on);
    	
    	mPasswordLabel[0] = resources.getString(R.string.key_label_password_hidden);
    	mPasswordLabel[1] = resources.getString(R.string.key_label_password_visible);
    	
    	// Shared by onDraw and checkMultiLineText; both change its text size, and onDraw sets size
    	// and color before each use.
    	mPaint = new Paint();
    	mPaint.setAntiAlias(true);
		mPaint.setTextSize(mInputTextSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setTypeface(Typeface.DEFAULT);
		mPaint.setAlpha(255);
	
		mHandler = new InternalHandler();
		
		// The reflective setters report failure by returning false; that result is ignored, so
		// failures leave the parent's default colors in place.
		final int accentFocused = resources.getColor(R.color.text_focused);
		setAmazonFocusedTextColor(accentFocused);
		final int accentDisabled = resources.getColor(R.color.text_disabled);
		setAmazonDisabledTextColor(accentDisabled);
		
		mEmailShortcutKeys = new ArrayList<>();
		// Read after super has applied the layout attributes, so this is the padding before any
		// input-field offset is added.
		mDefaultTopPadding = getPaddingTop();
    }
    
    public void setContentCensored(boolean censorText) {
    	// If we should hide original text behind censor marks
    	mIsPasswordField = censorText;
    	// Censoring only changes how onDraw renders the text, so a redraw is all that is needed.
    	mDrawPending = true;
    	invalidate();
    }

    public void setLabelIcon(Drawable iconDrawable) {
    	mLabelIcon = iconDrawable;
    	mDrawPending = true;
    	invalidate();
    }
    
    public Drawable getLabelIcon() {
    	return mLabelIcon;
    }
    
    /**
     * Set editable property of the keyboard.
     * 
     * @param editable True, if the input text can be edited.
     * */
    public void setEditable(boolean editable) {
    	// Multi-line padding applies only to read-only text, so switching modes must recompute
    	// padding and height.
    	mIsEditable = editable;
    	mDrawPending = true;
    	checkMultiLineText();
    	invalidate();
    }
    
    public void setShowInputField(boolean show) {
    	// The early return matters: the offset is added or removed relative to the current
    	// padding, so applying the same state twice would shift the keys twice.
    	if (mShowInputField == show) {
    		return;
    	}
    	
    	mShowInputField = show;
    	mDrawPending = true;
    	
    	// Example: field height 60 and gap 20 give an offset of 80, added to the top padding when
    	// shown and removed when hidden. For read-only text the height includes extra lines.
    	final int offset = getInputHeight() + mBottomPadding;
    	int paddingLeft = getPaddingLeft();
    	int paddingTop = getPaddingTop();
    	int paddingRight = getPaddingRight();
    	int paddingBottom = getPaddingBottom();

    	if (show) {
    		paddingTop += offset;
    	} else {
    		paddingTop -= offset;
    	}
    	
    	setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    	invalidate();
    }
    
    public void setNumericKeyboard(BuellerKeyboard keyboard) {
    	mNumericKeyboard = keyboard;
    }
    
    /**
     * Counts newline characters, e.g. "a\nb\nc" gives 2; null text gives 0.
     */
    private int getInputTextExtraLinesCount() {
    	int count = 0;
    	if (mInputText != null) {
    		for (int i = 0; i < mInputText.length; i++) {
    			if (mInputText[i] == '\n') {
    				count++;
    			}
    		}
    	}
    	
    	return count;
    }
    
    /**
     * Text counts as empty when missing, of length zero, or starting with a NUL character.
     */
    private boolean isInputTextEmpty() {
    	return mInputText == null || mInputText.length <= 0 || mInputText[0] == 0;
    }
    
    /**
     * Assigns a new text for drawing.
     * 
     * @param text the {@link String} with the text we should draw
     * inside the field. 
     * */
	public void setInputText(String text) {
		// Removing any delayed input field callback
		mHandler.removeMessages(MSG_HIDE_LAST_CHAR);
		
		// The previous characters are overwritten with zeros before the array is dropped.
		if (mInputText != null) {
			for (int i = 0; i<mInputText.length; i++) {
				mInputText[i] = 0;
			}
			mInputText = null;
		}
		// A null text throws here, after the pending hide message was removed.
		mInputText = text.toCharArray();
		mDrawPending = true;
		
		// Each new text shows its last character again and restarts the hide timer, since the
		// earlier removeMessages dropped any older timer.
		mShowLastCharacter = true;
		mHandler.sendEmptyMessageDelayed(
			MSG_HIDE_LAST_CHAR,
			mShowLastCharacterDelayMs
		);

		// Action keys are disabled only when empty input is disallowed and the text is empty.
		boolean isEnabled = true;
		if (!getAllowEmpty() && isInputTextEmpty()) {
			isEnabled = false;
		}
		
		BuellerKeyboard keyboard = (BuellerKeyboard)getKeyboard();
		// The option keyboard is skipped. On other keyboards each key is repainted only when the
		// enable call returns true. Slot 0 is repainted without having its enabled state changed.
		if (keyboard != mOptionKeyboard) {
			if (keyboard.setAmazonKeyEnabled(mActionKeys[1], isEnabled)) {
				invalidateKey(BuellerKeyboard.getAmazonKeyIndex(mActionKeys[1]));
			}
			if (keyboard.setAmazonKeyEnabled(mActionKeys[2], isEnabled)) {
				invalidateKey(BuellerKeyboard.getAmazonKeyIndex(mActionKeys[2]));
			}
			if (mActionKeys[0] != null) {
				invalidateKey(BuellerKeyboard.getAmazonKeyIndex(mActionKeys[0]));
			}
			for (Keyboard.Key key : mEmailShortcutKeys) {
				if (keyboard.setAmazonKeyEnabled(key, isEnabled)) {
					final int keyIndex = BuellerKeyboard.getAmazonKeyIndex(key);
					invalidateKey(keyIndex);
				}
			}
		}
		
		// Read-only text may have gained or lost lines, which changes padding and field height.
		checkMultiLineText();
		invalidate();
	}
	
	/**
	 * Return input label to be drawn as a field title when in editing/input mode.
	 * */
	public String getInputLabel() {
		return mInputLabel;
	}
	
	/**
	 * Set input label, to be drawn as a field title when in editing/input mode.
	 * */
	public void setInputLabel(String mInputLabel) {
		this.mInputLabel = mInputLabel;
		mDrawPending = true;
		invalidate();
	}
	
	/**
	 * Return input hint, to be drawn in the input field while it is empty.
	 * */
	public String getInputHint() {
		return mInputHint;
	}

	/**
	 * Set input hint to be drawn in the input field while it is empty.
	 * The hint is only drawn when the input field is shown and editable.
	 * */
	public void setInputHint(String mInputHint) {
		this.mInputHint = mInputHint;
		mDrawPending = true;
		invalidate();
	}
	
	/**
	 * Return input description, to be drawn above the input field.
	 * */
	public String getInputDescription() {
		return mInputDescription;
	}
	
	/**
	 * Set input description, to be drawn above the input field.
	 * */
	public void setInputDescription(String mInputDescription) {
		this.mInputDescription = mInputDescription;
		mDrawPending = true;
		invalidate();
	}
	
	/**
	 * Return error message to be drawn in place of the description if not empty.
	 * */
	public String getInputErrorMessage() {
		return mInputErrorMsg;
	}
	
	/**
	 * Set error message to be drawn above the input field, in place of
	 * the description, if not empty.
	 * */
	public void setInputErrorMessage(String mInputErrorMsg) {
		this.mInputErrorMsg = mInputErrorMsg;
		mDrawPending = true;
		invalidate();
	}
	
	/**
	 * Get Input position to be drawn as a series of indicators breadcrumb 
	 * */
	public int getInputPosition() {
		return mInputPosition;
	}
	
	/**
	 * Set Input position to be drawn as a series of indicators breadcrumb.
	 * The indicators are only drawn when the input count set by #setInputCount() is greater than 1.
	 */
	public void setInputPosition(int mInputPosition) {
		this.mInputPosition = mInputPosition;
		mDrawPending = true;
		invalidate();
	}
	
	public int getInputCount() {
		return mInputCount;
	}
	
	public void setInputCount(int mInputCount) {
		this.mInputCount = mInputCount;
		mDrawPending = true;
		invalidate();
	}

	public void setAllowEmpty(boolean allowEmpty) {
		mAllowEmpty = allowEmpty;
		mDrawPending = true;
		// This only repaints; enabled states follow the new rule at the next setInputText.
		invalidateAllKeys();
		invalidate();
	}

	public boolean getAllowEmpty() {
		return mAllowEmpty;
	}
	
	
	/**
	 * Adjusts the top padding and the input height to fit the extra lines
	 * of non editable text.
	 * */
	private void checkMultiLineText() {
		// Starts from the default top padding, not the current one, so the result doesn't depend
		// on earlier calls.
		int paddingLeft = getPaddingLeft();
    	int paddingTop = mDefaultTopPadding;
    	int paddingRight = getPaddingRight();
    	int paddingBottom = getPaddingBottom();
    	if (!mIsEditable) {
    		// Non editable text field
    		int extraLinesCount = getInputTextExtraLinesCount();
    		// Example: 2 extra lines, text size 30 and descent 8 give 2 * 38 = 76, added to the
    		// top padding and to the field height.
    		if (extraLinesCount > 0) {
    			mPaint.setTextSize(mInputTextNonEditableSize);
    			float textSize = mPaint.getTextSize();
    			int extraSize = (
					extraLinesCount * (int)(textSize + mPaint.descent())
    			);
    			paddingTop += extraSize;
    			mMultilineHeight = mInputHeight + extraSize;
    		} else {
    			mMultilineHeight = mInputHeight;
    		}
    		// A hidden field also gives back its full height and the gap, matching the offset
    		// setShowInputField removes.
    		if (!mShowInputField) {
    			paddingTop -= mMultilineHeight + mBottomPadding;
    		}
    		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    		invalidate();
    	} else {
    		mMultilineHeight = mInputHeight;
    	}
    	
	}
	
	/**
	 * Read-only mode uses the multi-line height that checkMultiLineText last computed.
	 */
	private int getInputHeight() {
		int height = mInputHeight;
		if (!mIsEditable) {
			height = mMultilineHeight;
		}
		return height;
	}
	
	/**
	 * Returns the index of the focused key in mOptionKeys. Returns -1 when the option keyboard
	 * isn't current, no options are set, or the focused key isn't in the list.
	 */
	public int getSelectedOptionIndex() {
		final BuellerKeyboard keyboard = (BuellerKeyboard)getKeyboard();
		if (keyboard == mOptionKeyboard && mInputSelectOptions != null) {
			final Keyboard.Key focused = keyboard.getAmazonFocusedKey();
			for (int i = 0; i < mOptionKeys.size(); ++i) {
				if (mOptionKeys.get(i) == focused) {
					return i;
				}
			}
		}
		return -1;
	}
	
	public void setSelectedOption(int index) {
		final BuellerKeyboard keyboard = (BuellerKeyboard)getKeyboard();
		// Ignored unless the option keyboard is current and the index is in range, so -1 from
		// getSelectedOptionIndex is a harmless no-op.
		if (
			keyboard == mOptionKeyboard && index >= 0 && index < mOptionKeys.size()
		) {
			keyboard.amazonFocusKey(mOptionKeys.get(index));
		}
	}
	
	public String[] getInputSelectOptions() {
		return mInputSelectOptions;
	}
	
	/**
	 * Returns the number of visible action keys.
	 */
	private int getActionButtonsCount() {
		int buttonCount = 0;

		if (mActionKeys[0] != null && mActionKeysVisible[0]) {
			buttonCount++;
		}

		if (mActionKeys[1] != null && mActionKeysVisible[1]) {
			buttonCount++;
		}

		if (mActionKeys[2] != null && mActionKeysVisible[2]) {
			buttonCount++;
		}

		return buttonCount;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each key down is at once followed by a key up, so keys never stay held. The down
		// handler's result is returned.
		boolean processed = super.onKeyDown(keyCode, event);
		
		// Handle simulating the key up state
		onKeyUp(keyCode, event);
		
		return processed;
	}

	@Override
	public void setKeyboard(Keyboard keyboard) {
		// Before leaving the option keyboard with options set, all option keys but the first are
		// removed from it, along with the slot 0 key.
		if (((BuellerKeyboard) getKeyboard()) == mOptionKeyboard) {
			if (mInputSelectOptions != null) {
				// Remove all option keys but the first one
				while (mOptionKeys.size() > 1) {
					Keyboard.Key key = mOptionKeys.get(mOptionKeys.size() - 1);
					mOptionKeyboard.amazonRemoveKey(key);
					mOptionKeys.remove(key);
				}
				mOptionKeyboard.amazonRemoveKey(mActionKeys[0]);
			}
		}

		// The loops below read the new keyboard through getKeyboard.
		super.setKeyboard(keyboard);
		
		// Locate the action keys and the email shortcut keys of the new keyboard
		BuellerKeyboard buellerKeyboard = (BuellerKeyboard) getKeyboard();
		if (buellerKeyboard != null) {
			buellerKeyboard.setShowPasswordLabel(mPasswordLabel[0]);
			buellerKeyboard.setHidePasswordLabel(mPasswordLabel[1]);
			buellerKeyboard.setPasswordVisible(buellerKeyboard.isPasswordVisible());
			
			// Shortcut keys are collected again for every keyboard.
			mEmailShortcutKeys.clear();
			List<Keyboard.Key> keys = buellerKeyboard.getKeys();
			for (Keyboard.Key key : keys) {
				// Counts codes up to the first -1, e.g. {'@', 'g', -1} gives 2. Only single-code
				// keys are matched as action keys.
				int keySize = 0;
				for (int code : key.codes) {
					if (code == -1) {
						break;
					}
					keySize++;
				}
				if (keySize == 1) {
					// Codes -14, -13 and -12 fill slots 1, 2 and 0.
					switch (key.codes[0]) {
					case -14:
						mActionKeys[1] = key;
						break;
					case -13:
						mActionKeys[2] = key;
						break;
					case -12:
						mActionKeys[0] = key;
						break;
					}
				} else if (keySize > 1) {
					if (key.codes[0] == '@' || key.codes[0] == '.') {
						mEmailShortcutKeys.add(key);
					}
				}
				// Make sure each key isn't in the pressed state
				key.pressed = false;
			}

			// Applies the per-slot visibility flags to the action keys just found.
			buellerKeyboard.setAmazonKeyVisible(mActionKeys[0], mActionKeysVisible[0]);
			buellerKeyboard.setAmazonKeyVisible(mActionKeys[1], mActionKeysVisible[1]);
			buellerKeyboard.setAmazonKeyVisible(mActionKeys[2], mActionKeysVisible[2]);

			BuellerKeyboard keyboard1 = (BuellerKeyboard) getKeyboard();
			if (keyboard1 != null) {

				// Example: with the default flags, slots 0 and 2 are visible, so the count is 2
				// and both get the half width. With one key, only slot 0's entry gets the full
				// width.
				int buttonCount = getActionButtonsCount();
				// Depending on the button count, resize the buttons appropriately
				int[] resizeKeyValues = {
						mActionKeySizeNormal, 	// first button
						mActionKeySizeSmall,	// middle button
						mActionKeySizeNormal	// last button
				};

				List<Keyboard.Key> keys1 = keyboard1.getKeys();
				// The first key's gap is taken as the left edge where the action key row starts.
				int keyStartX = 0;
				if (!keys1.isEmpty()) {
					keyStartX = keys1.get(0).gap;
				}

				if (buttonCount == 1) {
					resizeKeyValues[0] = mActionKeySizeFull;
				} else if (buttonCount == 2) {
					resizeKeyValues[0] = mActionKeySizeHalf;
					resizeKeyValues[2] = mActionKeySizeHalf;
				}

				Keyboard.Key anchorKey = null;
				// Visible keys are placed left to right, each followed by one key gap. The first
				// placed key becomes the anchor, or null if none is visible, for relaying out the
				// neighbouring rows.
				for (int index = 0; index < mActionKeys.length; ++index) {
					if (mActionKeys[index] != null && mActionKeysVisible[index]) {
						mActionKeys[index].x = keyStartX;
						mActionKeys[index].width = resizeKeyValues[index];
						keyStartX += resizeKeyValues[index] + mInputPadding;
						
						if (anchorKey == null) {
							anchorKey = mActionKeys[index];
						}
					}
				}
				
				keyboard1.amazonRelayoutSurroundingRows(anchorKey);
				
				// Positions and widths changed, so every key is repainted.
				invalidateAllKeys();
				invalidate();
			}
		}
	}
	

	@Override
	public boolean setShifted(boolean shifted) {
		BuellerKeyboard buellerKeyboard = (BuellerKeyboard) getKeyboard();
		if (buellerKeyboard != null) {
			Keyboard.Key shiftKey = buellerKeyboard.getShiftKey();
			if (shiftKey != null) {
				// The label is changed before super runs so the shift key's redraw shows the new
				// state.
				shiftKey.label = mShiftLabel[shifted ? 1 : 0];
			}
		}
		return super.setShifted(shifted);
	}
	
	@Override
	protected boolean onLongPress(Keyboard.Key popupKey) {
		OnKeyboardActionListener listener = getOnKeyboardActionListener();
		if (listener != null) {
			int keyPressCode = popupKey.codes[0];
			int pressCodes[] = popupKey.codes.clone();
			// A long press on delete is reported with its own key code
			if (popupKey.codes[0] == Keyboard.KEYCODE_DELETE) {
				keyPressCode = -11;
				pressCodes[0] = keyPressCode;
			}
			listener.onKey(keyPressCode, pressCodes);
		}
		return false;
	    	
	}
	
	/**
	 * Created in init with the no-argument Handler constructor, so it runs on the looper of the
	 * thread that built the view.
	 */
	private final class InternalHandler extends Handler {
		private InternalHandler() {
    		super();
    	}
		
    	@Override
    	public final void handleMessage(Message msg) {
    		switch (msg.what) {
    		case MSG_HIDE_LAST_CHAR:
    			mShowLastCharacter = false;
    			mDrawPending = true;
    			invalidate();
    			break;
    		}
    	}
	}
	
	@Override
	public void onDraw (Canvas canvas) {
		super.onDraw(canvas);
		
		// Only a pending change or a missing bitmap causes a re-render; other frames reuse the
		// bitmap.
		if (mDrawPending || mBuffer == null) {
			int width = Math.max(1,getWidth());
			int height = Math.max(1,getHeight());

			if (mBuffer == null) {
				mBuffer = Bitmap.createBitmap(
					getResources().getDisplayMetrics(),
					width, height,
					Bitmap.Config.ARGB_8888
				);
			} else {
				mBuffer.eraseColor(0);
			}
			Canvas offScreenCanvas = new Canvas(mBuffer);
	    	Drawable inputBackground = mInputBackground;
	    	Drawable labelIcon = mLabelIcon;
	    	Drawable keyboard_form_indicator_done = mFieldPast;
	    	Drawable keyboard_form_indicator_selected = mFieldCurrent;
	    	Drawable keyboard_form_indicator_unselected = mFieldFuture;
	    	Drawable keyboard_error_background = mErrorBackground;
	    	Paint paint = mPaint;
	    	// The input area runs from the top of the view down to the top padding, minus the gap
	    	// when the field is shown, i.e. the space above the keys.
	    	final Rect inputRect = new Rect(
	    		mSidePadding * 2, 0,
                width + 7 - mSidePadding * 2, 
                getPaddingTop() - (mShowInputField ? mBottomPadding : 0)
			);
	    	
	    	// The origin moves to the field's top-left when it is shown, or to the bottom of the
	    	// input area when hidden. Everything below is placed relative to this point.
	    	offScreenCanvas.translate(
	    		inputRect.left,
	    		inputRect.bottom - (mShowInputField ? getInputHeight() : 0)
			);
	    	
	    	float descent = paint.descent();

	    	// Offset rendering by mBottomPadding, mPaint.descent() to get back to font baseline.
	    	float xOffset = 0;
	    	// The label baseline sits the gap plus half a descent above the field.
	    	float yOffset = mBottomPadding + (descent / 2.0f);
	    	// This label size stays on the paint until the text block and is used to lift the
	    	// description above the label.
	    	paint.setTextSize(mInputLabelSize);
	    	float textSize = paint.getTextSize();
	    	offScreenCanvas.translate(xOffset, -yOffset);

	    	// The icon is drawn left of and above the label baseline. The following translate
	    	// shifts the label right by xOffset.
	    	if (labelIcon != null) {
	    		int labelIconHeight = labelIcon.getIntrinsicHeight();
	    		int labelIconWidth = labelIcon.getIntrinsicWidth();
	    		float iconYOffset = labelIconHeight / 2 + textSize / 2f;
	    		offScreenCanvas.translate(-20, -iconYOffset);
	    		xOffset = mBottomPadding + 30;
	    		labelIcon.setBounds(0, 0, labelIconWidth, labelIconHeight);
	    		labelIcon.draw(offScreenCanvas);
	    		offScreenCanvas.translate(20 + xOffset, iconYOffset);
	    	}
	    	
	    	if (!TextUtils.isEmpty(mInputLabel)) {
		    	paint.setColor(mLabelColor);
		    	offScreenCanvas.drawText(mInputLabel, 0, 0, paint);
	    	}
	    	
	    	// Undoes the label's horizontal shift so later elements start at the field's left
	    	// edge.
	    	offScreenCanvas.translate(-xOffset, 0);
			
	    	// Breadcrumb indicators are drawn only for multi-step input. They are laid out right
	    	// to left from the right edge of the input area, with 8 pixels between them. For
	    	// example, with a count of 3 and a position of 2, slot 3 uses the next drawable, slot
	    	// 2 the current one and slot 1 the done one.
	    	if (mInputCount > 1) {
	    		int x = inputRect.width();
		        int y = keyboard_form_indicator_done.getIntrinsicHeight();
		        int buttonWidth = keyboard_form_indicator_done.getIntrinsicWidth();
		        keyboard_form_indicator_done.setBounds(
		        		0, 0, buttonWidth, y
	        	);
		        keyboard_form_indicator_selected.setBounds(
		                0, 0, buttonWidth, y
	            );
		        keyboard_form_indicator_unselected.setBounds(
	        		0, 0, buttonWidth, y
	            );
		        // Moves to the right edge and up by one indicator height; each slot then steps
		        // left by the indicator width, plus 8 between indicators.
		        offScreenCanvas.translate(x, -y);
		        for (int i = mInputCount; i>0; i--) {
		        	if (i<mInputCount) {
			        	x -= 8;
			        	offScreenCanvas.translate(-8,0);
		        	}
		        	x -= buttonWidth;
		        	offScreenCanvas.translate(-buttonWidth,0);
		        	if (i > mInputPosition) {
		        		keyboard_form_indicator_unselected.draw(offScreenCanvas);
		        	} else if(i < mInputPosition) {
			        	keyboard_form_indicator_done.draw(offScreenCanvas);
		        	} else {
			        	keyboard_form_indicator_selected.draw(offScreenCanvas);
		        	} 
		        }
		        // x has moved by exactly the same steps as the canvas, so translating by -x and y
		        // returns to the origin.
		        offScreenCanvas.translate(-x, y);
	    	}
	    	
	    	// An error message, when present, replaces the description and gets a background.
	    	if (!TextUtils.isEmpty(mInputDescription) || !TextUtils.isEmpty(mInputErrorMsg)) {
		    	TextPaint descriptionPaint = new TextPaint();
		    	descriptionPaint.setAntiAlias(true);
		    	descriptionPaint.setTextSize(mInputDescriptionSize);
		    	
		    	// The block is lifted above the label by the label size, one gap and the layout
		    	// height; the error case adds one more descent.
		    	float yOffsetTranslate = paint.getTextSize() + mInputPadding;
		    	StaticLayout layout;
		    	boolean hasErrorBackground;
		    	// Both layouts wrap to the width of the input area.
		    	if (TextUtils.isEmpty(mInputErrorMsg)) {
		    		descriptionPaint.setColor(mInputDescriptionColor);
		    		layout = new StaticLayout(
		    			mInputDescription,
		    			descriptionPaint,
		    			inputRect.width(), 
		    			Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false
		    		);
		    		hasErrorBackground = false;
		    	} else {
		    		descriptionPaint.setColor(mInputErrorColor);
		    		layout = new StaticLayout(
		    			mInputErrorMsg,
		    			descriptionPaint,
		    			inputRect.width(),
		    			Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false
		    		);
		    		
                    keyboard_error_background.setBounds(
                            0, 0,
                            (int) (layout.getWidth() + 2 * mSidePadding + 18 - 7),
                            (int) Math.ceil(layout.getHeight() + 3 * descriptionPaint.descent()));
                    yOffsetTranslate += descriptionPaint.descent();
		    		hasErrorBackground = true;
		    	}
		    	
		    	yOffsetTranslate += layout.getHeight();
		    	offScreenCanvas.translate(0, -yOffsetTranslate);
		    	// The background starts left of and above the text by fixed offsets, which are
		    	// undone straight after drawing it.
		    	if (hasErrorBackground) {
		    	    offScreenCanvas.translate(-(9 + mSidePadding), -descriptionPaint.descent());
		    	    keyboard_error_background.draw(offScreenCanvas);
		    	    offScreenCanvas.translate(9 + mSidePadding, descriptionPaint.descent());
		    	}
		    	
		    	layout.draw(offScreenCanvas);
		        offScreenCanvas.translate(0, yOffsetTranslate);
	    	}
	        
	        // Undoes the earlier lift, so the origin is back at the field's top-left.
	        offScreenCanvas.translate(0, yOffset);
	        // The field background is drawn only for a shown, editable field; read-only text has
	        // no box.
	        if (mIsEditable && mShowInputField) {
		        inputBackground.setBounds(0, 0, inputRect.width(), getInputHeight());
		        inputBackground.draw(offScreenCanvas);
	        }
	        
	        if (mShowInputField && !isInputTextEmpty()) {
	        	int color;
	        	final Rect bounds = new Rect();
	        	final float textPadding = mInputPadding;
	        	// Width left after padding on both sides; text or censor marks wider than this are
	        	// shifted left.
	        	final float availableWidth = inputRect.width() - 2*textPadding;
	        	float xTranslation = 0;

	        	if (mIsEditable) {
	        		color = mInputColor;
	        	} else {
	        		color = mInputNonEditableColor;
	        	}
	        	
	        	float yTextOffset;
	        	if (mIsEditable) {
	        		paint.setTextSize(mInputTextSize);
	        	} else {
	        		paint.setTextSize(mInputTextNonEditableSize);
	        	}
	        	textSize = paint.getTextSize();
	        	if (mIsEditable) {
	        		// Centres the baseline vertically, e.g. height 60, text size 30 and descent 8
	        		// give 60 - 15 - 4 = 41.
	        		yTextOffset = getInputHeight() - (getInputHeight() - textSize) / 2f - paint.descent() / 2f;
	        		offScreenCanvas.translate(textPadding, yTextOffset);
	        	}
	        	// Measured at the size just set, for the overflow check below.
	        	paint.getTextBounds(mInputText, 0, mInputText.length, bounds);
	        	
	        	if (mIsPasswordField) {
	        		Drawable censorDrawable = mPasswordCensor;
	        		int passwordHeight = censorDrawable.getIntrinsicHeight();
		        	int passwordWidth = censorDrawable.getIntrinsicWidth();
		        	// Example: 10 marks 20 wide with 2 between them give 218. With 200 available,
		        	// xTranslation is -18, keeping the newest marks in view.
		        	int numberVisible = mInputText.length;
		        	int censorWidth = passwordWidth * numberVisible
		        					+ 2 * (numberVisible - 1);

		        	censorDrawable.setBounds(0,0, passwordWidth, passwordHeight);
		        	if (censorWidth > availableWidth) {
		        		xTranslation = (availableWidth - censorWidth);
		        	}
		        	
		        	offScreenCanvas.translate(xTranslation, -passwordHeight);
		        	for (int i = 0; i<numberVisible; i++) {
		        		float offset = i * (passwordWidth + 2);
						// Marks that would start left of the field's edge are skipped.
						if (offset + xTranslation < 0) {
							continue;
						}
		        		offScreenCanvas.translate(offset, 0);
		        		// While the delay runs, the last slot shows the real character instead of
		        		// a mark.
		        		if (i == (numberVisible - 1) && mShowLastCharacter) {
		        			offScreenCanvas.translate(0, passwordHeight);
		        			paint.setColor(color);
		        			int index = mInputText.length - 1;
		        			offScreenCanvas.drawText(mInputText, index, 1, 0, 0, paint);
		        			offScreenCanvas.translate(0, -passwordHeight);
		        		} else {
		        			censorDrawable.draw(offScreenCanvas);
		        		}
		        		offScreenCanvas.translate(-offset, 0);
		        	}
		        	offScreenCanvas.translate(-xTranslation, passwordHeight);

					// Draw a gradient to hide the overflow behind the ellipsis.
		        	if (xTranslation != 0) {
		        		paint.getTextBounds("...", 0, 3, bounds);
		        		int transparentColor =
		        			Color.argb(0, Color.red(mInputBgColor), Color.green(mInputBgColor),
				                    Color.blue(mInputBgColor));
		        		int leftEdge = bounds.width() + (int)textPadding;
						int rightEdge =
							bounds.width() + leftEdge + (int)textPadding;
		        		Shader shader = new LinearGradient(
		        			leftEdge,
		        			0,
		        			rightEdge,
		        			0,
		        			mInputBgColor,
			                transparentColor,
			                Shader.TileMode.CLAMP
		                );
		        		paint.setColor(mInputBgColor);
		        		paint.setShader(shader);
		        		offScreenCanvas.translate(0, -passwordHeight*1.5f);
		        		offScreenCanvas.drawRect(0,0,rightEdge,passwordHeight*2, paint);
		        		offScreenCanvas.translate(0, passwordHeight*1.5f);
		        	}
	        	} else {
			        if (mIsEditable) {
			        	// Overflowing editable text is shifted left so its end stays visible.
			        	if (bounds.width() > availableWidth) {
			        		xTranslation = availableWidth - bounds.width();
			        		
			        		// Fade the overflowing text in behind the ellipsis.
			        		paint.getTextBounds("...", 0, 3, bounds);
			        		int transparentColor =
								Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
			        		paint.setShader(
			        			new LinearGradient(
			        				bounds.width(),
			        				0,
			        				8 * textPadding,
			        				0,
			        				transparentColor,
			        				color,
			        				Shader.TileMode.CLAMP
		        				)
		        			);
			        	} else {
			        		paint.setColor(color);
			        	}
		
			        	// Drawn at the baseline set earlier, offset by any overflow shift.
			        	offScreenCanvas.drawText(mInputText, 0, mInputText.length, xTranslation, 0, paint);
			        } else {
			        	// Read-only text is wrapped by a StaticLayout, which also breaks at
			        	// newlines; checkMultiLineText made room for those extra lines.
			        	offScreenCanvas.translate(textPadding, textPadding);
			        	TextPaint textPaint = new TextPaint(paint);
			        	textPaint.setColor(color);
			        	StaticLayout layout =
			        		new StaticLayout(
								CharBuffer.wrap(mInputText),
								textPaint,
								inputRect.width(),
								Layout.Alignment.ALIGN_NORMAL,
								1.0f,
								0,
								false
							);
			        	layout.draw(offScreenCanvas);
			        }
	        	}
	        	
	        	// Draw leading ellipsis if necessary.
				if (xTranslation != 0) {
					paint.setShader(null);
					paint.setColor(color);
					offScreenCanvas.drawText("...", 0, 0, paint);
				}

			} else if (mShowInputField && mIsEditable && !TextUtils.isEmpty(mInputHint)) {
				paint.setTextSize(mInputHintSize);
	        	paint.setTextAlign(Paint.Align.RIGHT);
	        	float yTextOffset = getInputHeight() - (getInputHeight() - paint.getTextSize()) / 2f - paint.descent() / 2f;
	        	offScreenCanvas.translate(inputRect.width() - mInputPadding, yTextOffset);
	        	paint.setColor(mHintColor);
				offScreenCanvas.drawText(mInputHint, 0, 0, paint);
	        	paint.setTextAlign(Paint.Align.LEFT);
		    	paint.setTextSize(mInputTextSize);
			}
	        
	        // Cleared only after a full render, so the next frame reuses the bitmap.
	        mDrawPending = false;
		}
        
		canvas.drawBitmap(mBuffer, 0, 0, null);
	}
	// utility method to get private/protected parent methods.
    private static Method getParentMethod(final String name) {
        // Returns the first method with that name declared by KeyboardView itself, or null if
        // there is none; parameter types are not checked.
        Method rtn = null;
        Method methods[] = KeyboardView.class.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals(name)) {
                rtn = method;
                break;
            }
        }
        return rtn;
    }

    // Use reflection to call the parent's hidden setter for the focused text color
    private boolean setAmazonFocusedTextColor(int accentColor) {
        // Returns false when the method isn't found or invoking it throws one of the caught
        // exceptions, and true otherwise.
        boolean success = true;
        Method setFocused = getParentMethod("setFocusedTextColor");
        if (setFocused == null)
            return false;
        setFocused.setAccessible(true);
        try {
            setFocused.invoke(this, new Integer(accentColor));
        } catch (IllegalArgumentException e) {
            success = false;
        } catch (IllegalAccessException e) {
            success = false;
        } catch (InvocationTargetException e) {
            success = false;
        }
        return success;
    }

    // Use reflection to call the parent's hidden setter for the disabled text color
    private boolean setAmazonDisabledTextColor(int accentColor) {
        // Works the same way as the focused-color setter, for the disabled text color.
        boolean success = true;
        Method setDisabled = getParentMethod("setDisabledTextColor");
        if (setDisabled == null)
            return false;
        setDisabled.setAccessible(true);
        try {
            setDisabled.invoke(this, new Integer(accentColor));
        } catch (IllegalArgumentException e) {
            success = false;
        } catch (IllegalAccessException e) {
            success = false;
        } catch (InvocationTargetException e) {
            success = false;
        }
       return success;
    }
}
