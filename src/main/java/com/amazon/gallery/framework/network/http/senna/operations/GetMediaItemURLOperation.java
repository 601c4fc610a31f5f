/*
 * Fetches a media item's JSON through the wrapped operation, then picks one rendition of the
 * requested media type in a single pass over its assets and returns that rendition's URL. The call
 * also records the chosen rendition's width and height and the item's size, which the getters
 * return afterwards; before get() runs they return null or zero. An invalid media item id is
 * reported to the error handler before the exception goes on to the caller.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.ImageUtils;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidMediaItemException;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandler;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.JSONUtils;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Finds the URL of the rendition of a media item that best fits a requested size: the smallest
 * one that covers the size (for SCALE_TO_FIT, in one dimension; otherwise in both), else the
 * largest. Yields the URL; the chosen size and the original's file size are kept.
 */
public class GetMediaItemURLOperation implements NetworkExecutor.NetworkOperation<String> {

    private final int requestedWidth;
    private final int requestedHeight;
    private final ScaleMode scaleMode;
    private final SennaMediaType mediaType;
    private final RestClient.Operation<JSONObject> getMediaItemOperation;
    private final MediaItemIdErrorHandler mediaItemIdErrorHandler;

    private String downloadUrl;
    private int downloadedWidth;
    private int downloadedHeight;
    private long originalFileSizeBytes;

    public GetMediaItemURLOperation(int requestedWidth, int requestedHeight, ScaleMode scaleMode, SennaMediaType mediaType,
                                    RestClient.Operation<JSONObject> getMediaItemOperation, MediaItemIdErrorHandler mediaItemIdErrorHandler) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.scaleMode = scaleMode;
        this.mediaType = mediaType;
        this.getMediaItemOperation = getMediaItemOperation;
        this.mediaItemIdErrorHandler = mediaItemIdErrorHandler;
    }

    @Override
    public String get() throws TerminalException, TransientException {
        final JSONObject mediaItem;
        try {
            mediaItem = getMediaItemOperation.get();
        } catch (InvalidMediaItemException e) {
            mediaItemIdErrorHandler.handleMediaItemIdError();
            throw e;
        }
        // optLong yields 0 when the item has no size entry.
        originalFileSizeBytes = mediaItem.optLong("size");
        List<Map<String, Object>> assets = JSONUtils.getAssetsFromJsonMediaItems(mediaItem, mediaType);
        // No asset of the type is terminal; past this check at least one asset exists, so largest
        // is set and chosen below is never null.
        if (assets == null || assets.isEmpty()) {
            throw new TerminalException("No " + mediaType + " asset for media item");
        }
        Map<String, Object> best = null;
        Map<String, Object> largest = null;
        for (Map<String, Object> asset : assets) {
            int width = ImageUtils.objectToInt(asset.get("width"));
            int height = ImageUtils.objectToInt(asset.get("height"));
            // Areas are multiplied as long so large dimensions cannot overflow int.
            if (largest == null || width * (long) height > area(largest)) {
                largest = asset;
            }
            // SCALE_TO_FIT needs only one side to reach the request, other modes both. E.g. for
            // 300x200 with assets 200x200, 400x300 and 800x600, SCALE_TO_FIT picks 200x200 because
            // its height reaches 200, while another mode picks 400x300, the smallest area covering
            // both sides.
            boolean covers = scaleMode == ScaleMode.SCALE_TO_FIT
                    ? width >= requestedWidth || height >= requestedHeight
                    : width >= requestedWidth && height >= requestedHeight;
            // The strict comparison keeps the first of equally large covering assets.
            if (covers && (best == null || width * (long) height < area(best))) {
                best = asset;
            }
        }
        // When no asset covers the request, the largest one is the closest available.
        Map<String, Object> chosen = best != null ? best : largest;
        downloadUrl = (String) chosen.get("url");
        downloadedWidth = ImageUtils.objectToInt(chosen.get("width"));
        downloadedHeight = ImageUtils.objectToInt(chosen.get("height"));
        return downloadUrl;
    }

    /**
     * Area of an asset from its width and height entries, as a long.
     */
    private static long area(Map<String, Object> asset) {
        return ImageUtils.objectToInt(asset.get("width")) * (long) ImageUtils.objectToInt(asset.get("height"));
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Null until get() has found a URL.
     */
    public URI getDownloadURI() {
        return downloadUrl == null ? null : URI.create(downloadUrl);
    }

    public int getDownloadedWidth() {
        return downloadedWidth;
    }

    public int getDownloadedHeight() {
        return downloadedHeight;
    }

    public long getOriginalFileSizeBytes() {
        return originalFileSizeBytes;
    }

    @Override
    public String toString() {
        return "GetMediaItemURLOperation [" + mediaType + " " + requestedWidth + "x" + requestedHeight + "]";
    }
}
