/*
 * Builds and toggles the settings overlay for the screensaver and slideshow. On first display it
 * inflates the settings layout into the window, reads stored preferences, and creates a button for
 * each slide style except EMPTY, a button for each speed, and a shuffle toggle. Clicks write the
 * choice to ScreenSaverPreferences, report it to PreferenceTracker and restart or retune the
 * ScreenSaverContainer. Subclasses add their own buttons in buttonSetup and keep directional focus
 * links current through the focus hooks, because focus targets are view ids equal to the enum
 * title resource ids. An optional auto-hide task on the main-thread handler closes the menu after
 * a minute.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.preference.metrics.PreferenceTracker;
import com.amazon.bueller.photos.screensaver.ScreenSaverContainer;
import com.amazon.bueller.photos.screensaver.ScreenSaverMode;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;

import java.util.EnumSet;

/**
 * Manages displaying and updating screensaver options menu
 */
public abstract class SettingsMenuManager {
    private static final String TAG = SettingsMenuManager.class.getName();

    /**
     * Rows that receive the generated speed and style buttons; they are kept so click handlers can
     * find sibling buttons by id later.
     */
    private LinearLayout slideSpeedButtonHolder;
    private LinearLayout slideStyleButtonHolder;
    /**
     * The button shown as activated in each row; it stays null if no button matches the stored
     * value, for example when the stored style is EMPTY, which gets no button.
     */
    private View selectedSlideStyleView;
    private View selectedSlideSpeedView;


    // entry point used to trigger settings menu
    public enum SettingsEntryType {
        FROM_RUNNING_SCREENSAVER,
        FROM_SCREEN_SAVER_SETTINGS,
        FROM_SET_AS_SCREEN_SAVER,
        FROM_SLIDESHOW
    }

    // values for screensaver parameters adjustable in screensaver settings menu
    protected SlideSpeed speed;
    /**
     * Speed and style stay null until commonButtonSetup reads preferences, so subclass code that
     * dereferences them must run after it.
     */
    protected SlideStyle style;
    /**
     * Set when a click picks a different value and never cleared here, so they report whether
     * anything changed since this manager was created.
     */
    private boolean speedChanged = false;
    private boolean styleChanged = false;

    /**
     * Cached enum values, filled on the first menu build before commonButtonSetup iterates them.
     */
    protected SlideStyle[] styleValues;
    protected SlideSpeed[] speedValues;
    protected StartTime[] startTimeValues;

    /**
     * Runs autoHideTask; the task is posted and removed only through this handler.
     */
    protected final Handler mainThreadHandler;
    protected final ScreenSaverPreferences screenSaverPreferences;
    protected final ScreenSaverMode screenSaverMode;
    protected final PreferenceTracker preferenceTracker;
    protected final LayoutInflater layoutInflater;

    protected View optionsMenu;

    protected Button pauseButton;
    /**
     * Mirrors the container's pause state; it is resynced on every manageMenu call and cleared by
     * unpauseAndSetPauseButtonText.
     */
    protected boolean paused;

    protected Context context;
    protected Window window;

    /**
     * optionsDisplayed tracks visibility, while menuCreated ensures the layout is inflated and
     * added to the window only once.
     */
    protected boolean optionsDisplayed = false;
    protected boolean menuCreated = false;

