/*
 * Models an on-screen keyboard as rows of keys, with optional header and footer areas made of text
 * elements, and works out each key's drawable state, its position and how focus moves between keys
 * on directional events. Style values cascade: a key's zero or null attribute falls back to its
 * row, the row's falls back to the keyboard, and header or footer elements fall back to their
 * area. The keyboard owns the shared mutable state: the focused key, the initial focus key and the
 * last released type 1 key, which every press and release passes into the key. requestLayout must
 * run again after visibility or width changes so that positions count only visible keys, and
 * resetKeysState restores per-key flags and refocuses.
 */
package com.amazon.tv.view.inputmethod;

import android.amazon.res.AmazonInternalHelper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.amazon.tv.uilibrary.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iteration yields rows in list order, which is also the order getRowFirst and getRowLast use as
 * the wrap targets for vertical focus.
 */
public class AmazonKeyboard implements Iterable<AmazonKeyboard.Row> {
    static final String TAG = AmazonKeyboard.class.getSimpleName();

    public enum SimpleAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    /**
     * Each constant carries a string id held in mId; the keyboard's current constant is read
     * through getType.
     */
    public enum LayoutType {
        DEFAULT("default"),
        PASSWORD("password"),
        NUMERIC("numeric"),
        IP("numeric_dot"),
        PIN("numeric_password"),
        EMAIL("email"),
        URL("url"),
        DATE_TIME_PICKER("date_time_picker"),
        INFORMATION("information"),
        READ_ONLY("read_only"),
        SEARCH("search");

        private final String mId;
        private LayoutType(String id) {
            mId = id;
        }
    }

    /**
     * Holds the style of one header or footer element, where -1 padding sides and null references
     * mean unset; the getters resolve them through mParentArea and apply the area's error or empty
     * state to colors and backgrounds.
     */
    public static class HeaderFooterElement {
        protected HeaderFooter mParentArea;

        protected Rect mPadding;
        protected Typeface mTypeface;
        protected ColorStateList mTextColor;
        protected SimpleAlignment mTextAlignment;
        protected int mTextSize;
        protected Drawable mBackground;
        protected SimpleAlignment mElementAlignment;
        protected int mSpacing;

        protected int mWidth;
        protected int mHeight;

        public HeaderFooterElement(HeaderFooter parentArea) {
            mParentArea = parentArea;

            // A new Rect has all sides at 0, so a side falls back to the area default only after
            // it is explicitly set to -1.
            mPadding = new Rect();
            mTypeface = null;
            mTextColor = null;
            mTextAlignment = null;
            // -1 marks text size and height as unset; getTextSize and getHeight return it
            // unchanged, so callers must handle -1 themselves.
            mTextSize = -1;
            mHeight = -1;
        }

        /* a padding of -1 falls back to the area default */
        public final int getPaddingLeft() {
            // Example: with mPadding.left set to -1 and an area default of 12 this returns 12,
            // while mPadding.left at 0 returns 0 even though the area has a default.
            return (mPadding.left == -1 && mParentArea != null) ? mParentArea.getDefaultPaddingLeft() : mPadding.left;
        }
        public final int getPaddingTop() {
            return (mPadding.top == -1 && mParentArea != null) ? mParentArea.getDefaultPaddingTop() : mPadding.top;
        }
        public final int getPaddingRight() {
            return (mPadding.right == -1 && mParentArea != null) ? mParentArea.getDefaultPaddingRight() : mPadding.right;
        }
        public final int getPaddingBottom() {
            return (mPadding.bottom == -1 && mParentArea != null) ? mParentArea.getDefaultPaddingBottom() : mPadding.bottom;
        }
        /* default values :
         *   - area default for mTypeface
         *   - area default, then black for mTextColor
         */
        public final Typeface getTypeface() {
            return (mTypeface == null && mParentArea != null) ? mParentArea.getDefaultTypeface() : mTypeface;
        }
        public final int getTextColor() {
            // The element's own color list wins; the area's default list is used only when the
            // element has none.
            final ColorStateList color =
                    (mTextColor == null && mParentArea != null) ? mParentArea.getDefaultTextColor() : mTextColor;

            // The color is picked for the area's current state (error, empty or normal), with
            // black as the list's fallback and also when no list exists at all.
            return (color != null) ?
                    color.getColorForState((mParentArea != null) ?
                            mParentArea.getElementState() : HeaderFooter.ELEMENT_STATE_NORMAL, Color.BLACK) : Color.BLACK;
        }
        public final Drawable getBackground() {
            Drawable returnDrawable = mBackground;
            // The area state is pushed onto the element's own drawable every time it is fetched,
            // so a drawable shared between elements carries whichever state was applied last.
            if (mBackground != null && mParentArea != null) {
                mBackground.setState(mParentArea.getElementState());
            }

            return returnDrawable;
        }
        public final SimpleAlignment getTextAlignment() {
            return mTextAlignment;
        }
        public final Layout.Alignment getTextLayoutAlignment() {
            Layout.Alignment returnValue;

            // RIGHT maps to ALIGN_OPPOSITE, the edge opposite the paragraph direction, which is
            // the right edge for left-to-right text; LEFT and any other value map to ALIGN_NORMAL.
            switch (mTextAlignment) {
                case CENTER:
                    returnValue = Layout.Alignment.ALIGN_CENTER;
                    break;

                case RIGHT:
                    returnValue = Layout.Alignment.ALIGN_OPPOSITE;
                    break;

                case LEFT:
                default:
                    returnValue = Layout.Alignment.ALIGN_NORMAL;
                    break;
            }

            return returnValue;
        }
        public final Paint.Align getTextPaintAlignment() {
            Paint.Align returnValue;

            // Paint alignment is relative to the x coordinate given when drawing, so CENTER
            // expects the element's middle and RIGHT its right edge as that coordinate.
            switch (mTextAlignment) {
                case CENTER:
                    returnValue = Paint.Align.CENTER;
                    break;

                case RIGHT:
                    returnValue = Paint.Align.RIGHT;
                    break;

                case LEFT:
                default:
                    returnValue = Paint.Align.LEFT;
                    break;
            }

            return returnValue;
        }
        public final SimpleAlignment getElementAlignment() {
            return mElementAlignment;
        }
        /* no default value */
        public final int getTextSize() {
            return mTextSize;
        }
        public final int getHeight() {
            return mHeight;
        }
        public final void setHeight(int height) {
            mHeight = height;
        }
        public final int getWidth() {
            return mWidth;
        }
        public final int getSpacing() {
            return mSpacing;
        }
    }

