/*
 * Runs the photo slideshow as an interactive, fullscreen Android daydream that wraps a
 * ScreenSaverContainer and a settings menu. onCreate injects dependencies and prepares the
 * container. onAttachedToWindow builds the views, starts the slideshow, sync, metrics and
 * throttle, and loads the saved album, while onDetachedFromWindow undoes these and persists the
 * last image index. Between attach and detach, the key, touch and generic motion handlers send
 * input to the menu or end the dream, recording in reasonForScreenSaverEnd whether the user ended
 * it; onDreamingStopped reads that value to decide the timer's fate. Start and stop broadcasts
 * bracket the dreaming period.
 */
package com.amazon.bueller.photos.daydream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.service.dreams.DreamService;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.bueller.photos.metrics.SlideshowInteractionTracker;
import com.amazon.bueller.photos.parentalcontrols.ElizaParentalControls;
import com.amazon.bueller.photos.preference.ExitListener;
import com.amazon.bueller.photos.preference.ScreenSaverAlbumCollectionManager;
import com.amazon.bueller.photos.preference.ScreenSaverMenuSettings;
import com.amazon.bueller.photos.preference.ScreenSaverSharedPreferences;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.metrics.ScreensaverPreferenceTracker;
import com.amazon.bueller.photos.screensaver.AlbumCoverPhotoHandler;
import com.amazon.bueller.photos.screensaver.LastScreenSaverIndex;
import com.amazon.bueller.photos.screensaver.ScreenSaverContainer;
import com.amazon.bueller.photos.screensaver.ScreenSaverMode;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.screensaver.album.StockAlbum;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestDao;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.tv.util.FreeTimeUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import javax.inject.Inject;

public class ScreenSaverService extends DreamService {
    private static final String TAG = ScreenSaverService.class.getName();
    /**
     * Created during construction, so it posts to the looper of the service's main thread. It
     * brings container callbacks back to that thread and runs the delayed hide of the menu
     * indicator.
     */
    private final Handler handler = new Handler();
    @Inject
    private ForeGroundSyncHandler foreGroundSyncHandler;
    private SearchKeyReceiver searchKeyReceiver = new SearchKeyReceiver();
    /**
     * Registered only between onDreamingStarted and onDreamingStopped, with the priority of 900
     * that onCreate sets.
     */
    private IntentFilter searchKeyIntent = new IntentFilter("com.amazon.intent.action.SEARCH");
    @Inject
    private LastScreenSaverIndex lastScreenSaverIndex;
    @Inject
    private SlideshowInteractionTracker interactionTracker;
    @Inject
    private RetailDemoIdentifier retailDemoIdentifier;
    /**
     * True when parental controls block photos or FreeTimeUtil reports free time. In that case the
     * menu indicator is never inflated and the menu key does not open settings.
     */
    private boolean settingsEnabled;
    @Inject
    private ManifestDao manifestDao;
    private ScheduledFuture<?> syncHandle = null;
    private ScheduledExecutorService scheduler;
    private ExecutorService executorService;
    private ScreenSaverContainer screenSaverContainer = new ScreenSaverContainer();
    private ScreenSaverPreferences screenSaverPreferences;
    private NetworkIndicator networkIndicator;
    private ScreenSaverMenuSettings screenSaverMenuSettings;
    private ScreenSaverAlbumCollectionManager screenSaverAlbumCollectionManager;
    @Inject
    private ScreenSaverAlbumProvider screenSaverAlbumProvider;
    private ScreensaverPreferenceTracker screensaverPreferenceTracker;
    @Inject
    private DiskStore diskStore;
    @Inject
    private NetworkStore networkStore;
    @Inject
    private Profiler profiler;
    private ComponentProfiler componentProfiler;
    private Timer screenSaverTimeOnTimer;
    @Inject
    private NetworkThrottle networkThrottle;
    /**
     * Inflated only when settingsEnabled is false, so it stays null otherwise; every access to it
     * is guarded by that same flag.
     */
    View menuIndicator;
    /**
     * Starts at 2 and becomes 1 only when user input ends the dream. Both the menu exit and the
     * search broadcast leave it unchanged.
     */
    private int reasonForScreenSaverEnd = 2;

    /**
     * Handed to the settings menu so that its exit action finishes the dream without touching
     * reasonForScreenSaverEnd.
     */
    private final ExitListener finishOnExit = new ExitListener() {
        public void onExitClicked() {
            finish();
        }
    };