    /**
     * Only stores dependencies; no views exist until manageMenu is first called.
     */
    public SettingsMenuManager(Context context, final ScreenSaverPreferences screenSaverPreferences,
                               final Handler mainThreadHandler, final ScreenSaverMode screenSaverMode,
                               final PreferenceTracker preferenceTracker) {
        this.context = context;
        this.screenSaverPreferences = screenSaverPreferences;
        this.mainThreadHandler = mainThreadHandler;
        this.screenSaverMode = screenSaverMode;
        this.preferenceTracker = preferenceTracker;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final SlideSpeed getSpeed() {
        return speed;
    }

    public final SlideStyle getStyle() {
        return style;
    }

    public final boolean isSpeedChanged() {
        return speedChanged;
    }

    public final boolean isStyleChanged() {
        return styleChanged;
    }

    public final boolean isOptionsDisplayed() {
        return optionsDisplayed;
    }

    protected abstract void refreshButtons();

    protected abstract void setTopButtonFocusPreferences();

    protected abstract void setStartTimeFocusPreference();

    /**
     * Called once, right after commonButtonSetup, so style and speed are already loaded when it
     * runs.
     */
    protected abstract void buttonSetup(View parentview, final ScreenSaverContainer screenSaverContainer);
    public abstract void onMenuKeyDown(final ScreenSaverContainer screenSaverContainer, final Window window);
    public abstract void onResume(final ScreenSaverContainer screenSaverContainer, final Window window);

    /**
     * Toggles the menu: hidden becomes shown, building it on first use, and shown becomes hidden;
     * refreshButtons runs after either change.
     */
    public final void manageMenu(final ScreenSaverContainer screenSaverContainer, final Window window) {
        this.window = window;
        // Resynced on each toggle so the pause label reflects the container rather than an older
        // click.
        this.paused = screenSaverContainer.isScreensaverPaused();

        if (!optionsDisplayed) {
            if (!menuCreated) {
                final LayoutInflater inflater = LayoutInflater.from(this.context);
                // Inflated with no parent and added over the existing window content once; later
                // calls only change its visibility.
                optionsMenu = inflater.inflate(R.layout.screensaver_settings, null);
                window.addContentView(optionsMenu,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                menuCreated = true;
                // The enum arrays must be filled before commonButtonSetup, whose loops iterate
                // them, and commonButtonSetup must precede buttonSetup, which reads the style it
                // loads.
                this.styleValues = SlideStyle.values();
                this.speedValues = SlideSpeed.values();
                this.startTimeValues = StartTime.values();

                commonButtonSetup(screenSaverContainer);
                buttonSetup(optionsMenu, screenSaverContainer);
            }
            showMenu();
            refreshButtons();
        }
        else {
            closeMenu();
            refreshButtons();
        }
    }

    /**
     * Posted by addAutoHideCallback; closeMenu does nothing if the menu is already hidden.
     */
    protected final Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            closeMenu();
        }
    };

    public void onDestroy() {
    }

    /**
     * Does nothing while the menu is hidden; while it is shown, each call moves the deadline to
     * 60000 ms (60 s) from now, so repeated calls act as an inactivity timer.
     */
    public void addAutoHideCallback() {
        if (optionsDisplayed) {
            // remove any pending callbacks and restart timer
            mainThreadHandler.removeCallbacks(autoHideTask);
            mainThreadHandler.postDelayed(autoHideTask, 60000L);
        }
    }

    /**
     * Cancels any pending auto-hide whether or not the menu is shown.
     */
    public void removeAutoHideCallback() {
        mainThreadHandler.removeCallbacks(autoHideTask);
    }

    /**
     * Requesting focus lets directional keys move within the menu; subclasses override this to
     * send focus elsewhere.
     */
    protected void showMenu() {
        optionsMenu.setVisibility(View.VISIBLE);
        optionsMenu.requestFocus();
        optionsDisplayed = true;
    }

    /**
     * The guard leaves state unchanged on repeated closes; pending auto-hide callbacks are not
     * cancelled here.
     */
    protected void closeMenu() {
        if (optionsDisplayed) {
            optionsMenu.setVisibility(View.GONE);
            optionsDisplayed = false;
        }
    }