    /**
     * Label, Description, InputField and Hint pass no parent area, so their getters use only their
     * own values until mParentArea is assigned.
     */
    public static final class Label extends HeaderFooterElement { protected Label() { super(null); } }

    public static final class Description extends HeaderFooterElement { protected Description() { super(null); } }

    /**
     * Adds a nested hint element, a conceal mark drawable and a character count; the count is the
     * value the keyboard's getInputCharCount reports.
     */
    public static final class InputField extends HeaderFooterElement {
        protected Hint mHint;
        protected Drawable mConcealMark;
        protected int mCharCount;

        public final Hint getHint() { return mHint; }
        public final Drawable getConcealMark() { return mConcealMark; }
        public final int getCharCount() { return mCharCount; }

        protected InputField() { super(null); }
    }

    public static final class Hint extends HeaderFooterElement { protected Hint() { super(null); } }

    /**
     * Groups the elements of one area, supplies the defaults its elements fall back to, and turns
     * its empty and error flags into one drawable state shared by all its elements. Iteration
     * follows mOrderedElements, which is kept separately from the label, description and input
     * field references.
     */
    public static final class HeaderFooter implements Iterable<HeaderFooterElement> {
        protected boolean mOutsideKeyboard;

        protected ArrayList<HeaderFooterElement> mOrderedElements;
        protected Label mLabel;
        protected Description mDescription;
        protected InputField mInputField;

        protected Typeface mDefaultTypeface;
        protected int mDefaultTextSize;
        protected ColorStateList mDefaultTextColor;
        protected ColorStateList mFormCurrentColor;
        protected ColorStateList mFormCountColor;
        protected Rect mDefaultPadding;

        protected boolean mEmpty;
        protected boolean mError;

        /**
         * These arrays are shared by every area and returned directly by getElementState, so
         * callers must not modify them.
         */
        private static final int ELEMENT_STATE_NORMAL[] = new int[] { };
        private static final int ELEMENT_STATE_EMPTY[]  = new int[] { R.attr.state_empty };
        private static final int ELEMENT_STATE_ERROR[]  = new int[] { R.attr.state_error };

        public final int[] getElementState() {
            int[] returnState;

            // Error takes precedence: an area that is both empty and in error reports only the
            // error state.
            if (mError) {
                returnState = ELEMENT_STATE_ERROR;
            }
            else if (mEmpty) {
                returnState = ELEMENT_STATE_EMPTY;
            }
            else {
                returnState = ELEMENT_STATE_NORMAL;
            }

            return returnState;
        }

        public final Typeface getDefaultTypeface() {
            return mDefaultTypeface;
        }
        public final int getDefaultTextSize() {
            return mDefaultTextSize;
        }
        public final ColorStateList getDefaultTextColor() {
            return mDefaultTextColor;
        }

        /**
         * Unlike the element colors, these ignore the area state and use the list's default color,
         * or black when no list is set.
         */
        public final int getFormCurrentColor() {
            return (mFormCurrentColor != null) ? mFormCurrentColor.getDefaultColor() : Color.BLACK;
        }

        public final int getFormCountColor() {
            return (mFormCountColor != null) ? mFormCountColor.getDefaultColor() : Color.BLACK;
        }

        /**
         * These return the area's padding sides directly; an element reaches them only when its
         * own side is -1.
         */
        public final int getDefaultPaddingLeft() {
            return mDefaultPadding.left;
        }
        public final int getDefaultPaddingTop() {
            return mDefaultPadding.top;
        }
        public final int getDefaultPaddingRight() {
            return mDefaultPadding.right;
        }
        public final int getDefaultPaddingBottom() {
            return mDefaultPadding.bottom;
        }

        public final boolean isOutsideKeyboard() { return mOutsideKeyboard; }

        public final Description getDescription() { return mDescription; }

        public final Label getLabel() { return mLabel; }

        public final InputField getInputField() { return mInputField; }

        /**
         * The state is recomputed on every getElementState call, so color and background getters
         * reflect a new error flag the next time they run.
         */
        public final void setError(boolean hasError) { mError = hasError; }

        @Override
        public final Iterator<HeaderFooterElement> iterator() { return mOrderedElements.iterator(); }
    }

    /**
     * Holds one key's geometry, style overrides, codes and interaction flags; zero sizes and gaps
     * and null style objects mean unset and resolve through mParentRow. mLeftKey and mRightKey
     * link keys within a row for horizontal focus, and mTargetFocus names a key code resolved
     * through the keyboard.
     */
    public static final class Key {
        protected Row mParentRow;

        /** The keyboard may handle the repeated key events. */
        public boolean mRepeatable;

        /** The key type (normal, checkable or auto-checkable). */
        protected int mType;

        /** The left position of the key. */
        protected int mPosX;
        /** The top position of the key. */
        protected int mPosY;

        /** The width of the key. */
        protected int mWidth;
        /** The height of the key. */
        protected int mHeight;

        /**
         * Space after this key before the next one; for the last visible key of a row it is left
         * out of the row's measured width.
         */
        protected int mHorizontalGap;
        protected int mLabelSize;
        protected int mPadding;

        protected Typeface mFontTypeface;

        /** The label for the key. */
        protected CharSequence mLabel;
        /**
         * Newline-free copy of mLabel, built by getLabel on its first call in single-line mode and
         * reused afterwards.
         */
        protected CharSequence mSingleLineLabel;
        protected ColorStateList mLabelColor;

        /** The icon drawable. */
        protected Drawable mIcon;
        /** The background drawable. */
        protected Drawable mBackground;

        /**
         * Codes reported for this key; getCodes returns this array itself.
         */
        protected int[] mCodes;

        protected int mLabelAlignment;
        protected int mIconAlignment;

        protected ArrayList<Integer> mShortcutKeyCodes;
        protected boolean mAlwaysAcceptShortcut;
        protected boolean mSingleLine;

        /**
         * Runtime interaction flags read by getCurrentDrawableState; resetState clears all of
         * them.
         */
        protected boolean mPressed;
        protected boolean mFocused;
        protected boolean mOn;
        protected boolean mActivated;

        protected Boolean mFocusOnHighlight;
        /**
         * Hidden or disabled keys are skipped by focus movement and by the closest-key search, and
         * hidden keys also take no space in layout.
         */
        protected boolean mVisible;
        protected boolean mEnabled;

        /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - */

