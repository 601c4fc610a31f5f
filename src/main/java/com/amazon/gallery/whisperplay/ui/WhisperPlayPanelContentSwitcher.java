/*
 * Toggles a two-child ViewSwitcher between a placeholder message and an interactive panel, and
 * shows or hides the switcher as a whole. show switches to the placeholder, makes the switcher
 * visible and fills in a prompt built from the device name, while showInteractivePanel flips to
 * the panel without changing visibility.
 */
package com.amazon.gallery.whisperplay.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.amazon.bueller.photos.R;

public class WhisperPlayPanelContentSwitcher {
    public final Context context;
    public final ViewSwitcher viewSwitcher;

    public WhisperPlayPanelContentSwitcher(ViewSwitcher viewSwitcher) {
        this.viewSwitcher = viewSwitcher;
        this.context = viewSwitcher.getContext();
    }

    public void showInteractivePanel() {
        switchToInteractive();
    }

    public void show(String deviceName) {
        switchToPlaceHolder();
        viewSwitcher.setVisibility(View.VISIBLE);
        TextView placeHolderText = (TextView) viewSwitcher.findViewById(R.id.wp_placeholder_text);
        // The formatted prompt is reused as the content description, so screen readers announce
        // the same text that is shown.
        String chooseItem = context.getResources().getString(R.string.adrive_gallery_common_whisperplay_choose_item, deviceName);
        placeHolderText.setText(chooseItem);
        placeHolderText.setContentDescription(chooseItem);
    }
    
    public void hide() {
        viewSwitcher.setVisibility(View.GONE);
    }
    
    public final void switchToPlaceHolder() {
        // The switcher flips only when the wanted child is the next one, so repeated calls never
        // toggle away from it.
        if (viewSwitcher.getNextView().getId() == R.id.wp_placeholder_text) {
            viewSwitcher.showNext();
        }
    }
    
    public final void switchToInteractive() {
        if (viewSwitcher.getNextView().getId() == R.id.wp_interactive_panel) {
            viewSwitcher.showNext();
        }
    }
}
