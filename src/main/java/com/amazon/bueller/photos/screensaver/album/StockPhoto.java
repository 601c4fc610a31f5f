/*
 * A media item for a stock photo, built from a URL, a node id and a pixel size, and always tagged
 * with the STOCK_PHOTO property in its own new set.
 */
package com.amazon.bueller.photos.screensaver.album;

import com.amazon.bueller.photos.data.model.ElizaMediaItem;
import com.amazon.gallery.framework.model.media.GalleryMediaProperties;
import com.amazon.gallery.framework.model.media.MediaProperty;

import java.util.HashSet;

public final class StockPhoto extends ElizaMediaItem {
    public StockPhoto(String networkUrl, String nodeId, int width, int height) {
        super(networkUrl, nodeId, width, height, new HashSet<MediaProperty>() {
            {
                add(GalleryMediaProperties.STOCK_PHOTO);
            }
        });
    }
}