        private static final int KEY_STATE_DISABLED[]           = { };
        /**
         * Each array here is one fixed state combination handed to setState and getColorForState;
         * every one except the empty disabled set includes state_enabled.
         */
        private static final int KEY_STATE_NORMAL[]             = { android.R.attr.state_enabled };
        private static final int KEY_STATE_PRESSED[]            = { android.R.attr.state_pressed, android.R.attr.state_enabled };
        private static final int KEY_STATE_FOCUSED[]            = { android.R.attr.state_focused, android.R.attr.state_enabled };
        /**
         * ON adds state_checked, ACTIVATED adds state_activated instead, and OFF adds neither,
         * while all three mark the key as checkable.
         */
        private static final int KEY_STATE_NORMAL_ON[]          = { android.R.attr.state_checkable, android.R.attr.state_checked, android.R.attr.state_enabled };
        private static final int KEY_STATE_NORMAL_OFF[]         = { android.R.attr.state_checkable, android.R.attr.state_enabled };
        private static final int KEY_STATE_NORMAL_ACTIVATED[]   = { android.R.attr.state_checkable, android.R.attr.state_activated, android.R.attr.state_enabled };
        private static final int KEY_STATE_PRESSED_ON[]         = { android.R.attr.state_pressed, android.R.attr.state_checkable, android.R.attr.state_checked, android.R.attr.state_enabled };
        private static final int KEY_STATE_PRESSED_OFF[]        = { android.R.attr.state_pressed, android.R.attr.state_checkable, android.R.attr.state_enabled };
        private static final int KEY_STATE_PRESSED_ACTIVATED[]  = { android.R.attr.state_pressed, android.R.attr.state_checkable, android.R.attr.state_activated, android.R.attr.state_enabled };
        private static final int KEY_STATE_FOCUSED_ON[]         = { android.R.attr.state_checkable, android.R.attr.state_checked, android.R.attr.state_focused, android.R.attr.state_enabled };
        private static final int KEY_STATE_FOCUSED_OFF[]        = { android.R.attr.state_checkable, android.R.attr.state_focused, android.R.attr.state_enabled };
        private static final int KEY_STATE_FOCUSED_ACTIVATED[]  = { android.R.attr.state_checkable, android.R.attr.state_activated, android.R.attr.state_focused, android.R.attr.state_enabled };

        /**
         * Stays -1 until an index is assigned.
         */
        protected int mIndex;

        /**
         * Neighbour links for left and right focus; a null link makes the focus search wrap to the
         * other end of the row.
         */
        protected Key mLeftKey;
        protected Key mRightKey;
        /**
         * Key code of the key to focus, looked up in the keyboard's code map by getTargetFocusKey;
         * null means no target.
         */
        protected Integer mTargetFocus;

        /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - */

        public Key() {
            // Set default values.

            mShortcutKeyCodes = new ArrayList<>();

            // Links start empty and the index at -1; keys start visible and enabled with every
            // interaction flag false.
            mLeftKey = null;
            mRightKey = null;
            mTargetFocus = null;

            mIndex = -1;
            mVisible = true;
            mEnabled = true;
        }
        @Override public final String toString() {
            // Null or empty labels print as <null>, so icon-only keys look alike in Row.toString.
            return (mLabel != null && mLabel.length() != 0) ? ("\"" + mLabel.toString() + "\"") : "<null>";
        }

        public final int getLeftPosition() { return mPosX; }
        /* Set by layout method */
        public final void setX(int xPos) { mPosX = xPos; }

        public final int getTopPosition() { return mPosY; }

        /**
         * Right and bottom edges and getBounds use the raw mWidth and mHeight, not the row-default
         * fallbacks that getWidth and getHeight apply.
         */
        public final int getRightPosition() { return mPosX + mWidth; }

        public final int getBottomPosition() { return mPosY + mHeight; }

        public final Rect getBounds() { return new Rect(mPosX, mPosY, mPosX + mWidth, mPosY + mHeight); }

        public final int[] getCodes() { return mCodes; }

        public final CharSequence getLabel() {
            CharSequence returnLabel;

            // The converted label is built on the first single-line call and then served from
            // mSingleLineLabel.
            if (mSingleLine) {
                if (mSingleLineLabel == null) {
                    // Newlines are replaced by spaces for single-line display.
                    mSingleLineLabel = mLabel.toString().replace("\n", " ");
                }
                returnLabel = mSingleLineLabel;
            }
            else {
                returnLabel = mLabel;
            }

            return returnLabel;
        }

        /* default value : row default for mLabelColor, then black */
        public final int getLabelColor() {
            // Same cascade as the other styles: own list first, then the row default, which itself
            // falls back to the keyboard; the entry is then chosen for the key's current state,
            // such as pressed and on.
            final ColorStateList color =
                    (mLabelColor == null && mParentRow != null) ? mParentRow.getDefaultKeyLabelColor() : mLabelColor;

            return (color != null) ?
                    color.getColorForState(getCurrentDrawableState(), Color.BLACK) : Color.BLACK;
        }

        public final Drawable getBackground() {
            // A row or keyboard default background can be one drawable shared by many keys; its
            // state is overwritten on every fetch, so it must be drawn before another key's fetch
            // changes it.
            Drawable returnDrawable = (mBackground == null && mParentRow != null) ?
                    mParentRow.getDefaultKeyBackground() : mBackground;

            if (returnDrawable != null) {
                returnDrawable.setState(getCurrentDrawableState());
            }

            return returnDrawable;
        }

        public final Drawable getIcon() {
            Drawable returnIcon = mIcon;

            if (returnIcon != null) {
                returnIcon.setState(getCurrentDrawableState());
            }

            return returnIcon;
        }

        public final int getWidth() {
            // Zero means unset: with mWidth 0, a row default of 0 and a keyboard default of 80 the
            // key reports 80, so a stored width of 0 is never returned while a parent row exists.
            return ((mWidth == 0) && (mParentRow != null)) ? mParentRow.getDefaultKeyWidth() : mWidth;
        }
        /* Set by layout method */
        public final void setWidth(int keyWidth) {
            mWidth = keyWidth;
        }
        public final int getHeight() {
            return ((mHeight == 0) && (mParentRow != null)) ? mParentRow.getDefaultKeyHeight() : mHeight;
        }
        public final int getHorizontalGap() {
            // Same fallback, so a key that sets no gap still gets the row or keyboard gap when
            // that is non-zero.
            return ((mHorizontalGap == 0) && (mParentRow != null)) ?
                    mParentRow.getDefaultKeyHorizontalGap() : mHorizontalGap;
        }
        public final int getLabelSize() {
            return ((mLabelSize == 0) && (mParentRow != null)) ?
                    mParentRow.getDefaultKeyLabelSize() : mLabelSize;
        }
        public final int getPadding() {
            return ((mPadding == 0) && (mParentRow != null)) ? mParentRow.getDefaultKeyPadding() : mPadding;
        }

        public final int getType() { return mType; }

        public final int getLabelAlignment() { return mLabelAlignment; }

