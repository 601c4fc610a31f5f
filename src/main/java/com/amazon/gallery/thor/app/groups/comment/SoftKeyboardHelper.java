package com.amazon.gallery.thor.app.groups.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

/**
 * Hides the on-screen keyboard.
 */
public class SoftKeyboardHelper {

    @Inject
    public SoftKeyboardHelper() {
    }

    /**
     * Hides the keyboard of the view that has the focus in the activity, if it shows one.
     */
    public void hide(final Activity activity) {
        final View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        final InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
