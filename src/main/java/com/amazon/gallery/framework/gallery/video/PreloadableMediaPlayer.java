/*
 * A MediaPlayer subclass built ahead of playback for one media item, which records preload timing
 * metrics and remembers whether preparation finished before a view took it over. The constructor
 * installs internal prepared, info and error listeners. prepareAsync and start report to the
 * metrics tracker only after the platform call returns. The internal prepared listener either
 * forwards to externalPreparedListener or sets preparedBeforeAttaching so a later owner can replay
 * the callback. discard marks the player, clears that flag, reports to the tracker and releases
 * the native player, so a discarded instance must not be used again.
 */
package com.amazon.gallery.framework.gallery.video;

import android.media.MediaPlayer;

import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.video.metrics.PreloadVideoMetricsTracker;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.model.ObjectID;

public class PreloadableMediaPlayer extends MediaPlayer {

    private static String TAG = PreloadableMediaPlayer.class.getName();
    private final ObjectID mediaItemId;
    private boolean discarded = false;
    private boolean preparedBeforeAttaching = false;
    /**
     * Stays _AUTO until the manager stores the quality that the resolution policy chose for this
     * player's data source.
     */
    private VideoQuality startingVideoQuality = VideoQuality._AUTO;
    /**
     * When non-null it receives prepare completion; while null, completion is only recorded in
     * preparedBeforeAttaching.
     */
    private OnPreparedListener externalPreparedListener = null;
    private final PreloadVideoMetricsTracker metricsTracker;

    public PreloadableMediaPlayer(ObjectID mediaItemId, AmazonInsightsHelper amazonInsightsHelper) {
        super();
        GLogger.d(TAG, "New Preloadable Player: [%s]", mediaItemId.toString());
        this.mediaItemId = mediaItemId;
        metricsTracker = new PreloadVideoMetricsTracker(amazonInsightsHelper);
        // Registers the internal listener so prepare completion always updates the flag and the
        // metrics, whoever takes the player later.
        super.setOnPreparedListener(onPreparedListener);
        setOnInfoListener(defaultInfoListener);
        // Only a default; the manager replaces it with a PreloadErrorListener, since a MediaPlayer
        // holds one error listener at a time.
        setOnErrorListener(defaultErrorListener);
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        // Runs after super.start, so if start throws IllegalStateException no start metric is
        // recorded.
        metricsTracker.start();

    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
        // Recorded after the async prepare has been requested; an exception from
        // super.prepareAsync skips it.
        metricsTracker.prepare();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        externalPreparedListener = listener;
    }

    public final void indicateImmediateStart() {
        metricsTracker.indicateImmediateStart();
    }

    public final void discard() {
        GLogger.d(TAG, "Discarding media player [%s]", mediaItemId.toString());
        discarded = true;
        // Cleared so a discarded player never claims to be ready for replay.
        preparedBeforeAttaching = false;
        metricsTracker.discard();
        // After release the player cannot be prepared or started again, which is why callers check
        // isDiscarded first.
        release();
    }

    private final OnErrorListener defaultErrorListener = new OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            GLogger.e(TAG, "#onError w:[%d] e:[%d] [%s]", what, extra, mp.toString());
            // Returning false marks the error as unhandled, so Android then calls the completion
            // listener.
            return false;
        }
    };

    private final OnInfoListener defaultInfoListener = new OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            GLogger.d(TAG, "#onInfo w:[%d] e:[%d] [%s]", what, extra, mp.toString());
            return true;
        }
    };

    private final OnPreparedListener onPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            GLogger.d(TAG, "#onPrepared [%s]", mp.toString());
            // The forward and the flag are exclusive: a prepare seen by an external listener is
            // not reported as prepared before attaching.
            if (externalPreparedListener != null) {
                externalPreparedListener.onPrepared(mp);
            } else {
                preparedBeforeAttaching = true;
            }
            // Called on every prepare completion, whichever branch ran above.
            metricsTracker.onPrepared();
        }
    };

    public final void onAttachedToVideoView() {
        metricsTracker.onAttachedToVideoView();
    }

    public final ObjectID getMediaItemId() {
        return mediaItemId;
    }

    public final boolean hasPreparedBeforeAttaching() {
        return preparedBeforeAttaching;
    }

    public final boolean isDiscarded() {
        return discarded;
    }

    public final VideoQuality getStartingVideoQuality() {
        return startingVideoQuality;
    }

    public final void setStartingVideoQuality(VideoQuality startingVideoQuality) {
        this.startingVideoQuality = startingVideoQuality;
    }

}
