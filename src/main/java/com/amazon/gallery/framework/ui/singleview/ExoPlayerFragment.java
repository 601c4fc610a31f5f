/*
 * Plays one video in a fragment with ExoPlayer, on top of the VideoFragment base. onResume and
 * onDataReady create the player through initializePlayer. onPause, onDestroyView and
 * onFragmentHidden release it, saving the window and position so the next player can seek back.
 * Every path that gives the player a source records a MetricEvent and then builds data source
 * factories and a media source. For HTTPS URIs on the qualified host, an access token is fetched
 * asynchronously first and sent as a request header. ComponentListener passes cues and video sizes
 * to the subtitle view and the aspect-ratio frame, and the swipe and media-key handlers map
 * gestures and keys to start and stop.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.video.player.HeaderHttpDataSourceFactory;
import com.amazon.gallery.framework.gallery.video.player.PlayerControl;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.kindle.util.uri.SimpleUriFetcher;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.auth.AccessTokenHeaderCompletion;
import com.amazon.gallery.framework.network.auth.AccessTokenHeaderHelper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * T is the data type handed to setData: MediaItem or Uri in the factories below. The fragment is
 * its own player event listener, added in initializePlayer and removed in releasePlayer.
 */
@TargetApi(16)
public class ExoPlayerFragment<T> extends VideoFragment<T> implements ExoPlayer.EventListener {
    public static final String TAG = ExoPlayerFragment.class.getSimpleName();

    /**
     * Set true when a source is handed to the player and false on release; isPlaying requires it,
     * so a created but unprepared player never counts as playing.
     */
    public boolean prepared;
    /**
     * Static, so every instance of this fragment shares one meter. It goes to the player and to
     * the media data source factory, but not to the manifest factory.
     */
    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    public PlayerControl playerControl;
    public View videoRoot;
    public DefaultTrackSelector trackSelector;
    public SubtitleView subtitleLayout;
    public SurfaceView surfaceView;
    /**
     * Reusable scratch object that getWindow fills in onTimelineChanged and releasePlayer; it is
     * created in onCreate.
     */
    public Timeline.Window window;
    /**
     * Built fresh every time a source is prepared, because each carries the current access token.
     * buildMediaSource reads both factories, so they must be set before it runs.
     */
    public DataSource.Factory mediaDataSourceFactory;
    public DataSource.Factory manifestDataSourceFactory;
    public SimpleExoPlayer player;
    public AspectRatioFrameLayout videoFrame;
    public ComponentListener componentListener;
    /**
     * Whether playback should begin once the player is ready. setStartPlayerWhenReady keeps the
     * loading view in step with it, and preparePlayer applies it to the player.
     */
    public boolean startPlayerWhenReady;
    /**
     * True when the last window of the latest timeline is not dynamic. It decides whether a new
     * player seeks to the saved position, and whether prepare keeps that position instead of
     * resetting it.
     */
    public boolean isTimelineStatic;
    /**
     * Set 100 ms after a swipe starts. onClick then ignores the click that ends the swipe and
     * clears the flag on every click.
     */
    public boolean isSwiping;
    /**
     * True from player creation until initializePlayerUsingAccessToken prepares a source, so it
     * stays true while an access-token request is pending.
     */
    public boolean playerNeedsSource;
    public int playerWindow;
    /**
     * C.TIME_UNSET means the released window was not seekable, so the next player seeks to the
     * default position. stop also writes the current position here, and onFragmentHidden resets it
     * to 0.
     */
    public long playerPosition = 0;
    public final Metrics metricRecorder = PhotosApplication.getAppComponent().getCompositeMetrics();
    /**
     * Kept only while a token request may be running; onDestroyView clears it.
     */
    public AccessTokenHeaderHelper accessTokenHeaderHelper;

    /**
     * Names the branch that source loading took; its name is recorded once per prepared source.
     * NonNetworkUri means not http(s), NonSecureUri means plain http, NonQualifiedHost means HTTPS
     * to another host, and the last two mean the token fetch succeeded or failed.
     */
    public enum MetricEvent {
        NonNetworkUri,
        NonSecureUri,
        NonQualifiedHost,
        QualifiedHostSuccess,
        QualifiedHostFailure
    }

