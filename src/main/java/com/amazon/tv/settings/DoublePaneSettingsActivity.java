/*
 * Specialises the base settings activity for a two-column card: a smaller row layout, a details
 * pane inflated beside the header list, and a card position and width taken from an intent extra.
 * A flag extra added to the incoming intent is forwarded to child settings launched from here. A
 * child finds it set and makes its own dim background transparent instead of darkening the screen
 * again. When launched from other settings, D-pad left closes the card, and closing hides the
 * dimmed background before the fade.
 */
package com.amazon.tv.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amazon.tv.UnhandledException;
import com.amazon.tv.audio.SoundIdUtils;
import com.amazon.tv.uilibrary.R;

public abstract class DoublePaneSettingsActivity extends BaseSettingsActivity {

    @Override
    protected final int getPrefLayoutId() {
        // Final, so every double-pane row uses the compact layout.
        return R.layout.amazon_preference_small;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The details layout is inflated into detail_frame after super.onCreate has installed the
        // content view.
        final ViewGroup detailFrame = (ViewGroup) findViewById(R.id.detail_frame);
        // add the details layout into the detail frame
        getLayoutInflater().inflate(R.layout.whisperplay_settings_detail, detailFrame);
    }

    @Override
    protected final boolean isStandalone() {
        // Not standalone when opened with ACTION_VIEW plus the settings category, or when the base
        // action rule says so; standalone only if both checks fail.
        return (!(Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().hasCategory("amazon.intent.category.SETTINGS")))
                && super.isStandalone();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A set flag means a parent has already dimmed the screen, so this background is made
        // transparent.
        if (intent.getBooleanExtra("amazon.device.settings.extras.double_pane_already_dimmed", false)) {
            findViewById(R.id.double_pane_background).setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Set on the intent before super stores it, so the base forwards the flag in the
            // extras of children launched from here.
            intent.putExtra("amazon.device.settings.extras.double_pane_already_dimmed", true);
        }

        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Assumes onResume has created the audio manager.
        mAudioManager.playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
        super.onBackPressed();
    }

    @Override
    protected final int getContentResourceId() {
        return R.layout.double_pane_list_content;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // set the title, if there is one
        final String title = getResources().getString(R.string.adrive_gallery_firetv_whisperplay_settings_title);
        // The title is shown from a fixed string resource on every content-view call.
        if (null != title) {
            final TextView titleText = (TextView) findViewById(R.id.title_text);
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final Rect getCardPosition() {
        Rect rect = null;
        final Intent intent = getIntent();
        if (null == intent) {
            Log.e(TAG, "getCardPosition: null intent");
        } else {
            // The rectangle travels as a parcelable extra and is forwarded to child screens with
            // the other extras.
            rect = intent.getParcelableExtra("amazon.device.settings.extras.double_pane_rect");
        }

        return rect;
    }

    @Override
    protected final void positionCard(Rect newPosition) {
        super.positionCard(newPosition);

        // get the full double-pane width
        final int fullWidth = getResources().getDimensionPixelSize(R.dimen.settings_double_pane_width);

        // fixup the headers and details frame width if not at full width
        if (newPosition.width() != fullWidth) {

            // Example: a 800 px card below full width gives each column 400 px; integer division
            // turns 801 into 400.
            for (int id : new int[] { R.id.headers, R.id.detail_frame }) {
                // halve the width for each list
                View container = id == R.id.headers && null != mHeadersView ? mHeadersView : findViewById(id);
                final ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams(); // no margins expected
                containerLayoutParams.width = newPosition.width() / 2;
                container.setLayoutParams(containerLayoutParams);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        super.onItemSelected(parent, view, position, id);
    }

    @Override
    public void finish() {
        try {
            super.finish();
            View doublePaneBackground = findViewById(R.id.double_pane_background);

            // Only a dim color background is hidden, so a transparent, already-dimmed child leaves
            // its parent's dimming alone.
            if (doublePaneBackground != null
                    && doublePaneBackground.getBackground() != null
                    && doublePaneBackground.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable)doublePaneBackground.getBackground()).getColor() != Color.TRANSPARENT) {
                // hide the dimmed background
                doublePaneBackground.setVisibility(View.GONE);
            }
            overridePendingTransition(R.anim.settings_fade_in, R.anim.settings_fade_out);
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean retval;

        if (isStandalone()) {
            retval = super.onKeyDown(keyCode, event);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left closes a card opened from another settings screen; standalone screens
                    // keep the default key handling.
                    finish();
                    retval = true;
                    break;
                default:
                    retval = super.onKeyDown(keyCode, event);
                    break;
            }
        }
        return retval;
    }
}