        public final int getIconAlignment() { return mIconAlignment; }

        public final boolean isRepeatable() { return mRepeatable; }

        public final boolean isPressed() { return mPressed; }

        public final boolean isFocusOnHighlight() { return mFocusOnHighlight; }

        public final boolean isOn() { return mOn; }
        public final void setOn(boolean isOn) { mOn = isOn; }

        public final Row getParentRow() { return mParentRow; }

        public final boolean isVisible() { return mVisible; }

        public final boolean isEnabled() { return mEnabled; }

        public final Typeface getFontTypeface() {
            return ((mFontTypeface == null) && (mParentRow != null)) ?
                    mParentRow.getDefaultFontTypeface() : mFontTypeface;
        }

        /**
         * Measures from this key's centre to the nearer vertical edge of the other key, not to its
         * centre. Example: this key at x 100 with width 50 has centre 125; a key at x 200 with
         * width 40 gives min(75, 115) = 75. The halving is integer division, so the rounding has
         * nothing to round, and the centre's y is not used.
         */
        public final int getShortestHorizontalDistanceFromKey(Key comparedKey) {
            final Point keyCenterPoint =
                    new Point(Math.round(mPosX + (mWidth / 2)), Math.round(mPosY + (mHeight / 2)));

            return Math.min(Math.abs(comparedKey.mPosX - keyCenterPoint.x),
                    Math.abs(comparedKey.getRightPosition() - keyCenterPoint.x));
        }

        /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - */

        final void onPressed(Key lastToggledKey) {
            // Pressing a different key clears the on and activated flags of the last released type
            // 1 key, so that key loses its highlight as soon as another key goes down; pressing
            // the same key leaves it as it is.
            mPressed = true;

            // Key activation/deactivation is taken care of here.

            if (lastToggledKey != null && lastToggledKey != this) {
                if (lastToggledKey.mType == 1) {
                    lastToggledKey.mOn = false;         // turn off event
                    lastToggledKey.mActivated = false;  // deactivate event
                }
            }
        }

        /**
         * Type 2 keys flip mOn on every release. For type 1, the first release of key A while the
         * last recorded key is another or null leaves A off but activated; the keyboard then
         * records A, and a second consecutive release of A turns it on and clears activation.
         * Other types only clear mPressed.
         */
        final void onReleased(Key lastToggledKey) {
            mPressed = false;

            if (mType == 2) {
                mOn = !mOn;     // Toggle event / checked state.
            }
            else if (mType == 1) {
                if (lastToggledKey == this) {
                    mOn = true;         // turn on event
                    mActivated = false; // deactivate event
                }
                else {
                    mOn = false;        // turn off previous event
                    mActivated = true;  // activate event
                }
            }
            // Operation as a usual key in other cases.
        }

        public final void onFocusChanged(boolean hasFocus) { mFocused = hasFocus; }

        /**
         * Restores only runtime flags: every key becomes enabled, visible, off, unpressed,
         * inactive and unfocused, while layout, style and links stay as listed.
         */
        public final void resetState() {
            // mType : unchanged
            // mRepeatable : unchanged
            // mIndex : unchanged
            // mPosX, mPosY : unchanged
            // mWidth, mHeight : unchanged
            // mPadding: unchanged
            // mLabel, mSingleLineLabel : unchanged
            // mAlwaysAcceptShortcut : unchanged
            // mSingleLine, mLabelSize, mLabelColor : unchanged
            // mIcon, mBackground, mCodes : unchanged
            // mLabelAlignment, mIconAlignment : unchanged
            // mShortcutKeyCodes : unchanged
            // mHorizontalGap : unchanged
            // mLeftKey, mRightKey, mTargetFocus, mFocusOnHighlight, mParentRow : unchanged

            mEnabled = true;
            mVisible = true;
            mOn = false;
            mPressed = false;
            mActivated = false;
            mFocused = false;
        }

        /**
         * Checks in priority order: disabled beats everything, then on, then type 2 keys and
         * inactive type 1 keys when off, then activated type 1 keys, and finally plain keys;
         * within each group pressed beats focused beats normal. Example: an enabled, focused type
         * 1 key that is activated but not on yields KEY_STATE_FOCUSED_ACTIVATED.
         */
        private int[] getCurrentDrawableState() {
            int keyState[] = KEY_STATE_DISABLED;

            if (mEnabled) {
                if (mOn) {
                    keyState = mPressed ? KEY_STATE_PRESSED_ON : (mFocused ? KEY_STATE_FOCUSED_ON : KEY_STATE_NORMAL_ON);
                }
                else if (mType == 2 || (mType == 1 && !mActivated)) {
                    keyState = mPressed ? KEY_STATE_PRESSED_OFF : (mFocused ? KEY_STATE_FOCUSED_OFF : KEY_STATE_NORMAL_OFF);
                }
                else if (mType == 1) {
                    keyState = mPressed ? KEY_STATE_PRESSED_ACTIVATED : (mFocused ? KEY_STATE_FOCUSED_ACTIVATED : KEY_STATE_NORMAL_ACTIVATED);
                }
                else {
                    keyState = mPressed ? KEY_STATE_PRESSED : (mFocused ? KEY_STATE_FOCUSED : KEY_STATE_NORMAL);
                }
            }

            return keyState;
        }

        public final Key getLeftKey() { return mLeftKey; }
        public final Key getRightKey() { return mRightKey; }

        public final boolean isAlwaysAcceptShortcut() { return mAlwaysAcceptShortcut; }

        /**
         * Returns null when no target code is set, the key has no row, the row has no keyboard, or
         * no key is registered for that code.
         */
        public final Key getTargetFocusKey() {
            Key returnKey = null;

            if (mTargetFocus != null) {
                if ((mParentRow != null) && (mParentRow.mParentKeyboard != null)) {
                    returnKey = mParentRow.mParentKeyboard.getKeyForCode(mTargetFocus.intValue());
                }
            }

            return returnKey;
        }
    }

    /**
     * Holds one row's ordered keys, the vertical links used by focusUp and focusDown, the filling
     * flag read by requestLayout, and row defaults that fall back to the keyboard's fields when
     * zero or null.
     */
    public static final class Row implements Iterable<Key> {
        protected AmazonKeyboard mParentKeyboard;

        protected Row mTopRow;
        protected Row mBottomRow;

        protected ArrayList<Key> mKeys;
        protected int mFillingAlignmentFlags;

        protected Drawable mDefaultKeyBackground;
        protected int mDefaultKeyWidth;
        protected int mDefaultKeyHeight;
        protected int mDefaultKeyHorizontalGap;
        protected int mDefaultKeyLabelSize;
        protected ColorStateList mDefaultKeyLabelColor;
        protected int mDefaultKeyPadding;

