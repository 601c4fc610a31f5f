/*
 * Settings overlay for a slideshow that wires style and speed selectors, a shuffle toggle,
 * restart, play/pause and an optional exit button to a SlideshowManager. init must run first,
 * since setup reads the manager for current values and every listener calls it. Selections go to
 * the manager and are mirrored on the controls. Focus returns to the pause button whenever the
 * view becomes visible, and all touches are consumed so they never reach the views beneath.
 */
package com.amazon.gallery.framework.slideshow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.preferences.SlideSpeed;
import com.amazon.gallery.framework.preferences.SlideStyle;

import java.util.ArrayList;
import java.util.List;

public class SlideshowSettingsView extends FrameLayout {
    public static final String TAG = SlideshowSettingsView.class.getName();
    public SlideshowManager slideshowManager;
    public Button exitButton;
    public Button restartButton;
    public CompoundButton pauseButton;
    public CompoundButton shuffleButton;

    public ControlView slideStyleControlView;
    public ControlView slideSpeedControlView;

    public SlideshowSettingsView(final Context context) {
        super(context);
    }

    public SlideshowSettingsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideshowSettingsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The manager must be stored before setupInterface, because setupShuffle and setupButtons call
     * it immediately.
     */
    public void init(final SlideshowManager manager) {
        this.slideshowManager = manager;
        setupInterface();
        requestInitialFocus();
    }

