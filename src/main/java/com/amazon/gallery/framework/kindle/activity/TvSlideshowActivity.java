/*
 * Runs a remote-driven slideshow on a TV screen. onCreate creates the handler, settings menu and
 * fading menu indicator, then registers a control-action broadcast receiver and a network
 * error-state receiver; onDestroy unregisters both and clears the handler. Playback changes come
 * from remote keys handled on key up, control-ID broadcasts, and window focus. onResume computes
 * whether to auto-play, onWindowFocusChanged consumes that value once, then clears it. Data-load
 * callbacks show and hide the loading view, and getSingleViewIntent chooses among group, search,
 * "this day" and generic single-view intents.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.TvActivity;
import com.amazon.bueller.photos.parentalcontrols.TvParentalControls;
import com.amazon.bueller.photos.receivers.ErrorStateNetworkConnectionReceiver;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.widget.SlideshowViewFactory;
import com.amazon.gallery.framework.gallery.widget.TvSlideshowMediaItemCoverViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.slideshow.SlideshowManager;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.ui.menu.SlideshowSettings;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

public class TvSlideshowActivity extends AbstractSlideshowActivity implements SlideshowManager.SlideshowStyleChangeListener, AdapterFragment.DataLoadListener {
    public static final String TAG = TvSlideshowActivity.class.getName();
    /**
     * The indicator stays fully visible for 6000 ms, then fades over 1000 ms, so it is gone about
     * seven seconds after creation.
     */
    public static final long MENU_INDICATOR_TIMEOUT_IN_MILLIS = TimeUnit.SECONDS.toMillis(6);
    public static final long MENU_INDICATOR_FADE_OUT_DURATION_IN_MILLIS = TimeUnit.SECONDS.toMillis(1);
    public SlideshowSettings optionsMenu;
    public ErrorStateNetworkConnectionReceiver receiver;
    /**
     * Created in onCreate before setupMenuIndicator, which posts to it.
     */
    public Handler handler;
    /**
     * Guards onDestroy so the network receiver is unregistered only while registered.
     */
    public boolean isNetworkReceiverRegistered = false;
    public View menuIndicator;
    public View loadingView;
    /**
     * A tri-state Boolean: null means no value has been computed since the last focus change.
     */
    public Boolean shouldPlaySlideshowOnResume;
    public RemoteConfigurationView remoteConfigurationView;

    /**
     * Translates the control ID extra into a GalleryControl constant and drives the slideshow.
     * Unlike keys, these commands do not touch the menu. An ID that matches no constant makes
     * valueOf throw IllegalArgumentException, which is logged and otherwise ignored.
     */
    public final BroadcastReceiver controlActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String controlId = intent.getStringExtra("com.amazon.bueller.photos.CONTROL_ID");
            try {
                VoiceIntentBuilder.GalleryControl control = VoiceIntentBuilder.GalleryControl.valueOf(controlId);
                switch (control) {
                    case NEXT:
                        slideshowManager.next();
                        return;
                    case PREVIOUS:
                        slideshowManager.previous();
                        return;
                    case RESUME:
                        slideshowManager.play(true);
                        return;
                    case PAUSE:
                        slideshowManager.pause();
                        return;
                }
            } catch (IllegalArgumentException e) {
                GLogger.e(TAG, String.format("Unrecognized gallery control ID: %s", controlId), e);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setupMenuIndicator, because that method posts its fade task to this
        // handler.
        handler = new Handler();
        optionsMenu = createSlideshowSettings();
        setupMenuIndicator();
        registerReceiver(controlActionReceiver, new IntentFilter("com.amazon.bueller.photos.CONTROL_ACTION"));

        // Seeded with the error_state view and the current connectivity, so the receiver starts
        // from the real network state.
        receiver = new ErrorStateNetworkConnectionReceiver(findViewById(R.id.error_state),
                networkConnectivity.isNetworkConnected());
        registerReceiver(receiver, receiver.getIntentFilter());
        isNetworkReceiverRegistered = true;
        GalleryApplication.getTvAppComponent().getSyncManager();

        // Kept for the app applicability check that onResume starts and onPause stops.
        remoteConfigurationView = getActivityComponent().getRemoteConfigurationView();
    }

    @Override
    public void setActivityContentView() {
        setContentView(R.layout.activity_slideshow);
        // Looked up right after the layout is set; onLoadStarted and onDataLoaded toggle it.
        loadingView = findViewById(R.id.loading_view);
    }

    @Override
    public void setupOverlayMenu() {

    }

    @Override
    public void teardownOverlayMenu() {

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

    /**
     * Returns true, so onResume and onPause always run the applicability check.
     */
    public boolean shouldPerformAppApplicabilityCheck() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (optionsMenu != null) {
            optionsMenu.attach(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides an open settings menu when the activity stops.
        if (optionsMenu != null && optionsMenu.isVisible()) {
            optionsMenu.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        optionsMenu.destroy();
        slideshowPreferenceTracker.trackExit();
        // Only the network receiver is tracked by a flag; the control receiver is unregistered
        // unconditionally.
        if (receiver != null && isNetworkReceiverRegistered) {
            unregisterReceiver(receiver);
            isNetworkReceiverRegistered = false;
        }
        unregisterReceiver(controlActionReceiver);
        // Drops the pending indicator fade so it cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        if (shouldPerformAppApplicabilityCheck()) {
            TvActivity.startAppApplicabilityCheck(this, remoteConfigurationView);
        }

        // Read before super.onResume. It is true only when the tracker reports no resumed activity
        // at that moment.
        shouldPlaySlideshowOnResume = shouldPlaySlideshowOnResume();

        // Announces the slide-show view context on the global bus before the base resume runs.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.SLIDE_SHOW));

        super.onResume();
        // The parental-control check runs after the base resume has completed.
        onResumeCheckParentalControl();
    }

    @Override
    public void onPause() {
        if (shouldPerformAppApplicabilityCheck()) {
            TvActivity.stopAppApplicabilityCheck(remoteConfigurationView);
        }

        super.onPause();
    }

    public boolean shouldPlaySlideshowOnResume() {
        return GalleryApplication.getTvAppComponent().getResumedActivityTracker().getResumedActivity() == null;
    }

    /**
     * Resumes a paused slideshow when the window regains focus and no other activity
     * is resumed; pauses a playing slideshow when the window loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (shouldPlaySlideshowOnResume == null) {
            // not set by onResume since the last focus change
            shouldPlaySlideshowOnResume = shouldPlaySlideshowOnResume();
        }

        // Auto-unboxes the flag. With focus, it resumes only a paused slideshow, and only if
        // allowed. Without focus, it pauses a playing one. For example, an overlay taking focus
        // pauses playback, and its dismissal resumes it.
        if (shouldPlaySlideshowOnResume && hasFocus && slideshowManager.isPaused()) {
            slideshowManager.play(true);
        } else if (!hasFocus && slideshowManager.isPlaying()) {
            slideshowManager.pause();
        }

        // Cleared so the next focus change recomputes the flag unless onResume sets it first.
        shouldPlaySlideshowOnResume = null;
    }

    @Override
    public SlideshowManager createSlideshowManager() {
        return new SlideshowManager(this, new SlideshowViewFactory(
                this,
                ImageLoader.ImageType.Slideshow,
                new TvSlideshowMediaItemCoverViewFactory()
        ), this.slideshowPreferenceTracker);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the parental-control permission state is flagged for checking.
        // Every level, hidden or not, is forwarded to Glide.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            TvParentalControls.setCheckPermissionState(this, true);
        }
        Glide.get(this).onTrimMemory(level);
    }

    public void onResumeCheckParentalControl() {
        // The runnable passed to the parental-control check launches the home intent from
        // FTVIntentUtil.
        TvParentalControls.checkParentalControl(this, null, new Runnable() {
            @Override
            public void run() {
                startActivity(FTVIntentUtil.getFireTvHomeIntent());
            }
        }, commonProfiler, false);
    }

    @Override
    public void toggleMenu() {
        if (optionsMenu != null) {
            if (optionsMenu.isVisible()) {
                optionsMenu.hide();
            } else {
                optionsMenu.show();
            }
        }
    }

    @Override
    public Intent getSingleViewIntent(int position, String media_id, int mediaCount) {
        // The source view context from the launching intent is mapped to its single-view
        // counterpart first.
        ViewContext viewContext = getViewContextForSingleView(
                (ViewContext) getIntent().getSerializableExtra("source_view_context"));

        Intent intent;
        MediaItemSortType sortType = null;
        Bundle bundle = getIntent().getExtras();
        // sortType comes from the "sort" extra and stays null when the intent has no extras.
        if (bundle != null) {
            sortType = (MediaItemSortType) bundle.getSerializable("sort");
        }

        GalleryGroup group = getIntent().getParcelableExtra("com.amazon.bueller.photos.group");
        // The checks run in order: a group extra wins, then filtered search content, then the
        // "this day" context, then the generic intent. The group branch reads "sort_type", not
        // "sort".
        if (group != null) {
            intent = FTVIntentUtil.getGroupSingleViewActivityIntent(
                    group,
                    position,
                    (MediaItemSortType) bundle.getSerializable("sort_type"),
                    (SearchConfiguration) bundle.getParcelable("filter"));
        } else {
            if (IntentUtil.isFilteredContentIntent(getIntent())) {
                intent = FTVIntentUtil.getSearchResultsSingleViewActivityIntent(
                        position,
                        (SearchConfiguration) bundle.getParcelable("filter"),
                        (SearchContext) bundle.getSerializable("searchContext"),
                        (SearchProviderContract.SearchViewType) bundle.getSerializable("searchViewType"),
                        sortType,
                        viewContext);
            } else {
                if (viewContext.isThisDayContext()) {
                    // The "this day" intent is built from the position, a fixed 0, and the item
                    // count.
                    intent = FTVIntentUtil.getThisDaySingleViewActivityIntent(
                            position, 0, mediaCount);
                } else {
                    intent = FTVIntentUtil.getSingleViewActivityIntent(
                            viewContext,
                            position,
                            media_id,
                            sortType != null ? sortType.toString() : null);
                }
            }
        }

        boolean isShuffle = getSlideshowManager().isShuffle();
        // In shuffle mode, any item_position extra the chosen builder added is removed.
        if (isShuffle == true) {
            intent.removeExtra("item_position");
        }
        intent.putExtra("mediaItem", media_id);
        // Every returned intent carries the media id plus the return_on_video_exit and
        // disable_slideshow flags.
        return intent.putExtra("return_on_video_exit", true)
                .putExtra("disable_slideshow", true);
    }

    /**
     * Maps four grouping contexts to their detail or view variants, such as PLACES to
     * PLACES_DETAIL; every other context is returned unchanged.
     */
    public final ViewContext getViewContextForSingleView(ViewContext sourceViewContext) {
        switch (sourceViewContext) {
            case ALBUMS:
                return ViewContext.ALBUMS_VIEW;
            case FOLDERS:
                return ViewContext.FOLDERS_VIEW;
            case PLACES:
                return ViewContext.PLACES_DETAIL;
            case FACES:
                return ViewContext.FACES_DETAIL;
            default:
                return sourceViewContext;
        }
    }

    @Override
    public void onSlideshowStyleChange() {
        // A slideshow style change rebuilds the settings menu.
        optionsMenu.invalidateMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Consume this event; these keys are handled on key up.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Toggles playback by passing the inverse of the current playing state to play.
                getSlideshowManager().play(!getSlideshowManager().isPlaying());
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Play/pause first closes an open settings menu instead of toggling playback.
                if (optionsMenu != null && optionsMenu.isVisible()) {
                    optionsMenu.hide();
                } else {
                    getSlideshowManager().play(!getSlideshowManager().isPlaying());
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Rewind and fast-forward are consumed with no action.
                return true;
            case KeyEvent.KEYCODE_MENU:
                if (menuIndicator != null) {
                    // Menu hides the indicator at once, then breaks so the base class still
                    // handles the key.
                    menuIndicator.setVisibility(View.GONE);
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back closes an open settings menu and consumes the key; otherwise the base class
                // handles it.
                if (optionsMenu != null && optionsMenu.isVisible()) {
                    optionsMenu.hide();
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    public SlideshowSettings createSlideshowSettings() {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // The menu attaches under the window content root, uses the tv_slideshow_menu_screen id,
        // and drives the shared slideshowManager.
        return new SlideshowSettings(this, contentView, getLayoutInflater(), R.id.tv_slideshow_menu_screen, slideshowManager);
    }

    public void setupMenuIndicator() {
        /**
         * Menu indicator is a static view used to inform the user that we have
         * slideshow options available (menu click will give user access to slideshow settings)
         * The indicator is displayed upon entering the slideshow and fades out
         * after a fixed timeout.
         */
        getLayoutInflater().inflate(R.layout.menu_options_indicator, (ViewGroup) findViewById(R.id.content));
        // After inflation, the indicator is shown; after 6 s it fades its alpha to 0 over 1 s, and
        // it is set GONE when the animation ends.
        menuIndicator = findViewById(R.id.menu_indicator);
        menuIndicator.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                menuIndicator.animate().alpha(0).setDuration(MENU_INDICATOR_FADE_OUT_DURATION_IN_MILLIS)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                menuIndicator.setVisibility(View.GONE);
                            }
                        })
                        .start();
            }

        }, MENU_INDICATOR_TIMEOUT_IN_MILLIS);
    }

    @Override
    public void onLoadStarted() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * An empty data set needs no handling here.
     */
    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment the support fragment manager currently holds.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
