/*
 * An album of stock photos whose items are built from photo names through a CloudFrontConfig. The
 * manifest reader adds to stockPhotos after construction, and getCount reflects that list.
 * createEmptyDefault returns one shared placeholder with no photos, created lazily under the class
 * lock.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.mixtape.utils.IdUtils;

import java.util.ArrayList;
import java.util.List;

public final class StockAlbum implements ScreenSaverAlbum {
    /**
     * Shared placeholder built with no config, no thumbnail and no photos, so it has no cover item
     * and a count of zero.
     */
    private static StockAlbum emptyDefault;
    private final CloudFrontConfig cloudFrontConfig;
    final boolean isDefault;
    private final String key;
    private final String name;
    public final List<MediaItem> stockPhotos;
    private final MediaItem coverItem;

    public static synchronized StockAlbum createEmptyDefault(Context context) {
        StockAlbum stockAlbum;
        synchronized (StockAlbum.class) {
            if (emptyDefault == null) {
                // Only the first call builds the placeholder, so the name comes from the context
                // passed on that first call; later contexts are ignored.
                emptyDefault = new StockAlbum(context.getString(R.string.adrive_gallery_firetv_amazon_collection_default_album), null, false, null, "AMAZON_COLLECTION");
            }
            stockAlbum = emptyDefault;
        }
        return stockAlbum;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    StockAlbum(String name, String thumbnail, boolean isDefault, CloudFrontConfig cloudFrontConfig, String key) {
        this.cloudFrontConfig = cloudFrontConfig;
        this.name = name;
        this.key = key;
        // The cover is always built at a fixed size of 512 by 512; a null thumbnail leaves the
        // cover null.
        this.coverItem = thumbnail == null ? null : createMediaItemFromStockPhoto(thumbnail, 512, 512);
        this.isDefault = isDefault;
        this.stockPhotos = new ArrayList();
    }

    final MediaItem createMediaItemFromStockPhoto(String photoName, int width, int height) {
        String cloudFrontURL = this.cloudFrontConfig.getCloudFrontURL(photoName);
        // The node id is derived from the hash codes of the photo name and of its URL, so the same
        // name and URL always give the same id.
        return new StockPhoto(cloudFrontURL, IdUtils.objectIdToNodeId(photoName.hashCode(), cloudFrontURL.hashCode()), width, height);
    }

    public final int getCount() {
        return this.stockPhotos.size();
    }

    public final MediaItem getCoverItem() {
        return this.coverItem;
    }

    public final boolean isValidPreference() {
        return true;
    }

    public final AlbumType getType() {
        return AlbumType.AmazonCollection;
    }
}