    @Override
    public void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            requestInitialFocus();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePadding();
    }

    /**
     * Does nothing when the layout has no view with the slide_pause id.
     */
    public void requestInitialFocus() {
        final View pauseButton = findViewById(R.id.slide_pause);
        if (pauseButton != null) {
            pauseButton.requestFocus();
        }
    }

    /**
     * Right and bottom padding are rebuilt each time from left and top padding plus the navigation
     * bar size, so repeated calls do not accumulate. For example, left 16 and a bar width of 48
     * give right 64 whatever the previous right was. The layout must contain
     * slideshow_settings_layout, because the lookup is used without a null check.
     */
    public final void updatePadding() {
        View layout = findViewById(R.id.slideshow_settings_layout);
        layout.setPadding(layout.getPaddingLeft(),
                          layout.getPaddingTop(),
                          layout.getPaddingLeft() + ScreenUtil.getNavigationBarWidthForPadding(getContext()),
                          layout.getPaddingTop() + ScreenUtil.getNavigationBarHeightForPadding(getContext()));
    }

    /**
     * Method that setup all interaction views
     */
    public void setupInterface() {
        updatePadding();
        setupSlideStyles();
        setupSlideSpeeds();
        setupShuffle();
        setupButtons();
    }


    public void setupSlideStyles() {
        slideStyleControlView = (ControlView) findViewById(R.id.slide_style_control);

        // Builds the style list in enum order, dropping EMPTY and also dropping MOSAIC unless the
        // MOSAIC_SLIDESHOW feature is enabled. The adapter receives only this filtered array.
        List<SlideStyle> availableStyles = new ArrayList<>();
        for (SlideStyle style : SlideStyle.values()) {
            if (style == SlideStyle.EMPTY) {
                // exclude empty
                continue;
            }
            if (style == SlideStyle.MOSAIC) {
                if (!FeatureManager.isFeatureEnabled(Features.MOSAIC_SLIDESHOW)) {
                    // mosaic is optional depending on features
                    continue;
                }
            }
            availableStyles.add(style);
        }


        final SlideshowControlAdapter<SlideStyle> slideStyleAdapter =
                new SlideshowControlAdapter<>(availableStyles.toArray(new SlideStyle[availableStyles.size()]), new SlideshowControlAdapter.SelectedItemGetter<SlideStyle>() {
                    @Override
                    public SlideStyle getCurrentSelected() {
                        // Asks the manager on every call instead of keeping a copy.
                        return slideshowManager.getStyle();
                    }
                });

        slideStyleAdapter.setOnItemSelectedListener(new SlideshowControlAdapter.OnItemSelectedListener<SlideStyle>() {
            @Override
            public void onItemSelected(final SlideStyle item) {
                // Marks the chosen position active on the control before the manager applies the
                // style.
                slideStyleControlView.setActivated(slideStyleAdapter.getPosition(item));
                slideshowManager.setStyle(item);
                GLogger.i(TAG, "Slide style selected %s", item);
            }
        });

        slideStyleControlView.setAdapter(slideStyleAdapter);
    }

    public void setupSlideSpeeds() {
        slideSpeedControlView = (ControlView) findViewById(R.id.slide_speed_control);
        // Unlike styles, every SlideSpeed value is offered, with no filtering.
        final SlideshowControlAdapter<SlideSpeed> slideSpeedAdapter =
                new SlideshowControlAdapter<>(SlideSpeed.values(), new SlideshowControlAdapter.SelectedItemGetter<SlideSpeed>() {
                    @Override
                    public SlideSpeed getCurrentSelected() {
                        return slideshowManager.getSpeed();
                    }
                });

        slideSpeedAdapter.setOnItemSelectedListener(new SlideshowControlAdapter.OnItemSelectedListener<SlideSpeed>() {
            @Override
            public void onItemSelected(final SlideSpeed item) {
                slideSpeedControlView.setActivated(slideSpeedAdapter.getPosition(item));
                slideshowManager.setSpeed(item);
                GLogger.i(TAG, "Slide speed selected %s", item);
            }
        });

        slideSpeedControlView.setAdapter(slideSpeedAdapter);
    }

    public void setupShuffle() {
        shuffleButton = (CompoundButton) findViewById(R.id.slide_shuffle);
        // When shuffle is suppressed at setup, the toggle is hidden and gets no listener or
        // initial state.
        if (slideshowManager.shouldSuppressShuffleMode()) {
            shuffleButton.setVisibility(GONE);
        } else {
            shuffleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Suppression is checked again on each click, and if it holds at that moment
                    // the manager is not updated.
                    if (slideshowManager.shouldSuppressShuffleMode()) {
                        return;
                    }
                    boolean checked = ((CompoundButton) v).isChecked();
                    slideshowManager.setShuffle(checked);
                    GLogger.i(TAG, "Shuffle turned " + checked);
                }
            });
            // setChecked does not fire the OnClickListener, so setting the initial state here does
            // not call setShuffle.
            shuffleButton.setChecked(slideshowManager.isShuffle());
            // On Fire TV builds, the toggle's selected state follows its focus.
            if (BuildFlavors.isFireTv()) {
                shuffleButton.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(final View v, final boolean hasFocus) {
                        v.setSelected(hasFocus);
                    }
                });
            }
        }
    }

    public void setupButtons() {

        restartButton = (Button) findViewById(R.id.slide_restart);
        restartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                slideshowManager.restart();
                GLogger.i(TAG, "Restarting");
            }
        });


        pauseButton = (CompoundButton) findViewById(R.id.slide_pause);
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A checked button means playing: the new state goes to play, then drives the
                // button's description and checked state.
                boolean checked = ((CompoundButton) v).isChecked();
                slideshowManager.play(checked);
                setPlayPauseButtonState(checked);
            }
        });
        // The initial state comes from the manager, so the button matches a slideshow that is
        // already playing or paused.
        setPlayPauseButtonState(slideshowManager.isPlaying());


        exitButton = (Button) findViewById(R.id.slide_exit);
        // The exit button is optional in the layout. Its handler casts the view's context to
        // Activity, so the view must be inflated with an Activity context.
        if (exitButton != null) {
            exitButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ((Activity) getContext()).finish();
                    GLogger.i(TAG, "Exiting");
                }
            });
        }

    }

    public void setPlayPauseButtonState(final boolean selected) {
        // True means playing, so the description offers pause, and false offers resume. Setting
        // checked last keeps the toggle consistent when called from setup.
        if (selected) {
            pauseButton.setContentDescription(getResources().getString(R.string.adrive_gallery_slideshow_pause));
            GLogger.i(TAG, "Playing");
        } else {
            pauseButton.setContentDescription(getResources().getString(R.string.adrive_gallery_slideshow_resume));
            GLogger.i(TAG, "Paused");
        }
        pauseButton.setChecked(selected);
    }

    public boolean isDismissable() {
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // consume all touches so they don't reach the views below
        return true;
    }
}
