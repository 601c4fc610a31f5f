/*
 * Maps a media item id to the absolute path of a local JPG rendition through call("GetAssetPath").
 * The standard query, insert, update and delete operations do nothing. The item is looked up in
 * the media item DAO, then in the stock DAO. Its file is then taken from the disk store, either
 * directly or after a synchronous network download. The outcome comes back under fixed Bundle
 * keys, with status 0 for nothing found, 1 for a smaller substitute and 2 for the requested size.
 */
package com.amazon.bueller.photos.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.data.StockMediaItemDao;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.data.store.DiskStore;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.util.List;

import javax.inject.Inject;

public class ImagePathContentProvider extends ContentProvider
{
    private static final String TAG = ImagePathContentProvider.class.getName();

    @Inject
    protected MediaItemDao mediaItemDao;

    @Inject
    protected DiskStore diskStore;

    @Inject
    protected NetworkStore networkStore;

    @Inject
    protected StockMediaItemDao stockMediaItemDao;

    /**
     * Injection happens here, so the DAOs and stores are set before call can use them.
     */
    @Override
    public boolean onCreate()
    {
        GalleryApplication application = (GalleryApplication) getContext();
        application.init(application);
        application.inject(this);
        return true;
    }

    /**
     * Cursor-based access is not served. This query, like the operations below it, returns null or
     * 0, and the data is reached only through call.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras)
    {
        if ("GetAssetPath".equals(method))
        {
            // Extras must be non-null. A missing int key reads as 0, so an absent fromLocation
            // selects the disk path.
            String mediaItemIdString = extras.getString("mediaItemId");
            int desiredWidth = extras.getInt("desiredWidth");
            int desiredHeight = extras.getInt("desiredHeight");
            // 0 = disk, 1 = network
            int fromLocation = extras.getInt("fromLocation");

            Bundle result = new Bundle();
            ObjectID mediaItemId = ObjectID.parseString(mediaItemIdString);
            MediaItem mediaItem = mediaItemDao.getItemById(mediaItemId);
            // Items not in the main media store are looked up among the stock items with the same
            // id.
            if (mediaItem == null)
            {
                mediaItem = stockMediaItemDao.getMediaItem(mediaItemId);
            }
            if (mediaItem != null)
            {
                AssetResult assetResult;
                switch (fromLocation) {
                    case 0:
                        assetResult = findAssetFromDisk(mediaItem, desiredWidth, desiredHeight);
                        break;
                    case 1:
                        assetResult = new AssetResult();
                        // A successful synchronous download of a scaled-to-fit JPG is followed by
                        // a read of the same asset back from the disk store at the requested size,
                        // and the result is reported as status 2.
                        if (networkStore.loadContentSynchronously(
                                mediaItem,
                                desiredWidth,
                                desiredHeight,
                                ScaleMode.SCALE_TO_FIT,
                                Asset.AssetType.JPG,
                                true)) {
                            assetResult.asset = diskStore.getAsset(mediaItem, desiredWidth, desiredHeight, Asset.AssetType.JPG);
                            assetResult.assetPath = assetResult.asset.getAsset().getAbsolutePath();
                            assetResult.status = 2;
                        } else {
                            assetResult.asset = null;
                            assetResult.assetPath = null;
                            assetResult.status = 0;
                        }
                        break;
                    // A fromLocation other than 0 or 1 returns an empty Bundle that has no status
                    // key at all.
                    default:
                        return result;
                }

                // Status 0 writes only the status key. Statuses 1 and 2 also write the path.
                switch(assetResult.status) {
                    case 0:
                        result.putInt("getAssetPathResultStatus", 0);
                        break;
                    case 1:
                        result.putString("getAssetPathResultPath", assetResult.assetPath);
                        result.putInt("getAssetPathResultStatus", 1);
                        break;
                    case 2:
                        result.putString("getAssetPathResultPath", assetResult.assetPath);
                        result.putInt("getAssetPathResultStatus", 2);
                        break;
                }
            }
            else {
                // An id found in neither DAO is reported as status 0.
                result.putInt("getAssetPathResultStatus", 0);
            }

            return result;
        }
        else
        {
            return super.call(method, arg, extras);
        }

    }

    /**
     * Returns the asset at the exact requested size if its file exists. Otherwise it returns the
     * largest JPG on disk whose size fits within the larger requested dimension, with status 1. If
     * neither exists, it returns status 0.
     */
    private AssetResult findAssetFromDisk(MediaItem mediaItem, int width, int height)
    {
        Asset bestAsset = diskStore.getAsset(mediaItem,
                width,
                height,
                Asset.AssetType.JPG
        );
        // For example, 800x600 gives a desiredSize of 800.
        int desiredSize = (width > height) ? width : height;
        AssetResult assetResult = new AssetResult();

        // A missing asset and an asset whose file is absent are both treated the same way and
        // trigger the fallback search.
        if (bestAsset == null || bestAsset.getAsset() == null || !bestAsset.getAsset().exists())
        {
            // Try to go smaller
            List<Asset> assets = diskStore.getAssets(mediaItem);
            // The reset is needed so that the failed exact-size asset cannot seed the search.
            bestAsset = null;
            if (assets.size() > 0)
            {
                for (Asset currentAsset : assets)
                {
                    // The first JPG within desiredSize seeds the search. Later candidates only
                    // replace it when bigger yet still within the limit.
                    if (bestAsset == null && currentAsset.getAssetType() == Asset.AssetType.JPG)
                    {
                        if (currentAsset.getP2Size() <= desiredSize)
                        {
                            bestAsset = currentAsset;
                        }
                        continue;
                    }

                    // When bestAsset is still null, a non-JPG fails the type test first, so
                    // getP2Size is never called on null. With desiredSize 800 and JPG sizes 256,
                    // 1024 and 512 in that order, 256 seeds the search, 1024 is too big, and 512
                    // replaces it.
                    if (currentAsset.getAssetType() == Asset.AssetType.JPG
                            && bestAsset.getP2Size() < currentAsset.getP2Size()
                            && currentAsset.getP2Size() <= desiredSize)
                    {
                        bestAsset = currentAsset;
                    }
                }
            }
            // The chosen file is checked for existence again before its path is returned.
            if (bestAsset != null && bestAsset.getAsset() != null && bestAsset.getAsset().exists())
            {
                assetResult.asset = bestAsset;
                assetResult.assetPath = bestAsset.getAsset().getAbsolutePath();
                assetResult.status = 1; // not desired size
            }
            else
            {
                assetResult.asset = null;
                assetResult.assetPath = null;
                assetResult.status = 0;
            }
        }
        else
        {
            assetResult.asset = bestAsset;
            assetResult.assetPath = bestAsset.getAsset().getAbsolutePath();
            assetResult.status = 2;
        }

        return assetResult;
    }

    /**
     * Carries the asset, its path and a status from either lookup branch into the Bundle-building
     * switch in call. It starts as status 0 with null values.
     */
    private final static class AssetResult {
        public Asset asset;
        public String assetPath;
        public int status;

        private AssetResult() {
            asset = null;
            assetPath = null;
            status = 0;
        }
    }
}