    public void onCreate() {
        setInteractive(true);
        setFullscreen(true);

        super.onCreate();

        ((GalleryApplication)getApplication()).inject(this);
        ((GalleryApplication)getApplication()).inject(screenSaverContainer);

        // Injection must come before this line, because manifestDao and profiler are injected
        // fields that stay null until then.
        manifestDao.openNewLocalManifest();
        componentProfiler = new ComponentProfiler(profiler, ScreenSaverService.class);
        screenSaverTimeOnTimer = componentProfiler.newTimer(MetricEvent.ScreenSaverOnTime);

        // Both executors are shut down in onDestroy. The two-thread pool is shared by the menu
        // settings and the album cover photo handler.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        executorService = Executors.newFixedThreadPool(2);

        screenSaverPreferences = new ScreenSaverSharedPreferences(this);
        // The container needs the preferences object, which is why the preferences are created on
        // the line above.
        screenSaverContainer.init(this, screenSaverPreferences);
        // Runs when the selected tag is deleted. The work is posted to handler so that the menu
        // and container change on the service's thread rather than on the caller's thread.
        screenSaverContainer.registerPostTagDeleteTask(new Runnable() {
            @Override
            public void run() {
                ScreenSaverService.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GLogger.i(ScreenSaverService.TAG, "The selected tag has been deleted, changing screen saver to AMAZON COLLECTION");
                        // Falls back to the default stock album key and clears the saved album. It
                        // updates the menu only if the menu exists, since the menu is built in
                        // onAttachedToWindow. Per-tag tracking stops before the album switch, and
                        // the slideshow then restarts from image 0.
                        String selectedAlbumId = StockAlbum.createEmptyDefault(ScreenSaverService.this).getKey();
                        ScreenSaverService.this.screenSaverPreferences.resetAlbumPreference();
                        if (screenSaverMenuSettings != null) {
                            screenSaverMenuSettings.changeAlbum(selectedAlbumId);
                        }
                        ScreenSaverService.this.screenSaverContainer.stopTrackingTagChanges();
                        ScreenSaverService.this.screenSaverContainer.setAlbumId(selectedAlbumId, false);
                        ScreenSaverService.this.screenSaverContainer.restartScreenSaver(true, 0);
                    }
                });
            }
        });

        screenSaverContainer.setMode(ScreenSaverMode.SCREEN_SAVER);
        searchKeyIntent.setPriority(900);
    }

    public void onAttachedToWindow() {
        // The layout is set first because every findViewById below looks up views inside it.
        setContentView(R.layout.single_item_view);
        ViewGroup networkIndicatorContainer = (ViewGroup)this.findViewById(R.id.network_activity_indicator);
        // The renderer is given this indicator, and onDetachedFromWindow destroys it.
        this.networkIndicator = new NetworkIndicator(this, this.screenSaverContainer.getNetworkConnectivity(), networkIndicatorContainer);
        this.screenSaverContainer.getRenderer().setNetworkIndicator(this.networkIndicator);
        ViewGroup glLayout = (ViewGroup)this.findViewById(R.id.gallery_view);
        glLayout.addView(this.screenSaverContainer.getSurfaceView());
        this.screenSaverContainer.start();
        // Starts here. onDreamingStopped later either stops or removes it, depending on
        // reasonForScreenSaverEnd.
        this.screenSaverTimeOnTimer.start();
        this.componentProfiler.trackEvent(MetricEvent.ScreenSaverActive);
        this.screenSaverContainer.trackAllTagChanges();
        // On any tag change, reloads the album list and restarts the slideshow at the currently
        // visible image index instead of at 0.
        this.screenSaverContainer.registerTagChangeHandler(new Runnable() {
            public void run() {
                ScreenSaverService.this.screenSaverAlbumCollectionManager.retrieveAlbumList(ScreenSaverService.this.screenSaverAlbumProvider);
                ScreenSaverService.this.screenSaverContainer.restartScreenSaver(true, ScreenSaverService.this.screenSaverContainer.getCurrentVisibleImageIndex());
            }
        });
        this.settingsEnabled = ElizaParentalControls.isPhotosBlocked(this) || FreeTimeUtil.isInFreeTime(this);
        // The hint is shown only when settingsEnabled is false, and a posted task hides it again
        // after 4000 ms.
        if(!this.settingsEnabled) {
            LayoutInflater inflate = (LayoutInflater)this.getSystemService("layout_inflater");
            ViewGroup overlay = (ViewGroup)this.findViewById(R.id.single_item_view_root);
            this.menuIndicator = inflate.inflate(R.layout.menu_options_indicator, overlay).findViewById(R.id.menu_indicator);
            TextView menuIndicatorMessage = (TextView)this.findViewById(R.id.OptionsText);
            menuIndicatorMessage.setText(R.string.adrive_gallery_firetv_screensaver_settings_title);
            this.menuIndicator.setVisibility(View.VISIBLE);
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    ScreenSaverService.this.menuIndicator.setVisibility(View.GONE);
                }
            }, 4000L);
        }

        // Foreground sync runs only outside retail demo mode. onDetachedFromWindow applies the
        // same check, so start and stop stay paired.
        if (!retailDemoIdentifier.isInDemoMode()) {
            this.foreGroundSyncHandler.start();
        }

        this.screenSaverContainer.resumeFromSavedIndex();
        this.screenSaverAlbumCollectionManager = new ScreenSaverAlbumCollectionManager(this.screenSaverAlbumProvider, this.handler);
        this.screenSaverAlbumCollectionManager.retrieveAlbumList(this.screenSaverAlbumProvider);

        // The menu settings take the collection manager, the cover photo handler and the
        // preference tracker, so all three must exist before the menu is built.
        AlbumCoverPhotoHandler albumCoverPhotoHandler = new AlbumCoverPhotoHandler(this.networkStore, this.diskStore, this.screenSaverAlbumProvider, this.handler, this.executorService);
        this.screensaverPreferenceTracker = new ScreensaverPreferenceTracker(this, profiler);
        this.screenSaverMenuSettings = new ScreenSaverMenuSettings(this, this.screenSaverPreferences, this.screenSaverAlbumProvider, true, this.handler, this.executorService, ScreenSaverMode.SCREEN_SAVER, this.finishOnExit, albumCoverPhotoHandler, this.screenSaverContainer, this.screenSaverAlbumCollectionManager, this.screensaverPreferenceTracker);
        // Called before the album and style getters below, which read the stored values
        // afterwards.
        this.screenSaverPreferences.readValue();
        String albumId = this.screenSaverPreferences.getAlbumId();
        this.screenSaverContainer.setAlbumId(albumId, true);
        this.screensaverPreferenceTracker.trackStartingCollection(albumId);
        SlideStyle slideStyle = this.screenSaverPreferences.getStyle();
        this.screensaverPreferenceTracker.trackStartingStyle(slideStyle);
        ((ElizaProfiler) profiler).startScreensaverSession();
        // Started here and stopped in onDetachedFromWindow; the profiler's screensaver session is
        // bracketed the same way.
        this.networkThrottle.startThrottleThread();
    }

    public void onDetachedFromWindow() {
        // Only a changed style or speed is reported, so a session with no menu changes records
        // neither.
        if (this.screenSaverMenuSettings.isStyleChanged()) {
            this.screensaverPreferenceTracker.trackPreferredStyle(this.screenSaverMenuSettings.getStyle());
        }

        if (this.screenSaverMenuSettings.isSpeedChanged()) {
            this.screensaverPreferenceTracker.trackPreferredSpeed(this.screenSaverMenuSettings.getSpeed());
        }

        if (!retailDemoIdentifier.isInDemoMode()) {
            this.foreGroundSyncHandler.stop();
        }

        // Tag tracking stops before the container does. The last image index is then read after
        // the stop and saved through lastScreenSaverIndex.
        this.screenSaverContainer.stopTrackingTagChanges();
        this.screenSaverContainer.stopTrackingAllTagChanges();
        this.screenSaverContainer.stop();
        int index = this.screenSaverContainer.getLastImageIndex();
        this.lastScreenSaverIndex.save(index);
        this.networkIndicator.onDestroy();
        this.screenSaverMenuSettings.removeAutoHideCallback();
        this.screenSaverMenuSettings.onDestroy();
        this.screenSaverAlbumCollectionManager.cleanup();
        ((ElizaProfiler) profiler).endScreensaverSession();
        // Trims the shared TextureLibrary at the HALF level when the dream leaves the window.
        TextureLibrary.getInstance().trimMemory(TextureLibrary.TrimLevel.HALF);
        this.networkThrottle.stopThrottleThread();
    }

    /**
     * While the menu is open, or when MotionEventConsumer returns true, the event goes through
     * normal dispatch. Otherwise it ends the dream as a user exit and is reported as handled.
     */
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        boolean dispatchState = false;
        if (this.screenSaverMenuSettings.isOptionsDisplayed() || MotionEventConsumer.consumeGenericEvent(ev)) {
            dispatchState = super.dispatchGenericMotionEvent(ev);
        } else {
            this.userKilledScreenSaver();
            dispatchState = true;
        }

        return dispatchState;
    }

    /**
     * Marks the end as user-driven before finishing, so onDreamingStopped stops the on-time timer
     * rather than removing it.
     */
    private void userKilledScreenSaver() {
        this.reasonForScreenSaverEnd = 1;
        this.finish();
    }

    /**
     * Any touch ends the dream unless the menu is open, in which case the touch goes to the menu
     * views. The method returns true whenever it ends the dream.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchState = true;

        if(this.screenSaverMenuSettings.isOptionsDisplayed()) {
            dispatchState = super.dispatchTouchEvent(ev);
        } else {
            this.userKilledScreenSaver();
        }

        return dispatchState;
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are handled; any other action returns true without being dispatched.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatchState = true;
        switch(event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                int keyCode = event.getKeyCode();
                int repeatCount = event.getRepeatCount();
                // The menu key on its first press, and only when settingsEnabled is false, opens
                // the menu, hides the hint and arms auto-hide. Held repeats of that key fall to
                // the branch below.
                if(keyCode == KeyEvent.KEYCODE_MENU && repeatCount == 0 && !this.settingsEnabled) {
                    this.screenSaverMenuSettings.onMenuKeyDown(this.screenSaverContainer, this.getWindow());
                    this.menuIndicator.setVisibility(View.GONE);
                    this.screenSaverMenuSettings.addAutoHideCallback();
                } else {
                    // Every other key re-arms auto-hide first, then goes to the menu if the menu
                    // is open.
                    this.screenSaverMenuSettings.addAutoHideCallback();
                    boolean isKnownInputKey;
                    if(this.screenSaverMenuSettings.isOptionsDisplayed()) {
                        dispatchState = super.dispatchKeyEvent(event);
                    } else {
                        // The listed codes count as known input keys, which are tracked and always
                        // end the dream.
                        switch(event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            case KeyEvent.KEYCODE_MEDIA_REWIND:
                            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                            case KeyEvent.KEYCODE_BUTTON_A:
                            case KeyEvent.KEYCODE_BUTTON_X:
                            case KeyEvent.KEYCODE_BUTTON_Y:
                            case KeyEvent.KEYCODE_BUTTON_L1:
                            case KeyEvent.KEYCODE_BUTTON_R1:
                            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                                isKnownInputKey = true;
                                break;
                            default:
                                isKnownInputKey = false;
                        }

                        if(isKnownInputKey) {
                            this.interactionTracker.trackKeyEvent(event);
                        }

                        // An unlisted key keeps the dream running only if the container consumes
                        // it and settingsEnabled is false; the break leaves the outer switch and
                        // skips the finish. A listed key, or an unlisted key the container
                        // refuses, ends the dream as a user exit.
                        if(!isKnownInputKey && this.screenSaverContainer.dispatchKeyEvent(event)) {
                            if(!this.settingsEnabled) {
                                break;
                            }
                        }

                        this.reasonForScreenSaverEnd = 1;
                        this.finish();
                    }
                }
                break;
            case KeyEvent.ACTION_UP:
                // A key release reaches the menu only while the menu is open; otherwise it is
                // swallowed.
                if(this.screenSaverMenuSettings.isOptionsDisplayed()) {
                    dispatchState = super.dispatchKeyEvent(event);
                }
        }

        return dispatchState;
    }

    public void onDreamingStarted() {
        super.onDreamingStarted();
        // Paired with unregisterReceiver in onDreamingStopped. While registered, the search
        // broadcast finishes the dream.
        this.registerReceiver(this.searchKeyReceiver, this.searchKeyIntent);
        this.sendScreenSaverIntent("com.amazon.bueller.photos.screensaver.START_SCREEN_SAVER");
    }


    @Override
    public void onDreamingStopped() {
        super.onDreamingStopped();
        unregisterReceiver(searchKeyReceiver);
        // Only a user-driven end stops the timer; every other end removes it.
        if (reasonForScreenSaverEnd == 1) {
            screenSaverTimeOnTimer.stop();
        } else {
            screenSaverTimeOnTimer.remove();
        }
        // screensaverPreferenceTracker is assigned only in onAttachedToWindow, so this call needs
        // the window to have been attached first.
        screensaverPreferenceTracker.trackExit();
        this.sendScreenSaverIntent("com.amazon.bueller.photos.screensaver.STOP_SCREEN_SAVER");
    }

    public void onDestroy() {
        super.onDestroy();
        // Runs after the window has detached. shutdown lets already queued tasks finish but
        // accepts no new ones.
        executorService.shutdown();
        scheduler.shutdown();
        screenSaverContainer.getRenderer().getScreenSaverManager().cleanup();
    }

    /**
     * Broadcasts through the base context with no extras, so receivers see only the action string.
     */
    private void sendScreenSaverIntent(String intentString) {
        Intent intent = new Intent(intentString);
        this.getBaseContext().sendBroadcast(intent);
    }

    /**
     * ScreenSaverOnTime names the timer started on attach, and ScreenSaverActive names the event
     * tracked once per attach.
     */
    private enum MetricEvent {
        ScreenSaverOnTime,
        ScreenSaverActive;

        private MetricEvent() {
        }
    }

    /**
     * Finishes the dream on the search broadcast without setting reasonForScreenSaverEnd, so this
     * kind of end takes the timer-remove path.
     */
    private class SearchKeyReceiver extends BroadcastReceiver {
        private SearchKeyReceiver() {}

        public void onReceive(Context context, Intent intent) {
            ScreenSaverService.this.finish();
        }
    }
}
