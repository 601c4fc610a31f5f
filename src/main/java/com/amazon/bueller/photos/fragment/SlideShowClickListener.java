/*
 * Runs the fragment's select action on the centered item from the options menu, then hides the
 * menu.
 */
package com.amazon.bueller.photos.fragment;

import android.view.KeyEvent;
import android.view.View;

final class SlideShowClickListener implements View.OnClickListener{

    final SingleViewFragment fragment;

    SlideShowClickListener(SingleViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // DPAD_CENTER is passed so a photo starts its slideshow; click ignores play/pause for
        // photos.
        int initialKeyPress = KeyEvent.KEYCODE_DPAD_CENTER;
        fragment.click(initialKeyPress);
        fragment.optionsMenu.setVisibility(View.GONE);
    }
}
