/*
 * Provides the base for settings screens shown as a card, with a preference list beside a detail
 * pane. Subclasses supply the title resource and redraw the detail pane, which is refreshed on
 * creation and after each list selection. When the screen is not standalone, getCardPosition reads
 * the card Rect from the launching intent, the panes are resized to half the card width if it
 * differs from the standard double-pane width, and DPAD left closes the card. Intent extras and
 * finish() decide whether the dim background behind the card is cleared or hidden.
 */
package com.amazon.device.settings;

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

import com.amazon.bueller.UnhandledException;
import com.amazon.bueller.launcher.R;
import com.amazon.tv.audio.SoundIdUtils;

public abstract class DoublePaneSettingsActivity extends BaseSettingsActivity {

    @Override
    protected final int getPrefLayoutId() {
        return R.layout.amazon_preference_small;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the detail layout into the detail frame before the first refresh, so
        // refreshDetailsPane runs against views that already exist.
        ViewGroup detailFrame = (ViewGroup) findViewById(R.id.detail_frame);
        getLayoutInflater().inflate(com.amazon.bueller.photos.R.layout.photos_screensaver_detail, detailFrame);
        refreshDetailsPane();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // A first delivery lacks the extra and gets it set to true before being passed on. A later
        // delivery that carries it clears the background color of the dim view.
        if (intent.getBooleanExtra("amazon.device.settings.extras.double_pane_already_dimmed", false)) {
            findViewById(R.id.double_pane_background).setBackgroundColor(Color.TRANSPARENT);
        } else {
            intent.putExtra("amazon.device.settings.extras.double_pane_already_dimmed", true);
        }

        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        mAudioManager.playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
        
        super.onBackPressed();
    }

    @Override
    protected final void setContentViewPreferenceList() {
        setContentView(R.layout.double_pane_list_content);

        // Only positive IDs are looked up; 0 leaves the title view as the layout defines it.
        if (getTitleTextId() > 0) {
            String title = getResources().getString(getTitleTextId());
            if (title != null) {
                TextView titleText = (TextView) findViewById(R.id.title_text);
                titleText.setText(title);
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final boolean isStandalone() {
        // Non-standalone only when the intent is ACTION_VIEW with the SETTINGS category. For
        // example, ACTION_VIEW without that category falls back to the base class answer.
        return (!Intent.ACTION_VIEW.equals(getIntent().getAction())
                || !getIntent().hasCategory("amazon.intent.category.SETTINGS")) && super.isStandalone();
    }

    @Override
    protected final Rect getCardPosition() {
        // Stays null when there is no intent or no Rect extra.
        Rect position = null;
        Intent startedIntent = getIntent();
        if (startedIntent == null) {
            Log.e(TAG, "getCardPosition: null intent");
        } else {
            position = startedIntent.getParcelableExtra("amazon.device.settings.extras.double_pane_rect");
        }
        return position;
    }

    @Override
    protected final void positionCard(final Rect coords) {
        super.positionCard(coords);

        // At the standard width the layout sizes are kept. Otherwise headers, detail frame and
        // more indicator each get half the width, so a 1200 px card gives 600 px views; integer
        // division makes 1201 give 600 as well.
        if (coords.width() != getResources().getDimensionPixelSize(R.dimen.settings_double_pane_width)) {
            // resize the detail pane to look normal (half of total card width)
            int[] viewsToBeSized = {
                    R.id.headers, R.id.detail_frame, R.id.more_indicator
            };
            for (int viewToSize : viewsToBeSized) {
                // For the headers ID, prefers the cached mHeadersView when set and falls back to a
                // lookup.
                View view = viewToSize == R.id.headers && null != mHeadersView ? mHeadersView : findViewById(viewToSize);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = coords.width() / 2;
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        super.onItemSelected(parent, view, position, id);
        // Runs after the base handling so the detail pane follows the newly selected item.
        refreshDetailsPane();
    }

    protected abstract int getTitleTextId();

    protected abstract void refreshDetailsPane();
    @Override
    public void finish() {
        try {
            super.finish();
    
            // hide the dimmed background so it does not stay behind after finishing
            View dimBehindView = findViewById(R.id.double_pane_background);
            // Hides the dim view only if its background is a ColorDrawable that is not
            // transparent, which means onNewIntent has not already cleared it.
            if ((dimBehindView != null) && (dimBehindView.getBackground() != null)
                    && (dimBehindView.getBackground() instanceof ColorDrawable) 
                    && (((ColorDrawable) dimBehindView.getBackground()).getColor() != Color.TRANSPARENT)) {
                dimBehindView.setVisibility(View.GONE);
            }
            overridePendingTransition(R.anim.settings_fade_in, R.anim.settings_fade_out);
        } catch (Throwable t) {
            // Any throwable raised while finishing goes to UnhandledException instead of
            // propagating.
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Standalone screens keep default key handling. In card mode DPAD left finishes the
        // activity and consumes the event.
        if (isStandalone()) {
            return super.onKeyDown(keyCode, event);
        }

        // Finish the activity whenever left is pressed
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
