/*
 * Handles input on a PIN keypad that shows either the digits 0 to 4 or 5 to 9 and draws the image
 * of the current half. Remote-control keys are mapped to digit characters or to back and toggle
 * codes. handleKeyEvent stores one code per press in mCurrentKey, and getPressedCodes reports it,
 * so for each event the second must follow the first. The menu key flips the mode, which changes
 * both the digits the D-pad produces and the image used by onDraw and getMinimalBounds. Digit keys
 * and the delete key are left unhandled so they reach other handlers.
 */
package com.amazon.tv.view.inputmethod;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

/**
 * Keypad layout to input a secret PIN, showing either the digits 0-4 or 5-9; the menu key
 * switches between the two.
 */

public final class SecretPinKeypad extends AbstractKeypad {

    /**
     * Flag indicating if the static fields have been loaded.
     */
    private static boolean sStaticFieldsInitialised = false;

    /**
     * Numeric codes for keys in the keypad.
     */
    private static int sKeyCodeTogglePassword = 0;
    /**
     * These codes default to 0 and are shared by all instances. Keys are compared with whatever
     * the parent keyboard returns for these codes.
     */
    private static int sKeyCodeDelete = 0;
    private static int sKeyCodeBack = 0;
    private static int sKeyCodeForward = 0;
    private static int sKeyCodeMenu = 0;

    /**
     * One image per half of the digits; getCurrentPinLayoutImage chooses between them by mode.
     */
    private static Drawable sPinZeroToFourImage;
    private static Drawable sPinFiveToNineImage;

    /**
     * Labels for the menu key, naming the digit range it switches to.
     */
    private static String sPinZeroToFourLabel;
    private static String sPinFiveToNineLabel;

    /**
     * Minimal bounds of this keypad, taken from the size of the current PIN image.
     */
    private Rect mMinimalBounds = new Rect();

    protected enum PinMode {

        DISPLAY_0_TO_4,

        DISPLAY_5_TO_9
    }

    /**
     * Sets which digits the D-pad produces and which image is drawn; only the menu key changes it.
     */
    private PinMode mCurrentMode;

    /**
     * Key that was pressed on the current key event.
     */
    private int mCurrentKey;

    @Override
    public final boolean hasInitialFocus() {
        return true;
    }

