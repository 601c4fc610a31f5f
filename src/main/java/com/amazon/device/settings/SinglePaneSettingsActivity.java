/*
 * Backs settings screens that show a details pane for the selected preference and, when embedded
 * in a two-pane flow, turn back and blocked D-pad keys into a result code before finishing.
 * onCreate looks up the details container, and onResume later fills it from the selected
 * preference's extras, so onResume relies on onCreate having set that field. The base class's
 * isStandalone() picks the mode. Standalone instances keep default key handling and dim their
 * background when reused through a new intent. The lifecycle methods pass any Throwable to
 * UnhandledException.onException instead of letting it escape.
 */
package com.amazon.device.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.amazon.bueller.UnhandledException;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.carousel.minidetails.MiniDetailsContainer;
import com.amazon.bueller.launcher.ui.view.MiniDetailsView;
import com.amazon.tv.audio.SoundIdUtils;

/**
 * Configures common functionality of a single pane activity.
 */
public abstract class SinglePaneSettingsActivity extends BaseSettingsActivity {
    ///////////////////////////////////////////////////////////////////////////
    //
    //  Members
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The MiniDetailsContainer, containing a MiniDetailsView.
     */
    private MiniDetailsContainer mMiniDetailsContainer = null;

    ///////////////////////////////////////////////////////////////////////////
    //
    //  Lifecycle Methods
    //
    ///////////////////////////////////////////////////////////////////////////

    /** {@inheritDoc} */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // This runs after super.onCreate, so the lookup sees whatever content is installed by
            // then. If the view is missing or has another type, the exception is caught below and
            // the field stays null; onResume's own catch then absorbs the failure when it calls
            // getView on it.
            mMiniDetailsContainer = (MiniDetailsContainer) findViewById(R.id.mini_details_container);
            mMiniDetailsContainer.setLayoutId(R.layout.mini_details_layout);
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    /**
     * When a standalone instance receives a new intent, dims its background and
     * marks the intent as already dimmed.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if (isStandalone()) {
            //--------------------------------------------------------------------
            // There is an existing instance being reused.
            //--------------------------------------------------------------------
            findViewById(android.R.id.background).setBackgroundColor(getResources().getColor(R.color.item_dialog_bkg_dim));
            // The flag goes on getIntent(), the intent the activity already holds, not on the
            // incoming intent argument, so later reads of the held intent see the background as
            // dimmed.
            getIntent().putExtra("amazon.device.settings.extras.double_pane_already_dimmed", true);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        try {
            super.onResume();

            // Show the selected preference's details description, or hide the
            // mini details when there is none.
            final Preference preference = getSelectedPreference();
            // Index 0 is the same child whose layer type and alpha are set below.
            final MiniDetailsView view = (MiniDetailsView) mMiniDetailsContainer.getView(0);

            // Both a missing selection and a selected preference whose extras lack the key give a
            // null description, because Bundle.getString returns null for an absent key.
            String description = (preference == null)
                    ? null
                    : preference.getExtras().getString(
                            getString(R.string.settings_details_key));

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "refreshMiniDetails: " + preference + "\n\t" + description);
            }

            // isEmpty treats null and "" alike, so either case hides the whole container rather
            // than showing an empty pane.
            if (TextUtils.isEmpty(description)) {
                mMiniDetailsContainer.setVisibility(View.GONE);
            } else {
                view.setDescriptionText(description);
                mMiniDetailsContainer.setVisibility(View.VISIBLE);
                mMiniDetailsContainer.setViewLayerType(0, View.LAYER_TYPE_SOFTWARE);
                // The child is forced to full opacity each time it is shown, so an alpha left at
                // another value does not carry over into this resume.
                mMiniDetailsContainer.setViewAlpha(0, 1);

                // onConfigured is called after the text is set and before the view is made
                // visible.
                view.onConfigured();
                view.setVisibility(View.VISIBLE);
            }
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //  Public Methods
    //
    ///////////////////////////////////////////////////////////////////////////

    /** {@inheritDoc} */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // In embedded mode only back, left and right are handled here; every other key goes to the
        // default handler.
        if (isStandalone()) {
            //--------------------------------------------------------------------
            // This is a standalone activity.
            //--------------------------------------------------------------------
            return super.onKeyDown(keyCode, event);
        } else {
            //--------------------------------------------------------------------
            // This is part of a double pane flavor, handle navigation back out to
            // the launching activity and other key events.
            //--------------------------------------------------------------------

            switch (keyCode) {
                // Back leaves the switch and takes the shared finish path below.
                case KeyEvent.KEYCODE_BACK:
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The extra names the one D-pad code that may not leave the pane. The default
                    // of 0 matches neither D-pad code, so without the extra both directions exit.
                    // For example, if the extra holds KEYCODE_DPAD_RIGHT, a right press plays the
                    // error sound and is consumed, while a left press finishes the activity.
                    final int blockKey = getIntent().getIntExtra("amazon.device.settings.extras.single_block_key", 0);
                    if (keyCode == blockKey) {
                        // A repeat count of 0 means only the first press plays the sound, not the
                        // auto-repeats while the key is held.
                        if (event.getRepeatCount() == 0) {
                            mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemErrorId());
                        }
                        return true;
                    }
                    break;

                default:
                    return super.onKeyDown(keyCode, event);
            }

            if (event.getRepeatCount() == 0) {
                mAudioManager.playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
            }
            // The result is set before finish() so that it is delivered. It encodes the key as its
            // code plus one: back (4) gives 5, left (21) gives 22 and right (22) gives 23.
            setResult(keyCode + 1);
            finish();
            event.startTracking();
            return true;
        }
    }
}
