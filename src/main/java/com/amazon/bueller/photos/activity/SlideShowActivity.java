/*
 * Runs a full-screen slideshow or screensaver preview on a ScreenSaverContainer, chosen by the
 * intent action: a settings preview, a set-as-screensaver preview, or a user-started slideshow.
 * Any other action throws. onCreate picks the mode, preference store and settings menu for the
 * action, then wires the container's surface, network indicator, video launcher and overlay into
 * the layout. The lifecycle drives the container: onStart starts it, onResume sets the album and
 * resumes position, onPause records the index, and onStop reports preference metrics and stops it.
 * The menu key opens the settings menu.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.bueller.photos.parentalcontrols.ElizaParentalControls;
import com.amazon.bueller.photos.preference.ExitListener;
import com.amazon.bueller.photos.preference.ScreenSaverAlbumCollectionManager;
import com.amazon.bueller.photos.preference.ScreenSaverMenuSettings;
import com.amazon.bueller.photos.preference.ScreenSaverSharedPreferences;
import com.amazon.bueller.photos.preference.SettingsMenuManager;
import com.amazon.bueller.photos.preference.SlideShowMenuSettings;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.SlideshowSharedPreferences;
import com.amazon.bueller.photos.preference.metrics.PreferenceTracker;
import com.amazon.bueller.photos.preference.metrics.ScreensaverPreferenceTracker;
import com.amazon.bueller.photos.preference.metrics.SlideshowPreferenceTracker;
import com.amazon.bueller.photos.screensaver.AlbumCoverPhotoHandler;
import com.amazon.bueller.photos.screensaver.ScreenSaverContainer;
import com.amazon.bueller.photos.screensaver.ScreenSaverMode;
import com.amazon.bueller.photos.screensaver.ScreenSaverPauseListener;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestDao;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.bueller.photos.ui.SlideshowOverlay;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.bueller.photos.video.VideoLauncher;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.cms.CMSContainer;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class SlideShowActivity extends Activity implements ScreenSaverPauseListener {
    public static final String TAG = SlideShowActivity.class.getName();

    /**
     * Startup events are tracked once per fresh launch, plus the timer name for time spent in a
     * user-started slideshow.
     */
    private static enum MetricEvent {
        SelectScreenPreview,
        SelectStartSlideshow,
        SetAsScreensaverPreview,
        SlideshowOnTime
    }

    /**
     * Cleared by setupScreensaver, so the menu hint appears only for a user-started slideshow;
     * also cleared the first time the menu key is pressed.
     */
    private boolean showHurleyHint = true;
    private Handler handler;
    /**
     * Package-private because AlbumRefreshTask reads these directly. The collection manager is set
     * only in the two preview modes.
     */
    ScreenSaverAlbumCollectionManager screenSaverAlbumCollectionManager;
    /**
     * Created at field initialisation so onCreate can inject into it before calling init.
     */
    ScreenSaverContainer screenSaverContainer = new ScreenSaverContainer();
    @Inject
    ScreenSaverAlbumProvider screenSaverAlbumProvider;
    @Inject
    NetworkThrottle networkThrottle;
    @Inject
    private NetworkStore networkStore;
    @Inject
    private DiskStore diskStore;
    @Inject
    private ForeGroundSyncHandler foreGroundSyncHandler;
    private boolean foreGroundSyncStopped;
    private String imageId;
    private String albumId;
    private ComponentProfiler componentProfiler;
    private NetworkIndicator networkIndicator;
    private ExecutorService executorService;
    private SlideshowOverlay slideshowOverlay;
    private View menuIndicator;
    /**
     * A value of -1 means no position is saved yet, so onResume starts from imageId. onPause
     * overwrites it with the container's last image index.
     */
    private int savedIndex = -1;
    /**
     * Holds the startup mode chosen from the intent, while the container itself is always switched
     * to SLIDE_SHOW in onCreate.
     */
    private ScreenSaverMode mode;
    private ScreenSaverPreferences screenSaverPreferences;
    private SettingsMenuManager settingsMenuManager;
    /**
     * Exit listener for the screensaver menus, where choosing exit leaves the activity open.
     */
    private final ExitListener emptyExitListener = new ExitListener() {
        @Override
        public final void onExitClicked() {
            /* do nothing */
        }
    };
    private CloseSlideShowReceiver closeSlideshowReceiver;
    @Inject
    private RetailDemoIdentifier retailDemoIdentifier;
    private PreferenceTracker preferenceTracker;
    private Timer slideshowActiveTimer;
    /**
     * Exit listener for the slideshow menu, where choosing exit finishes the activity.
     */
    private final ExitListener finishOnExit = new ExitListener() {
        @Override
        public final void onExitClicked() {
            finish();
        }
    };
    @Inject
    private Profiler profiler;
    @Inject
    private ManifestDao manifestDao;
    private Runnable keepScreenOnFlagAdder = new Runnable() {
        @Override
        public final void run() {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };
    private Runnable keepScreenOnFlagRemover = new Runnable() {
        @Override
        public final void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked first, ahead of super.onCreate and all other setup.
        ElizaParentalControls.assertPhotosNotBlocked(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        final GalleryApplication app = (GalleryApplication) getApplication();
        // Injects both the activity and the container, filling the @Inject fields used below.
        app.inject(this);
        app.inject(screenSaverContainer);

        this.componentProfiler = new ComponentProfiler(profiler, SlideShowActivity.class);
        manifestDao.openNewLocalManifest();

        final Intent intent = getIntent();
        imageId = intent.getStringExtra("IMAGE_ID");
        // The raw album extra goes through migrateAlbumId before any comparison with container ids
        // below.
        albumId = ElizaCMSClient.migrateAlbumId(intent.getStringExtra("ALBUM_ID"));

        handler = new Handler();
        // Two worker threads are shared by the album cover handler and the screensaver menu; the
        // pool is shut down in onDestroy.
        executorService = Executors.newFixedThreadPool(2);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // In retail demo mode the keep-screen-on flag is not set and foreground sync is not
        // started.
        if (!retailDemoIdentifier.isInDemoMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

		if (!retailDemoIdentifier.isInDemoMode()) {
			foreGroundSyncHandler.start();
		}

        final MetricEvent startupMetricEvent;

        if ("com.amazon.device.settings.action.SCREENSAVERS".equals(intent.getAction())) {
            startupMetricEvent = MetricEvent.SelectScreenPreview;
            mode = ScreenSaverMode.SCREENSAVER_SETTINGS_PREVIEW;
            screenSaverPreferences = new ScreenSaverSharedPreferences(this);
            setupScreensaver();
            registerKillSlideshowActivityReceiver();

            //if we end up in a state where we don't have a present album id, reset the album preference.
            screenSaverPreferences.readValue();
            albumId = screenSaverPreferences.getAlbumId();
            if(albumId == null) {
                screenSaverPreferences.resetAlbumPreference();
            }

        } else if ("com.amazon.device.settings.action.SET_AS_SCREENSAVER".equals(intent.getAction())) {
            // Built-in container ids are swapped for localized titles before being saved as the
            // screensaver album; for example, the all-photos id becomes the photos_cloud_title
            // string.
            if(CMSContainer.ALL_PHOTOS.containerId.toString().equals(albumId)) {
                albumId = getString(R.string.photos_cloud_title);
            }
            else if(CMSContainer.FAVOURITE.containerId.toString().equals(albumId)) {
                albumId = getString(R.string.menu_favorites);
            }
            startupMetricEvent = MetricEvent.SetAsScreensaverPreview;
            mode = ScreenSaverMode.SET_AS_SCREENSAVER_PREVIEW;

            screenSaverPreferences = new ScreenSaverSharedPreferences(this);
            screenSaverPreferences.setAlbumId(albumId);

            setupScreensaver();
            registerKillSlideshowActivityReceiver();
        } else if ("com.amazon.bueller.photos.START_SLIDESHOW".equals(intent.getAction())) {

            // In this mode the all-photos id maps to a different string, cmp_all_photos; other ids
            // pass through unchanged.
            if(CMSContainer.ALL_PHOTOS.containerId.toString().equals(albumId)) {
                albumId = getString(R.string.cmp_all_photos);
            }

            //set up preferences
            preferenceTracker = new SlideshowPreferenceTracker(profiler);

            startupMetricEvent = MetricEvent.SelectStartSlideshow;
            mode = ScreenSaverMode.SLIDE_SHOW;

            // Only this mode creates the on-time timer, which onResume starts and onPause stops.
            this.slideshowActiveTimer = componentProfiler.newTimer(MetricEvent.SlideshowOnTime);
            screenSaverPreferences = new SlideshowSharedPreferences(this);
            screenSaverPreferences.readValue();

            SlideStyle startingStyle = screenSaverPreferences.getStyle();
            preferenceTracker.trackStartingStyle(startingStyle);

            //create settings menu
            this.settingsMenuManager = new SlideShowMenuSettings(this, screenSaverPreferences, handler, mode, finishOnExit, preferenceTracker);
        } else {
            // Any other action, including a missing one, ends creation here.
            throw new IllegalArgumentException("The intent passed is not handled");
        }

        screenSaverContainer.init(this, screenSaverPreferences);
        screenSaverContainer.setScreenSaverPauseListener(this);


        // The startup event is counted only on a fresh launch, not on recreation from saved state.
        if (savedInstanceState == null) {
            componentProfiler.trackEvent(startupMetricEvent);
        }

        screenSaverContainer.setInteractive();
        // Sets SLIDE_SHOW on the container for every mode. The mode field still keeps the startup
        // mode for menus and metrics.
        screenSaverContainer.setMode(ScreenSaverMode.SLIDE_SHOW);

        setContentView(R.layout.activity_slide_show);

        ViewGroup container = findViewById(R.id.network_activity_indicator);
        this.networkIndicator = new NetworkIndicator(this, screenSaverContainer.getNetworkConnectivity(), container);
        screenSaverContainer.getRenderer().setNetworkIndicator(networkIndicator);

        screenSaverContainer.setVideoLauncher(new VideoLauncher(this));

        ((ViewGroup) findViewById(R.id.surface_container)).addView(screenSaverContainer.getSurfaceView());

        if (showHurleyHint) {
            LayoutInflater layoutInflater = getLayoutInflater();
            ViewGroup vg = findViewById(R.id.hurley_indicator);
            // Inflates the hint layout into the hurley_indicator group; a user-started slideshow
            // gets its own hint text.
            vg = (ViewGroup) layoutInflater.inflate(R.layout.hurley_indicator, vg);

            menuIndicator = vg.findViewById(R.id.menu_hurley_indicator);

            TextView menuText = findViewById(R.id.menu_text);
            if (mode == ScreenSaverMode.SLIDE_SHOW) {
                menuText.setText(R.string.slides_menu_to_configure_hint);
            }
            menuIndicator.setVisibility(View.VISIBLE);

            Runnable notifyHurleyHintShown = new Runnable() {
                @Override
                public void run() {
                    menuIndicator.setVisibility(View.GONE);
                }
            };
            // The hint is hidden after 4000 ms, or sooner by the first menu press in
            // dispatchKeyEvent.
            handler.postDelayed(notifyHurleyHintShown, 4000);
        }

        slideshowOverlay = new SlideshowOverlay(this);
        slideshowOverlay.setupOverlay(getWindow());
        screenSaverContainer.setSlideshowOverlay(slideshowOverlay);

		// After a tag delete, only the settings preview resets its album preference.
		screenSaverContainer.registerPostTagDeleteTask(new Runnable() {
			public void run() {
				if (mode == ScreenSaverMode.SCREENSAVER_SETTINGS_PREVIEW) {
					screenSaverPreferences.resetAlbumPreference();
				}
			}
		});
    }

    /**
     * Registered only in the two preview modes. The receiver finishes the activity when the
     * START_SCREEN_SAVER broadcast arrives, and onDestroy unregisters it.
     */
    private void registerKillSlideshowActivityReceiver() {
        closeSlideshowReceiver = new CloseSlideShowReceiver();
        final IntentFilter intentFilter = new IntentFilter("com.amazon.bueller.photos.screensaver.START_SCREEN_SAVER");
        registerReceiver(closeSlideshowReceiver, intentFilter);
    }

    /**
     * Shared setup for both preview modes: screensaver metrics, a cover-photo handler, an album
     * list fetched now and again by AlbumRefreshTask on tag changes, and a screensaver settings
     * menu.
     */
    private void setupScreensaver() {
        preferenceTracker = new ScreensaverPreferenceTracker(this, profiler);
       
        final AlbumCoverPhotoHandler albumCoverPhotoHandler = new AlbumCoverPhotoHandler(networkStore,
                diskStore, screenSaverAlbumProvider, handler, executorService);

        this.screenSaverAlbumCollectionManager = new ScreenSaverAlbumCollectionManager(screenSaverAlbumProvider, handler);
        screenSaverContainer.registerTagChangeHandler(new AlbumRefreshTask(this));

        this.screenSaverAlbumCollectionManager.retrieveAlbumList(screenSaverAlbumProvider);

        this.showHurleyHint = false;

        this.settingsMenuManager = new ScreenSaverMenuSettings(this, screenSaverPreferences, screenSaverAlbumProvider,
                false, handler, executorService, mode, emptyExitListener, albumCoverPhotoHandler, screenSaverContainer, screenSaverAlbumCollectionManager, preferenceTracker);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The timer exists only in SLIDE_SHOW mode, so the null check covers recreated or other
        // paths.
        if (mode == ScreenSaverMode.SLIDE_SHOW && slideshowActiveTimer != null) {
            slideshowActiveTimer.start();
        }

        // The album is set before resuming so the position refers to it. The first resume uses
        // imageId; later ones use the index saved in onPause.
        screenSaverContainer.setAlbumId(albumId, true);
        if (savedIndex == -1) {
            screenSaverContainer.resumeFrom(imageId);
        } else {
            screenSaverContainer.resumeFrom(savedIndex);
        }

        // The menu and the throttle are resumed last; onPause stops the throttle thread again.
        this.settingsMenuManager.onResume(screenSaverContainer, getWindow());
        networkThrottle.startThrottleThread();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing first means the index read next is the one the show stopped on.
        screenSaverContainer.pauseScreensaver();
        savedIndex = screenSaverContainer.getLastImageIndex();

        if (mode == ScreenSaverMode.SLIDE_SHOW && slideshowActiveTimer != null) {
            slideshowActiveTimer.stop();
        }

        networkThrottle.stopThrottleThread();
    }

    @Override
    protected void onStart() {
        // Tag tracking and the container start before super.onStart. The injected profiler must be
        // an ElizaProfiler, or the cast throws.
        this.screenSaverContainer.trackAllTagChanges();
        this.screenSaverContainer.start();
        super.onStart();
        if (foreGroundSyncStopped) {
            foreGroundSyncStopped = false;
            if (!retailDemoIdentifier.isInDemoMode()) {
                foreGroundSyncHandler.start();
            }
        }
        ((ElizaProfiler)profiler).startScreensaverSession();
    }

    @Override
    protected void onStop() {
        //Report final value for style and speed if changed
        if (settingsMenuManager.isStyleChanged()) {
            preferenceTracker.trackPreferredStyle(settingsMenuManager.getStyle());
        }
        if (settingsMenuManager.isSpeedChanged()) {
            preferenceTracker.trackPreferredSpeed(settingsMenuManager.getSpeed());
        }

        // Reverses onStart: tag tracking goes off, the menu's auto-hide callback is removed, and
        // the container stops.
        this.screenSaverContainer.stopTrackingAllTagChanges();
        this.settingsMenuManager.removeAutoHideCallback();
        this.screenSaverContainer.stop();
        super.onStop();

        // Exit is tracked only for a user-started slideshow.
        if (mode == ScreenSaverMode.SLIDE_SHOW) {
            preferenceTracker.trackExit();
        }
		foreGroundSyncHandler.stop();
		foreGroundSyncStopped = true;

        ((ElizaProfiler)profiler).endScreensaverSession();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        final int repeatCount = event.getRepeatCount();

        final boolean handled;

        // Only the first down event of the menu key toggles the menu; key repeats and the up event
        // fall through. For example, holding the key gives repeat counts 1, 2 and so on, which
        // reach the else branch.
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU && repeatCount == 0) {
            this.settingsMenuManager.onMenuKeyDown(screenSaverContainer, getWindow());
            if (showHurleyHint) {
                menuIndicator.setVisibility(View.GONE);
                showHurleyHint = false;
            }
            handled = true;
        } else {
            // Every other key event re-arms the menu's auto-hide callback before normal dispatch.
            this.settingsMenuManager.addAutoHideCallback();
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The album manager and the receiver exist only in preview modes, hence the null checks
        // below.
        executorService.shutdown();
        this.screenSaverContainer.cleanup();
        this.networkIndicator.onDestroy();
        if (screenSaverAlbumCollectionManager != null) {
            this.screenSaverAlbumCollectionManager.cleanup();
        }
        this.settingsMenuManager.onDestroy();
        if (closeSlideshowReceiver != null) {
            unregisterReceiver(closeSlideshowReceiver);
        }
    }

    /**
     * Called by the screen saver when its current mode has been paused.
     */
    @Override
    public final void onScreenSaverPause() {
    }

    @Override
    public final void onScreenSaverResume() {
    }

    /**
     * Finishes the activity when its registered broadcast arrives.
     */
    private class CloseSlideShowReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }


}
