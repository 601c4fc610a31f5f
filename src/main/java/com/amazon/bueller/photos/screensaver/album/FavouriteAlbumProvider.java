/*
 * Provides the favourites album. Queries go through getDataCursor, which here applies the
 * favourites filter, and the album is built with createPhotosAlbum. Two key forms are accepted,
 * the favourites container id and the local favourite key, and media requests under either form
 * are answered under the local key.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;
import android.database.Cursor;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.kindle.cms.CMSContainer;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

@SuppressWarnings("unused")
public final class FavouriteAlbumProvider extends StaticNamedAlbumProvider
{

    public FavouriteAlbumProvider(final Context context,
                                  final ContentCursorFactory factory,
                                  final PhotosSortOrderManager photosSortOrderManager)
    {
        super(context, context.getString(R.string.favourite_album_id), factory, photosSortOrderManager);
    }

    @Override
    protected final PhotosAlbum createPhotosAlbum(MediaItem coverMediaItem, int numPhotos)
    {
        return new FavouriteAlbum(context, coverMediaItem, numPhotos);
    }

    @Override
    public final String getName(String key)
    {
        String name = null;
        if (key.equals(context.getString(R.string.favourite_album_id)))
        {
            name = context.getString(R.string.favourite_album_name);
        }
        return name;
    }

    @Override
    protected final Cursor getDataCursor(SortOrder sortOrder)
    {
        // Replacing the data cursor restricts every query made through it to favourited items,
        // with the caller's sort order kept.
        return contentCursorFactory.buildCursorForAllMediaItems(sortOrder, FilterManager.FilterOptions.FAVORITES_FILTER);
    }

    @Override
    public final boolean containsAlbumKey(String key)
    {
        // Example: the container id's string form and favourite_album_id both return true, while
        // any other key, including null, returns false.
        return CMSContainer.FAVOURITE.containerId.toString().equals(key)
                || context.getString(R.string.favourite_album_id).equals(key);
    }

    @Override
    public final List<MediaItem> getMediaItems(final String key, final boolean randomOrder)
    {
        // every accepted key is served with the local favourite album key
        String userFavoritedRecommendedKey = context.getString(R.string.favourite_album_id);
        // The caller's original key is not passed on, so the base class sees one key whichever
        // form was requested.
        return super.getMediaItems(userFavoritedRecommendedKey, randomOrder);
    }

}
