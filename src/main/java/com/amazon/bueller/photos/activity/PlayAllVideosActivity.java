/*
 * Plays every video from a loader cursor one after another, wrapping back to the first row so
 * playback loops. The loader's cursor arrives in onLoadFinished and is handed to a background
 * pool. There, setupCurrentItem moves the cursor to the video named by the launching intent, or to
 * the first row. setupVideo then builds a fresh PreloadableMediaPlayer, takes a playback URL from
 * the cache or fetches one over the network, and prepares it asynchronously. On completion or
 * failure, playNext shows the spinner through handler and advances the cursor on the pool. Cursor
 * movement is guarded by lock.
 */
package com.amazon.bueller.photos.activity;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.bueller.photos.util.ThreadPoolExecutorFactory;
import com.amazon.bueller.photos.video.BufferProgressUpdater;
import com.amazon.bueller.photos.video.ElizaMediaController;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.video.GalleryMediaController;
import com.amazon.gallery.framework.gallery.video.GalleryVideoPlaybackActivity;
import com.amazon.gallery.framework.gallery.video.PreloadableMediaPlayer;
import com.amazon.gallery.framework.gallery.video.PreloadableVideoView;
import com.amazon.gallery.framework.gallery.video.PreloadableVideoViewControl;
import com.amazon.gallery.framework.gallery.video.VideoPlaybackListener;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.gallery.video.resolution.ResolutionNotFoundException;
import com.amazon.gallery.framework.gallery.video.resolution.VideoPlaybackInsights;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolution;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutions;
import com.amazon.gallery.framework.kindle.EmptyBeanFactory;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetVideoURLsOperation;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.mixtape.utils.IdUtils;
import com.amazon.mixtape.utils.MixtapeCursorUtils;
import com.amazon.tv.launcher.Navigator;

import java.io.IOException;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Inject;

public class PlayAllVideosActivity extends GalleryVideoPlaybackActivity implements LoaderManager.LoaderCallbacks {
    private static String TAG = PlayAllVideosActivity.class.getName();

    /**
     * Intent extra key holding the node id of the first video to play; it is read in onCreate only
     * when the action is the VIDEO_SLIDESHOW action.
     */
    public static String START_VIDEO_OBJECT_ID = "START_VIDEO_ID";

    @Inject
    private AmazonInsightsHelper amazonInsightsHelper;

    @Inject
    private Profiler profiler;

    @Inject
    private RestClient restClient;

    @Inject
    private ContentLoaderFactory contentLoaderFactory;

    @Inject
    private VideoPlaybackInsights videoPlaybackInsights;

    @Inject
    private ForeGroundSyncHandler foreGroundSyncHandler;

    @Inject
    private FilterManager filterManager;

    @Inject
    private VideoUrlCache videoUrlCache;

    @Inject
    private RetailDemoIdentifier retailDemoIdentifier;

    @Inject
    NetworkThrottle networkThrottle;

    /**
     * Created in onResume and unregistered and nulled in onPause and onDestroy, so it is never
     * registered twice or unregistered when absent.
     */
    private BroadcastReceiver screenOffReceiver = null;

    /** Cursor that we iterate through to play the videos */
    private Cursor mediaItems;

    /**
     * Replaced on every setupVideo call, which discards the previous player first; discarded and
     * nulled in onDestroy.
     */
    private PreloadableMediaPlayer mediaPlayer;
    private PreloadableVideoView preloadableVideoView;
    private DisplayMetrics displayMetrics;

    private SortOrderManager sortOrderManager;
    /**
     * Built during construction on the main thread, so runnables posted here touch views on the UI
     * thread even when posted from the pool or network callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Node id of the video being set up. It is volatile because the pool writes it and the main
     * thread reads it in onLoadFinished, so a reloaded cursor resumes at the same video.
     */
    volatile String currentItem = null;
    /**
     * Serialises cursor positioning between playNext and setupCurrentItem; both run on the
     * executor and both move mediaItems.
     */
    private final Object lock = new Object();

