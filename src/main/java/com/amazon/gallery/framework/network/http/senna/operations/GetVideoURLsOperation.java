/*
 * Network operation that, when get is called, reads a media item's JSON through a wrapped REST
 * operation and builds a queue of video cuts. Only cuts no wider than the asset that best matches
 * the requested size and scale mode are kept. The result is cached in a field, so only the first
 * successful call goes to the network, while a failed call leaves the cache null and a later call
 * retries. An invalid media item id is first passed to the error handler and then rethrown.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.ImageUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.media.VideoCutInfo;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidMediaItemException;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandler;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.JSONUtils;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A network operation which queries a media item for its video URLs.
 * If MediaItem operation succeeds, returns a Queue of VideoCutInfo reflecting the various VideoURLs availables
 * for the requested media item
 */
public class GetVideoURLsOperation implements NetworkExecutor.NetworkOperation {

    private static final String TAG = GetVideoURLsOperation.class.getName();

    /**
     * Cached result; it stays null until a load yields at least one cut.
     */
    private Queue<VideoCutInfo> mVideoCuts;
    private final int requestedHeight;
    private final int requestedWidth;
    private final ScaleMode scaleMode;
    private RestClient.Operation<JSONObject> getMediaItemOperation;
    private MediaItemIdErrorHandler mediaItemIdErrorHandler;

    public GetVideoURLsOperation(int requestedWidth, int requestedHeight, ScaleMode scaleMode, RestClient.Operation<JSONObject> getMediaItemOperation,
                                 MediaItemIdErrorHandler mediaItemIdErrorHandler) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.scaleMode = scaleMode;
        this.getMediaItemOperation = getMediaItemOperation;
        this.mediaItemIdErrorHandler = mediaItemIdErrorHandler;
    }

    @Override
    public final Object get(
            ) throws TerminalException, TransientException {
        return loadVideoCuts();
    }

    /**
     * Returns null without throwing when the media item has no video assets or is missing its
     * width or height.
     */
    private Queue<VideoCutInfo> loadVideoCuts()
            throws TerminalException, TransientException {
        if (mVideoCuts == null) {
            try {
                JSONObject mediaItem = getMediaItemOperation.get();
                try {

                    // These dimensions of the source are passed to the matcher together with the
                    // requested size and scale mode.
                    int originalWidth = mediaItem.getInt("width");
                    int originalHeight = mediaItem.getInt("height");

                    List<Map<String, Object>> assets = JSONUtils.getAssetsFromJsonMediaItems(mediaItem,
                            SennaMediaType.VIDEO);
                    if (assets != null) {

                        // Ascending width order lets addFirst below leave the widest kept cut at
                        // the head of the queue.
                        Collections.sort(assets, new JsonMediaItemWidthComparator());

                        ArrayDeque<VideoCutInfo> videoCuts = new ArrayDeque<VideoCutInfo>(3);

                        Map<String, Object> foundResource = ImageUtils.getMatchJSONImage(assets, requestedWidth, requestedHeight, scaleMode, originalWidth, originalHeight);
                        // With no matching asset the cutoff is Integer.MAX_VALUE, so every asset
                        // that has a URL is kept.
                        int cutoffResourceWidth = foundResource != null ? ImageUtils.objectToInt(foundResource.get("width")) : Integer.MAX_VALUE;

                        for (Map<String, Object> asset : assets) {
                            final String url = (String) asset.get("url");
                            final int width = ImageUtils.objectToInt(asset.get("width"));
                            final int height = ImageUtils.objectToInt(asset.get("height"));
                            // Example: asset widths 320, 640 and 1280 with a match at 640 give the
                            // queue 640 then 320, and 1280 is dropped.
                            if (url != null && width <= cutoffResourceWidth) {
                                videoCuts.addFirst(new VideoCutInfo(url, width, height));
                            }
                        }
                        mVideoCuts = videoCuts;

                        if (mVideoCuts.isEmpty()) {
                            // The cache is reset before throwing so that a later call tries the
                            // load again instead of returning an empty queue.
                            mVideoCuts = null;
                            throw new TerminalException("Failed to retrieve any video urls");
                        }
                    }
                } catch (JSONException ex) {
                    // Parse failures are only logged; the cache stays null and null is returned.
                    GLogger.ex(TAG, "Failed to find the original height and width.", ex);
                }
            } catch (InvalidMediaItemException ex) {
                // The handler is told about the bad id before the exception goes on to the caller.
                this.mediaItemIdErrorHandler.handleMediaItemIdError();
                throw ex;
            }
        }
        return mVideoCuts;
    }

    @Override
    public String toString() {
        return "GetVideoURLsOperation{" +
                "requestedWidth=" + this.requestedWidth +
                ", requestedHeight=" + this.requestedHeight +
                '}';
    }
}
