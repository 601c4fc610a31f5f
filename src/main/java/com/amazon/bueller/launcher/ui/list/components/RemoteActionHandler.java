package com.amazon.bueller.launcher.ui.list.components;

import android.content.Context;
import android.view.KeyEvent;

/**
 * This handler allows its implementers to handle keycodes instead of associating them directly
 * with menu actions. It also supports special keycodes for directional buttons and the select
 * button.
 *
 */
public abstract class RemoteActionHandler {

    /**
     * Only ACTION_DOWN events are dispatched; any other action returns false.
     */
    public final boolean handleKeyDown(Context context, int keyCode, KeyEvent event) {
        boolean result = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                result = onUpButton();
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                result = onRightButton(event.getRepeatCount() > 0);
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                result = onDownButton();
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                result = onLeftButton(event.getRepeatCount() > 0);
                break;

            // Repeat count above 0 is passed on as a long press; up and down get no such flag.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                result = onSelectButton(event.getRepeatCount() > 0);
                break;

            // Menu and play/pause return false here and never reach onKeyCode.
            case KeyEvent.KEYCODE_MENU:
                // Do nothing as fixed action handled separately
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Do nothing
                break;

            // Every other key goes to onKeyCode, where subclasses may map it, for example Enter in
            // KeyboardActionHandler.
            default:
                result = onKeyCode(context, keyCode, event);

                break;
            }
        }

        return result;
    }

    /**
     * Sends a key down event to the visual component if for some reason the traditional approach
     * for handling keyCode will not work.
     *
     * @param context the activity context
     * @param keyCode the keyCode of the depressed key
     * @param event the actual key event
     * @return true if the visual component handled the key, false otherwise
     */
    protected abstract boolean onKeyCode(Context context, int keyCode, KeyEvent event);

    /**
     * Handle up button pressed.
     *
     * @return True if the key was successfully handled, false otherwise.
     */
    protected abstract boolean onUpButton();

    /**
     * Handle right button pressed.
     *
     * @param handleLongPress True if this is a long press.
     * @return True if key was successfully handled, false otherwise.
     */
    protected abstract boolean onRightButton(boolean handleLongPress);

    /**
     * Handle down button pressed.
     *
     * @return True if the key was successfully handled, false otherwise.
     */
    protected abstract boolean onDownButton();

    /**
     * Handle left button pressed.
     *
     * @param handleLongPress True if this is a long press.
     * @return True if the key was successfully handled, false otherwise.
     */
    protected abstract boolean onLeftButton(boolean handleLongPress);

    /**
     * Handle the select button pressed.
     *
     * @param handleLongPress True if this is a long press.
     * @return True if the key was successfully handled, false otherwise.
     */
    protected abstract boolean onSelectButton(boolean handleLongPress);
}
