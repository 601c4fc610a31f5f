/*
 * Keeps at most one preloaded player, which delayed preloads and the playback screen share.
 * preloadVideo schedules the single CommitAndPrepare task on a one-thread scheduler after a delay,
 * and its run calls getMediaPlayerForMediaItemId. That method reuses the current player when the
 * item matches and it is not discarded, or else discards it and builds a new one.
 * prepareNewMediaPlayer picks a starting resolution from the URL cache, or fetches URLs in the
 * background and picks one in the callback. prepareMediaPlayer then sets the data source and
 * starts the async prepare. The public entry points are synchronized on the manager, so swaps of
 * the current player are serialized. Subclasses supply the insights helper, resolution policy,
 * REST client and an optional URL cache.
 */
package com.amazon.gallery.framework.gallery.video;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.gallery.video.resolution.ResolutionNotFoundException;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolution;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutions;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetVideoURLsOperation;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class PreloadableMediaPlayerManager {
    public static final String TAG = PreloadableMediaPlayerManager.class.getName();

    /**
     * A single thread means scheduled preloads run one at a time, in order.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

    private ScheduledFuture futureCommitAndPrepareHandle = null;
    /**
     * One instance is reused for every schedule, so each setData call overwrites what a
     * still-pending run will read.
     */
    private CommitAndPrepare commitAndPrepareTask = new CommitAndPrepare();
    protected abstract AmazonInsightsHelper getAmazonInsightsHelper();


    protected abstract VideoResolutionPolicy getResolutionPolicy();

    protected abstract RestClient getRestClient();

    protected abstract VideoUrlCache getVideoUrlCache();

    /**
     * Volatile because it is written from the scheduler thread and read from other threads.
     */
    private volatile PreloadableMediaPlayer preloadableMediaPlayer = null;

    public final synchronized void preloadVideo(final Context context,
                                          ObjectID mediaItemId, final int videoViewWidth, final int videoViewHeight, int delayMS) {
        // Debounces preloads: a new request cancels the pending one, interrupting it if it is
        // already running, so only the latest item fires after its delay.
        if (futureCommitAndPrepareHandle != null) {
            futureCommitAndPrepareHandle.cancel(true);
        }

        commitAndPrepareTask.setData(context, videoViewWidth, videoViewHeight, mediaItemId);

        // Example: calling this with delays of 300 and then 300 for items A and B within 100 ms
        // cancels A, and only B is prepared about 300 ms after the second call.
        futureCommitAndPrepareHandle = scheduledExecutorService.schedule(commitAndPrepareTask, delayMS, TimeUnit.MILLISECONDS);
    }

    /**
     * Return a PreloadableMediaPlayer for the given mediaItemId. If a player for that mediaItemId is already
     * preloading and not discarded, return the one there. Otherwise discard the current one and return a
     * newly prepared one.
     */
    public final synchronized PreloadableMediaPlayer getMediaPlayerForMediaItemId(Context context, int videoViewWidth,
                                                                            int videoViewHeight, ObjectID mediaItemId) {

        // A player whose item id is null never counts as a mismatch, so it is reused for any id
        // unless it has been discarded.
        if (preloadableMediaPlayer == null ||
                (preloadableMediaPlayer.getMediaItemId() != null && !preloadableMediaPlayer.getMediaItemId().equals(mediaItemId))
                || preloadableMediaPlayer.isDiscarded()) {
            // A player that is already discarded is not discarded again; it is simply replaced.
            if (preloadableMediaPlayer != null && !preloadableMediaPlayer.isDiscarded()) {
                preloadableMediaPlayer.discard();
            }
            preloadableMediaPlayer = prepareNewMediaPlayer(context, videoViewWidth, videoViewHeight, mediaItemId);
        }

        return preloadableMediaPlayer;
    }

    private PreloadableMediaPlayer prepareNewMediaPlayer(final Context context, final int videoViewWidth, final int videoViewHeight, ObjectID mediaItemId) {
        final PreloadableMediaPlayer preloadableMediaPlayer = new PreloadableMediaPlayer(mediaItemId, getAmazonInsightsHelper());
        // Replaces the player's default logging error listener so a playback error also discards
        // the player and clears the URL cache.
        preloadableMediaPlayer.setOnErrorListener(new PreloadErrorListener(this));
        try {
            final VideoResolutionPolicy resolutionPolicy = getResolutionPolicy();
            VideoUrlCache videoUrlCache = getVideoUrlCache();
            // The cache is optional; without it every new player triggers a network URL fetch.
            VideoResolutions cachedResolutions = videoUrlCache != null ? videoUrlCache.getCached(mediaItemId) : null;
            if (cachedResolutions != null) {
                GLogger.d(TAG, "Using cached VideoResolutions ");
                VideoResolution videoResolution = resolutionPolicy.getStartingResolution(cachedResolutions);
                // On the cached path the prepare starts synchronously, and an IOException here
                // reaches the outer catch.
                prepareMediaPlayer(context, preloadableMediaPlayer, Uri.parse(videoResolution.url), videoResolution.videoQuality);
            } else {
                NetworkExecutor.ResultHandler resultHandler =
                        new NetworkExecutor.ResultHandler() {
                            @Override
                            public void onSuccess(Object result) {
                                // The network result is expected to be a Queue of resolutions,
                                // wrapped for the policy to choose from.
                                final VideoResolutions videoResolutions = new VideoResolutions((Queue) result);
                                try {
                                    VideoResolution resolution = resolutionPolicy.getStartingResolution(videoResolutions);
                                    final Uri uri = Uri.parse(resolution.url);
                                    synchronized (PreloadableMediaPlayerManager.this) {
                                        prepareMediaPlayer(context, preloadableMediaPlayer, uri, resolution.videoQuality);
                                    }
                                } catch (ResolutionNotFoundException e) {
                                    // Failures while choosing or preparing are routed to
                                    // onFailure, which only logs them, leaving the player
                                    // unprepared.
                                    onFailure(new TerminalException(e));
                                } catch (IOException e) {
                                    onFailure(new TerminalException(e));
                                }
                            }

                            @Override
                            public void onFailure(TerminalException e) {
                                GLogger.ex(TAG, "Received url fetch onFailure", e);
                            }
                        };
                try {
                    RestClient client = getRestClient();

                    // The policy turns the view size into the dimensions sent with the URL
                    // request, scaled to fit.
                    Dimension dimension = resolutionPolicy.getRequestDimensions(videoViewWidth, videoViewHeight);
                    GetVideoURLsOperation operation =
                            client.getVideoURLsOperation(mediaItemId, dimension.width, dimension.height, ScaleMode.SCALE_TO_FIT);
                    // The player is returned before the fetch completes; its prepare starts later
                    // in onSuccess.
                    NetworkExecutor.getInstance().executeBackground(operation, resultHandler);
                    GLogger.d(TAG, "Executed url fetch in background");
                } catch (InvalidParameterException e) {
                    GLogger.ex(TAG, "Can't get video URL", e);
                }
            }
        } catch (ResolutionNotFoundException e) {
            // A missing cached resolution is only logged, and the caller still gets an unprepared
            // player.
            GLogger.ex(TAG, "resolution policy note found", e);
        } catch (IOException e) {
            GLogger.ex(TAG, "error setting up media player", e);
            preloadableMediaPlayer.discard();
            // An IO failure on the cached path escapes as an unchecked exception to the caller,
            // including the scheduled task.
            throw new IllegalStateException(e);
        }
        return preloadableMediaPlayer;
    }

    private static void prepareMediaPlayer(Context context, PreloadableMediaPlayer preloadableMediaPlayer,
                                           Uri uri, VideoQuality videoQuality) throws IOException {
        // The URL fetch is asynchronous, so by the time it returns the player may have been
        // discarded by discardPlayer or replaced for another item; preparing a released player
        // must be avoided.
        if (preloadableMediaPlayer.isDiscarded()) {
            GLogger.d(TAG, "Player discarded; now won't prepare [%s]", preloadableMediaPlayer.toString());
            return;
        }
        preloadableMediaPlayer.setStartingVideoQuality(videoQuality);
        preloadableMediaPlayer.setDataSource(context, uri, null);
        // The audio stream type is set before prepareAsync, since MediaPlayer requires that order.
        preloadableMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        preloadableMediaPlayer.prepareAsync();
        GLogger.d(TAG, "Preparing media player [%s]", preloadableMediaPlayer.toString());
    }

    public final synchronized void discardPlayer() {
        if (preloadableMediaPlayer != null && !preloadableMediaPlayer.isDiscarded()) {
            preloadableMediaPlayer.discard();
            // Cleared only when this call did the discard, so a player that is already discarded
            // stays referenced until the next lookup replaces it.
            preloadableMediaPlayer = null;
        }
        // Also cancels any pending scheduled preload so it cannot build a new player after the
        // discard.
        if (futureCommitAndPrepareHandle != null) {
            futureCommitAndPrepareHandle.cancel(true);
        }

    }

    private final class CommitAndPrepare implements Runnable {
        private ObjectID mediaItemId;
        private Context context;
        private int width;
        private int height;


        public void setData(Context context, int width, int height, ObjectID mediaItemId) {
            this.mediaItemId = mediaItemId;
            this.context = context;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            // Goes through the synchronized lookup, so a scheduled preload and a playback request
            // for the same item share one player.
            getMediaPlayerForMediaItemId(context, width, height, mediaItemId);
        }
    }
}
