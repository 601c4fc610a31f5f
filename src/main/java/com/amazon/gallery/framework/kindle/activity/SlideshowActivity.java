/*
 * Runs a slideshow that hides the system chrome after a stretch with no input. Every key or touch
 * dispatch restarts a ten-second timer on the shared handler. When the timer fires, the activity
 * switches to super full screen if it is resumed and the settings menu can be dismissed; otherwise
 * it re-arms the timer. ScreenModeObserver listens to system UI visibility and notification
 * view-state callbacks, showing the settings menu on leaving full screen and hiding it on
 * entering. settingsMenuManager is built in onCreate, and the menu, overlay and control methods
 * use it.
 */
package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.foundation.ui.layout.LayoutType;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.view.NoOpViewStateListener;
import com.amazon.gallery.framework.gallery.widget.SlideshowMediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.SlideshowViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.deeplink.GalleryControl;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.preferences.SettingsMenuManager;
import com.amazon.gallery.framework.slideshow.SlideshowManager;

import java.util.concurrent.TimeUnit;

/**
 * Kindle Fire implementation of the {@link AbstractSlideshowActivity}.
 * This slideshow supports full screen mode.
 */
public class SlideshowActivity extends AbstractSlideshowActivity {

    /**
     * Idle delay before the chrome is hidden: ten seconds, which is 10000 ms.
     */
    public static final long CHROME_TIMEOUT = TimeUnit.SECONDS.toMillis(10);
    /**
     * One instance serves as both the decor view's visibility listener and a notification
     * listener; setupOverlayMenu adds it in both places and teardownOverlayMenu removes it from
     * both.
     */
    public final ScreenModeObserver screenModeObserver = new ScreenModeObserver();
    public SettingsMenuManager settingsMenuManager;
    public final Handler handler = new Handler();

    /**
     * When its conditions fail, the task queues itself again rather than stopping, so it retries
     * every CHROME_TIMEOUT until the activity is resumed and the menu is dismissible.
     */
    public final Runnable autoFullScreen = new Runnable() {
        @Override
        public void run() {
            if (isActivityResumed() && settingsMenuManager.isDismissible()) {
                screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.SUPER_FULL_SCREEN, SlideshowActivity.this);
            } else {
                SlideshowActivity.this.queueAutoFullScreen();
            }
        }
    };

    /**
     * Builds the menu from the slideshow_settings_stub ViewStub, so the current content view must
     * already contain that stub. The AutoHideMenuHandler callback lets the menu restart the same
     * idle timer the activity uses.
     */
    public SettingsMenuManager createSettingsMenuManager() {
        getContext();
        ViewStub slideshowSettingsStub = (ViewStub) findViewById(R.id.slideshow_settings_stub);
        return new SettingsMenuManager(this, slideshowSettingsStub, slideshowManager, new AutoHideMenuHandler() {
            @Override
            public void queueAutoFullScreen() {
                SlideshowActivity.this.queueAutoFullScreen();
            }
        });
    }

    @Override
    public SlideshowManager createSlideshowManager() {
        return new SlideshowManager(this, new SlideshowViewFactory(
                this,
                ImageLoader.ImageType.Slideshow,
                new SlideshowMediaItemCoverViewFactory()
        ), this.slideshowPreferenceTracker);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
        // Assigned after super.onCreate; setupOverlayMenu, toggleMenu, applyControl and
        // autoFullScreen all dereference this field.
        settingsMenuManager = createSettingsMenuManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the same fade pair on pause, so leaving the slideshow cross-fades as entering
        // does.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public void setActivityContentView() {
        setContentView(R.layout.slideshow_activity_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback on this handler, including a queued
        // autoFullScreen, so nothing fires against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key restarts the idle timer before normal dispatch; the super result is returned
        // unchanged.
        queueAutoFullScreen();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches reset the idle timer the same way keys do.
        queueAutoFullScreen();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setupOverlayMenu() {
        settingsMenuManager.setupSettingsMenu();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setOnSystemUiVisibilityChangeListener(screenModeObserver);
        }
        // The same observer also receives notification-driven enter/exit full-screen events.
        this.notificationManager.addListener(screenModeObserver);
    }

    @Override
    public void teardownOverlayMenu() {
        Window window = getWindow();
        if (window != null) {
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        this.notificationManager.removeListener(screenModeObserver);
    }

    @Override
    public void toggleMenu() {
        settingsMenuManager.toggleMenu();
    }

    /**
     * Removing first keeps at most one pending run. For example, touches at 0 s and 4 s leave a
     * single run due at 14 s.
     */
    public void queueAutoFullScreen() {
        handler.removeCallbacks(autoFullScreen);
        handler.postDelayed(autoFullScreen, CHROME_TIMEOUT);
    }

    /**
     * Maps a control type onto the slideshow; Pause and Resume also sync the play/pause button.
     * Types not listed fall through the switch and do nothing.
     */
    public void applyControl(GalleryControl control) {
        switch (control.getType()) {
            case Next:
                slideshowManager.next();
                break;
            case Previous:
                slideshowManager.previous();
                break;
            case Pause:
                slideshowManager.pause();
                settingsMenuManager.setPlayPauseButtonState(false);
                break;
            case Resume:
                slideshowManager.play(true);
                settingsMenuManager.setPlayPauseButtonState(true);
                break;
        }
    }

    @Override
    public boolean hasEmptyView() {
        return false;
    }

    @Override
    public void showEmptyView() {
        // not needed
    }

    @Override
    public void hideEmptyView() {
        // not needed
    }

    @Override
    public boolean onboardingEnabled() {
        return true;
    }

    /**
     * The item position is added only when shuffle is off. When the launching intent carries
     * filtered-content extras, they are copied across. The media id is always added.
     */
    @Override
    public Intent getSingleViewIntent(int position, String media_id, int mediaCount) {
        getContext();
        Intent intent = new Intent(this, SingleViewActivity.class);
        boolean isShuffle = getSlideshowManager().isShuffle();
        if (isShuffle == false) {
            intent.putExtra("item_position", position);
        }
        if (IntentUtil.isFilteredContentIntent(getIntent())) {
            Bundle bundle = getIntent().getExtras();
            IntentUtil.addFilteredContentIntentExtras(intent,
                    (SearchConfiguration) bundle.getParcelable("filter"),
                    (SearchContext) bundle.getSerializable("searchContext"),
                    (SearchProviderContract.SearchViewType) bundle.getSerializable("searchViewType"),
                    (MediaItemSortType) bundle.getSerializable("sort"));
        }
        intent.putExtra("mediaItem", media_id);
        return intent;
    }

    public interface AutoHideMenuHandler {
        void queueAutoFullScreen();
    }

    public class ScreenModeObserver extends NoOpViewStateListener implements View.OnSystemUiVisibilityChangeListener {

        private ScreenModeObserver() {
        }

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            // Acts only when the manager reports full screen but neither the FULLSCREEN nor the
            // HIDE_NAVIGATION flag is set. For example, visibility 0 masks to 0, so the menu is
            // shown.
            if (screenModeManager.isFullScreen() && (visibility & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) == 0) {
                this.onExitFullScreen(null);
                // Rechecked after the menu is shown, so the mode drops to NORMAL_STABLE only if it
                // is still full screen.
                if (screenModeManager.isFullScreen()) {
                    screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.NORMAL_STABLE, SlideshowActivity.this);
                }
            }
        }

        @Override
        public void onExitFullScreen(final LayoutType layoutType) {
            settingsMenuManager.showMenu();
        }

        @Override
        public void onEnterFullScreen(final LayoutType layoutType) {
            settingsMenuManager.hideMenu();
        }
    }
}