    /**
     * Builds the fragment as below, then attaches the swipe listener that
     * OnVideoTouchSwipeListener forwards gestures to.
     */
    public static ExoPlayerFragment<MediaItem> newInstance(Context context, MediaItem mediaItem,
                                ImageLoader<MediaItem> transitionImageLoader,
                                TouchSwipeDetector.OnSwipeListener onSwipeListener, String transitionName) {
        ExoPlayerFragment<MediaItem> newFragment = newInstance(context, mediaItem,
                                transitionImageLoader, transitionName);
        newFragment.setOnSwipeListener(onSwipeListener);
        return newFragment;
    }

    /**
     * Local items play from a file URI through SimpleUriFetcher, and other items get their URI
     * from VideoUriFetcher. The local flag later keeps buildDataSourceFactory from wrapping local
     * content in the video cache.
     */
    public static ExoPlayerFragment<MediaItem> newInstance(Context context, MediaItem mediaItem,
                               ImageLoader<MediaItem> transitionImageLoader, String transitionName) {
        final ExoPlayerFragment<MediaItem> newFragment = new ExoPlayerFragment<MediaItem>();
        newFragment.setData(mediaItem);
        newFragment.setTransitionImageLoader(transitionImageLoader);
        newFragment.setTransitionName(transitionName);
        final Uri uri;

        if (MediaItemUtil.isLocalMediaItem(mediaItem)) {
            uri = Uri.fromFile(new File(mediaItem.getLocalPath()));
            final SimpleUriFetcher simpleUriFetcher = new SimpleUriFetcher(uri);
            newFragment.setUriFetcher(simpleUriFetcher);
        } else {
            final VideoUriFetcher uriFetcher = new VideoUriFetcher(context, mediaItem);
            newFragment.setUriFetcher(uriFetcher);
        }

        newFragment.setLocalContent(MediaItemUtil.isLocalMediaItem(mediaItem));
        return newFragment;
    }

    /**
     * Marks the content as local whatever the URI scheme is, so this path never uses the video
     * cache.
     */
    public static ExoPlayerFragment<Uri> newInstance(Uri uri, ImageLoader<Uri> transitionImageLoader) {
        final ExoPlayerFragment<Uri> newFragment = new ExoPlayerFragment<Uri>();
        newFragment.setData(uri);
        newFragment.setTransitionImageLoader(transitionImageLoader);
        final SimpleUriFetcher simpleUriFetcher = new SimpleUriFetcher(uri);
        newFragment.setUriFetcher(simpleUriFetcher);
        newFragment.setLocalContent(true);
        return newFragment;
    }

    /**
     * On key release, returns true for every handled media key, even when no state changes (PLAY
     * while already playing), so the key is not passed on. Fast-forward and rewind act only during
     * playback. The D-pad cases return false.
     */
    public boolean onMediaButton(int keyCode, final KeyEvent keyEvent) {
        boolean consumed = false;
        // only handle key releases
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return consumed;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (isPlaying()) {
                    stop();
                } else {
                    start();
                }
                consumed = true;
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (!isPlaying()) {
                    start();
                }
                consumed = true;
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (isPlaying()) {
                    stop();
                }
                consumed = true;
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (isPlaying()) {
                    fastForward();
                }
                consumed = true;
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (isPlaying()) {
                    rewind();
                }
                consumed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // D-pad presses pause playback but are left for others to handle
                if (isPlaying()) {
                    stop();
                }
                break;
        }
        return consumed;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Creates the player on every resume. A source is attached only if the URI is already known;
     * otherwise onDataReady attaches it later.
     */
    @Override
    public void onResume() {
        super.onResume();
        initializePlayer();
    }

