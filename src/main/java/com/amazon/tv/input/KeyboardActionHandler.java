/*
 * Adds a table of extra key codes to the remote-key dispatch and routes keys the base class passes
 * to onKeyCode through it. Only Enter is mapped, and it goes to onSelectButton the same way the
 * D-pad center key does. The table is built once in the constructor.
 */
package com.amazon.tv.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyboardActionHandler extends RemoteActionHandler {

  abstract class CustomActionHandler {
    protected abstract boolean onKeyCode(final KeyEvent event);
    final int[] mCodes = new int[]{ KeyEvent.KEYCODE_ENTER, };
  }

  private final CustomActionHandler[] mHandlers = new CustomActionHandler[]{ new CustomActionHandler() {
    @Override
    protected final boolean onKeyCode(KeyEvent event) {
      // A repeat count above zero marks a held key and becomes the long-press flag.
      return onSelectButton(event.getRepeatCount() > 0);
    }
  }};

  private final Map<Integer, CustomActionHandler> mCustomHandlers;

  @SuppressLint("UseSparseArrays")
  public KeyboardActionHandler() {
    mCustomHandlers = new HashMap<Integer, CustomActionHandler>();
    for (CustomActionHandler handler : mHandlers) {
      if (handler.mCodes != null) {
        for (final int c : handler.mCodes) {
          // If two handlers listed the same code, the later one in mHandlers would replace the
          // earlier entry.
          mCustomHandlers.put(c, handler);
        }
      }
    }
  }

  @Override
  public boolean onKeyCode(Context context, int keyCode, KeyEvent event) {
    boolean handled = false;
    // Codes with no entry leave handled false, so the key is not consumed.
    final CustomActionHandler handler = mCustomHandlers.get(keyCode);
    if (handler != null) {
      handled = handler.onKeyCode(event);
    }
    return handled;
  }
}