    private ProgressBar bufferNextVideoSpinner;
    private BufferProgressUpdater bufferProgressUpdater;
    private View bufferContainer;
    private ProgressBar bufferView;
    /**
     * Runs cursor walks and player setup off the UI thread. onDestroy shuts it down, and the
     * loader callbacks check isShutdown before submitting work.
     */
    private ThreadPoolExecutor executor;

    public PlayAllVideosActivity() {
        super(new EmptyBeanFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields returned by getRestClient,
        // getProfiler, getVideoUrlCache and createResolutionPolicy are already set when the base
        // activity starts.
        KindleFrameworkDependencyInjector.inject(this);
        super.onCreate(savedInstanceState);

        sortOrderManager = ((GalleryApplication)getApplicationContext()).getSortOrderManager();
        displayMetrics = getApplicationContext().getResources().getDisplayMetrics();

        bufferView = (ProgressBar) findViewById(com.amazon.bueller.photos.R.id.bufferProgressBar);
        bufferContainer = findViewById(com.amazon.bueller.photos.R.id.bufferProgressContainer);
        bufferNextVideoSpinner = (ProgressBar) findViewById(R.id.loading);
        bufferProgressUpdater = new BufferProgressUpdater(bufferContainer, bufferView);

        // Foreground sync is turned off while the device is in demo mode.
        foreGroundSyncHandler.syncEnabled = !retailDemoIdentifier.isInDemoMode();

        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the slideshow action is accepted; any other action throws, so this activity cannot
        // be launched without a start id.
        if (action.equals("com.amazon.bueller.photos.VIDEO_SLIDESHOW")) {
            currentItem = intent.getStringExtra(START_VIDEO_OBJECT_ID);
        } else {
            throw new IllegalArgumentException("The intent passed is not handled");
        }
        // The cursor produced by onCreateLoader comes back through onLoadFinished, which is what
        // starts the first video.
        getLoaderManager().initLoader(R.id.video_cursor_loader, null, this);
        ((ElizaMediaController)getController()).addBackKeyPressedListener(backKeyPressedListener);
        ((ElizaMediaController)getController()).addOnVisibilityChangeListener(visibilityChangeListener);
        executor = ThreadPoolExecutorFactory.createDefaultThreadPool("PlayAllVideosThread");
    }

    @Override
    protected final void setupVideoView() {
        // Swaps in the preloadable view. Registering this activity as the prepared and completion
        // listener is what routes calls to onPrepared and onCompletion below.
        preloadableVideoView = (PreloadableVideoView) findViewById(R.id.videoView);
        videoViewControl = new PreloadableVideoViewControl(preloadableVideoView);
        controller = createController();
        videoViewControl.setMediaController((amazon.widget.MediaController) controller);
        videoViewControl.setOnPreparedListener(this);
        videoViewControl.setOnErrorListener(onErrorListener);
        videoViewControl.setOnCompletionListener(this);
        videoViewControl.addPlaybackListener(videoPlaybackListener);
    }

    /**
     * Intentionally empty; videos are prepared from the loaded cursor.
     */
    @Override
    protected final void setupVideoData() { }

    @Override
    protected final GalleryMediaController createController() {
        // onCreate casts getController() to ElizaMediaController to add its listeners, so this
        // must keep returning that type.
        return new ElizaMediaController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Navigator is hidden while playing and refreshed again in onDestroy.
        Navigator.hide(getApplicationContext());
        foreGroundSyncHandler.start();
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pauseIfPlaying();
            }
        };
        // The filter is for ACTION_AUDIO_BECOMING_NOISY, such as headphones being unplugged, so
        // audio is paused instead of moving to the speaker.
        this.registerReceiver(screenOffReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        // The throttle thread runs only between onResume and onPause.
        networkThrottle.startThrottleThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreGroundSyncHandler.stop();
        unregisterScreenOff();
        pauseIfPlaying();
        networkThrottle.stopThrottleThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.discard();
            mediaPlayer = null;
        }
        unregisterScreenOff();
        Navigator.refresh(getApplicationContext());
        // shutdown lets queued tasks finish but rejects new ones, which is why the loader
        // callbacks test isShutdown first.
        executor.shutdown();
    }

    /**
     * Synchronized on the activity and normally called from the pool while lock is held. A null id
     * finishes the activity. Otherwise the node id string becomes a UUID, and its high and low
     * 64-bit halves form the ObjectID that keys the player and URL cache.
     */
    private  synchronized void setupVideo(String currentId) {
        if (mediaPlayer != null && !mediaPlayer.isDiscarded()) {
            mediaPlayer.discard();
        }
        if (currentId == null) {
            GLogger.e(TAG, "No id to play video for!");
            finish();
            return;
        }
        final UUID uuid = IdUtils.nodeIdToUUID(currentId);
        ObjectID id = new ObjectID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
        this.mediaPlayer = new PreloadableMediaPlayer(id, amazonInsightsHelper);
        // On a player error, this player is discarded, the whole URL cache is cleared so cached
        // URLs are fetched again later, and playback moves on.
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                GLogger.e(TAG, "MediaPlayer err while pre-loading: %x, extra:%x", what, extra);
                ((PreloadableMediaPlayer) mp).discard();
                videoUrlCache.clear();
                playNext();
                return false;
            }
        });
        try {
            final VideoResolutionPolicy resolutionPolicy = videoPlaybackInsights.getResolutionPolicy();
            // On a cache hit the player is prepared right here on the calling thread. On a miss,
            // preparation waits for the network result below.
            final VideoResolutions videoResolutions = videoUrlCache.getCached(id);
            if (videoResolutions != null) {
                VideoResolution startingResolution = resolutionPolicy.getStartingResolution(videoResolutions);
                prepareVideo(Uri.parse(startingResolution.url), startingResolution.videoQuality);
            } else {
                // onSuccess wraps the returned queue and picks the starting resolution. Resolution
                // or IO errors are routed into onFailure, so every failure ends by skipping to the
                // next video.
                final NetworkExecutor.ResultHandler<Queue<VideoResolution>> resultHandler = new NetworkExecutor.ResultHandler<Queue<VideoResolution>>() {
                    @Override
                    public void onSuccess(Queue<VideoResolution> result) {
                        final VideoResolutions videoResolutions = new VideoResolutions(result);
                        try {
                            VideoResolution startingResolution = resolutionPolicy.getStartingResolution(videoResolutions);
                            prepareVideo(Uri.parse(startingResolution.url), startingResolution.videoQuality);
                        } catch (ResolutionNotFoundException e) {
                            onFailure(new TerminalException(e));
                        } catch (IOException e) {
                            onFailure(new TerminalException(e));
                        }
                    }

                    @Override
                    public void onFailure(TerminalException te) {
                        GLogger.ex(TAG, "Received url fetch onFailure", te);
                        playNext();
                    }
                };
                try {
                    // The request size comes from the screen's pixel width and height, which the
                    // resolution policy turns into the dimensions sent to the server.
                    Dimension dim = resolutionPolicy.getRequestDimensions(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    final GetVideoURLsOperation videoUrlsOperation = restClient.getVideoURLsOperation(id, dim.width, dim.height, ScaleMode.SCALE_TO_FIT);
                    NetworkExecutor.getInstance().executeBackground(videoUrlsOperation, resultHandler);
                } catch (InvalidParameterException e) {
                    GLogger.ex(TAG, "Can't get video URL", e);
                    playNext();
                }
            }
        } catch (ResolutionNotFoundException e) {
            GLogger.ex(TAG, "resolution policy note found", e);
            playNext();
        } catch (IOException e) {
            GLogger.ex(TAG, "error setting up media player", e);
            playNext();
        }
    }

    /**
     * The quality is stored on the player so videoPlaybackListener.start can read it back.
     * prepareAsync returns at once and onPrepared fires later. The attach is posted because this
     * can run on the pool or a network thread.
     */
    private void prepareVideo(Uri mediaUri, final VideoQuality quality) throws IOException {
        mediaPlayer.setStartingVideoQuality(quality);
        mediaPlayer.setDataSource(getApplicationContext(), mediaUri, null);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.prepareAsync();
        handler.post(new Runnable() {
            @Override
            public void run() {
                preloadableVideoView.attachMediaPlayer(mediaPlayer);
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        super.onCompletion(mediaPlayer);
        // After the base handling, each finished video leads straight into the next.
        playNext();
    }

    /**
     * Works in two halves. The view swap to the spinner is posted to the UI thread, and the cursor
     * is advanced on the pool under lock. Buffer progress is started only when the current player
     * was not already prepared before it was attached.
     */
    private void playNext() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                preloadableVideoView.setVisibility(View.GONE);
                bufferNextVideoSpinner.setVisibility(View.VISIBLE);
                if (mediaPlayer != null && !mediaPlayer.hasPreparedBeforeAttaching()) {
                    bufferProgressUpdater.startBufferUpdates();
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // moveToNext fails past the last row, and moveToFirst then wraps. With three
                    // rows, after row 2 playback returns to row 0, so only an empty cursor reaches
                    // the else branch.
                    if (mediaItems.moveToNext() || mediaItems.moveToFirst()) {
                        currentItem = MixtapeCursorUtils.getStringFromCursor(mediaItems, "node_id");
                        setupVideo(currentItem);
                    } else {
                        GLogger.e(TAG, "Could not find the next video to play..");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Reveals the video, hides the spinner, starts playback and ends buffer-progress updates
        // in one step once the player is ready.
        super.onPrepared(mediaPlayer);
        preloadableVideoView.setVisibility(View.VISIBLE);
        bufferNextVideoSpinner.setVisibility(View.GONE);
        videoViewControl.start();
        if (bufferProgressUpdater != null) {
            bufferProgressUpdater.endBufferUpdates(true);
        }
    }

    @Override
    protected final void setActivityContentView() {
        setContentView(com.amazon.bueller.photos.R.layout.preloadable_video_view_layout);
    }

    @Override
    protected final RestClient getRestClient() {
        return restClient;
    }

    @Override
    protected final Profiler getProfiler() {
        return profiler;
    }

    @Override
    protected final VideoUrlCache getVideoUrlCache() {
        return videoUrlCache;
    }

    @Override
    protected final VideoResolutionPolicy createResolutionPolicy() {
        return videoPlaybackInsights.getResolutionPolicy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Menu shows the controller. Other keys go to the base class, and media
        // transport keys are always reported as handled so the system does not act on them.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                handled = true;
                break;
            case KeyEvent.KEYCODE_MENU:
                getController().show();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event) || isHandledKeyCode(keyCode);
                break;
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up uses the same rule so media keys are consumed on release too.
        return super.onKeyUp(keyCode, event) || isHandledKeyCode(keyCode);
    }

    /**
     * The transport keys this activity claims whether or not the base class handled them.
     */
    private static boolean isHandledKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return true;
        }
        return false;
    }

    /**
     * A failed URL load hides the spinner and stops buffer progress, since no onPrepared will
     * follow.
     */
    @Override
    protected final void onURLLoadFailure() {
        super.onURLLoadFailure();
        bufferNextVideoSpinner.setVisibility(View.GONE);
        if (bufferProgressUpdater != null) {
            bufferProgressUpdater.endBufferUpdates(true);
        }
    }

    @Override
    protected final boolean displayErrorDialogue(int messageResource) {
        // Errors raised by the base class continue with the next video rather than closing the
        // activity.
        return displayErrorDialogueInternal(messageResource, false);
    }

    /**
     * The dialog cannot be cancelled, so the only way out is its button, which either finishes or
     * plays the next video. Buffer updates stop as soon as it shows, and the method always returns
     * true.
     */
    private boolean displayErrorDialogueInternal(int messageResource, final boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageResource);
        builder.setPositiveButton(R.string.adrive_gallery_common_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finish) {
                    PlayAllVideosActivity.this.finish();
                } else {
                    playNext();
                }
            }
        });
        builder.setCancelable(false);
        AlertDialog errorDialogue = builder.create();
        errorDialogue.show();
        if (bufferProgressUpdater != null) {
            bufferProgressUpdater.endBufferUpdates(true);
        }
        return true;
    }

    private void unregisterScreenOff() {
        if (screenOffReceiver != null) {
            this.unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    private void pauseIfPlaying() {
        if(isPlaying()) {
            pause();
        }
    }

    /**
     * Back pressed inside the controller finishes the activity.
     */
    private GalleryMediaController.OnBackKeyPressedListener backKeyPressedListener = new GalleryMediaController.OnBackKeyPressedListener() {
        @Override
        public boolean onBackKeyPressed() {
            finish();
            return true;
        }
    };

    private GalleryMediaController.OnVisibilityChangeListener visibilityChangeListener = new GalleryMediaController.OnVisibilityChangeListener() {
        @Override
        public void show() {
        }

        @Override
        public void hide() {
            // Hiding the controller also hides the play button; showing it changes nothing here.
            setPlayButtonVisibility(View.GONE);
        }
    };

    /**
     * Records the starting video quality once playback begins.
     */
    private VideoPlaybackListener videoPlaybackListener = new VideoPlaybackListener() {
        @Override
        public void start() {
            // Reads the mediaPlayer field, so it reports the quality chosen by the most recent
            // setupVideo call.
            currentVideoQuality = mediaPlayer.getStartingVideoQuality();
        }

        @Override
        public void pause() {
        }

        @Override
        public void stopPlayback() {
        }
    };

    /**
     * A null, closed or empty cursor shows the missing-media dialog on the UI thread with finish
     * set. Otherwise the cursor is adopted and left on the chosen row so playNext continues from
     * it. For rows a, b, c and fallback b, it stops at row 1 and the next video is c.
     */
    final void setupCurrentItem(Cursor data, String fallbackId) {
        synchronized (lock) {
            if (data == null || data.isClosed() || data.getCount() <= 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayErrorDialogueInternal(com.amazon.bueller.photos.R.string.adrive_gallery_missing_media_title, true);
                    }
                });
                return;
            }
            mediaItems = data;
            // Cleared first, so an id that is not in the new cursor cannot survive and the
            // first-row fallback below takes over.
            currentItem = null;
            if (fallbackId != null) {
                data.moveToFirst();
                while (!data.isAfterLast()) {
                    String itemId = MixtapeCursorUtils.getStringFromCursor(data, "node_id");
                    if (fallbackId.equals(itemId)) {
                        currentItem = itemId;
                        break;
                    } else {
                        data.moveToNext();
                    }
                }
            }
            if (currentItem == null) {
                /* Select first if the fallback item could not be found */
                data.moveToFirst();
                currentItem = MixtapeCursorUtils.getStringFromCursor(data, "node_id");
            }
            setupVideo(currentItem);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader uses the current video filter and sort order, so playback order matches what
        // those settings select.
        final FilterManager.FilterOptions filter = filterManager.getCurrentFilter(CarouselType.VIDEO);
        return contentLoaderFactory.buildLoaderForAllVideoItems(sortOrderManager.currentVideosSortOrder.getSortOrder(), filter);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        final Cursor cursor = (Cursor)data;
        // Passing currentItem, which starts as the intent's id, keeps the same video selected when
        // the loader delivers a new cursor.
        if (!executor.isShutdown()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    setupCurrentItem(cursor, currentItem);
                }
            });
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (!executor.isShutdown()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A reset shows the missing-media dialog and finishes through
                    // setupCurrentItem, unless the activity is already finishing or destroyed.
                    if (!isFinishing() && !isDestroyed()) {
                        setupCurrentItem(null, null);
                    }
                }
            });
        }
    }
}