        protected Typeface mDefaultFontTypeface;

        @Override
        public final String toString() {
            // Keys print comma-separated inside brackets, for example ["a","b",<null>]; a row
            // without keys prints [<Empty Row>].
            StringBuilder messageBuilder = new StringBuilder();
            boolean firstKey = true;

            messageBuilder.append('[');

            if (mKeys.isEmpty()) {
                messageBuilder.append("<Empty Row>");
            }
            else {
                for (Key buildKey : this) {
                    if (firstKey) {
                        firstKey = false;
                    }
                    else {
                        messageBuilder.append(',');
                    }

                    messageBuilder.append(buildKey.toString());
                }
            }

            messageBuilder.append(']');

            return messageBuilder.toString();
        }

        @Override
        public final Iterator<Key> iterator() { return mKeys.iterator(); }

        public final int getKeyCount() { return mKeys.size(); }

        /**
         * First and last by list position, regardless of visibility or enabled state; focusLeft
         * and focusRight use them as wrap points and then skip unusable keys.
         */
        public final Key getKeyFirst() { return (mKeys.isEmpty()) ? null : mKeys.get(0); }

        public final Key getKeyLast() { return (mKeys.isEmpty()) ? null : mKeys.get(mKeys.size() - 1); }

        /**
         * Only one level of fallback: the keyboard field is read directly and may itself be zero
         * or null.
         */
        public final Drawable getDefaultKeyBackground() {
            return (mDefaultKeyBackground == null && mParentKeyboard != null) ?
                    mParentKeyboard.mDefaultKeyBackground : mDefaultKeyBackground;
        }
        public final int getDefaultKeyWidth() {
            return ((mDefaultKeyWidth == 0) && (mParentKeyboard != null)) ?
                    mParentKeyboard.mDefaultKeyWidth : mDefaultKeyWidth;
        }
        public final int getDefaultKeyHeight() {
            return ((mDefaultKeyHeight == 0) && (mParentKeyboard != null)) ?
                    mParentKeyboard.mDefaultKeyHeight : mDefaultKeyHeight;
        }
        public final int getDefaultKeyHorizontalGap() {
            return ((mDefaultKeyHorizontalGap == 0) && (mParentKeyboard != null)) ?
                    mParentKeyboard.mDefaultKeyHorizontalGap : mDefaultKeyHorizontalGap;
        }
        public final int getDefaultKeyLabelSize() {
            return ((mDefaultKeyLabelSize == 0 ) && (mParentKeyboard != null)) ?
                    mParentKeyboard.mDefaultKeyLabelSize : mDefaultKeyLabelSize;
        }
        public final ColorStateList getDefaultKeyLabelColor() {
            return (mDefaultKeyLabelColor == null && mParentKeyboard != null) ?
                    mParentKeyboard.mDefaultKeyLabelColor : mDefaultKeyLabelColor;
        }
        public final int getDefaultKeyPadding() {
            return ((mDefaultKeyPadding == 0) && (mParentKeyboard != null)) ?
                    mParentKeyboard.mDefaultKeyPadding : mDefaultKeyPadding;
        }

        public final Typeface getDefaultFontTypeface() {
            return (mDefaultFontTypeface == null && mParentKeyboard != null) ?
                    mParentKeyboard.mDefaultFontTypeface : mDefaultFontTypeface;
        }

        public final Row getTopRow() { return mTopRow; }
        public final Row getBottomRow() { return mBottomRow; }

        public final int getFillingAlignmentFlags() { return mFillingAlignmentFlags; }
    }

    /**
     * Sums a row's visible keys once so requestLayout can place them; n visible keys have only n-1
     * gaps between them, so the last visible key's gap is taken back out. Example: three visible
     * keys of width 100 and gap 10 give keys 300, gaps 20, width 320.
     */
    private static final class RowVisibleMeasures {
        Key mVisibleLastKey = null;
        int mVisibleCount = 0;
        int mVisibleGapsWidth = 0;
        int mVisibleKeysWidth = 0;
        int mVisibleWidth;

        @Override
        public final String toString() {
            return "(lastKey=" + mVisibleLastKey.toString() +
                    ", keyCount=" + mVisibleCount +
                    ", width=" + mVisibleWidth +
                    ", keysWidth=" + mVisibleKeysWidth +
                    ", gapsWidth=" + mVisibleGapsWidth +
                    ")";
        }

        public RowVisibleMeasures(Row processedRow) {
            for (Key buildKey : processedRow) {
                // Null and hidden entries are ignored, and widths and gaps go through the
                // row-default fallbacks.
                if ((buildKey != null) && buildKey.isVisible()) {
                    mVisibleKeysWidth += buildKey.getWidth();
                    mVisibleGapsWidth += buildKey.getHorizontalGap();

                    mVisibleCount++;
                    mVisibleLastKey = buildKey;
                }
            }

            // With no visible key the last key stays null and every sum stays 0.
            if (mVisibleLastKey != null) {
                mVisibleGapsWidth -= mVisibleLastKey.getHorizontalGap();
            }

            mVisibleWidth = mVisibleGapsWidth + mVisibleKeysWidth;
        }
    }

    private LayoutType mType;
    public final LayoutType getType() { return mType; }

    protected int mDisplayWidth;
    protected int mDisplayHeight;

    protected Drawable mBackground;

    protected int mPaddingLeft;
    protected int mPaddingTop;
    protected int mPaddingRight;
    protected int mPaddingBottom;

    protected ArrayList<Row> mRows = new ArrayList<>();

    protected Drawable mDefaultKeyBackground;
    protected int mDefaultKeyWidth;
    protected int mDefaultKeyHeight;
    protected int mDefaultKeyHorizontalGap;
    protected int mDefaultRowVerticalGap;
    protected int mDefaultKeyLabelSize;
    protected ColorStateList mDefaultKeyLabelColor;
    protected int mDefaultKeyPadding;

    /**
     * Keyboard-wide typeface that rows and keys use when their own typeface is null.
     */
    protected Typeface mDefaultFontTypeface = AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM();

    public final int getDefaultRowVerticalGap() { return mDefaultRowVerticalGap; }

    public final int getDisplayWidth() { return mDisplayWidth; }
    public final int getDisplayHeight() { return mDisplayHeight; }

    public final Drawable getBackground() { return mBackground; }

    public final int getPaddingLeft() { return mPaddingLeft; }
    public final int getPaddingTop() { return mPaddingTop; }
    public final int getPaddingRight() { return mPaddingRight; }
    public final int getPaddingBottom() { return mPaddingBottom; }

