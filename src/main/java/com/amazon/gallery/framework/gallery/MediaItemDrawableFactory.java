/*
 * Picks and builds the drawable for a media item. Photos become PhotoMediaItemDrawable and videos
 * ThumbnailDrawable, each reading from a local file when the item has a local path and from the
 * cloud texture source otherwise. Texture sources, the activity, the disk store and the other
 * fields are read when a drawable is created, so they must be set before creation; drawables made
 * earlier keep the values they were given.
 */
package com.amazon.gallery.framework.gallery;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.amazon.gallery.foundation.gfx.LocalVideoThumbnailResource;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.gfx.UriResource;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.framework.gallery.video.ThumbnailDrawable;
import com.amazon.gallery.framework.gallery.video.VideoInfoManager;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class MediaItemDrawableFactory {
    protected TextureSource videoTextureSource;
    protected TextureSource localTextureSource;
    protected TextureSource cloudTextureSource;
    protected TextureSource videoThumbnailTextureSource;
    protected DiskStore diskStore;
    protected NetworkConnectivity networkConnectivity;
    protected Activity activityContext;
    protected Handler handler;
    protected ViewManager viewManager;

    private final VideoInfoManager videoInfoManager;

    public MediaItemDrawableFactory() {
            videoInfoManager = new VideoInfoManager();
    }

    /**
     * Whether a local path exists chooses local or cloud. A type other than PHOTO or VIDEO matches
     * no case, so null is returned.
     */
    public MediaItemDrawable createMediaItemDrawable(final MediaItem mediaItem) {
        MediaItemDrawable mediaItemDrawable = null;

        if (mediaItem.getLocalPath() != null) {
            switch (mediaItem.getType()) {
                case PHOTO:
                    mediaItemDrawable = createLocalPhotoMediaItem(mediaItem);
                    break;
                case VIDEO:
                    mediaItemDrawable = createLocalVideoMediaItem(mediaItem);
                    break;
            }
        } else {
            switch (mediaItem.getType()) {
                case PHOTO:
                    mediaItemDrawable = createCloudMediaItem(mediaItem);
                    break;
                case VIDEO:
                    mediaItemDrawable = createCloudStreamVideoMediaItem(mediaItem);
                    break;
            }
        }

        return mediaItemDrawable;
    }

    protected final MediaItemDrawable createLocalVideoMediaItem(final MediaItem mediaItem) {
        // The thumbnail resource is keyed by object id, file path and name, and is loaded through
        // the video-thumbnail source.
        LocalVideoThumbnailResource textureResource = new LocalVideoThumbnailResource(
                mediaItem.getObjectId(), mediaItem.getLocalPath(), mediaItem.getName());

        return newThumbnailDrawable(videoThumbnailTextureSource, textureResource, mediaItem);
    }

    protected final MediaItemDrawable createCloudStreamVideoMediaItem(final MediaItem mediaItem) {
        // Cloud videos use the same cloud source and resource type as cloud photos, but get a
        // ThumbnailDrawable.
        return newThumbnailDrawable(cloudTextureSource, new MediaTextureResource(mediaItem), mediaItem);
    }

    public MediaItemDrawable createLocalPhotoMediaItem(final MediaItem mediaItem) {
        Uri uri = Uri.parse(mediaItem.getLocalPath());
        // Do this because Uri.parse can fail
        if (uri.getScheme() == null || uri.getPath() == null)
        {
            // A bare path such as /photos/a.jpg parses with no scheme, so it is rebuilt as a file
            // URI.
            uri = Uri.fromFile(new File(mediaItem.getLocalPath()));
        }

        ObjectID objectId = mediaItem.getObjectId();
        TextureResource photoTextureResource = new UriResource(objectId, uri);
        // Asset type is JPG for every local photo, whatever the file.
        return new PhotoMediaItemDrawable(mediaItem, Asset.AssetType.JPG, localTextureSource, photoTextureResource);
    }

    protected ThumbnailDrawable newThumbnailDrawable(TextureSource textureSource, TextureResource textureResource,
            MediaItem mediaItem) {

        // Activity and view manager are passed inside new WeakReferences, so the drawable does not
        // keep them reachable. Video source, handler, disk store and connectivity are the
        // factory's current values.
        return new ThumbnailDrawable(mediaItem, Asset.AssetType.JPG, textureSource, textureResource, new WeakReference<Activity>(activityContext),
                videoTextureSource, handler, diskStore, networkConnectivity, new WeakReference<ViewManager>(viewManager));
    }

    protected MediaItemDrawable createCloudMediaItem(final MediaItem mediaItem) {
        // Cloud photos load through the cloud source with a MediaTextureResource built from the
        // item.
        return new PhotoMediaItemDrawable(mediaItem, Asset.AssetType.JPG, cloudTextureSource, new MediaTextureResource(mediaItem));
    }

    public final void setCloudTextureSource(TextureSource cloudTextureSource) {
        this.cloudTextureSource = cloudTextureSource;
    }

    public final void setLocalTextureSource(TextureSource localTextureSource) {
        this.localTextureSource = localTextureSource;
	}

    public final void setVideoThumbnailTextureSource(TextureSource videoThumbnailTextureSource) {
        this.videoThumbnailTextureSource = videoThumbnailTextureSource;
    }

    public final void setVideoTextureSource(TextureSource videoTextureSource) {
        this.videoTextureSource = videoTextureSource;
	}

	public final void setActivityContext(Activity activityContext) {
        this.activityContext = activityContext;
    }

	public final void setDiskStore(DiskStore diskStore) {
		this.diskStore = diskStore;
	}
}
