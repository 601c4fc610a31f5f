/*
 * Queries media items of one media type, optionally narrowed to a data source, by encoding both
 * into the content URI path. The URI is built and stored in the constructor before init() runs,
 * because init() queries getUri(). With a filter whose media-type part is unset or names another
 * type, no query is made. The result is then an empty collection with no cover item.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.data.dao.filter.DaoFilter;
import com.amazon.gallery.framework.data.dao.filter.DataSource;
import com.amazon.gallery.framework.data.dao.filter.MediaFilter;
import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Implementation of {@link MediaItemCollection} which queries the
 * content provider with an item media type and data source filter
 * and sort order for media items.
 */
public class MediaItemColectionByTypeCursorImpl extends MediaItemCollectionCursorImpl {

    private static final String TAG = MediaItemColectionByTypeCursorImpl.class.getName();
    private final MediaType mediaType;
    private final DataSource dataSource;
    private final Uri queryUri;

    /**
     * Creates {@link MediaItemCollection} for specific {@link MediaType}.
     * 
     * @param mediaType selection filter containing {@link MediaType}.
     * @param sortOrder sorting order for the media items.
     */
    public MediaItemColectionByTypeCursorImpl(Context context, final MediaType mediaType, String sortOrder) {
        // No tag and no selection arguments; the type is carried only in the URI.
        super(context,  null, sortOrder);
        this.mediaType = mediaType;
        this.dataSource = null;
        // queryUri must be assigned before init(), which calls getUri().
        this.queryUri = Uri.parse(buildBasicQueryString());
        init();
    }
    
    /**
     * Creates {@link MediaItemCollection} for specific {@link MediaType}
     * and {@link DataSource} filters.
     * 
     * @param mediaType selection filter containing {@link MediaType}.
     * @param filter filter for the media items returned.
     * @param sortOrder sorting order for the media items.
     */
    public MediaItemColectionByTypeCursorImpl(Context context, final MediaType mediaType, 
            MediaFilter filter, String sortOrder) {
        super(context, null, sortOrder);
        this.mediaType = mediaType;
        DaoFilter<MediaType> mediaTypeFilter = filter.getMediaTypeFilter();
        // Only a set filter that names this same mediaType leads to a query. For example, asking
        // for VIDEO with a filter set to a different type yields an empty collection.
        if (mediaTypeFilter.isSet() && mediaType.equals(mediaTypeFilter.getFilter())) {
            String uri = buildBasicQueryString();
            DaoFilter<DataSource> dataSourceFilter = filter.getDataSourceFilter();
            if (dataSourceFilter.isSet()) {
                this.dataSource = dataSourceFilter.getFilter();
                // Gives a path of the form .../mediaItem/type/<mediaType>/source/<dataSource>,
                // using each value's toString().
                uri += "/source/" + dataSource.toString();
            } else {
                this.dataSource = null;
            }
            this.queryUri = Uri.parse(uri);
            init();
        } else {
            // the media type filter does not match; no query is made
            this.dataSource = null;
            // init() is skipped on this branch, so size stays 0 and getItems() reports no items.
            this.queryUri = Uri.parse("null");
        }
    }

    @Override
    protected final Uri getUri() {
        return queryUri;
    }


    private String buildBasicQueryString() {
        return "content://com.amazon.gallery.provider/mediaItem/type/" + mediaType.toString();
    }
}