    /**
     * Last released type 1 key, or null once any other key is released; handed to every press and
     * release so type 1 keys can track consecutive releases.
     */
    protected Key mLastAutoCheckableKey;
    /**
     * Key focused by resetKeysState, and by the first directional event while nothing is focused;
     * resetKeysState fills it with the first key when it is null.
     */
    protected Key mInitialFocus;
    protected Key mFocusedKey;

    public final Key getFocusedKey() { return mFocusedKey; }

    /**
     * The previous key is unfocused before the new one is stored; when nothing was focused and a
     * custom keypad exists, AbstractKeypad.onFocusLost is called instead. The new key is then
     * flagged focused, so key must not be null.
     */
    public final void setFocusedKey(Key key) {
        if (mFocusedKey != null) {
            mFocusedKey.onFocusChanged(false);
        }
        else if (mCustomKeypad != null) {
            AbstractKeypad.onFocusLost();
        }

        mFocusedKey = key;
        mFocusedKey.onFocusChanged(true);
    }

    /**
     * When set, moving past an edge wraps to the opposite row or key, but only on the first event
     * of a press (repeat count 0), so holding a direction stops at the edge.
     */
    protected boolean mWrapFocus;

    /** Whether the keyboard layout is currently displayed in shifted mode. */
    protected boolean mShifted;

    public final boolean isShifted() { return mShifted; }

    /**
     * Maps shortcut codes to keys; a code with no entry yields null.
     */
    protected SparseArray<Key> mShortcutKeys = new SparseArray<>();

    public final Key getKeyForShortcut(int shortcutCode) { return mShortcutKeys.get(shortcutCode, null); }

    /**
     * Maps key codes to keys for getKeyForCode and for resolving mTargetFocus.
     */
    protected SparseArray<Key> mCodesToKeys = new SparseArray<>();

    protected HeaderFooter mHeader;
    protected HeaderFooter mFooter;

    public final HeaderFooter getHeader() { return mHeader; }
    public final HeaderFooter getFooter() { return mFooter; }

    public final Key getKeyForCode(int code) { return mCodesToKeys.get(code, null); }

    protected AbstractKeypad mCustomKeypad;

    public final AbstractKeypad getCustomKeypad() { return mCustomKeypad; }

    /**
     * Held weakly so the keyboard does not keep its view from being garbage collected.
     */
    protected WeakReference<AmazonKeyboardView> mParentView;

    /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - */

    @Override
    public Iterator<Row> iterator() { return mRows.iterator(); }

    /**
     * Walks the row in order, skipping hidden or disabled keys, and keeps the key with the
     * smallest edge distance from startKey's centre. It stops at the first distance that is not
     * smaller, so an equal distance also stops it and the earlier key wins. Example: distances 90,
     * 40, 10, 60 pick the third key without checking further. Returns null when no key is both
     * visible and enabled.
     */
    private static Key findClosestKeyOnRow(Key startKey, Row targetRow) {
        Key returnKey = null;
        int leastDistance = -1;

        // Keys are compared in row order; the search stops as soon as the distance grows again.
        for (Key compareKey : targetRow) {
            if ((!compareKey.isVisible()) || (!compareKey.isEnabled())) {
                continue;
            }

            final int keysDistance = startKey.getShortestHorizontalDistanceFromKey(compareKey);
            if (leastDistance == -1 || keysDistance < leastDistance) {
                leastDistance = keysDistance;
                returnKey = compareKey;
            }
            else {
                break;
            }
        }

        return returnKey;
    }

    /**
     * Both return null for a keyboard without rows; they serve as the edge tests and wrap targets
     * for vertical focus.
     */
    private Row getRowFirst() { return mRows.isEmpty() ? null : mRows.get(0); }
    private Row getRowLast() { return mRows.isEmpty() ? null : mRows.get(mRows.size() - 1); }

    /* Positions the visible keys of each row according to the row filling alignment flags, so that
     * the keys stay aligned even if some of them are hidden.
     */
    public final void requestLayout() {
        // Flag 1 packs visible keys from x 0, 2 centres them, 4 pushes them against the right
        // edge, 8 spreads the free space over the gaps with the last key on the right edge, and 16
        // stretches the keys to fill the width. Any other value leaves positions untouched, and
        // only x and, for 16, widths change here.
        for (Row buildRow : this) {
            switch (buildRow.getFillingAlignmentFlags()) {
                case 1 : {
                    int leftPos = 0;

                    for (Key buildKey : buildRow) {
                        if (!buildKey.isVisible()) {
                            continue;
                        }

                        buildKey.setX(leftPos);

                        // Hidden keys get no position and take no space, so the next visible key
                        // closes up behind the previous one.
                        leftPos += buildKey.getWidth() + buildKey.getHorizontalGap();
                    }
                    break;
                }

                case 2 : {
                    RowVisibleMeasures visibleMeasures = new RowVisibleMeasures(buildRow);
                    // Example: display width 1000 and visible width 600 put the first key at 200;
                    // the integer division already floors an odd remainder.
                    int leftPos = Math.round((mDisplayWidth - visibleMeasures.mVisibleWidth) / 2);

                    for (Key buildKey : buildRow) {
                        if (!buildKey.isVisible()) {
                            continue;
                        }

                        buildKey.setX(leftPos);

                        leftPos += buildKey.getWidth() + buildKey.getHorizontalGap();
                    }
                    break;
                }

                case 4 : {
                    RowVisibleMeasures visibleMeasures = new RowVisibleMeasures(buildRow);
                    // Example: visible width 600 on a display of 1000 starts the row at 400, so
                    // the last key's right edge lands at 1000.
                    int leftPos = mDisplayWidth - visibleMeasures.mVisibleWidth;

                    for (Key buildKey : buildRow) {
                        if (!buildKey.isVisible()) {
                            continue;
                        }

                        buildKey.setX(leftPos);

                        leftPos += buildKey.getWidth() + buildKey.getHorizontalGap();
                    }
                    break;
                }

                case 8 : {
                    RowVisibleMeasures visibleMeasures = new RowVisibleMeasures(buildRow);
                    // The free space is spread over the gaps between the visible keys.
                    int commonGapsWidth =
                            (mDisplayWidth - visibleMeasures.mVisibleKeysWidth) / Math.max(1, visibleMeasures.mVisibleCount - 1);
                    // Example: display 1000, visible keys totalling 698 and four visible keys
                    // leave 302 for three gaps, 100 each with a remainder of 2, so the first two
                    // gaps are 101 wide.
                    int leftoverGap =
                            (mDisplayWidth - visibleMeasures.mVisibleKeysWidth) % Math.max(1, visibleMeasures.mVisibleCount - 1);
                    int leftPos = 0;

                    for (Key buildKey : buildRow) {
                        if (!buildKey.isVisible()) {
                            continue;
                        }

                        // The last visible key is pinned to the right edge instead of following
                        // leftPos, so the row always ends exactly at the display width.
                        if (buildKey == visibleMeasures.mVisibleLastKey) {
                            buildKey.setX(mDisplayWidth - buildKey.getWidth());
                        }
                        else {
                            buildKey.setX(leftPos);

                            int keyGap = commonGapsWidth;

                            if (leftoverGap > 0) {
                                keyGap++;
                                leftoverGap--;
                            }

                            leftPos += buildKey.getWidth() + keyGap;
                        }
                    }
                    break;
                }

                case 16 : {
                    RowVisibleMeasures visibleMeasures = new RowVisibleMeasures(buildRow);
                    // Keys expansion on fill-space alignment.
                    int commonKeyWidth =
                            (mDisplayWidth - visibleMeasures.mVisibleGapsWidth) / Math.max(1, visibleMeasures.mVisibleCount);
                    // Example: display 1000, visible gaps totalling 30 and four visible keys give
                    // (1000 - 30) / 4 = 242 with remainder 2, so the first two keys become 243
                    // wide and the others 242. The widths are stored in mWidth and replace any row
                    // default until changed again.
                    int leftoverWidth =
                            (mDisplayWidth - visibleMeasures.mVisibleGapsWidth) % Math.max(1, visibleMeasures.mVisibleCount);
                    int leftPos = 0;

                    for (Key buildKey : buildRow) {
                        if (!buildKey.isVisible()) {
                            continue;
                        }

                        int keyWidth = commonKeyWidth;

                        if (leftoverWidth > 0) {
                            keyWidth++;
                            leftoverWidth--;
                            buildKey.setWidth(keyWidth);
                        }
                        else {
                            buildKey.setWidth(keyWidth);
                        }

                        // Pinning the last key to the right edge absorbs any difference between
                        // the summed widths and gaps and the display width.
                        if (buildKey == visibleMeasures.mVisibleLastKey) {
                            buildKey.setX(mDisplayWidth - buildKey.getWidth());
                        }
                        else {
                            buildKey.setX(leftPos);
                        }

                        // The gap goes through getHorizontalGap, so a key with no own gap advances
                        // by the row or keyboard default.
                        leftPos += buildKey.getWidth() + buildKey.getHorizontalGap();
                    }
                    break;
                }
            }
        }
    }

