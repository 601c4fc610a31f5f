/*
 * Turns key-down events from a remote into calls on abstract per-button hooks that subclasses
 * implement. Each hook returns whether it consumed the key. Left, right, up, down and select each
 * go to their own hook, and left, right and select also get a long-press flag. Every other key
 * falls through to onKeyCode with the context and raw event.
 */
package com.amazon.tv.input;

import android.content.Context;
import android.view.KeyEvent;

public abstract class RemoteActionHandler {

  protected abstract boolean onLeftButton(final boolean isLongPress);
  protected abstract boolean onRightButton(final boolean isLongPress);
  protected abstract boolean onUpButton();
  protected abstract boolean onDownButton();
  protected abstract boolean onSelectButton(final boolean isLongPress);
  protected abstract boolean onKeyCode(Context context, final int keyCode, final KeyEvent event);

  public RemoteActionHandler() {

  }

  /**
   * Pass in a keydown event.  It will be processed to trigger any listeners
   * returns true if any listener called an action
   */
  public final boolean handleKeyDown(Context context, final int keyCode, final KeyEvent event) {
    boolean handled = false;
    // Only ACTION_DOWN is dispatched; up and multiple events return false without calling any
    // hook.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
          // For example, the first event of a held left key has repeat count 0 and passes false,
          // and the next has count 1 and passes true.
          handled = onLeftButton(event.getRepeatCount() > 0);
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          handled = onRightButton(event.getRepeatCount() > 0);
          break;
        case KeyEvent.KEYCODE_DPAD_UP:
          handled = onUpButton();
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          handled = onDownButton();
          break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
          handled = onSelectButton(event.getRepeatCount() > 0);
          break;
        // Menu and play/pause never reach onKeyCode and return false, so the caller still sees
        // them as unhandled.
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
          // Not passed on to onKeyCode.
          break;
        default:
          handled = onKeyCode(context, keyCode, event);
          break;
      }
    }
    return handled;
  }
}
