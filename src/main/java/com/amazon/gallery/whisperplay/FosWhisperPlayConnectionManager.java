/*
 * Runs a session that sends the user's cloud photos and videos from this device to a remote
 * receiver found through WhisperPlay discovery, and mirrors the receiver's playback state in the
 * UI. initWithActivity either inits at once or schedules a delayed bind. The lifecycle listener
 * then starts discovery, hosts a local callback service and runs the deferred init. Discovered
 * endpoints fill serviceEndpoints, a tap in the picker creates the remote client on a background
 * thread, and connect, onAccept and onReject drive the handshake. connectedDevice alone decides
 * the connected state shared by sendPhoto, the video command threads and asyncDisconnect, where
 * disconnect paths end. Status changes are published on the global bus as
 * WhisperplayConnectionEvent.
 */
package com.amazon.gallery.whisperplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.InvalidateDataEvent;
import com.amazon.gallery.foundation.utils.messaging.WhisperplayConnectionEvent;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.gallery.ui.WhisperPlayDialogBuilder;
import com.amazon.gallery.framework.gallery.view.NoOpViewStateListener;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.whisperplay.fling.FlingRequest;
import com.amazon.gallery.whisperplay.fling.PhotoFlinger;
import com.amazon.gallery.whisperplay.heartbeat.HeartbeatThread;
import com.amazon.gallery.whisperplay.metrics.WhisperPlayMetrics;
import com.amazon.gallery.whisperplay.metrics.WhisperPlayMetrics.MetricsEvent;
import com.amazon.gallery.whisperplay.ui.ClientInternalErrorCode;
import com.amazon.gallery.whisperplay.ui.FireWhisperPlayUIHandler;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.ConnectionResponse;
import com.amazon.photos.services.MediaType;
import com.amazon.photos.services.OrderedCollection;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.PhotoService;
import com.amazon.photos.services.VideoState;
import com.amazon.photos.services.WhisperPlayPlayPauseVideoListener;
import com.amazon.photos.services.WhisperPlaySeekStoppedListener;
import com.amazon.whisperplay.LifecycleListener;
import com.amazon.whisperplay.ServiceEndpoint;
import com.amazon.whisperplay.WPNotReadyException;
import com.amazon.whisperplay.WhisperPlay;
import com.amazon.whisperplay.discovery.DiscoveryManager;
import com.amazon.whisperplay.discovery.Filter;
import com.amazon.whisperplay.thrift.TException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Many entry points synchronize on this instance, while the background runnables and threads it
 * starts read several fields without the lock; volatile makes writes to localCallbackEndpoint and
 * disabledVideoUpdates visible to those threads.
 */
