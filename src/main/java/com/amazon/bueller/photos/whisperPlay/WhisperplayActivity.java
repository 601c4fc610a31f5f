/*
 * Runs a full-screen session that shows photos and videos pushed from a connected sender device.
 * onCreate builds two connection managers, one for commands and one for prefetching, plus a GL
 * surface driven by the injected renderer, an image worker, a slideshow manager and a video
 * controller. onStart subscribes the slideshow manager and a disconnect listener to the shared
 * WhisperPlayState and processes the current item; onNewIntent processes each later item.
 * handleWhisperplayState sends still content to the GL surface and videos to the VideoView. The
 * back key, the guest-mode menu, the home broadcast and a remote disconnect all end in finish(),
 * and onStop and onDestroy undo what onStart and onCreate set up.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.amazon.res.AmazonInternalHelper;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.dagger.ApplicationModule;
import com.amazon.bueller.photos.preference.WhisperConnectPreferences;
import com.amazon.bueller.photos.ui.view.ElizaGlSurfaceView;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.video.ElizaMediaController;
import com.amazon.bueller.photos.whisperPlay.renderer.WhisperplayRenderer;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.CloudTextureSource;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.connection.client.ClientConnectionManager;
import com.amazon.photos.services.connection.client.NetworkInterface;
import com.amazon.tv.launcher.Navigator;
import com.amazon.whisperlink.services.android.DefaultAndroidWhisperPlayActivity;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class WhisperplayActivity extends DefaultAndroidWhisperPlayActivity {
    static final String TAG = WhisperplayActivity.class.getSimpleName();
    /**
     * Command connection to the sender. It is used for disconnectSession and handed to the
     * slideshow manager, and it is a separate instance from prefetchConnectionManager, which only
     * the image worker receives.
     */
    ClientConnectionManager connectionManager;

    @Inject
    DiskStore diskStore;

    @Inject
    NetworkStore networkStore;

    @Inject
    NetworkConnectivity networkConnectivity;

    @Inject
    @ApplicationModule.Named("cloud")
    private CloudTextureSource cloudTextureSource;

    @Inject
    @ApplicationModule.Named("whisperplay")
    private MediaItemDrawableFactory mediaItemDrawableFactory;

    @Inject
    MediaItemDao mediaItemDao;

    @Inject
    Profiler profiler;

    @Inject
    NetworkThrottle networkThrottle;

    @Inject
    private SyncManager syncManager;

    /**
     * Built in onCreate over the injected profiler; every metric and the session timer go through
     * it.
     */
    ComponentProfiler wpProfiler;
    WhisperPlaySlideshowManager whisperplaySlideshowManager;
    private WhisperplayVideoPlaybackController whisperplayVideoPlaybackController;
    /**
     * For image downloading and caching
     **/
    WhisperPlayImageWorker whisperPlayImageWorker;
    /**
     * Snapshot of WhisperPlayStateHolder.getAcceptedDevice(), taken in onCreate and refreshed in
     * onNewIntent. When it is null, the disconnect UI skips the dialog and simply finishes.
     */
    DeviceInformation acceptedDevice;
    /**
     * Registered with the shared state in onStart and removed in onStop, so remote disconnects are
     * only acted on while the activity is started.
     */
    private WhisperPlayState.DisconnectListener disconnectListener;
    /**
     * Shared with the image worker; resumed in onResume and destroyed in onDestroy.
     */
    private PriorityOrderTaskProcessor priorityOrderTaskProcessor;
    private ClientConnectionManager prefetchConnectionManager;

    /**
     * Created and started in onStart, then stopped and removed in onStop; onStop relies on onStart
     * having run first.
     */
    private Timer timer;
    private VideoView videoView;
    private ProgressBar progressSpinner;
    // MetricsConstants
    public enum MetricEvent {
        WhisperplaySession,
        StartWhisperPlay,
        StopWhisperPlay,
        WhisperplayPhotoSlideshow,
        WhisperplayAutoFinish,
        WhisperplayDisconnect
    }

    /**
     * Used in rendering Whisper Play
     **/
    @Inject
    private WhisperplayRenderer renderer;
    private ElizaGlSurfaceView surfaceView;

    @Inject
    private EGLContextPreservingFactory eglContextPreservingFactory;

    /**
     * A single thread, so neighbour-caching jobs from successive items run one at a time in
     * submission order and never overlap.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(1);

    /**
     * Read from the "GuestMode" intent extra, which defaults to false, and re-read on every new
     * intent.
     */
    private boolean isInGuestMode = false;
    /**
     * optionsMenu, disconnectButton and menuIndicator are only created when the guest-mode feature
     * is on and the activity starts in guest mode; otherwise they stay null.
     */
    private View optionsMenu;
    private Button disconnectButton;
    View menuIndicator;
    /**
     * Single-entry attribute maps attached to the WhisperplayDisconnect metric. They are filled
     * only in the guest-mode branch of onCreate, so outside guest mode the metric is tracked with
     * empty maps.
     */
    HashMap<String, String> cancelledMap = new HashMap<String, String>();
    HashMap<String, String> disconnectedMap = new HashMap<String, String>();
    /**
     * Set to true just before finish() when the user confirms a disconnect or an exit.
     */
    boolean disconnectHandled = false;
    private HomePressReceiver homePressReceiver;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In guest mode the Menu key toggles the overlay menu and consumes the key by returning
        // true. Opening the menu also hides the guest-mode indicator and moves focus to the
        // disconnect button.
        if (keyCode == KeyEvent.KEYCODE_MENU &&
                FeatureManager.isFeatureEnabled(ElizaFeatureName.WHISPERPLAY_GUEST_MODE) && isInGuestMode) {
            if (menuIndicator.getVisibility() == View.VISIBLE) {
                menuIndicator.setVisibility(View.GONE);
            }
            if (optionsMenu.getVisibility() == View.GONE) {
                optionsMenu.setVisibility(View.VISIBLE);
                disconnectButton.requestFocus();
            } else {
                optionsMenu.setVisibility(View.GONE);
                optionsMenu.clearFocus();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Outside guest mode, Back opens the disconnect confirmation instead of leaving
            // directly, and returns false without calling super.
            if (!isInGuestMode) {
                handleDisconnectUi();
                return false;
            }

            // The feature check also guards optionsMenu, which only exists when the feature is on.
            // While the menu is open, Back just closes it, and only a second Back shows the
            // disconnect dialog.
            if (FeatureManager.isFeatureEnabled(ElizaFeatureName.WHISPERPLAY_GUEST_MODE)) {
                if (optionsMenu.getVisibility() == View.VISIBLE) {
                    optionsMenu.setVisibility(View.GONE);
                    return false;
                }
                handleDisconnectUi();
                return false;
            }
        }
            // Reached for all other keys, and for Back in guest mode when the feature is off.
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.fade, R.anim.fade_out);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Must run before anything reads an @Inject field. The NetworkInterface below reads
            // networkConnectivity at each isConnected call, not when it is created.
            KindleFrameworkDependencyInjector.inject(this);
            // One connectivity check is shared by both connection managers and the video
            // controller.
            NetworkInterface networkInterface = new NetworkInterface() {
                @Override
                public final boolean isConnected() {
                    return networkConnectivity.isNetworkConnected();
                }
            };
            connectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
            connectionManager.enableConnections();
            /**
             * Initialize prefetchConnectionManager for prefetching phase
             */
            prefetchConnectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
            prefetchConnectionManager.enableConnections();
            isInGuestMode = getIntent().getBooleanExtra("GuestMode", false);
            surfaceView = new ElizaGlSurfaceView(this);
            // Initialised with the EGL factory before setRenderer, then placed inside the
            // surface_view frame of wp_layout once the layout is set.
            surfaceView.init(this, eglContextPreservingFactory);
            surfaceView.setRenderer(renderer);
            setContentView(R.layout.wp_layout);
            ViewGroup rendererFrame = (ViewGroup) findViewById(R.id.surface_view);
            rendererFrame.addView(surfaceView);
            priorityOrderTaskProcessor = new PriorityOrderTaskProcessor(3);
            // The worker gets prefetchConnectionManager rather than connectionManager, along with
            // the renderer and the shared task processor.
            whisperPlayImageWorker = new WhisperPlayImageWorker(mediaItemDao, diskStore, networkStore, cloudTextureSource
                    , priorityOrderTaskProcessor, prefetchConnectionManager, mediaItemDrawableFactory, renderer);
            // The slideshow manager gets the command connection and the same worker, so slideshow
            // steps and image loads share one worker.
            whisperplaySlideshowManager = new WhisperPlaySlideshowManager(this, connectionManager, whisperPlayImageWorker);

            // VideoView for video playback
            videoView = (VideoView) findViewById(R.id.video_view);
            ElizaMediaController mediaController = new ElizaMediaController(this);
            mediaController.setAnchorView(videoView);
            progressSpinner = (ProgressBar) findViewById(R.id.progress);
            // Takes the VideoView and spinner that handleWhisperplayState toggles against the GL
            // surface.
            whisperplayVideoPlaybackController = new WhisperplayVideoPlaybackController(videoView, progressSpinner, profiler, networkInterface);
            wpProfiler = new ComponentProfiler(this.profiler, WhisperplayActivity.class);
            // May be invoked off the UI thread, so the decision runs through runOnUiThread. It
            // finishes only if the disconnecting id equals the accepted device's id, or if no
            // device is accepted. Example: with accepted "A", a disconnect from "B" is ignored,
            // while one from "A" closes the activity.
            disconnectListener = new WhisperPlayState.DisconnectListener() {
                @Override
                public void onDisconnect(final String deviceId) {
                    GLogger.i(TAG, "Disconnect listener hit");
                    wpProfiler.trackEvent(MetricEvent.WhisperplayAutoFinish);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the work if another path has already started finishing the
                            // activity.
                            if (!isFinishing()) {
                                DeviceInformation device = WhisperPlayStateHolder.getAcceptedDevice();
                                if (device != null) {
                                    String senderDeviceId = device.deviceId;
                                    GLogger.i(TAG, "accepted device is %s and disconnecting device %s",
                                            senderDeviceId, deviceId);
                                    if (deviceId.equals(senderDeviceId)) {
                                        finish();
                                        overridePendingTransition(R.anim.fade, R.anim.fade_out);
                                    }
                                } else {
                                    finish();
                                    overridePendingTransition(R.anim.fade, R.anim.fade_out);
                                }
                            }
                        }
                    });
                }
            };
            // Guest-mode UI: a full-window overlay menu with disconnect and escape buttons, plus a
            // temporary indicator.
            if (FeatureManager.isFeatureEnabled(ElizaFeatureName.WHISPERPLAY_GUEST_MODE) && isInGuestMode) {
                optionsMenu = getLayoutInflater().inflate(R.layout.wp_menu, null);
                getWindow().addContentView(optionsMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                disconnectButton = (Button) optionsMenu.findViewById(R.id.disconnect_button);
                final Button escapeButton = (Button) optionsMenu.findViewById(R.id.escape_button);

                disconnectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleDisconnectUi();
                    }
                });

                // Escape asks for confirmation; the negative listener is null, so cancelling just
                // dismisses the dialog.
                escapeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setupAndShowAlertDialog
                                (getString(R.string.wp_disconnect_from_amazon_photos),
                                        getString(R.string.wp_close_no_connection),
                                        getString(R.string.wp_exit), getString(R.string.wp_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Turns the guest-mode preference off before tearing
                                                // the session down.
                                                new WhisperConnectPreferences(getApplicationContext(), profiler).setGuestMode(false);
                                                final DeviceInformation device = acceptedDevice;
                                                if (device != null) {
                                                    final String deviceId = device.deviceId;
                                                    // The remote disconnect runs on AsyncTask's
                                                    // background executor to keep network work off the
                                                    // UI thread. A failure is only logged; the local
                                                    // disconnect and finish go ahead regardless.
                                                    AsyncTask.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                connectionManager.disconnectSession(deviceId);
                                                            } catch (ClientConnectionManager.CommandExecutionException e) {
                                                                GLogger.ex(TAG, "User initiated disconnect failure.", e);
                                                            }
                                                        }
                                                    });
                                                    // Clears local state for the device right away,
                                                    // without waiting for the remote call.
                                                    WhisperPlayStateHolder.disconnect(device.deviceId);
                                                }
                                                disconnectHandled = true;
                                                finish();
                                            }
                                        },
                                        null);
                    }
                });

                //add indicator to let users know that Guest Mode is active
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // The indicator is inflated straight into the decor root, so it overlays
                // everything. It is shown for 4000 ms and then hidden.
                ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().getRootView();
                View indicatorLayout = inflater.inflate(R.layout.app_push_alert, viewGroup);
                menuIndicator = indicatorLayout.findViewById(R.id.app_push_alert_layout);
                TextView indicatorTextView = (TextView) menuIndicator.findViewById(R.id.app_push_alert_title_text);
                indicatorTextView.setText(R.string.wp_guest_mode_alert);
                menuIndicator.setVisibility(View.VISIBLE);
                // The Handler is created on the UI thread here, so the delayed hide also runs on
                // the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuIndicator.setVisibility(View.GONE);
                    }
                }, 4000);

                disconnectedMap.put("tag", "Disconnected");
                cancelledMap.put("tag", "Cancelled");
            }
            // Read after the UI is built; handleDisconnectUi and onDestroy use this snapshot.
            acceptedDevice = WhisperPlayStateHolder.getAcceptedDevice();

            //register Home press receiver
            homePressReceiver = new HomePressReceiver();
            // The launcher menu-reset broadcast ends the session through HomePressReceiver; the
            // receiver is unregistered in onDestroy.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET");
            registerReceiver(homePressReceiver, intentFilter);
        }

        /**
         * With no accepted device, finishes at once. Otherwise it shows a confirmation naming the
         * device: confirming disconnects remotely in the background and locally at once, records
         * WhisperplayDisconnect with disconnectedMap, and finishes, while cancelling records the
         * same event with cancelledMap.
         */
        final void handleDisconnectUi () {
            if (acceptedDevice == null) {
                GLogger.i(TAG, "we are interacting with an old client. Just finishing the activity");
                finish();
            } else {
                setupAndShowAlertDialog
                        (getString(R.string.wp_disconnect_from_device, new Object[]{acceptedDevice.deviceName}),
                                getString(R.string.wp_disconnect_message), getString(R.string.wp_disconnect),
                                getString(R.string.wp_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        final DeviceInformation device = acceptedDevice;
                                        if (device != null) {
                                            final String deviceId = device.deviceId;
                                            AsyncTask.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        connectionManager.disconnectSession(deviceId);
                                                    } catch (ClientConnectionManager.CommandExecutionException e) {
                                                        GLogger.ex(TAG, "User initiated disconnect failure.", e);
                                                    }
                                                }
                                            });
                                            WhisperPlayStateHolder.disconnect(device.deviceId);
                                        }
                                        // The flag and the metric are both set before finish(), so
                                        // the teardown in onDestroy runs after them.
                                        disconnectHandled = true;
                                        wpProfiler.trackEvent(MetricEvent.WhisperplayDisconnect, disconnectedMap);
                                        finish();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        wpProfiler.trackEvent(MetricEvent.WhisperplayDisconnect, cancelledMap);
                                    }
                                });
            }
        }


        /**
         * The message and title arguments are passed to setMessage and setTitle exactly as given,
         * so callers supply them in that order.
         */
        final void setupAndShowAlertDialog (String message, String title,
                String buttonText,
                String cancelButtonText,
                DialogInterface.OnClickListener onClickListener,
                DialogInterface.OnClickListener cancelOnClickListener){
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(buttonText, onClickListener)
                    .setNegativeButton(cancelButtonText, cancelOnClickListener)
                    .setTitle(title)
                    .create();
            // The dialog's views only exist once show() has run, so the lookups below must come
            // after it. button1 and button2 are the positive and negative buttons; their labels
            // are set again, and the message is aligned to the start edge.
            alertDialog.show();
            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
            Button disconnectButton = (Button) alertDialog.findViewById(android.R.id.button1);
            Button cancelButton = (Button) alertDialog.findViewById(android.R.id.button2);
            disconnectButton.setText(buttonText);
            cancelButton.setText(cancelButtonText);
            messageText.setGravity(Gravity.START);
        }

        /**
         * Reads the latest item from the shared state. A null addPhoto loads nothing, but an
         * active slideshow still gets its slide() call.
         */
        private void handleWhisperplayState () {
            WhisperPlayState whisperplayState = WhisperPlayStateHolder.getWhisperPlayState();
            final AddPhoto addPhoto = whisperplayState.addPhoto;
            /*
             * If the addPhoto is a valid instance, then we need to begin loading the content.
             * Otherwise we just return, waiting for the next photo that is sent.
             */
            if (addPhoto != null) {
                final Photo photo = addPhoto.getPhoto();
                // Counts one slideshow metric for each item that arrives while sliding.
                if (whisperplaySlideshowManager.isSliding()) {
                    wpProfiler.trackEvent(MetricEvent.WhisperplayPhotoSlideshow);
                }
                // Photos, and videos that arrive during a slideshow, go through the image path. A
                // video that arrives when no slideshow is running goes to playback instead.
                // Example: a video with isSliding() true is drawn as an image, while the same
                // video with isSliding() false is played.
                if (WhisperPlayUtil.isPhoto(photo)
                        || (WhisperPlayUtil.isVideo(photo)
                        && whisperplaySlideshowManager.isSliding())) {
                    // Stops any playing video and swaps the VideoView and spinner for the GL
                    // surface before the image loads.
                    whisperplayVideoPlaybackController.releaseVideo();
                    videoView.setVisibility(View.GONE);
                    progressSpinner.setVisibility(View.GONE);
                    surfaceView.setVisibility(View.VISIBLE);
                    whisperPlayImageWorker.loadImage(addPhoto);
                    // Caches the neighbours off the UI thread on the single-thread executor. The
                    // previous image is skipped while sliding; the next one is always cached.
                    executorService.submit(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            if (!whisperplaySlideshowManager.isSliding()) {
                                whisperPlayImageWorker.cachePreviousImage(addPhoto);
                            }
                            whisperPlayImageWorker.cacheNextImage(addPhoto);
                            return null;
                        }
                    });
                } else if (WhisperPlayUtil.isVideo(photo)) { // handling the case if video is on non-slideshow mode
                    // Video path: hides the GL surface, clears its images and shows the spinner
                    // until the controller takes over.
                    surfaceView.setVisibility(View.GONE);
                    whisperPlayImageWorker.clearImages();
                    progressSpinner.setVisibility(View.VISIBLE);
                    whisperplayVideoPlaybackController.handleVideo(addPhoto);
                }
            }
            if (whisperplaySlideshowManager.isSliding()) {
                whisperplaySlideshowManager.slide();
            }
        }

        @Override
        public void onResume () {
            super.onResume();
            // The surface view is resumed and paused together with the activity, and the task
            // processor is resumed.
            priorityOrderTaskProcessor.resume();
            Navigator.hide(this);
            surfaceView.onResume();
        }

        @Override
        public void onPause () {
            super.onPause();
            Navigator.refresh(this);
            surfaceView.onPause();
        }

        @Override
        protected void onNewIntent (Intent intent){
            super.onNewIntent(intent);
            // The accepted device and guest flag are refreshed before the new item is handled, so
            // later disconnect UI uses the current sender.
            acceptedDevice = WhisperPlayStateHolder.getAcceptedDevice();
            this.isInGuestMode = intent.getBooleanExtra("GuestMode", false)
                    && (optionsMenu != null || !FeatureManager.isFeatureEnabled(ElizaFeatureName.WHISPERPLAY_GUEST_MODE));
            handleWhisperplayState();
        }

        @Override
        protected void onStart () {
            super.onStart();
            WhisperPlayState state = WhisperPlayStateHolder.getWhisperPlayState();
            // Subscriptions are made before the first handleWhisperplayState call; onStop removes
            // them in matching order.
            state.slidingStateListeners.add(whisperplaySlideshowManager);
            state.registerDisconnectListener(disconnectListener);
            handleWhisperplayState();
            timer = wpProfiler.newTimer(MetricEvent.WhisperplaySession);
            wpProfiler.trackEvent(MetricEvent.StartWhisperPlay);
            timer.start();
            // Background sync is stopped and the network throttle is started for the whole
            // session; onStop reverses both.
            syncManager.stopSync();
            networkThrottle.startThrottleThread();
        }

        @Override
        protected void onStop () {
            super.onStop();
            // Video and slideshow are stopped first, then the listeners are removed and image
            // loading halts, so no callback drives a stopped activity.
            whisperplayVideoPlaybackController.releaseVideo();
            whisperplaySlideshowManager.stopSlide();
            WhisperPlayState state = WhisperPlayStateHolder.getWhisperPlayState();
            state.slidingStateListeners.remove(whisperplaySlideshowManager);
            state.deregisterDisconnectListener(disconnectListener);
            whisperPlayImageWorker.stopImageLoading();
            wpProfiler.trackEvent(MetricEvent.StopWhisperPlay);
            timer.stop();
            timer.remove();
            syncManager.scheduleBackgroundSync();
            networkThrottle.stopThrottleThread();
        }

        @Override
        public void onBackPressed () {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade, R.anim.fade_out);
        }

        @Override
        protected void onDestroy () {
            // Shows a closing toast naming the device when the guest-mode feature is on and a
            // device was accepted. The toast's default view is restyled through its
            // android.R.id.message text.
            super.onDestroy();

            if (FeatureManager.isFeatureEnabled(ElizaFeatureName.WHISPERPLAY_GUEST_MODE) &&
                    acceptedDevice != null) {
                String message = getString(R.string.wp_close_toast_message, new Object[]{acceptedDevice.deviceName});
                Toast closedWhisperplayToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                TextView toastInfo = ((TextView) closedWhisperplayToast.getView().findViewById(android.R.id.message));
                toastInfo.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());
                closedWhisperplayToast.setGravity(Gravity.END | Gravity.BOTTOM, 0, 0);
                closedWhisperplayToast.show();
            }

            // Clears the shared holder state and then frees everything onCreate created, including
            // both connections, the executor, the task processor and the receiver.
            WhisperPlayStateHolder.clearState();
            whisperplaySlideshowManager.cleanup();
            whisperPlayImageWorker.cleanup();
            whisperplayVideoPlaybackController.destroy();
            connectionManager.disconnect();
            prefetchConnectionManager.disconnect();
            executorService.shutdown();
            priorityOrderTaskProcessor.destroy();
            unregisterReceiver(homePressReceiver);
        }

    /**
     * Runs the same remote-plus-local disconnect as the dialogs, but with no confirmation, no
     * metric and no disconnectHandled flag, and then finishes.
     */
    private class HomePressReceiver extends BroadcastReceiver
    {
       @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET")) {
                final DeviceInformation device = acceptedDevice;
                if (device != null) {
                    final String deviceId = device.deviceId;
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                connectionManager.disconnectSession(deviceId);
                            } catch (ClientConnectionManager.CommandExecutionException e) {
                                GLogger.ex(TAG, "User initiated disconnect failure.", e);
                            }
                        }
                    });
                    WhisperPlayStateHolder.disconnect(device.deviceId);
                }
                finish();
            }
        }
     }
}