    /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - */

    /**
     * Moves the focus according to the given directional key event.
     * @param event The associated event.
     */
    public final void onFocusChanged(KeyEvent event) {
        // The old key is unfocused first, and whichever key ends up in mFocusedKey is refocused at
        // the end, so branches that leave focus in place still flag the same key again.
        if (mFocusedKey != null) {
            final Key oldFocusKey = mFocusedKey;
            final boolean wasPressed = mFocusedKey.isPressed();

            mFocusedKey.onFocusChanged(false);

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN :
                    // The custom keypad focus state is queried; it does not change the navigation.
                    if (mCustomKeypad != null) {
                        AbstractKeypad.hasFocus();
                    }

                    // With several rows, moving down from the last row goes to the custom keypad
                    // when one exists, or wraps to the first row when mWrapFocus is set, both only
                    // on a non-repeated event; from any other row it moves down.
                    if (mRows.size() > 1) {
                        if (mFocusedKey.getParentRow() == getRowLast()) {
                            if (event.getRepeatCount() == 0) {
                                if (mCustomKeypad != null) {
                                    focusKeypad();
                                }
                                else if (mWrapFocus) {
                                    focusDown();
                                }
                            }
                        }
                        else {
                            focusDown();
                        }
                    }
                    else {
                        // With a single row, down reaches the keypad only when wrapping is enabled
                        // and the event is not a repeat; there is no other row to move to.
                        if (mFocusedKey.getParentRow() == getRowLast()) {
                            if (event.getRepeatCount() == 0 && mWrapFocus && mCustomKeypad != null) {
                                focusKeypad();
                            }
                        }
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_UP :
                    // The custom keypad focus state is queried; it does not change the navigation.
                    if (mCustomKeypad != null) {
                        AbstractKeypad.hasFocus();
                    }

                    if (mRows.size() > 1) {
                        // Up from the first row goes to the keypad even on repeated events, unlike
                        // down; without a keypad it wraps to the last row under the same
                        // conditions as down.
                        if (mFocusedKey.getParentRow() == getRowFirst()) {
                            if (mCustomKeypad != null) {
                                focusKeypad();
                            }
                            else if (mWrapFocus && (event.getRepeatCount() == 0)) {
                                focusUp();
                            }
                        }
                        else {
                            focusUp();
                        }
                    }
                    else {
                        // With a single row, up reaches the keypad whenever one exists, regardless
                        // of mWrapFocus or repeats.
                        if (mFocusedKey.getParentRow() == getRowFirst() && mCustomKeypad != null) {
                            focusKeypad();
                        }
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT :
                    // The custom keypad focus state is queried; it does not change the navigation.
                    if (mCustomKeypad != null) {
                        AbstractKeypad.hasFocus();
                    }

                    // A row holding a single key never moves focus horizontally; from the first
                    // key, left wraps only with mWrapFocus on a non-repeated event.
                    if (mFocusedKey.getParentRow().getKeyCount() > 1) {
                        if (mFocusedKey.getParentRow().getKeyFirst() == mFocusedKey) {
                            if (mWrapFocus && (event.getRepeatCount() == 0)) {
                                focusLeft();
                            }
                        }
                        else {
                            focusLeft();
                        }
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT :
                    // The custom keypad focus state is queried; it does not change the navigation.
                    if (mCustomKeypad != null) {
                        AbstractKeypad.hasFocus();
                    }

                    if (mFocusedKey.getParentRow().getKeyCount() > 1) {
                        // Same rule as left, with the last key as the edge that needs mWrapFocus
                        // and a non-repeated event.
                        if (mFocusedKey.getParentRow().getKeyLast() == mFocusedKey) {
                            if (mWrapFocus && (event.getRepeatCount() == 0)) {
                                focusRight();
                            }
                        }
                        else {
                            focusRight();
                        }
                    }

                    break;
            }

            // If the previously focused key was pressed and the focus has moved, the press is
            // transferred to the newly focused key.

            if ((mFocusedKey != oldFocusKey) && wasPressed) {
                // Releasing the old key before pressing the new one runs its type 1 or type 2
                // release logic, while mLastAutoCheckableKey is not updated here as onKeyReleased
                // would do.
                oldFocusKey.onReleased(mLastAutoCheckableKey);

                mFocusedKey.onPressed(mLastAutoCheckableKey);
            }
        }
        else {
            // No key has the focus yet: the initial focus key is used.
            if (mCustomKeypad != null) {
                AbstractKeypad.hasFocus();
            }

            // mInitialFocus can be null, in which case no key is focused after this event.
            mFocusedKey = mInitialFocus;
        }

        if (mFocusedKey != null) {
            mFocusedKey.onFocusChanged(true);
        }
    }

    /* Hands the focus over to the custom keypad. */
    private void focusKeypad() {
        // mFocusedKey is left unchanged, so onFocusChanged refocuses the same key after handing
        // focus to the keypad.
        AbstractKeypad.onFocusAcquired();
        AbstractKeypad.hasFocus();
    }

    /**
     * Follows mLeftKey links, skipping missing, hidden and disabled keys, and wraps from a null
     * link to the row's last key. The loop ends on the first usable key or when the walk comes
     * back to the focused key, which then keeps the focus.
     */
    private void focusLeft() {
        Key newFocusKey = mFocusedKey.getLeftKey();

        // Because the row was already tested on the first focus call, there should be at least
        // another key than the currently focused in the previous case : there should be no loop
        // here.

        while ((newFocusKey != mFocusedKey) &&
                ((newFocusKey == null) || !newFocusKey.isEnabled() || !newFocusKey.isVisible())) {
            if (newFocusKey != null) {
                newFocusKey = newFocusKey.getLeftKey();
            }
            else {
                newFocusKey = mFocusedKey.getParentRow().getKeyLast();

                if (newFocusKey == null) {
                    break;
                }
            }
        }

        if (newFocusKey != null) {
            mFocusedKey = newFocusKey;
        }
    }

    /**
     * Follows mTopRow links until it reaches a row other than the focused key's row, wrapping from
     * a null link to the last row, and then moves focus to the closest usable key of that row.
     */
    private void focusUp() {
        Row currentRow = mFocusedKey.getParentRow();

        while ((currentRow == null) || (currentRow == mFocusedKey.getParentRow())) {
            if (currentRow != null) {
                currentRow = currentRow.getTopRow();

                // A null top row wraps around to the last row on the next pass.
            }
            else {
                currentRow = getRowLast();

                if (currentRow == null) {
                    break;
                }
            }
        }

        if (currentRow != null) {
            final Key closestKey = findClosestKeyOnRow(mFocusedKey, currentRow);
            if (closestKey != null) {
                mFocusedKey = closestKey;
            }
        }
    }

    /**
     * Mirror of focusLeft using mRightKey links, wrapping from a null link to the row's first key.
     */
    private void focusRight() {
        Key newFocusKey = mFocusedKey.getRightKey();

        // Because the row was already tested on the first focus call, there should be at least
        // another key than the currently focused in the previous case : there should be no loop
        // here.

        while ((newFocusKey != mFocusedKey) && ((newFocusKey == null) ||
                !newFocusKey.isEnabled() || !newFocusKey.isVisible())) {
            if (newFocusKey != null) {
                newFocusKey = newFocusKey.getRightKey();
            }
            else {
                newFocusKey = mFocusedKey.getParentRow().getKeyFirst();

                if (newFocusKey == null) {
                    break;
                }
            }
        }

        if (newFocusKey != null) {
            mFocusedKey = newFocusKey;
        }
    }

    /**
     * Mirror of focusUp using mBottomRow links, wrapping from a null link to the first row.
     */
    private void focusDown() {
        Row currentRow = mFocusedKey.getParentRow();

        while ((currentRow == null) || (currentRow == mFocusedKey.getParentRow())) {
            if (currentRow != null) {
                currentRow = currentRow.getBottomRow();

                // A null bottom row wraps around to the first row on the next pass.
            }
            else {
                currentRow = getRowFirst();

                if (currentRow == null) {
                    break;
                }
            }
        }

        if (currentRow != null) {
            final Key closestKey = findClosestKeyOnRow(mFocusedKey, currentRow);
            if (closestKey != null) {
                mFocusedKey = closestKey;
            }
        }
    }

    /**
     * Passes the current last type 1 key along, so a type 1 key lit earlier is cleared when
     * another key goes down; a null key is ignored.
     */
    public final void onKeyPressed(Key key) {
        if (key != null) {
            key.onPressed(mLastAutoCheckableKey);
        }
    }

    /**
     * The key's release logic runs before mLastAutoCheckableKey is updated, so it compares against
     * the previous release; releasing type 1 key A twice in a row turns A on at the second
     * release, and releasing any other type clears the record.
     */
    public final void onKeyReleased(Key key) {
        if (key != null) {
            key.onReleased(mLastAutoCheckableKey);

            if (key.getType() == 1) {
                mLastAutoCheckableKey = key;
            }
            else {
                mLastAutoCheckableKey = null;
            }
        }
    }

    /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - */

    public final void resetKeysState() {
        // Clears every key's runtime flags, then drops the focus reference without calling
        // onFocusChanged(false), since resetState has already cleared each key's focused flag.
        for (Row processedRow : mRows) {
            for (Key processedKey : processedRow) {
                processedKey.resetState();
            }
        }

        mFocusedKey = null;

        // Choose the first key as the default initial focused key.
        if (mInitialFocus == null) {
            if (mCustomKeypad != null) {
                AbstractKeypad.hasInitialFocus();
            }

            // Takes the first non-null key of the first row that has one; resetState has just made
            // every key visible and enabled, so that key can take focus.
            for (Row processedRow : this) {
                for (Key processedKey : processedRow) {
                    if (processedKey != null) {
                        mInitialFocus = processedKey;
                        break;
                    }
                }

                if (mInitialFocus != null) {
                    break;
                }
            }
        }

        // setFocusedKey now sees no previous key, so with a custom keypad it calls
        // AbstractKeypad.onFocusLost before focusing the initial key.
        if (mInitialFocus != null) {
            setFocusedKey(mInitialFocus);
        }
    }

    public final int getInputCharCount() {
        int stringSize = -1;

        // The header's input field wins over the footer's; -1 means neither area has an input
        // field.
        if ((mHeader != null) && (mHeader.mInputField != null)) {
            stringSize = mHeader.mInputField.mCharCount;
        }
        else if ((mFooter != null) && (mFooter.mInputField != null)) {
            stringSize = mFooter.mInputField.mCharCount;
        }

        return stringSize;
    }

    public final void setParentView(AmazonKeyboardView view) {
        mParentView = new WeakReference<>(view);
    }
}