    /**
     * componentListener must exist before onResume, because initializePlayer registers it with
     * each new player.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = new Timeline.Window();
        componentListener = new ComponentListener();
    }

    /**
     * Creates a player only when none exists, then attaches a source if one is still needed and a
     * URI is known. Calling it again with a prepared player does nothing.
     */
    public final void initializePlayer() {
        if (player == null) {
            // Create a default TrackSelector
            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultTrackSelector.Parameters trackSelectorParameters = trackSelector.getParameters();
            // The bitrate cap is in bits per second, and Integer.MAX_VALUE leaves it unlimited. Adaptive selection
            // never picks a video track above it, and when no track fits, the lowest one is used.
            trackSelectorParameters = trackSelectorParameters.buildUpon().setMaxVideoBitrate(Integer.MAX_VALUE).build();
            trackSelector.setParameters(trackSelectorParameters);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
            // Create the player
            player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, new DefaultLoadControl(), null, BANDWIDTH_METER);
            player.addListener(this);

            if (shutterView != null) {
                shutterView.setVisibility(View.VISIBLE);
            }
            // surfaceView is null when the layout had no video frame.
            player.setVideoSurfaceView(surfaceView);
            player.addVideoListener(componentListener);
            player.addTextOutput(componentListener);

            playerControl = new PlayerControl(player);

            // The saved position is restored only if the last timeline was static. For example, a
            // release at 12,000 ms in seekable window 0 leads to seekTo(0, 12000), while an unset
            // position seeks to the window's default.
            if (isTimelineStatic) {
                if (playerPosition == C.TIME_UNSET) {
                    player.seekToDefaultPosition(playerWindow);
                } else {
                    player.seekTo(playerWindow, playerPosition);
                }
            }
            playerNeedsSource = true;
        }
        // Chooses among three cases: HTTPS goes through the token check, plain http loads without
        // a header, and anything else, such as a file URI, loads directly.
        if (playerNeedsSource && uri != null) {
            if (URLUtil.isNetworkUrl(uri.toString())) {
                if (isSecureUri(uri)) {
                    loadSecureNetworkUri(uri);
                } else {
                    initializePlayer(null, MetricEvent.NonSecureUri);
                }
            } else {
                initializePlayer(null, MetricEvent.NonNetworkUri);
            }
        }
    }

    /**
     * Only the qualified host gets an asynchronous token request. Its completion prepares the
     * player with the token; its failure still prepares the player, without a header. Other hosts
     * load at once.
     */
    public final void loadSecureNetworkUri(Uri uri) {
        if (isQualifiedDomainUri(uri)) {
            accessTokenHeaderHelper = new AccessTokenHeaderHelper();
            accessTokenHeaderHelper.getAccessToken(getContext(),
                    new AccessTokenHeaderCompletion() {
                        @Override
                        public void onCompleted(final String accessToken) {
                            initializePlayer(accessToken, MetricEvent.QualifiedHostSuccess);
                        }

                        @Override
                        public void onFailed() {
                            GLogger.w(TAG, "Failed to get access token to play video");
                            initializePlayer(null, MetricEvent.QualifiedHostFailure);
                        }
                    });
        } else {
            initializePlayer(null, MetricEvent.NonQualifiedHost);
        }
    }

    /**
     * Lowercasing with Locale.US makes the host match case-insensitive and independent of the
     * device language. Requiring the leading dot for subdomains rejects hosts that only share the
     * trailing characters with no dot before them. A URI without a host returns false.
     */
    public final boolean isQualifiedDomainUri(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        final String normalizedHost = host.toLowerCase(Locale.US);
        return normalizedHost.equals("drive.amazonaws.com") || normalizedHost.endsWith(".drive.amazonaws.com");
    }

    /**
     * Only the https scheme counts as secure.
     */
    public final boolean isSecureUri(Uri uri) {
        return URLUtil.isHttpsUrl(uri.toString());
    }

    /**
     * Every source load passes through here, so exactly one metric event is recorded per attempt
     * to prepare a source.
     */
    public final void initializePlayer(String accessToken, MetricEvent metricEvent) {
        metricRecorder.recordSimpleEvent(TAG, metricEvent::name);
        initializePlayerUsingAccessToken(accessToken);
    }

    /**
     * Does nothing when the player has been released, for example if a token callback arrives
     * after onPause. The factories are built before buildMediaSource because it reads them. With a
     * static timeline, prepare keeps the position and state set in initializePlayer instead of
     * resetting them.
     */
    public final void initializePlayerUsingAccessToken(String accessToken) {
        if (player != null) {
            mediaDataSourceFactory = buildDataSourceFactory(true, accessToken);
            manifestDataSourceFactory = buildDataSourceFactory(false, accessToken);
            prepared = true;
            playerNeedsSource = false;
            // Throws if the URI has become null between the check in initializePlayer and an
            // asynchronous token callback.
            final MediaSource mediaSource = buildMediaSource(Objects.requireNonNull(uri));
            player.prepare(mediaSource, !isTimelineStatic, !isTimelineStatic);
            onPlayerPrepared(playerControl);
        }
    }

    /**
     * Inflates the layout and places a new SurfaceView, filling and centred, into the aspect-ratio
     * frame as its first child. Index 0 draws it beneath the frame's other children.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.single_video_exo_fragment, container, false);
        videoRoot = view.findViewById(R.id.video_root);
        videoFrame = (AspectRatioFrameLayout) view.findViewById(R.id.video_frame);
        // The tag holds the item name for MediaItem data and null for Uri data.
        videoFrame.setTag(R.id.item_name_tag_id, data instanceof MediaItem ? ((MediaItem)data).getName() : null);
        if (videoFrame != null) {
            videoFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
        subtitleLayout = view.findViewById(R.id.subtitles);
        if (videoFrame != null) {
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.gravity = Gravity.CENTER;
            surfaceView = new SurfaceView(getContext());
            surfaceView.setLayoutParams(layoutParams);
            videoFrame.addView(surfaceView, 0);
        } else {
            surfaceView = null;
        }
        return view;
    }

    @Override
    public void onBackButtonPressed() {
        super.onBackButtonPressed();
        // Makes the shutter view visible again after the base class handles back.
        shutterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Syncs the loading view with the flag, which start or release may already have changed.
        mediaControl.setShouldShowLoadingView(startPlayerWhenReady);
    }

    /**
     * Swipe start schedules a 100 ms delayed action that pauses playback and fades out the
     * controls. Swipe end cancels everything pending on viewHandler and resumes only if that
     * action already ran. For example, a 50 ms swipe cancels the pause, so nothing stops or
     * restarts.
     */
    @Override
    public void attachTouchListeners(View view) {
        final OnVideoTouchSwipeListener videoTouchSwipeListener = new OnVideoTouchSwipeListener(this.onSwipeListener) {
            @Override
            public void onSwipeStarted(int x, int y) {
                super.onSwipeStarted(x, y);
                viewHandler.postDelayed(() -> {
                    isSwiping = true;
                    stop();
                    ViewUtil.animateGone(mediaControl, getMediaControlFadeDurationMs());
                }, 100);
            }

            @Override
            public void onSwipeEnded(int x, int y) {
                viewHandler.removeCallbacksAndMessages(null);
                super.onSwipeEnded(x, y);
                if (isSwiping) {
                    start();
                    ViewUtil.animateVisible(mediaControl, getMediaControlFadeDurationMs());
                }
            }
        };

        // Returns the detector's result only when the fragment's own onTouchEvent accepts the
        // event. Otherwise it returns false so the click listener still receives the touch.
        onTouchSwipeDetector = new TouchSwipeDetector(Objects.requireNonNull(getActivity()), videoTouchSwipeListener, videoRoot) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = super.onTouch(v, event);
                return ExoPlayerFragment.this.onTouchEvent(event) ? consumed : false;
            }
        };

        videoRoot.setOnTouchListener(onTouchSwipeDetector);
        videoRoot.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released on every pause and rebuilt on resume from the saved window and
        // position.
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The helper reference is dropped before releasing; a token callback arriving later finds
        // no player and does nothing.
        accessTokenHeaderHelper = null;
        releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onDataReady() {
        // Subtitle style is set before preparing so the first cues use the user's caption
        // settings. preparePlayer then applies startPlayerWhenReady.
        super.onDataReady();
        configureSubtitles();
        preparePlayer();
    }

    /**
     * A fragment in error never starts. The flag is set even without a player, so a later
     * preparePlayer starts playback.
     */
    @Override
    public void start() {
        if (hasError()) {
            return;
        }
        super.start();
        setStartPlayerWhenReady(true);
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(true);
        playerControl.start();
    }

    /**
     * Pauses through both PlayerControl and the player, then reports duration and position so the
     * base class can record the stop.
     */
    @Override
    public void stop() {
        super.stop();
        if (player != null) {
            playerControl.pause();
            player.setPlayWhenReady(false);
            playerPosition = player.getCurrentPosition();
            onPlayerStopped(player.getDuration(), playerPosition);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && isPrepared() && playerControl.isPlaying();
    }

    /**
     * Resetting the position after release means a static timeline restarts from 0 the next time
     * the fragment is shown.
     */
    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        releasePlayer();
        playerPosition = 0;
    }

    @Override
    public View getDataView() {
        return getVideoFrame();
    }

    public View getVideoFrame() {
        return videoFrame;
    }

    // Internal methods

    public final MediaSource buildMediaSource(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                final ExtractorMediaSource.Factory extractorMediaSourceFactory = new ExtractorMediaSource.Factory(mediaDataSourceFactory);
                final ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                extractorMediaSourceFactory.setExtractorsFactory(extractorsFactory);
                return extractorMediaSourceFactory.createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * The default factory reads local and content URIs itself and uses the HTTP factory for
     * network URIs. Non-local content is wrapped in the app's shared video cache when one exists.
     * FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error rather than
     * fail.
     */
    public DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter, final String accessToken) {
        final DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? BANDWIDTH_METER : null;
        final DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(Objects.requireNonNull(getContext()),
                bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter, accessToken));
        if (!localContent) {
            final Cache exoPlayerVideoCache = PhotosApplication.getAppComponent().getExoPlayerVideoCache();
            if (exoPlayerVideoCache != null) {
                GLogger.i(TAG, "Utilizing video cache, current cache size: " + exoPlayerVideoCache.getCacheSpace());
                return new CacheDataSourceFactory(exoPlayerVideoCache, dataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            } else {
                return dataSourceFactory;
            }
        } else {
            return dataSourceFactory;
        }
    }

    /**
     * The user agent is built from the app string resource. The access-token header is added to
     * every request only when a token was obtained.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, final String accessToken) {
        HeaderHttpDataSourceFactory dataSourceFactory =
                new HeaderHttpDataSourceFactory(
                Util.getUserAgent(getContext(), getResources().getString(R.string.user_agent)),
                bandwidthMeter
        );

        if (accessToken != null) {
            dataSourceFactory.setDefaultRequestProperty("x-amz-access-token", accessToken);
        }

        return dataSourceFactory;
    }

    /**
     * initializePlayer always leaves a non-null player, so setting play-when-ready directly
     * afterwards is safe from a null player.
     */
    public final void preparePlayer() {
        initializePlayer();
        player.setPlayWhenReady(startPlayerWhenReady);
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Saves the current window and, only when that window is seekable, the current position, then
     * releases and clears the player state. Metric timers are reset even when no player existed.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            playerWindow = player.getCurrentWindowIndex();
            playerPosition = C.TIME_UNSET;
            Timeline timeline = player.getCurrentTimeline();
            // An empty timeline leaves the position unset, so the next player seeks to the default
            // position.
            if (timeline != null && timeline.getWindowCount() != 0 && timeline.getWindow(playerWindow, window).isSeekable) {
                playerPosition = player.getCurrentPosition();
            }
            player.release();
            player = null;
            trackSelector = null;
            prepared = false;
            setStartPlayerWhenReady(false);
        }

        metrics.resetAllTimers();
    }

    /**
     * Applies the system caption style and font scale; a scale of 1.5 makes text 1.5 times the
     * default size fraction.
     */
    public final void configureSubtitles() {
        final CaptionStyleCompat captionStyleLTV19 = getUserCaptionStyleV19();
        final float captionFontScaleLTV19 = getUserCaptionFontScaleV19();
        subtitleLayout.setStyle(captionStyleLTV19);
        subtitleLayout.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * captionFontScaleLTV19);
    }

    /**
     * CaptioningManager was added in API 19, hence the annotation on both caption helpers.
     */
    @TargetApi(19)
    public final float getUserCaptionFontScaleV19() {
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(19)
    public final CaptionStyleCompat getUserCaptionStyleV19() {
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }

    /**
     * A click that ends a swipe is swallowed; the flag is then cleared so the next tap works.
     */
    @Override
    public void onClick(View v) {
        if (!isSwiping) {
            super.onClick(v);
        }
        isSwiping = false;
    }

    /**
     * Only the last window decides. An empty timeline counts as not static, so no saved position
     * is restored for it.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        isTimelineStatic = timeline.getWindowCount() != 0 &&
                !timeline.getWindow(timeline.getWindowCount() - 1, window).isDynamic;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * READY always notifies the base class, but reports a start only when play-when-ready is set.
     * BUFFERING and ENDED map to their own callbacks, and IDLE is ignored.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY:
                onPlayerReady();
                if (playWhenReady) {
                    onPlayerStarted(player.getDuration(), player.getCurrentPosition());
                }
                break;
            case Player.STATE_BUFFERING:
                onPlayerBuffering();
                break;
            case Player.STATE_ENDED:
                onPlayerFinished();
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    /**
     * Every playback error shows the same message and is passed to the metrics.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        displayVideoError(getResources().getString(R.string.adrive_gallery_video_media_error_server_died));
        metrics.onError(error);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Receives callbacks from the player; initializePlayer registers it as both the video listener
     * and the text output.
     */
    public final class ComponentListener
            implements VideoListener, TextOutput {

        private ComponentListener() {
        }

        // TextOutput implementation

        @Override
        public void onCues(List<Cue> cues) {
            subtitleLayout.onCues(cues);
        }

        // VideoListener implementation

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {
            // The display width is the pixel width times the pixel aspect ratio. For example,
            // 1440×1080 with a ratio of 4/3 gives 1920/1080 ≈ 1.78. A zero height falls back to 1
            // to avoid dividing by zero.
            final float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            videoFrame.setAspectRatio(aspectRatio);
        }

        @Override
        public void onRenderedFirstFrame() {

        }

    }

    /**
     * Sets the flag and updates the loading view when one is present.
     */
    public void setStartPlayerWhenReady(boolean startPlayerWhenReady) {
        this.startPlayerWhenReady = startPlayerWhenReady;
        if (mediaControl != null) {
            mediaControl.setShouldShowLoadingView(startPlayerWhenReady);
        }
    }

    /**
     * Forwards every swipe callback to an optional delegate and skips it when the delegate is
     * null. isActionAllowed returns false when there is no delegate.
     */
    public static class OnVideoTouchSwipeListener implements TouchSwipeDetector.OnSwipeListener {

        public final TouchSwipeDetector.OnSwipeListener delegateListener;

        public OnVideoTouchSwipeListener(TouchSwipeDetector.OnSwipeListener delegateListener) {
            this.delegateListener = delegateListener;
        }

        @Override
        public void onSwipeStarted(int x, int y) {
            if (delegateListener != null) {
                delegateListener.onSwipeStarted(x, y);
            }
        }


        @Override
        public void onSwipeMoved(float xDistance, float yDistance, int x, int y) {
            if (delegateListener != null) {
                delegateListener.onSwipeMoved(xDistance, yDistance, x, y);
            }
        }

        @Override
        public void onSwipeEnded(int x, int y) {
            if (delegateListener != null) {
                delegateListener.onSwipeEnded(x, y);
            }
        }

        @Override
        public void onSwipeUp(int x, int y) {
            if (delegateListener != null) {
                delegateListener.onSwipeUp(x, y);
            }
        }

        @Override
        public void onSwipeDown(int x, int y) {
            if (delegateListener != null) {
                delegateListener.onSwipeDown(x, y);
            }
        }

        @Override
        public boolean isActionAllowed() {
            return delegateListener != null && delegateListener.isActionAllowed();
        }

    }
}
