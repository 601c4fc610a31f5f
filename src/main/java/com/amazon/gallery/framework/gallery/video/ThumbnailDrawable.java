/*
 * Draws a gallery video tile and launches the playback activity when the tile is played. The
 * constructor sorts the item into one of two kinds. A local file gets its path as the URL and its
 * extension as the format, and starts in URL_READY. A cloud item starts in THUMBNAIL with no URL.
 * In SINGLE or ZOOM layouts, requestDesiredSizeTexture asks VideoTextureSource once for a
 * streaming URL and moves the state forward on success. requestPlay sets PLAYING and posts
 * startPlay, which packs the URL, thumbnail path, size and view position into an Intent for the
 * playback activity.
 */
package com.amazon.gallery.framework.gallery.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.gfx.UriResource;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.gallery.view.multiselect.MultiSelectKind;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class ThumbnailDrawable extends MediaItemDrawable {
    static final String TAG = ThumbnailDrawable.class.getName();
    private final DiskStore diskStore;
    private final Handler handler;
    private final boolean isLocalVideo;
    private final MultiSelectKind kind;
    /**
     * Held weakly so this drawable does not keep the view manager alive; startPlay leaves out the
     * collection extras once it is gone.
     */
    private final WeakReference<ViewManager> viewManager;
    private final String videoFormat;
    protected String videoUrl;
    private final VideoTextureSource videoTextureSource;
    /**
     * Stops duplicate URL requests. It is set when a fetch starts and cleared only on error, so a
     * successful load is never repeated for this drawable.
     */
    private boolean isUrlLoading = false;
    /**
     * Written by the URL callback and read by requestPlay, hence volatile. The constructor always
     * sets it, so the switch never sees null.
     */
    volatile State state = null;
    /**
     * Held weakly so a finished activity can be collected; every use checks for null and does
     * nothing once it is gone.
     */
    private final WeakReference<Activity> activityContext;
    private final NetworkConnectivity networkConnectivity;

    /**
     * Holds the component class name of the playback activity that startPlay targets.
     */
    public static final class VideoPlaybackInvoker {
        final String intentClassName;

        public VideoPlaybackInvoker() {
            this("com.amazon.gallery.framework.kindle.video.KindleVideoPlaybackActivity");
        }

        private VideoPlaybackInvoker(String intentClassName) {
            this.intentClassName = intentClassName;
        }
    }

    public enum State {
        THUMBNAIL,
        PLAY_REQUESTED,
        URL_READY,
        PLAYING;
    }

    public ThumbnailDrawable(MediaItem mediaItem, Asset.AssetType assetType, TextureSource textureSource,
            TextureResource textureResource, WeakReference<Activity> activityContext,
            TextureSource videoTextureSource, Handler handler, DiskStore diskStore,
            NetworkConnectivity networkConnectivity, WeakReference<ViewManager> viewManager) {
        super(mediaItem, assetType, textureSource, textureResource);
        this.activityContext = activityContext;
        this.videoTextureSource = (VideoTextureSource) videoTextureSource;
        this.diskStore = diskStore;
        this.networkConnectivity = networkConnectivity;
        this.handler = handler;
        this.isLocalVideo = mediaItem.hasProperty(CommonMediaProperty.LOCAL);
        this.viewManager = viewManager;
        if (this.isLocalVideo) {
            this.videoUrl = mediaItem.getLocalPath();
            String format = null;
            // The extension is the text after the last dot, so clip.mp4 gives mp4. A path with no
            // dot, or a null path, leaves the format null.
            int lastDotIndex = this.videoUrl != null ? this.videoUrl.lastIndexOf(".") : -1;
            if (lastDotIndex != -1) {
                format = this.videoUrl.substring(lastDotIndex + 1);
            }
            this.videoFormat = format;
            this.state = State.URL_READY;
            // File.length() counts bytes and returns 0 for a missing file, so only files of
            // 5242880 bytes or more are barred from multi-select.
            if (this.videoUrl == null || new File(this.videoUrl).length() < 5242880) {
                this.kind = MultiSelectKind.LOCAL_VIDEO;
                return;
            } else {
                this.kind = MultiSelectKind.NOT_ALLOWED;
                return;
            }
        }
        this.videoFormat = null;
        this.state = State.THUMBNAIL;
        this.kind = MultiSelectKind.CLOUD_VIDEO;
    }

    @Override
    public final void requestDesiredSizeTexture(boolean shouldScale, int width, int height) {
        super.requestDesiredSizeTexture(shouldScale, width, height);
        // Only full-screen layouts fetch a stream URL, since grid tiles need just the thumbnail.
        // Local videos already hold their path.
        if ((this.layoutType == LayoutType.SINGLE || this.layoutType == LayoutType.ZOOM)
                && !this.isLocalVideo && !this.isUrlLoading) {
            // Set before the request so a repeat call during the fetch does not start a second
            // one.
            this.isUrlLoading = true;
            MediaItem item = getMediaItem();
            this.videoTextureSource.loadVideoURL(item, width, height, new NetworkExecutor.ResultHandler<String>() {
                public void onSuccess(String value) {
                    ThumbnailDrawable.this.videoUrl = value;
                    // If play was already requested, the state stays PLAYING and only the stored
                    // URL changes.
                    if (ThumbnailDrawable.this.state == State.THUMBNAIL) {
                        ThumbnailDrawable.this.state = State.URL_READY;
                    }
                }

                public void onFailure(TerminalException ex) {
                    GLogger.e(ThumbnailDrawable.TAG, "Failure loading video URL", ex);
                    // Cleared so the next size request retries the fetch.
                    ThumbnailDrawable.this.isUrlLoading = false;
                }
            });
        }
    }

    private final Runnable promoteOffline = new Runnable() {
        @Override
        public final void run() {
            Activity activity = ThumbnailDrawable.this.activityContext.get();
            if (activity != null) {
                ThumbnailDrawable.this.networkConnectivity.promptIfOffline(activity, false);
            }
        }
    };

    public final boolean requestPlay(PlaybackSettings playbackSettings) {
        switch (this.state) {
            // The cloud URL has not arrived yet. The user is prompted if offline, yet playback
            // still starts, so the intent may carry no data URI.
            case THUMBNAIL:
                final Activity activity = this.activityContext.get();
                if (activity != null) {
                    activity.runOnUiThread(this.promoteOffline);
                }
                this.state = State.PLAYING;
                startPlay(playbackSettings);
                break;
            case URL_READY:
                this.state = State.PLAYING;
                startPlay(playbackSettings);
                break;
            // Repeated play requests are ignored.
            case PLAYING:
                break;
            // PLAY_REQUESTED falls through to here and throws.
            default:
                throw new IllegalStateException(this.state.toString());
        }
        return true;
    }

    private void startPlay(final PlaybackSettings playbackSettings) {
        // Posted to the handler, so the fields are read when the runnable runs, not when play is
        // requested.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                Activity activity = ThumbnailDrawable.this.activityContext.get();
                if (activity != null) {
                    VideoPlaybackInvoker videoPlaybackComponent = new VideoPlaybackInvoker();
                    String videoUrl = ThumbnailDrawable.this.videoUrl;
                    MediaItem mediaItem = ThumbnailDrawable.this.getMediaItem();
                    int width = (int) ThumbnailDrawable.this.getWidth();
                    int height = (int) ThumbnailDrawable.this.getHeight();
                    TextureResource textureReource = ThumbnailDrawable.this.getTextureReource();
                    DiskStore diskStore = ThumbnailDrawable.this.diskStore;
                    String videoFormat = ThumbnailDrawable.this.videoFormat;
                    PlaybackSettings settings = playbackSettings;
                    ViewManager viewManager = ThumbnailDrawable.this.viewManager.get();
                    Intent intent = new Intent();
                    intent.setClassName(activity, videoPlaybackComponent.intentClassName);
                    if (videoUrl != null) {
                        intent.setData(Uri.parse(videoUrl));
                    }
                    intent.putExtra("LAUNCHED_FROM_APP", true);
                    intent.putExtra("OBJECT_ID", mediaItem.getNodeId());
                    intent.putExtra("WIDTH", width);
                    intent.putExtra("HEIGHT", height);
                    // A URI-backed texture passes its own file path. Otherwise the disk cache cut
                    // for the longer side is used: a 1280x720 tile asks for a 1280 cut, and the
                    // extra is added only if that file exists.
                    if (textureReource instanceof UriResource) {
                        intent.putExtra("THUMBNAIL_PATH", ((UriResource) textureReource).uri.getPath());
                    } else {
                        CacheFile cut = diskStore.getCut(mediaItem.getNodeId(), Math.max(width, height), false);
                        Asset asset = Asset.createFromExistingFile(cut.getFile(), cut.getBoundingSize(),
                                Asset.AssetType.JPG);
                        if (!(asset == null || !asset.getAsset().exists())) {
                            intent.putExtra("THUMBNAIL_PATH", asset.getAsset().getAbsolutePath());
                        }
                    }
                    if (videoFormat != null) {
                        intent.putExtra("LOCAL_VIDEO_FORMAT", videoFormat);
                    }
                    intent.putExtra("POST_NAV_DIRECTION", settings.postVideoNavigation.toString());
                    // Collection size and focused index are sent only while the view manager is
                    // alive and has a descriptor.
                    if (!(viewManager == null || viewManager.getViewDescriptor() == null)) {
                        ViewDescriptor viewDescriptor = viewManager.getViewDescriptor();
                        intent.putExtra("COLLECTION_SIZE", viewDescriptor.collectionSize);
                        intent.putExtra("FOCUSED_INDEX", viewDescriptor.focusedIndex);
                    }
                    // The result comes back to the activity under request code 777. Zero
                    // transitions turn off the switch animation.
                    activity.startActivityForResult(intent, 777);
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    @Override
    public final MultiSelectKind getKind() {
        return this.kind;
    }
}