    @Override
    public final boolean handleKeyEvent(final KeyEvent keyEvent) {
        boolean handled = false;
        // The parent keyboard maps the hardware key code to an on-screen key, or returns null when
        // there is none.
        final AmazonKeyboard.Key key = mParentKeyboard.getKeyForShortcut(keyEvent.getKeyCode());
        boolean isNumericKey = false;
        final int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_0
            || keyCode == KeyEvent.KEYCODE_NUMPAD_0
            || keyCode == KeyEvent.KEYCODE_1
            || keyCode == KeyEvent.KEYCODE_NUMPAD_1
            || keyCode == KeyEvent.KEYCODE_2
            || keyCode == KeyEvent.KEYCODE_NUMPAD_2
            || keyCode == KeyEvent.KEYCODE_3
            || keyCode == KeyEvent.KEYCODE_NUMPAD_3
            || keyCode == KeyEvent.KEYCODE_4
            || keyCode == KeyEvent.KEYCODE_NUMPAD_4
            || keyCode == KeyEvent.KEYCODE_5
            || keyCode == KeyEvent.KEYCODE_NUMPAD_5
            || keyCode == KeyEvent.KEYCODE_6
            || keyCode == KeyEvent.KEYCODE_NUMPAD_6
            || keyCode == KeyEvent.KEYCODE_7
            || keyCode == KeyEvent.KEYCODE_NUMPAD_7
            || keyCode == KeyEvent.KEYCODE_8
            || keyCode == KeyEvent.KEYCODE_NUMPAD_8
            || keyCode == KeyEvent.KEYCODE_9
            || keyCode == KeyEvent.KEYCODE_NUMPAD_9) {
            isNumericKey = true;
        }
        // Digit keys and the delete key fall through with handled false; every other key is
        // consumed here.
        if (!isNumericKey
                && (key == null || (key != mParentKeyboard.getKeyForCode(sKeyCodeDelete)))) {
            // Only the first down event of a press sets a code. Repeats and up events set
            // mCurrentKey to -1, so getPressedCodes reports nothing for them.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && keyEvent.getRepeatCount() == 0) {
                if (key != null && key == mParentKeyboard.getKeyForCode(sKeyCodeMenu)) {
                    mCurrentKey = sKeyCodeMenu;
                    // Example: in 0-4 mode the menu key switches to 5-9 and relabels itself with
                    // the 0-4 label, which names the range the next press returns to.
                    mCurrentMode = mCurrentMode == PinMode.DISPLAY_0_TO_4 ? PinMode.DISPLAY_5_TO_9
                        : PinMode.DISPLAY_0_TO_4;
                    mParentKeyboard.getKeyForCode(sKeyCodeMenu)
                    .setLabel(mCurrentMode == PinMode.DISPLAY_0_TO_4 ? sPinFiveToNineLabel
                        : sPinZeroToFourLabel);
                    handled = true;
                } else if (key != null && key == mParentKeyboard.getKeyForCode(sKeyCodeForward)) {
                    // The forward key reports the toggle-password code, the same as the space and
                    // fast-forward group below.
                    mCurrentKey = sKeyCodeTogglePassword;
                    handled = true;
                } else {
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_BACK:
                        case KeyEvent.KEYCODE_B:
                        case KeyEvent.KEYCODE_ESCAPE:
                            mCurrentKey = sKeyCodeBack;
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // This key is layout-specific, use the currentMode to discover
                            // what code should be transmitted when pressed.
                            mCurrentKey = (mCurrentMode == PinMode.DISPLAY_0_TO_4 ? '1' : '6');
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // This key is layout-specific, use the currentMode to discover what
                            // code should be transmitted when pressed.
                            mCurrentKey = (mCurrentMode == PinMode.DISPLAY_0_TO_4 ? '3' : '8');
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // This key is layout-specific, use the currentMode to discover what
                            // code should be transmitted when pressed.
                            mCurrentKey = (mCurrentMode == PinMode.DISPLAY_0_TO_4 ? '4' : '9');
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // This key is layout-specific, use the currentMode to discover what
                            // code should be transmitted when pressed.
                            mCurrentKey = (mCurrentMode == PinMode.DISPLAY_0_TO_4 ? '2' : '7');
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_BUTTON_A:
                            // This key is layout-specific, use the currentMode to discover
                            // what code should be transmitted when pressed.
                            mCurrentKey = (mCurrentMode == PinMode.DISPLAY_0_TO_4 ? '0' : '5');
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_SPACE:
                        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        case KeyEvent.KEYCODE_BUTTON_Y:
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            mCurrentKey = sKeyCodeTogglePassword;
                            handled = true;
                            break;
                        default:
                            // Any other key is consumed but leaves mCurrentKey unchanged.
                            handled = true;
                            break;
                    }
                }
            } else {
                mCurrentKey = -1;
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public final int[] getPressedCodes() {
        // -1 marks no pending code and gives an empty array; any other value is returned as a
        // single code.
        if (mCurrentKey != -1) {
            return new int[] {
                mCurrentKey
            };
        }
        return new int[] {};
    }

    @Override
    public final void onDraw(final Canvas canvas, final Rect bounds) {
        if (getCurrentPinLayoutImage() != null) {
            // Example: bounds 300 wide and an image 200 wide give 50, which centres the image. A
            // wider image gives a negative offset and is shifted left.
            final int halfUnusedWidthSpace =
                    (bounds.width() - getCurrentPinLayoutImage().getIntrinsicWidth()) / 2;

            canvas.translate(bounds.left + halfUnusedWidthSpace, bounds.top);
            getCurrentPinLayoutImage().draw(canvas);
            // Reverses the translation so later drawing on the same canvas is not offset.
            canvas.translate(-bounds.left - halfUnusedWidthSpace, -bounds.top);
        }
    }

    @Override
    public final Rect getMinimalBounds() {
        int minimalWidth = 0;
        int minimalHeight = 0;
        // Computed only while the stored rect is empty, meaning width or height is zero or less.
        // Without an image it stays empty and is tried again on the next call. Once set, it keeps
        // the size of whichever image was current at that time.
        if (mMinimalBounds.isEmpty()) {
            if (getCurrentPinLayoutImage() != null) {
                minimalWidth = getCurrentPinLayoutImage().getIntrinsicWidth();
                minimalHeight = getCurrentPinLayoutImage().getIntrinsicHeight();
            }
            mMinimalBounds.right = minimalWidth;
            mMinimalBounds.bottom = minimalHeight;
        }
        return mMinimalBounds;
    }

    /**
     * Get the picture of the current PIN pad, 0-to-4 or 5-to-9, depending on which should be
     * emphasised.
     *
     * @return The graphical resource.
     */
    private Drawable getCurrentPinLayoutImage() {
        // Any mode other than DISPLAY_0_TO_4, including an unset mode, selects the 5-9 image.
        return mCurrentMode == PinMode.DISPLAY_0_TO_4 ? sPinZeroToFourImage : sPinFiveToNineImage;
    }
}
