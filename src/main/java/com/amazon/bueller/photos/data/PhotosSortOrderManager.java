/*
 * Eliza's sort-order settings, built on SortOrderManager. The constructor stores the Context and
 * assigns a localized sort order to the NAME_ASCENDING enum constant. Because that constant is
 * shared, the assignment affects every user of TagSortOrder. setSortOrdersToDefault detaches
 * listeners and then restores fixed defaults. The get*Localized methods map each sort enum to a
 * display string from Context resources, returning an empty string for any value without a case.
 */
package com.amazon.bueller.photos.data;

import android.content.Context;

import com.amazon.bueller.photos.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manager for each carousel in Eliza
 */
@Singleton
public class PhotosSortOrderManager extends SortOrderManager
{

    private Context context;
    private static final String TAG = PhotosSortOrderManager.class.getName();

    @Inject
    public PhotosSortOrderManager(final Context ctx)
    {
        super();
        this.context = ctx;
        // Runs once per instance. Since this is a singleton, the enum constant is normally
        // configured once, and only after a Context is available.
        TagSortOrder.NAME_ASCENDING.setSortOrder(createTagItemsCreatedNameAsc(context.getString(R.string.adrive_gallery_common_dir_your_cloud_drive)));
    }

    public final void setSortOrdersToDefault()
    {
        // Listeners are removed before the defaults are set, so any notifications the base setters
        // send reach no listener registered before the reset.
        unregisterAllChangeListeners();

        setCurrentAllSortOrder(MediaSortOrder.DATE_TAKEN_DESC);
        setCurrentFavoritesSortOrder(MediaSortOrder.DATE_TAKEN_DESC);
        setCurrentAlbumSortOrder(TagSortOrder.SORT_DATE_DESCENDING);
        setCurrentVideosSortOrder(MediaSortOrder.DATE_TAKEN_DESC);

        // Per-album sort choices are dropped, so albums go back to whatever default the base class
        // uses.
        currentWithinAlbumSortOrderMap.clear();
    }

    public final String getTagLocalized(final TagSortOrder order)
    {
        String localized;

        switch (order)
        {
            // Both date orders for tags share the same display string.
            case DATE_DESCENDING:
            case SORT_DATE_DESCENDING:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_sort_option_date_descending);
                break;
            case NAME_ASCENDING:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_sort_option_name_ascending);
                break;
            default:
                localized = "";
        }

        return localized;
    }

    public final String getMediaLocalized(final MediaSortOrder order)
    {
        String localized;

        switch (order)
        {
            // DATE_DESCENDING uses the same resource as the tag date label above, so the two stay
            // aligned if that string changes.
            case DATE_DESCENDING:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_sort_option_date_descending);
                break;
            case DATE_TAKEN_DESC:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_sort_option_date_taken);
                break;
            case DATE_UPLOADED_DESC:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_sort_option_date_uploaded);
                break;
            default:
                localized = "";
        }

        return localized;
    }

    /**
     * An overload that takes the album-content order; Java picks it by argument type, so calls
     * with MediaSortOrder never reach this one.
     */
    public final String getMediaLocalized(final AlbumContentSortOrder order)
    {
        String localized;

        switch (order)
        {
            case NEWEST_FIRST:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_sort_option_newest_first);
                break;
            case OLDEST_FIRST:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_sort_option_oldest_first);
                break;
            default:
                localized = "";
        }

        return localized;
    }
}
