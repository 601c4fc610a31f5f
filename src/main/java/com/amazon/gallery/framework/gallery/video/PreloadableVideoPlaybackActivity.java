/*
 * A playback screen that takes the preloaded player for the item named in its intent, attaches it
 * to a PreloadableVideoView and wires the shared controls and listeners. setupVideoView reads
 * OBJECT_ID, WIDTH and HEIGHT from the intent, using the 720p size by default, and asks the
 * manager for the player, reusing one that is already preloading for the same item. setupVideoData
 * handles a player that finished preparing before attachment by replaying the prepared callback by
 * hand. onPrepared applies the player's starting quality and starts playback.
 */
package com.amazon.gallery.framework.gallery.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.model.ObjectID;

public abstract class PreloadableVideoPlaybackActivity extends GalleryVideoPlaybackActivity {
    private static final String TAG = PreloadableVideoPlaybackActivity.class.getName();
    protected PreloadableMediaPlayer preloadableMediaPlayer;

    public PreloadableVideoPlaybackActivity(BeanFactory factory) {
        super(factory);
    }

    @Override
    protected void setActivityContentView() {
        setContentView(R.layout.preloadable_video_playback);
    }

    @Override
    protected final void setupVideoView() {
        PreloadableVideoView prloadableVideoView = (PreloadableVideoView) findViewById(R.id.videoView);

        Intent intent = getIntent();
        String objectIDString = intent.getStringExtra("OBJECT_ID");
        int videoViewWidth = intent.getIntExtra("WIDTH",
                VideoQuality._720P.getWidth());
        int videoViewHeight = intent.getIntExtra("HEIGHT",
                VideoQuality._720P.getHeight());
        // Without an item id there is no player to attach, so the activity finishes, but the
        // remaining setup below still runs.
        if (objectIDString != null) {
            ObjectID objectID = ObjectID.parseString(objectIDString);
            // The width and height only matter when no matching preloaded player exists and a new
            // URL fetch must be sized.
            preloadableMediaPlayer = getPreloadableMediaPlayerManager().getMediaPlayerForMediaItemId(this,
                            videoViewWidth, videoViewHeight, objectID);
            prloadableVideoView.attachMediaPlayer(preloadableMediaPlayer);
        } else {
            GLogger.e(TAG, "Null object id, finishing video activity.");
            finish();
        }

        videoViewControl = new PreloadableVideoViewControl(prloadableVideoView);
        controller = createController();

        // The intent data is passed to the view control alongside the attached preloaded player.
        Uri uri = getIntent().getData();

        videoViewControl.setVideoURI(uri);
        videoViewControl.setMediaController((MediaController) controller);
        videoViewControl.setOnPreparedListener(this);
        videoViewControl.setOnErrorListener(onErrorListener);
        videoViewControl.setOnCompletionListener(this);
        addPlaybackListener(defaultPlaybackListener);

        videoViewControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // The gesture detector sees every event first, and the controls toggle only when
                // the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggleController();
                }
                return true;
            }
        });

        gestureDetector = new GestureDetector(this, listener);

        // On click of the background, we want to toggle the media controls
        View background = findViewById(R.id.video_background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController();
            }
        });
    }

    @Override
    protected final void setupVideoData() {
        videoState.startBuffering(currentVideoQuality);
        // A player that was prepared before attaching delivered its prepared event to no listener,
        // so the view state is synced and onPrepared is called directly; otherwise the normal
        // callback arrives later.
        if (preloadableMediaPlayer != null && preloadableMediaPlayer.hasPreparedBeforeAttaching()) {
            videoViewControl.prepareState(preloadableMediaPlayer);
            onPrepared(preloadableMediaPlayer);
        }
    }

    protected abstract  PreloadableMediaPlayerManager getPreloadableMediaPlayerManager();

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        if (preloadableMediaPlayer != null) {
            // The quality comes from the resolution that the manager chose before preparing,
            // replacing the quality used when buffering started.
            currentVideoQuality = preloadableMediaPlayer.getStartingVideoQuality();
            // Playback starts only when a preloaded player is present; without one, the base class
            // handling above is all that runs.
            videoViewControl.start();
        }
    }
}
