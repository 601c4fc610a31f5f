/*
 * Routes the key codes that the base class passes to onKeyCode to small handler objects, looked up
 * by key code. The constructor fills the lookup map once from the handler array. ENTER reaches
 * onSelectButton, with repeat events flagged as a long press.
 */
package com.amazon.bueller.launcher.ui.list.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Used for visual components that need to handle actual device keyboards.
 *
 */
public abstract class KeyboardActionHandler extends RemoteActionHandler {

    private final CustomActionHandler[] mHandlers = new CustomActionHandler[] {
            new CustomActionHandler() {
                @Override
                protected boolean onKeycode(KeyEvent event) {
                    return onSelectButton(event.getRepeatCount() > 0);
                }
            }
    };

    /**
     * If two handlers claim the same code, the later one in the array replaces the earlier one
     * here.
     */
    private final Map<Integer, CustomActionHandler> mCustomHandlers =
            new HashMap<Integer, CustomActionHandler>();

    @SuppressLint("UseSparseArrays")
    public KeyboardActionHandler() {
        super();

        for (final CustomActionHandler handler : mHandlers) {
            if (handler.mCodes != null) {
                for (final int code : handler.mCodes) {
                    mCustomHandlers.put(code, handler);
                }
            }
        }
    }


    @Override
    public boolean onKeyCode(Context context, int keyCode, KeyEvent event) {
        final CustomActionHandler handler = mCustomHandlers.get(keyCode);

        // Codes with no handler return false, so the key counts as not handled.
        return handler != null ? handler.onKeycode(event) : false;
    }

    abstract class CustomActionHandler {
        /**
         * Key codes this handler claims when the map is built.
         */
        final int[] mCodes = new int[] {KeyEvent.KEYCODE_ENTER};

        public CustomActionHandler() {}

        protected abstract boolean onKeycode(KeyEvent event);
    }

}
