/*
 * Supplies video frames as textures and fetches stream URLs for cloud videos. fillTexture looks up
 * a VideoSurfaceTexture by node id and uploads its latest frame. loadVideoURL asks the REST client
 * for a URL sized by the current video quality and returns the answer to the caller's handler
 * through the foreground network executor. Refetching is not supported.
 */
package com.amazon.gallery.framework.gallery.video;

import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.gfx.TextureReadyCallback;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetMediaItemURLOperation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VideoTextureSource implements TextureSource {
    public static final String TAG = VideoTextureSource.class.getName();
    private final NetworkExecutor networkExecutor;
    /**
     * One result object is shared by all calls, so each fillTexture overwrites the texture
     * returned by the previous call.
     */
    private final FillTextureResult result = new FillTextureResult();
    private final RestClient restClient;
    private final Map<String, VideoSurfaceTexture> textureMap = new HashMap<>();

    public VideoTextureSource(RestClient restClient) {
        this.restClient = restClient;
        this.networkExecutor = NetworkExecutor.getInstance();
    }

    @Override
    public final TextureSource.FillTextureResult fillTexture(TextureResource textureResource, int desiredWidth, int desiredHeight) throws FillTextureException {
        String nodeId = ((VideoTextureResource) textureResource).nodeId;
        FillTextureResult fillTextureResult = null;
        // When no texture is stored for the node, the method returns null. A resource that is not
        // a VideoTextureResource throws ClassCastException at the cast above.
        VideoSurfaceTexture textureTask = this.textureMap.get(nodeId);
        if (textureTask != null) {
            this.result.texture = textureTask;
            textureTask.uploadTexImageIfAvailable();
            fillTextureResult = this.result;
        }
        return fillTextureResult;
    }

    @Override
    public final void refetchTextureData(TextureResource textureResource, int desiredWidth, int desiredHeight, TextureJobPriorityInterface priority, Set<TextureReadyCallback> callbacks, boolean originalScanning) {
        throw new UnsupportedOperationException();
    }

    public final void loadVideoURL(MediaItem mediaItem, int targetTextureWidth, int targetTextureHeight, NetworkExecutor.ResultHandler<String> resultHandler) {
        try {
            // For 360p, 480p and 720p, the caller's size is replaced by the quality's own
            // dimensions, so a 1920x1080 request at _480P asks for the 480p size. Any other
            // quality keeps the caller's size.
            switch (VideoQuality.CURRENT_QUALITY) {
                case _360P:
                case _480P:
                case _720P:
                    targetTextureWidth = VideoQuality.CURRENT_QUALITY.getWidth();
                    targetTextureHeight = VideoQuality.CURRENT_QUALITY.getHeight();
                    break;
                default:
                    break;
            }
            GetMediaItemURLOperation mediaItemURLOperation = this.restClient.getMediaItemURLOperation(mediaItem.getObjectId(), SennaMediaType.VIDEO, targetTextureWidth, targetTextureHeight, ScaleMode.SCALE_TO_FIT);
            this.networkExecutor.executeForeground(mediaItemURLOperation, resultHandler);
        } catch (InvalidParameterException e) {
            GLogger.e(TAG, "Can't get video URL", e);
        }
    }
}
