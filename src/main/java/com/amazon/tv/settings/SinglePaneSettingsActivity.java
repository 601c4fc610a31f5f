/*
 * In a standalone pane this dims the window background on each new intent and leaves keys to the
 * base class. Otherwise left, right and back close the pane with a result code taken from the key,
 * except a direction the launching intent blocks, which only plays an error sound.
 */
package com.amazon.tv.settings;

import android.content.Intent;
import android.view.KeyEvent;

import com.amazon.tv.audio.SoundIdUtils;
import com.amazon.tv.uilibrary.R;

/**
 * {@link BaseSettingsActivity} for a single settings pane.
 * 
 */
public abstract class SinglePaneSettingsActivity extends BaseSettingsActivity {
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Dim the background and mark it as already dimmed.
        if (isStandalone()) {
            findViewById(android.R.id.background).setBackgroundColor(
                    getResources().getColor(R.color.item_dialog_bkg_dim));
            getIntent().putExtra("amazon.device.settings.extras.double_pane_already_dimmed", true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isStandalone()) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Block the key given by the intent and play an error sound;
                // any other left or right key is handled like back
                int blockKey = getIntent().getIntExtra(
                        "amazon.device.settings.extras.single_block_key", 0);
                // The default 0 is KEYCODE_UNKNOWN, which never equals left or right, so no
                // direction is blocked when the extra is missing.
                if (keyCode == blockKey) {
                    // Only the first press plays the error sound, but held repeats of the blocked
                    // key are still consumed.
                    if (event.getRepeatCount() == 0) {
                        mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemErrorId());
                    }
                    return true;
                }
                // fall through
            case KeyEvent.KEYCODE_BACK:
                // Held repeats break out to the base class rather than finishing the activity
                // again.
                if (event.getRepeatCount() == 0) {
                    mAudioManager.playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
                    // The result is the key code plus one, e.g. back (4) gives 5 and left (21)
                    // gives 22, so the caller can tell which key closed the pane.
                    setResult(keyCode + 1);
                    finish();
                    event.startTracking();
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }    
}