    /**
     * Builds the parts shared by all modes; it reads preferences first so button activation and
     * focus links use the stored speed and style.
     */
    private void commonButtonSetup(final ScreenSaverContainer screenSaverContainer) {
        // set up title
        final TextView title = (TextView) optionsMenu.findViewById(R.id.settings_title);
        title.setVisibility(View.VISIBLE);
        final RelativeLayout.LayoutParams textParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // title top margin depends on whether the menu is shown over a preview
        if (EnumSet.of(ScreenSaverMode.SCREENSAVER_SETTINGS_PREVIEW, ScreenSaverMode.SET_AS_SCREENSAVER_PREVIEW).contains(screenSaverMode)) {
            textParams.setMargins((int)context.getResources().getDimension(R.dimen.setting_margin_left),
                    (int)context.getResources().getDimension(R.dimen.setting_margin_top_set_as_screensaver), 0, 0);
        } else {
            textParams.setMargins((int)context.getResources().getDimension(R.dimen.setting_margin_left),
                    (int)context.getResources().getDimension(R.dimen.setting_margin_top), 0, 0);
        }
        title.setLayoutParams(textParams);

        // Modes outside these four keep whatever title text the layout defines.
        if (EnumSet.of(ScreenSaverMode.SCREEN_SAVER, ScreenSaverMode.SCREENSAVER_SETTINGS_PREVIEW, ScreenSaverMode.SET_AS_SCREENSAVER_PREVIEW)
                .contains(screenSaverMode)) {
            title.setText(context.getResources().getString(R.string.screensaver_setting_title));
        } else if (screenSaverMode == ScreenSaverMode.SLIDE_SHOW) {
            title.setText(context.getResources().getString(R.string.start_slideshow));
        }

        // configure slide style options
        final LinearLayout.LayoutParams runningLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // readValue reloads stored values before the getters are read.
        screenSaverPreferences.readValue();
        this.speed = screenSaverPreferences.getSpeed();
        this.style = screenSaverPreferences.getStyle();
        final boolean isShuffle = screenSaverPreferences.isShuffle();

        slideStyleButtonHolder = (LinearLayout) optionsMenu.findViewById(R.id.slideshow_styles);
        for (final SlideStyle slideStyle : styleValues) {
            // EMPTY has no button, so any later lookup by style id must skip it too.
            if (slideStyle == SlideStyle.EMPTY) { continue; }
            final Button button = (Button) layoutInflater.inflate(R.layout.squareify, slideStyleButtonHolder, false);
            button.setText(slideStyle.titleResourceId);
            // The view id equals the title string id, which lets focus links and findViewById
            // address a button by its enum value; this requires every style and speed title id to
            // be distinct.
            button.setId(slideStyle.titleResourceId);
            // Horizontal focus wraps: left from PANZOOM goes to MOSAIC and right from MOSAIC
            // returns to PANZOOM, the first and last buttons created here.
            if (slideStyle == SlideStyle.PANZOOM) {
                button.setNextFocusLeftId(SlideStyle.MOSAIC.titleResourceId);
            }
            else if (slideStyle == SlideStyle.MOSAIC) {
                button.setNextFocusRightId(SlideStyle.PANZOOM.titleResourceId);
            }

            // slide style button on top row so set Up id
            if (this.screenSaverMode == ScreenSaverMode.SLIDE_SHOW) {
                button.setNextFocusUpId(R.id.btn_exit_slide_show);
            }

            // Down leads to the button of the currently selected speed, not a fixed one.
            button.setNextFocusDownId(speed.titleResourceId);

            slideStyleButtonHolder.addView(button, runningLayoutParams);
            if (slideStyle == this.style) {
                this.selectedSlideStyleView = button;
                this.selectedSlideStyleView.setActivated(true);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clicking the style that is already selected does nothing.
                    if (style != slideStyle) {
                        styleChanged = true;
                        style = slideStyle;
                        if (selectedSlideStyleView != null) {
                            selectedSlideStyleView.setActivated(false);
                        }
                        selectedSlideStyleView = v;
                        selectedSlideStyleView.setActivated(true);
                        screenSaverPreferences.setSlideStyle(slideStyle);
                        preferenceTracker.trackStyleChange();
                        // Restarts with the new style from the currently visible image rather than
                        // from the first.
                        screenSaverContainer.restartScreenSaver(false, screenSaverContainer.getCurrentVisibleImageIndex());
                        unpauseAndSetPauseButtonText();
                        // Speed buttons' Up link is repointed to the newly selected style, so
                        // vertical focus returns to it; the subclass then relinks its own top
                        // buttons.
                        for (final SlideSpeed s: speedValues) {
                            final Button speedButtonForStyleChange = (Button) slideSpeedButtonHolder.findViewById(s.titleResourceId);
                            speedButtonForStyleChange.setNextFocusUpId(style.titleResourceId);
                        }
                        setTopButtonFocusPreferences();
                    }
                }
            });
        }

        // slide speed options
        this.slideSpeedButtonHolder = (LinearLayout) optionsMenu.findViewById(R.id.slideshow_speeds);
        // Same scheme as the style row: id equals title id, SLOW and FAST wrap horizontally, and
        // Up goes to the selected style.
        for (final SlideSpeed slideSpeed : speedValues) {
            final Button button = (Button) layoutInflater.inflate(R.layout.squareify, slideSpeedButtonHolder, false);
            button.setText(slideSpeed.titleResourceId);
            button.setId(slideSpeed.titleResourceId);

            //set nextFocus ids
            if (slideSpeed == SlideSpeed.SLOW) {
                button.setNextFocusLeftId(SlideSpeed.FAST.titleResourceId);
            }
            else if (slideSpeed == SlideSpeed.FAST) {
                button.setNextFocusRightId(SlideSpeed.SLOW.titleResourceId);
            }
            button.setNextFocusUpId(style.titleResourceId);
            slideSpeedButtonHolder.addView(button, runningLayoutParams);
            if (slideSpeed == this.speed) {
                this.selectedSlideSpeedView = button;
                this.selectedSlideSpeedView.setActivated(true);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // only perform action if we're switching to different speed value
                    if (speed != slideSpeed) {
                        speedChanged = true;
                        speed = slideSpeed;
                        if (selectedSlideSpeedView != null) {
                            selectedSlideSpeedView.setActivated(false);
                        }
                        selectedSlideSpeedView = v;
                        selectedSlideSpeedView.setActivated(true);
                        screenSaverPreferences.setSlideSpeed(slideSpeed);
                        preferenceTracker.trackSpeedChange();
                        // Speed is changed in place and playback resumed, instead of restarting as
                        // a style change does.
                        screenSaverContainer.changeSpeed(slideSpeed);
                        screenSaverContainer.resumeScreensaver();
                        unpauseAndSetPauseButtonText();
                        // Style buttons' Down and, in slide show mode, the shuffle toggle's Up now
                        // lead to the new speed; EMPTY is skipped because findViewById would find
                        // no button for it.
                        for (final SlideStyle s : styleValues) {
                            if (s == SlideStyle.EMPTY) {continue;}
                            final Button styleButtonForSpeedChange = (Button) slideStyleButtonHolder.findViewById(s.titleResourceId);
                            styleButtonForSpeedChange.setNextFocusDownId(speed.titleResourceId);
                        }
                        if (screenSaverMode == ScreenSaverMode.SLIDE_SHOW) {
                            ToggleButton shuffleButtonForSpeedChange = (ToggleButton) optionsMenu.findViewById(R.id.btn_shuffle);
                            shuffleButtonForSpeedChange.setNextFocusUpId(speed.titleResourceId);
                        }
                        // Subclass hook for any other focus links that target the selected speed.
                        setStartTimeFocusPreference();
                    }
                }
            });
        }

        // set up shuffle button
        final ToggleButton shuffleButton = (ToggleButton) optionsMenu.findViewById(R.id.btn_shuffle);
        shuffleButton.setFocusable(true);
        shuffleButton.setClickable(true);
        shuffleButton.setChecked(isShuffle);

        // set focus so only loops to itself to prevent focusing other buttons
        shuffleButton.setNextFocusRightId(R.id.btn_shuffle);
        shuffleButton.setNextFocusLeftId(R.id.btn_shuffle);

        // Down goes to the exit button in slide show and running screensaver modes, and to the
        // preview-album button otherwise.
        if (screenSaverMode == ScreenSaverMode.SLIDE_SHOW || screenSaverMode == ScreenSaverMode.SCREEN_SAVER) {
            shuffleButton.setNextFocusDownId(R.id.btn_exit_slide_show);
        } else {
            shuffleButton.setNextFocusDownId(R.id.btn_preview_album);
        }

        if (screenSaverMode == ScreenSaverMode.SLIDE_SHOW)  {
            shuffleButton.setNextFocusUpId(speed.titleResourceId);
        }

        shuffleButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Selected state mirrors focus so the toggle can draw a focus highlight.
                v.setSelected(hasFocus);
            }
        });

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton has already flipped its checked state when the click listener
                // runs, so this is the new value.
                boolean isShuffle = ((ToggleButton) v).isChecked();
                screenSaverPreferences.setShuffle(isShuffle);
                preferenceTracker.trackShuffle(isShuffle);
                // Turning shuffle on restarts from index 0 with the shuffle flag; turning it off
                // reloads at the image currently on screen, found by id.
                if (isShuffle) {
                    screenSaverContainer.restartScreenSaver(true, 0);
                } else {
                    screenSaverContainer.reloadAndStartScreenSaver(screenSaverContainer.getCurrentVisibleImageId());
                }
                screenSaverContainer.resumeScreensaver();
                unpauseAndSetPauseButtonText();
            }
        });
    }


    /**
     * Does nothing until a subclass assigns pauseButton; the label names the action the button
     * will take, resume when paused and pause otherwise.
     */
    protected final void setPauseButtonText() {
        if (pauseButton != null) {
            if (paused) {
                pauseButton.setText(R.string.slideshow_resume_button);
            } else {
                pauseButton.setText(R.string.slideshow_pause_button);
            }
        }
    }

    /**
     * Only updates the flag and label; it does not touch the container.
     */
    protected final void unpauseAndSetPauseButtonText() {
        paused = false;
        setPauseButtonText();
    }
}
