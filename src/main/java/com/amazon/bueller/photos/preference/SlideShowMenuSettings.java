/*
 * Slideshow version of the settings menu: it reveals the slideshow title, album thumbnail, palette
 * and three top buttons (pause or resume, play from beginning, exit). It links their focus to the
 * shuffle toggle above and the selected style button below. The menu key simply toggles the menu
 * through manageMenu, while each display is reported to PreferenceTracker and puts focus on the
 * pause button. Exiting is passed to the ExitListener, and the hooks for refreshing buttons,
 * resuming and start-time focus do nothing here.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.preference.metrics.PreferenceTracker;
import com.amazon.bueller.photos.screensaver.ScreenSaverContainer;
import com.amazon.bueller.photos.screensaver.ScreenSaverMode;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;

/**
 * Manages displaying and updating slideshow options menu
 */
public class SlideShowMenuSettings extends SettingsMenuManager {
    private static final String TAG = SlideShowMenuSettings.class.getName();

    /**
     * May be null, in which case the exit click does nothing.
     */
    private final ExitListener exitListener;
    private Button playFromBeginning;
    private Button exitSlideshow;

    public SlideShowMenuSettings(Context context, final ScreenSaverPreferences screenSaverPreferences,
                                 final Handler mainThreadHandler, final ScreenSaverMode screenSaverMode,
                                 final ExitListener exitListener, final PreferenceTracker preferenceTracker) {
        super(context, screenSaverPreferences, mainThreadHandler, screenSaverMode, preferenceTracker);
        this.exitListener = exitListener;
    }

    @Override
    public final void onResume(final ScreenSaverContainer screenSaverContainer, final Window window) { }

    @Override
    protected final void refreshButtons() { }

    @Override
    public final void onMenuKeyDown(final ScreenSaverContainer screenSaverContainer, final Window window) {
        manageMenu(screenSaverContainer, window);
    }

    @Override
    protected final void showMenu() {
        // only track entry to slideshow menu when it's actually launched
        preferenceTracker.trackSettingsEntry(SettingsEntryType.FROM_SLIDESHOW);
        // super.showMenu sets optionsDisplayed, then the label is refreshed from the paused state
        // synced in manageMenu; pauseButton is non-null because buttonSetup runs before the first
        // showMenu.
        super.showMenu();
        setPauseButtonText();
        // Focus lands on the pause button rather than on the menu root.
        pauseButton.requestFocus();
    }

    @Override
    protected final void buttonSetup(final View parentView, final ScreenSaverContainer screenSaverContainer) {
        // set up slideshow options title text
        final TextView title = (TextView)parentView.findViewById(R.id.slideshow_settings_title);
        title.setVisibility(View.VISIBLE);

        // make settings' album thumbnail visible
        final ImageView albumThumbnail = (ImageView)parentView.findViewById(R.id.slideshow_album_change_thumbnail);
        albumThumbnail.setVisibility(View.VISIBLE);

        // make palette visible
        final LinearLayout palette = (LinearLayout)parentView.findViewById(R.id.slideshow_style_palette);
        palette.setVisibility(View.VISIBLE);

        // set up pause/play button
        pauseButton = (Button)parentView.findViewById(R.id.btn_pause_slideshow);
        pauseButton.setVisibility(View.VISIBLE);
        pauseButton.setNextFocusRightId(R.id.btn_exit_slide_show);
        pauseButton.setNextFocusUpId(R.id.btn_shuffle);
        // Down targets the style selected when the menu was built; setTopButtonFocusPreferences
        // repoints it when the style changes.
        pauseButton.setNextFocusDownId(style.titleResourceId);
        setPauseButtonText();
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause path sets the label directly, while the resume path uses
                // unpauseAndSetPauseButtonText to clear the flag and update the label together.
                if (!paused) {
                    screenSaverContainer.pauseScreensaver();
                    pauseButton.setText(R.string.slideshow_resume_button);
                    paused = true;
                }
                else {
                    screenSaverContainer.resumeScreensaver();
                    unpauseAndSetPauseButtonText();
                }
            }
        });

        // set up play from beginning button
        playFromBeginning = (Button)parentView.findViewById(R.id.btn_play_from_beginning);
        playFromBeginning.setVisibility(View.VISIBLE);
        playFromBeginning.setNextFocusUpId(R.id.btn_shuffle);
        playFromBeginning.setNextFocusDownId(style.titleResourceId);
        playFromBeginning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts without the shuffle flag from index 0, then clears paused so the label
                // reads pause.
                screenSaverContainer.restartScreenSaver(false, 0);
                unpauseAndSetPauseButtonText();
            }
        });

        // set up exit slideshow button
        exitSlideshow = (Button)parentView.findViewById(R.id.btn_exit_slide_show);
        exitSlideshow.setVisibility(View.VISIBLE);
        exitSlideshow.setNextFocusUpId(R.id.btn_shuffle);
        exitSlideshow.setNextFocusDownId(style.titleResourceId);
        // Pause and exit link to each other horizontally, and all three top buttons go Up to
        // shuffle.
        exitSlideshow.setNextFocusLeftId(R.id.btn_pause_slideshow);
        exitSlideshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitListener != null) {
                    exitListener.onExitClicked();
                }
            }
        });
    }

    /**
     * Called after a style click so all three top buttons move Down to the new style button.
     */
    @Override
    public final void setTopButtonFocusPreferences() {
        pauseButton.setNextFocusDownId(style.titleResourceId);
        playFromBeginning.setNextFocusDownId(style.titleResourceId);
        exitSlideshow.setNextFocusDownId(style.titleResourceId);
    }

    /**
     * Nothing to relink in this menu when the speed changes.
     */
    @Override
    protected final void setStartTimeFocusPreference() { }
}
