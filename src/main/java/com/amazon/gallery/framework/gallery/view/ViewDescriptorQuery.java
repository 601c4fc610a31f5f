/*
 * Chooses the sort order for a gallery collection query.
 */
package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.framework.data.SortOrderManager;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.filter.DataSource;
import com.amazon.gallery.framework.data.dao.filter.MediaFilter;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.model.MediaItemCollectionBeanImpl;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;

public final class ViewDescriptorQuery {
    /**
     * The media items a view descriptor stands for, in the descriptor's sort order, kept to those
     * that pass the media type and data source filters.
     */
    public MediaItemCollection queryMediaItems(MediaItemDao mediaItemDao, ViewDescriptor viewDescriptor,
                                               MediaFilter mediaFilter, PhotosDemoManager photosDemoManager) {
        SortOrder sortOrder = getSortOrder(viewDescriptor.collectionType, photosDemoManager);
        MediaItemCollection items;
        switch (viewDescriptor.collectionType) {
            case TAG:
                items = mediaItemDao.getItemsByTag(viewDescriptor.tag, sortOrder);
                break;
            case MEDIA_TYPE:
                items = mediaItemDao.getItemsByMediaType(viewDescriptor.mediaType, sortOrder);
                break;
            case MEDIA_PROPERTY:
                items = mediaItemDao.getItemsByProperty(viewDescriptor.mediaProperty, sortOrder);
                break;
            case CUSTOM_DATA_SET:
                items = viewDescriptor.customDataSet;
                break;
            case EVERYTHING:
            default:
                items = mediaItemDao.getAllItems();
                break;
        }

        MediaItemCollectionBeanImpl result = new MediaItemCollectionBeanImpl();
        if (items == null) {
            return result;
        }
        MediaType mediaType = mediaFilter.getMediaTypeFilter().isSet()
                ? mediaFilter.getMediaTypeFilter().getFilter() : null;
        DataSource dataSource = mediaFilter.getDataSourceFilter().isSet()
                ? mediaFilter.getDataSourceFilter().getFilter() : null;
        for (MediaItem item : items.getMediaItems()) {
            if (mediaType != null && item.getType() != mediaType) {
                continue;
            }
            if (dataSource == DataSource.LOCAL && !MediaItemUtil.isLocalMediaItem(item)) {
                continue;
            }
            if (dataSource == DataSource.CLOUD && !MediaItemUtil.isCloudMediaItem(item)) {
                continue;
            }
            result.mediaItems.add(item);
        }
        return result;
    }

    /**
     * Demo mode overrides everything with an ascending sort by name; a null manager counts as not
     * being in demo mode.
     */
    static SortOrder getSortOrder(ViewDescriptor.CollectionType collectionType, PhotosDemoManager photosDemoManager) {
        if (photosDemoManager != null && photosDemoManager.isInDemoMode()) {
            return new SortOrder("name", SortOrder.Order.ASC);
        }
        // Media-property, media-type and everything collections list newest first; every other
        // collection type sorts by date ascending.
        switch (collectionType) {
            case MEDIA_PROPERTY:
            case MEDIA_TYPE:
            case EVERYTHING:
                return SortOrderManager.MediaSortOrder.DATE_DESCENDING.getSortOrder();
            default:
                return SortOrderManager.MediaSortOrder.DATE_ASCENDING.getSortOrder();
        }
    }
}
