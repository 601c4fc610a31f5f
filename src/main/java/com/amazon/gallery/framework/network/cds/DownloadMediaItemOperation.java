/*
 * Declares how a Cloud Drive service client is obtained for a given user id.
 */
package com.amazon.gallery.framework.network.cds;

import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.model.ContentProperties;
import com.amazon.clouddrive.service.model.DownloadRequest;
import com.amazon.clouddrive.service.model.GetNodeRequest;
import com.amazon.clouddrive.service.model.ImageProperties;
import com.amazon.clouddrive.service.model.InputStreamResponse;
import com.amazon.clouddrive.service.model.NodeInfo;
import com.amazon.clouddrive.service.model.NodeInfoResponse;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.ImageUtils;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;

/**
 * The operation that downloads a media item as a stream. It is meant to be executed through the
 * {@link NetworkExecutor} framework.
 *
 */
public final class DownloadMediaItemOperation implements NetworkExecutor.NetworkOperation<InputStreamResponse> {

    /**
     * Used for both the node lookup and the download call.
     */
    private final CloudDriveServiceClient client;
    private final MediaItem mediaItem;
    /**
     * Positive values set the view box; negative values switch videos to the item's own width and
     * height.
     */
    private final int assetSize;

    /**
     * Created the operation to download the media item.
     *
     * @param client
     *            The connection to be used to download the media item.
     * @param mediaItem
     *            The item to be downloaded.
     * @param assetSize
     *            The requested view box size; a negative value uses the item's own dimensions for videos.
     */
    public DownloadMediaItemOperation(CloudDriveServiceClient client, MediaItem mediaItem, int assetSize) {
        this.client = client;
        this.mediaItem = mediaItem;
        this.assetSize = assetSize;
    }

    /**
     * All work happens in download(), synchronously on the calling thread.
     */
    @Override
    public final InputStreamResponse get() throws TerminalException, TransientException {
        return download();
    }

    private InputStreamResponse download() throws TerminalException, TransientException {
        // Both branches need the node id, either to look up assets or as the download target.
        DebugAssert.assertTrue(mediaItem.getNodeId() != null);
        final DownloadRequest request = new DownloadRequest();
        try {
            // We need to check if it is video, and get asset id
            if (mediaItem instanceof Video) {
                final GetNodeRequest getNodeRequest = new GetNodeRequest();
                getNodeRequest.setId(mediaItem.getNodeId());
                getNodeRequest.setAssetMapping("ALL");
                // Asset mapping "ALL" makes the response include the video's assets, which the
                // loop below scans.
                NodeInfoResponse response = this.client.getNode(getNodeRequest).call();
                String assetNodeId = null;

                // Starting at the largest int means the first asset with known width and height
                // normally becomes the candidate.
                int assetDelta = Integer.MAX_VALUE;
                int widthToUse = assetSize;
                int HeightToUse = assetSize;
                // Example: assetSize -1 on a 1920x1080 video targets 1920x1080; assetSize 0 is not
                // negative, so it targets 0x0.
                if (assetSize < 0) {
                    widthToUse = mediaItem.getWidth();
                    HeightToUse = mediaItem.getHeight();
                }
                // Assets without content properties, image properties, or either dimension are
                // skipped.
                for (NodeInfo asset : response.getAssets()) {
                    ContentProperties contentProperties = asset.getContentProperties();
                    if (contentProperties != null) {
                        ImageProperties imageProperties = contentProperties.getImage();
                        if (imageProperties != null) {
                            Integer assetWidth = imageProperties.getWidth();
                            Integer assetHeight = imageProperties.getHeight();
                            if (assetWidth != null && assetHeight != null) {
                                // An asset that isMatched accepts under SCALE_TO_FIT is taken at
                                // once and ends the scan.
                                if (ImageUtils.isMatched(assetWidth, assetHeight, widthToUse, HeightToUse, ScaleMode.SCALE_TO_FIT)) {
                                    assetNodeId = asset.getId();
                                    break;
                                }
                                int assetDimensionDelta = ImageUtils.calculateImageDimensionDelta(assetWidth,
                                        assetHeight, widthToUse, HeightToUse);
                                // Otherwise the smallest absolute delta wins. The comparison is
                                // strict, so on a tie the earlier asset is kept.
                                if (Math.abs(assetDimensionDelta) < Math.abs(assetDelta)) {
                                    assetDelta = assetDimensionDelta;
                                    assetNodeId = asset.getId();
                                }
                            }
                        }

                    }
                }
                if (assetNodeId != null) {
                    request.mNodeId = assetNodeId;
                }
                // The video's own node is never used as a fallback, so a video with no usable
                // image asset fails terminally.
                if (request.mNodeId == null || request.mNodeId.isEmpty()) {
                    throw new TerminalException("No image asset exists for this video");
                }
            } else {
                request.mNodeId = mediaItem.getNodeId();
            }
            // Zero or negative sizes send no view box; only the chosen node id is requested.
            if (assetSize > 0) {
                if (assetSize <= 0) {
                    throw new IllegalArgumentException("viewBox must be greater than 0");
                }
                request.mViewBox = assetSize;
            }
            return client.downloadItem(request).call();
        } catch (CloudDriveException e) {
            throw new TerminalException(e);
        }
    }
}