public class FosWhisperPlayConnectionManager
        extends NoOpViewStateListener implements WhisperPlayConnectionManager {

    public static final String TAG = FosWhisperPlayConnectionManager.class.getName();

    /**
     * Created in the constructor with the Looper of the constructing thread, so work posted from
     * background threads (UI reset, init, the delayed bind) runs on that thread.
     */
    public Handler handler;

    /**
     * Creates the PhotoService client for a picked endpoint off the main thread, then runs the
     * connect step on that same background thread. On a TException nothing is connected:
     * remoteService keeps its prior value and requestedDevice stays set.
     */
    @SuppressLint("StaticFieldLeak")
    public class ServiceEndpointSelectedHandler extends AsyncTask<ServiceEndpoint, Void, Void> {

        private ServiceEndpointSelectedHandler() {}

        @Override
        public Void doInBackground(ServiceEndpoint... serviceEndpoints) {
            try {
                // Only the first endpoint is used; the caller in onServiceEndpointSelected passes
                // exactly one.
                final ServiceEndpoint endpoint = serviceEndpoints[0];
                remoteService = (PhotoService) endpoint.createClient(PhotoService.class);
                whisperPlayProfiler.trackEvent(MetricsEvent.WPConnectionCreateClientSuccess);
                // Reached only when createClient succeeded, so remoteService is non-null for the
                // connect call.
                onServiceEndpointConnected(endpoint);
            } catch (TException e) {
                GLogger.e(TAG, "Failed to create PhotoService remoteService: ", e);
                whisperPlayProfiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPErrorCreateClient);
            }
            return null;
        }
    }

    public final MediaItemDao mediaItemDao;
    public final AuthenticationManager authenticationManager;
    public final FamilySharedPrefs familySharedPrefs;
    public final Context context;

    public final WhisperPlayMetrics whisperPlayProfiler;

    /**
     * Replaced by each init call and read under this instance's lock by the fling responder and
     * the video-state setters. disconnectSession with a dialog type, onAccept, onReject, sendPhoto
     * and setupOnClickListeners use it without a null check, so they assume init has run.
     */
    public FireWhisperPlayUIHandler whisperPlayUIHandler;
    public VideoState videoState = null;

    /**
     * Set as soon as the user taps an endpoint, before the client exists; connectedDevice is set
     * only after createClient succeeds, and asyncDisconnect clears both.
     */
    public ServiceEndpoint requestedDevice = null;
    public ServiceEndpoint connectedDevice;

    /**
     * Endpoint of the local callback service hosted when the lifecycle is ready; its UUID
     * identifies this device in connect, disconnect and heartbeat calls. Written in lifecycle
     * callbacks and read on background threads.
     */
    public volatile ServiceEndpoint localCallbackEndpoint;

    /**
     * The item last sent to the receiver; the video threads and isActive read it once into a
     * local, so a concurrent clear cannot change it between the null check and its use.
     */
    public AddPhoto activePhoto = null;

    public OrderedCollection orderedCollection = new OrderedCollection();

    /**
     * Copied into the collectionIndex of each Photo built by sendPhoto.
     */
    public int collection_index = 0;

    /**
     * True from bind or init until onPause; gates button clicks and incoming seek updates.
     */
    public boolean isInForeground = false;
    /**
     * Set when the lifecycle becomes ready and cleared when it is not; initWithActivity uses it to
     * choose an immediate init over the delayed bind.
     */
    public boolean isServiceBound;
    /**
     * Uptime in milliseconds of the latest seek update that was accepted.
     */
    public long videoStateUpdateTimer = 0;

    /**
     * Set while a play, pause or seek command is being sent, so updateVideoState drops position
     * updates from the receiver during that window.
     */
    public volatile boolean disabledVideoUpdates = false;

    /**
     * Collection indexes of items sent in the session; sendPhoto resets it to just the latest
     * index and asyncDisconnect empties it.
     */
    public Set<Integer> photosAdded = new HashSet<>();
    public boolean isSlideshowActive = false;

    /**
     * Did we FOS the last media item manually?
     */
    public boolean isLastMediaItemFlungManually = false;
    /**
     * Whether discovery last reported at least one receiver; setWhisperPlayAvailability publishes
     * a status event only when this changes.
     */
    public boolean devicesAvailable = false;

    /**
     * Refilled in place by each discovery callback, so readers such as displayPopup take a copy.
     */
    public List<ServiceEndpoint> serviceEndpoints = new ArrayList<>();
    public PhotoService remoteService = null;

    public ContentConfiguration<MediaItem> contentConfiguration;

    public Runnable wpConnectedRunnable;

    public HeartbeatThread heartbeatThread;

    /**
     * Builds the heartbeat watchdog and the flinger, and sends the failure paths of both to a
     * CONNECTION_LOST disconnect.
     */
    public FosWhisperPlayConnectionManager(Context context, RestClient client, MediaItemDao mediaItemDao, TagDao tagDao, ViewDescriptorQuery viewQuery, Profiler profiler, AuthenticationManager authenticationManager) {
        this.context = context;
        this.handler = new Handler();
        this.whisperPlayProfiler = new WhisperPlayMetrics(profiler);
        this.mediaItemDao = mediaItemDao;
        this.authenticationManager = authenticationManager;

        this.familySharedPrefs = new FamilySharedPrefs(this.context);
        // Runs when the receiver misses its heartbeat window; CONNECTION_LOST shows a message, so
        // whisperPlayUIHandler must already be set.
        this.heartbeatThread = new HeartbeatThread(() -> {
            GLogger.e(TAG, "Remote device hasn't sent a heartbeat in required SLA, auto-disconnecting");
            this.disconnectSession(DisconnectDialogType.CONNECTION_LOST);
        });

        this.photoFlinger = new PhotoFlinger(client, new PhotoFlinger.FlingUIResponder() {
            @Override
            public void postMessage(String message) {
                FosWhisperPlayConnectionManager.this.postMessage(message);
            }

            @Override
            public void hideLoadingIndicator() {
                // Locking on the manager keeps init from swapping whisperPlayUIHandler between the
                // null check and the call.
                synchronized (FosWhisperPlayConnectionManager.this) {
                    if (whisperPlayUIHandler != null) {
                        whisperPlayUIHandler.hideLoadingIndicator();
                    }
                }
            }

            @Override
            public void showLoadingIndicator() {
                synchronized (FosWhisperPlayConnectionManager.this) {
                    if (whisperPlayUIHandler != null) {
                        whisperPlayUIHandler.showLoadingIndicator();
                    }
                }
            }

            @Override
            public void onFatalError() {
                disconnectSession(DisconnectDialogType.CONNECTION_LOST);
            }

        });
    }

    /**
     * Declared after the constructor but assigned there; queues fling requests that carry their
     * own remote client and device.
     */
    public final PhotoFlinger photoFlinger;

    @Override
    public synchronized void onAccountRegistered() {
        // Disconnect when account is registered to clear connectedDevice.
        disconnectSession();
    }

    @Override
    public synchronized void onAccountDeregistered() {
        // Disconnect when account is de-registered to clear connectedDevice.
        disconnectSession();
    }

    /**
     * Updates only the local play/pause control; no remote command is sent.
     */
    @Override
    public synchronized void setVideoPaused() {
        if (whisperPlayUIHandler != null) {
            whisperPlayUIHandler.updateVideoState(false);
        }
    }

    @Override
    public synchronized void setVideoPlaying() {
        if (whisperPlayUIHandler != null) {
            whisperPlayUIHandler.updateVideoState(true);
        }
    }

    /**
     * The enabled flag is not read: the published status always comes from devicesAvailable and
     * connectedDevice, so callers set or clear connectedDevice before calling this.
     */
    public synchronized void setWhisperPlayMode(final boolean enabled) {
        postConnectionStatus();
    }

    @Override
    public synchronized void disconnectSession() {
        disconnectSession(DisconnectDialogType.NO_DIALOG);
    }

    /**
     * USER_INITIATED waits for the user to confirm in a dialog before disconnecting.
     * CONNECTION_LOST and BY_SERVER show a message and disconnect at once, and NO_DIALOG
     * disconnects silently. The first three dereference whisperPlayUIHandler.
     */
    @Override
    public synchronized void disconnectSession(DisconnectDialogType disconnectDialogType) {
        // The metrics timer is stopped on every call, even when the user then dismisses the dialog
        // without confirming.
        whisperPlayProfiler.stopTimer();
        switch (disconnectDialogType) {
            case USER_INITIATED:
                whisperPlayProfiler.trackEvent(MetricsEvent.WPDisconnectSessionFromClient);
                whisperPlayUIHandler.showDisconnectDialog(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        asyncDisconnect();
                    }
                });
                break;
            case CONNECTION_LOST:
            case BY_SERVER:
                whisperPlayProfiler.trackEvent(MetricsEvent.WPDisconnectSessionFromServer);
                whisperPlayUIHandler.showDisconnectMessage(disconnectDialogType);
                asyncDisconnect();
                break;
            case NO_DIALOG:
                asyncDisconnect();
                break;
            default:
        }
    }

    /**
     * Runs teardown on AsyncTask's default background executor so remote calls never block the UI.
     * Remote cleanup happens only while connectedDevice is set. The local reset, data
     * invalidation, UI reset on handler and status post happen in every case.
     */
    public final void asyncDisconnect() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                isSlideshowActive = false;
                setWhisperPlayMode(false);
                // Guards the remote calls, since after an earlier teardown connectedDevice and
                // remoteService are already null.
                if (isWhisperPlayModeEnabled()) {
                    try {
                        // Only receivers that accepted addCallback in onAccept have a callback to
                        // remove.
                        if (isNewWhisperPlayServer) {
                            remoteService.removeCallback(localCallbackEndpoint);
                        }
                        remoteService.disconnectSession(localCallbackEndpoint.getUuid());
                    } catch (TException e) {
                        GLogger.ex(TAG, "Error disconnecting from remote service. ", e);
                        whisperPlayProfiler.trackEvent(MetricsEvent.WPErrorRemoteDisconnectSession);
                    }
                    // Releases the client after the remote disconnect attempt, whether or not that
                    // attempt threw.
                    connectedDevice.releaseClientResources(remoteService);
                    connectedDevice = null;
                    requestedDevice = null;
                    remoteService = null;
                    isNewWhisperPlayServer = false;
                    isLastMediaItemFlungManually = false;
                    heartbeatThread.disconnect();
                    // remoteService is null at this point, so this detaches the heartbeat from the
                    // released client.
                    heartbeatThread.setRemoteService(remoteService);
                }
                photosAdded.clear();
                activePhoto = null;
                // Published after activePhoto is cleared, so views that reload see no active item.
                GlobalBusHelper.getInstance().publish(new InvalidateDataEvent());
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (FosWhisperPlayConnectionManager.this) {
                                if (whisperPlayUIHandler != null) {
                                    whisperPlayUIHandler.disconnectSession(false);
                                }
                            }
                        }
                    });
                }
                // Posted last so the event reports connectedDevice as already cleared.
                postConnectionStatus();
            }
        });
    }

    @Override
    public synchronized boolean isWhisperPlayModeEnabled() {
        return connectedDevice != null;
    }

    /**
     * Cancels a pending delayed bind from lazyInit; if the bind already ran, cancel has no effect.
     */
    @Override
    public synchronized void onPause(Context context) {
        if (lazyInit != null) {
            lazyInit.cancel();
        }
        this.isInForeground = false;
    }

    /**
     * Ignored while backgrounded. When connected, the tap asks to disconnect; otherwise it opens
     * the device picker.
     */
    @Override
    public synchronized void whisperButtonClick(Context context) {
        if (!isInForeground) {return;}

        if (isWhisperPlayModeEnabled()) {
            disconnectSession(DisconnectDialogType.USER_INITIATED);
        } else if (this.discoveryListener != null) {
            displayPopup(context);
            whisperPlayProfiler.trackEvent(MetricsEvent.WPDeviceConnectionMessageDisplayed);
        }
    }

    /**
     * Displays a dialog box listing the discovered receiver devices available for the user to
     * connect to.
     */
    public final void displayPopup(Context context) {
        // The dialog is built with the given context, while the title string comes from the
        // manager's stored context.
        final WhisperPlayDialogBuilder dialogBuilder = new WhisperPlayDialogBuilder(context);
        dialogBuilder.setTitle(this.context.getString(R.string.adrive_gallery_common_whisperplay_play_now_on));
        final List<ServiceEndpoint> shownEndpoints = new ArrayList<>(serviceEndpoints);
        dialogBuilder.setServiceEndpoints(shownEndpoints);
        // `which` indexes the copy shown in the dialog. The discovery callback replaces the
        // contents of serviceEndpoints in place, so that list is not indexed here.
        dialogBuilder.setOnClickListener((dialogInterface, which) ->
                onServiceEndpointSelected(shownEndpoints.get(which))

        );
        dialogBuilder.create().show();
    }

    /**
     * Create a PhotoService Client from the selected ServiceEndpoint.
     */
    public final void onServiceEndpointSelected(ServiceEndpoint serviceEndpoint) {
        // requestedDevice is set before the client exists so the UI can show which device is being
        // connected.
        requestedDevice = serviceEndpoint;
        // Read into a local once, since init can replace the field on another thread.
        final FireWhisperPlayUIHandler uiHandler = whisperPlayUIHandler;
        if (uiHandler != null) {
            uiHandler.onDeviceConnected(serviceEndpoint);
        }

        // Client creation runs on a background thread; the connect flow continues from
        // doInBackground.
        new ServiceEndpointSelectedHandler().execute(serviceEndpoint);
        whisperPlayProfiler.trackEvent(MetricsEvent.WPDeviceOptionTapped);
    }

    /**
     * Called by ServiceEndpointSelectedHandler once the client has been created.
     * Sends this device's UUID and friendly name to the remote service.
     */
    public final void onServiceEndpointConnected(ServiceEndpoint serviceEndpoint) {
        // connectedDevice is set before connect is sent, so the status published next already
        // reports connected mode. It is cleared again if connect throws.
        connectedDevice = serviceEndpoint;
        setWhisperPlayMode(true);
        try {
            // Sends this device's callback UUID, the friendly name from the local endpoint's
            // extended info, and the account ID.
            remoteService.connect(
                    localCallbackEndpoint.getUuid(),
                    localCallbackEndpoint.getExtendedInfo().getValue("deviceFriendlyName"),
                    authenticationManager.getAccountId());
        } catch (TException e) {
            GLogger.ex(TAG, "Could not connect to service", e);
            whisperPlayProfiler.trackEvent(MetricsEvent.WPErrorRemoteServiceConnect);
            connectedDevice = null;
            // Republishes status so listeners see that the connection ended.
            setWhisperPlayMode(false);
        }
    }

    @Override
    public synchronized void updateVideoState(final int seekPosition) {
        // Updates that arrive while a command is in flight or while backgrounded are dropped, not
        // queued.
        if (!disabledVideoUpdates && isInForeground) {
            if (videoStateUpdateTimer == 0) {
                videoStateUpdateTimer = SystemClock.uptimeMillis();
            }
            SystemClock.uptimeMillis();
            // After these lines videoStateUpdateTimer holds the uptime of this update.
            videoStateUpdateTimer = SystemClock.uptimeMillis();
            if (whisperPlayUIHandler != null) {
                whisperPlayUIHandler.updateSeekPosition(seekPosition);
            }
        }
    }

    /**
     * Registers for lifecycle events; onReady then starts discovery, the local hosting and the
     * deferred init.
     */
    public void bind(final Context context) {
        this.isInForeground = true;
        WhisperPlay.lifecycle().addListener(context, lifecycleListener);
    }

    @Override
    public void onAccept() {
        // Failing to add the callback means the receiver is an older server.
        try {
            // The returned flag decides whether asyncDisconnect later calls removeCallback. On a
            // TException the flag keeps its previous value, which onReady and asyncDisconnect
            // reset to false.
            isNewWhisperPlayServer = remoteService.addCallback(localCallbackEndpoint);
            whisperPlayProfiler.trackEvent(MetricsEvent.WPConnectNewServer);
        } catch (TException e) {
            whisperPlayProfiler.trackEvent(MetricsEvent.WPConnectOldServer);
        }
        // Used without a null check, so init must have run.
        whisperPlayUIHandler.onAccept();

        // The heartbeat gets the client before connected starts monitoring this device's UUID.
        heartbeatThread.setRemoteService(remoteService);
        heartbeatThread.connected(localCallbackEndpoint.getUuid());

        whisperPlayProfiler.trackEvent(MetricsEvent.WPConnectionStatusSuccess);
    }

    @Override
    public void onReject(ConnectionResponse response) {
        // Reports with connectedDevice before disconnectSession clears it on a background thread.
        whisperPlayUIHandler.onReject(connectedDevice, response);
        disconnectSession();
    }

    /**
     * Any failed remote command ends the whole session with the connection-lost message.
     */
    public final void processCommandExecutionException(String message, TException exception) {
        GLogger.ex(TAG, message, exception);
        disconnectSession(DisconnectDialogType.CONNECTION_LOST);
    }

    /**
     * Sends play on a new thread so the remote call stays off the caller's thread. Only videos are
     * played; photos and a missing item are skipped. disabledVideoUpdates is cleared once the call
     * returns or its failure has been handled.
     */
    public void startVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                disabledVideoUpdates = true;
                final AddPhoto internalPhoto = activePhoto;
                if (internalPhoto != null && isWhisperPlayModeEnabled()) {
                    if (internalPhoto.photo.getMediaType() == MediaType.VIDEO) {
                        try {
                            remoteService.playVideo();
                        } catch (TException e) {
                            processCommandExecutionException("Error starting video using whisperplay. ", e);
                        }
                    }
                }
                disabledVideoUpdates = false;
            }
        }).start();
    }

    public void pauseVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                disabledVideoUpdates = true;
                final AddPhoto internalPhoto = activePhoto;
                // Reads connectedDevice directly, which is the same test isWhisperPlayModeEnabled
                // makes.
                if (internalPhoto != null && connectedDevice != null) {
                    if (internalPhoto.photo.getMediaType() == MediaType.VIDEO) {
                        try {
                            remoteService.pauseVideo();
                        } catch (TException e) {
                            processCommandExecutionException("Error pausing video using whisperplay. ", e);
                        }
                    }
                }
                disabledVideoUpdates = false;
            }
        }).start();
    }

    /**
     * Must run after whisperPlayUIHandler is created, as init does; it wires the play/pause and
     * seek controls to the remote commands.
     */
    public final synchronized void setupOnClickListeners() {
        whisperPlayUIHandler.setOnClickVideoPlayPauseListener(new WhisperPlayPlayPauseVideoListener() {
            @Override
            public void play() {
                startVideo();
                // The metrics event counts only controls used after a manual send; the command
                // itself is sent either way.
                if (isLastMediaItemFlungManually) {
                    whisperPlayProfiler.trackEvent(MetricsEvent.WPVideoPlayAfterManualFling);
                }
            }

            @Override
            public void pause() {
                pauseVideo();
                if (isLastMediaItemFlungManually) {
                    whisperPlayProfiler.trackEvent(MetricsEvent.WPVideoPauseAfterManualFling);
                }
            }
        });

        whisperPlayUIHandler.setOnSeekVideoStoppedListener(new WhisperPlaySeekStoppedListener() {
            @Override
            public void onSeekStopped(final int progress) {
                // Set on the caller's thread before the worker starts, so receiver position
                // updates are dropped even before the seek is sent.
                disabledVideoUpdates = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final AddPhoto internalPhoto = activePhoto;
                        if (internalPhoto != null && connectedDevice != null) {
                            if (internalPhoto.photo.getMediaType() == MediaType.VIDEO) {
                                try {
                                    remoteService.seek(progress);
                                } catch (TException e) {
                                    processCommandExecutionException("Failed to send video seek position update", e);
                                }
                            }
                            // Cleared on both branches so a seek with no active item does not
                            // leave updates blocked.
                            disabledVideoUpdates = false;
                        } else {
                            disabledVideoUpdates = false;
                        }
                    }
                }).start();
                if (isLastMediaItemFlungManually) {
                    whisperPlayProfiler.trackEvent(MetricsEvent.WPVideoSeekAfterManualFling);
                }
            }
        });
    }

    @Override
    public boolean isDeviceAvailable() {
        return devicesAvailable;
    }

    /**
     * Reads devicesAvailable without the lock, while isWhisperPlayModeEnabled takes it.
     */
    public final void postConnectionStatus() {
        GlobalBusHelper.getInstance().publish(new WhisperplayConnectionEvent(devicesAvailable, isWhisperPlayModeEnabled()));
    }

    /**
     * For example, going from false to true posts one event, and a second call with true posts
     * nothing.
     */
    public synchronized void setWhisperPlayAvailability(boolean devicesAvailable) {
        boolean shouldNotify = this.devicesAvailable != devicesAvailable;
        this.devicesAvailable = devicesAvailable;

        // notify client
        if (shouldNotify) {
            postConnectionStatus();
        }
    }

    /**
     * Sets the availability state first. It then posts init at once when the lifecycle is already
     * bound, or schedules a delayed bind that reaches init through onReady.
     */
    @Override
    public void initWithActivity(Activity activity, boolean isFullScreenActivity) {
        preLazyLoad(activity, isFullScreenActivity);
        if (isServiceBound) {
            eagerInit(activity, isFullScreenActivity);
        } else {
            lazyInit(activity, isFullScreenActivity);
        }
    }

    /**
     * Posted instead of run directly so init runs on handler's thread after the current work.
     */
    public final void eagerInit(final Activity activity, final boolean isFullScreenActivity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                init(activity, isFullScreenActivity);
            }
        });
    }

    /**
     * The bind waits 3000 ms; if onPause runs within that window, it cancels the bind and nothing
     * is registered.
     */
    public final void lazyInit(final Activity activity, final boolean isFullScreenActivity) {
        lazyInit = new CancellableRunnable(new Runnable() {
            @Override
            public void run() {
                bind(activity.getApplicationContext());
            }
        });

        // Only a weak reference is held, so the pending runnable does not keep a finished activity
        // alive; if the activity was collected, init is skipped.
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        // runs once the WhisperPlay lifecycle is ready
        wpConnectedRunnable = new Runnable() {
            @Override
            public void run() {
                final Activity activityFromWeakReference = activityWeakReference.get();
                if (activityFromWeakReference != null) {
                    FosWhisperPlayConnectionManager.this.init(activityFromWeakReference, isFullScreenActivity);
                }
            }
        };
        handler.postDelayed(lazyInit, 3000);
    }

    /**
     * The delayed bind from the latest lazyInit call, kept so onPause can cancel it.
     */
    public CancellableRunnable lazyInit;

    /**
     * Wraps a task so it runs at most once and can be cancelled before it runs; both methods lock
     * the wrapper, so cancel cannot interleave with run.
     */
    public static class CancellableRunnable implements Runnable {

        public Runnable runnable;

        private CancellableRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public synchronized void run() {
            if (runnable != null) {
                runnable.run();
                // Cleared after running, so running the wrapper again does nothing.
                runnable = null;
            }
        }

        public synchronized void cancel() {
            runnable = null;
        }
    }

    /**
     * Sets availability to the connected state: while connected the control shows as available
     * before discovery reports; otherwise it reads unavailable until servicesAvailable fires.
     */
    public final synchronized void preLazyLoad(Activity activity, boolean isFullScreenActivity) {
        // set UI in its availability state
        setWhisperPlayAvailability(isWhisperPlayModeEnabled());
    }

    /**
     * Creates a fresh UI handler for the activity and restores the session into it: connection
     * status, the last sent item and its video state, and the slideshow flag, with shuffle and
     * repeat turned off.
     */
    public final synchronized void init(Activity activity, boolean isFullScreenActivity) {
        this.whisperPlayUIHandler = new FireWhisperPlayUIHandler(activity, this, mediaItemDao);
        this.whisperPlayUIHandler.setSlideshowOrdering(orderedCollection);
        this.whisperPlayUIHandler.setWhisperPlayProfiler(whisperPlayProfiler);
        setupOnClickListeners();
        this.isInForeground = true;
        // device is in WP mode
        if (isWhisperPlayModeEnabled()) {
            // Only republishes status; connectedDevice is unchanged.
            setWhisperPlayMode(true);
            if (activePhoto != null && whisperPlayUIHandler != null) {
                if (videoState != null) {
                    whisperPlayUIHandler.updateVideoState(videoState.seekPosition, videoState.duration, videoState.isPlaying);
                }
                whisperPlayUIHandler.setActivePhoto(activePhoto);
            }
        } else {
            setWhisperPlayMode(false);
        }
        if (whisperPlayUIHandler != null) {
            whisperPlayUIHandler.setShuffle(false);
            whisperPlayUIHandler.setRepeat(false);
            whisperPlayUIHandler.setSlideshow(isSlideshowActive, true);
        }
    }

    /**
     * PHOTO maps to PHOTO; every other item type is sent as VIDEO.
     */
    public final MediaType getThriftMediaType(MediaItem item) {
        return item.getType() == com.amazon.gallery.framework.model.media.MediaType.PHOTO ? MediaType.PHOTO : MediaType.VIDEO;
    }

    public final synchronized void postMessage(String message) {
        GLogger.i(TAG, message);
    }

    @Override
    public void onViewStateChange(ViewDescriptor descriptor, boolean isFullScreenActivity) {
    }

    /**
     * Only cloud items owned by the current user are sent, and the error toasts need
     * whisperPlayUIHandler set. Nothing is sent when not connected.
     */
    @Override
    public void sendPhoto(MediaItem item) {
        item.getName();

        if (!MediaItemUtil.isCloudMediaItem(item)) {
            whisperPlayUIHandler.showErrorToast(ClientInternalErrorCode.FLING_DEVICE_CONTENT);
            return;
        }

        if(!MediaItemUtil.belongsToCurrentUser(item, familySharedPrefs)) {
            whisperPlayUIHandler.showErrorToast(ClientInternalErrorCode.FLING_NON_OWNED_CONTENT);
            return;
        }

        // Assigned inside the lock and read after it to pick the metrics event.
        SennaMediaType mediaType;
        synchronized (this) {
            if (!isWhisperPlayModeEnabled()) return;


            // VIDEO items map to SennaMediaType.VIDEO; any other type maps to PHOTO.
            mediaType = item.getType() == com.amazon.gallery.framework.model.media.MediaType.VIDEO ? SennaMediaType.VIDEO : SennaMediaType.PHOTO;
            Photo p = new Photo();
            p.collectionIndex = collection_index;
            p.id = item.getObjectId().toString();
            p.mediaType = this.getThriftMediaType(item);
            p.width = item.getWidth();
            p.height = item.getHeight();
            try {
                // On WPNotReadyException activePhoto is not reassigned and nothing is flung.
                activePhoto = new AddPhoto(WhisperPlay.about().getUuid(), p);
            } catch (WPNotReadyException ex) {
                GLogger.ex(TAG, "Unable to create AddPhoto.", ex);
                whisperPlayProfiler.trackEvent(MetricsEvent.WPErrorGetUUID);
                return;
            }


            if (activePhoto != null) {
                // The request carries the current remoteService and connectedDevice, so it targets
                // the session that was active at send time.
                photoFlinger.enqueueFling(new FlingRequest(activePhoto, remoteService, connectedDevice, mediaType, item, false));

                if (whisperPlayUIHandler != null) {
                    whisperPlayUIHandler.setActivePhoto(activePhoto);
                }

                // After a manual send the set holds only this item's index.
                photosAdded.clear();
                photosAdded.add(activePhoto.photo.getCollectionIndex());
            }
        }
        // Runs outside the lock; disconnectSession stops the timer started here.
        isLastMediaItemFlungManually = true;
        if (mediaType == SennaMediaType.PHOTO) {
            whisperPlayProfiler.newTimer(MetricsEvent.WPPhotoFlungManually, CustomerMetricsHelper.getExtraEventTag("Manual"));
        } else {
            whisperPlayProfiler.newTimer(MetricsEvent.WPVideoFlungManually, CustomerMetricsHelper.getExtraEventTag("Manual"));
        }
    }

    @Override
    public WhisperPlayMetrics getWhisperPlayProfiler() {
        return whisperPlayProfiler;
    }

    @Override
    public boolean isSlideshowActive() {
        return isSlideshowActive;
    }


    /**
     * Matches only endpoints advertising the amzn.photos.receiver service id, with the
     * same-account criterion set to false; one filter is shared by all instances.
     */
    public static Filter discoveryFilter = new Filter.Builder()
            .addCriteria(Filter.Key.SERVICE_ID, new String[]{"amzn.photos.receiver"})
            .addCriteria(Filter.Key.SAME_ACCOUNT, new Boolean[]{false}).build();

    /**
     * Readiness starts discovery, the deferred init and the local callback service; loss of
     * readiness undoes them.
     */
    public LifecycleListener lifecycleListener = new LifecycleListener() {

        @Override
        public void onReady() {
            super.onReady();

            // A new lifecycle has no negotiated callback yet.
            isNewWhisperPlayServer = false;
            isServiceBound = true;
            try {
                // Start listening for whisperplay devices.
                handler.post(wpConnectedRunnable);
                WhisperPlay.discovery().addListener(discoveryListener, discoveryFilter);
                // Hosted once per ready period; onNotReady stops the service and clears the field,
                // so the next onReady hosts it again.
                if (localCallbackEndpoint == null) {
                    localCallbackEndpoint = WhisperPlay.hosting().startService("amzn.photos", PhotoService.class, new PhotoCollabService(FosWhisperPlayConnectionManager.this));
                }
            } catch (WPNotReadyException e) {
                GLogger.e(TAG, "Error starting Whisperplay LifecycleListener: ", e);
                whisperPlayProfiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPErrorLifecycleStart);
            }
        }

        @Override
        public void onNotReady() {
            // Stop listening for whisperplay devices.
            WhisperPlay.discovery().removeListener(discoveryListener);
            WhisperPlay.hosting().stopService(localCallbackEndpoint);
            localCallbackEndpoint = null;
            isNewWhisperPlayServer = false;
            // Makes the next initWithActivity take the delayed bind path.
            isServiceBound = false;
            super.onNotReady();
        }
    };
    /**
     * Keeps serviceEndpoints and availability in step with discovery results.
     */
    public DiscoveryManager.DiscoveryListener discoveryListener = new DiscoveryManager.DiscoveryListener() {
        @Override
        public void servicesAvailable(List<ServiceEndpoint> list) {
            serviceEndpoints.clear();
            serviceEndpoints.addAll(list);
            // An empty list marks receivers unavailable; status is posted only on a change.
            setWhisperPlayAvailability(!list.isEmpty());
        }

        @Override
        public void refreshComplete() {
            try {
                // Starts the next refresh as soon as one completes, so discovery keeps running
                // while bound.
                WhisperPlay.discovery().refresh(this);
            } catch (WPNotReadyException e) {
                GLogger.ex(TAG, "Failed to refresh discoveryListener.", e);
                whisperPlayProfiler.trackEvent(MetricsEvent.WPErrorDiscoveryRefresh);
            }
        }
    };

    @Override
    public boolean isDevicePickerAvailable() {
        // True while the discoveryListener field is set; whisperButtonClick makes the same check.
        return this.discoveryListener != null;
    }

    public ServiceEndpoint getConnectedDevice() {
        return connectedDevice;
    }

    public ServiceEndpoint getRequestedDevice() {
        return requestedDevice;
    }

    @Override
    public boolean isActive(MediaItem item) {
        // Compares the sent item's id with the media item's object id as strings.
        final AddPhoto currentPhoto = activePhoto;
        return currentPhoto != null && currentPhoto.getPhoto().getId().equals(item.getObjectId().toString());
    }

    public ContentConfiguration<MediaItem> getContentConfiguration() {
        return contentConfiguration;
    }

    /**
     * True only after a receiver accepted addCallback; onReady, onNotReady and asyncDisconnect
     * reset it.
     */
    public boolean isNewWhisperPlayServer;
}
