package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.data.dao.filter.DaoFilter;
import com.amazon.gallery.framework.data.dao.filter.DataSource;
import com.amazon.gallery.framework.data.dao.filter.MediaFilter;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;

public class TagMediaItemCollectionCursorImpl extends MediaItemCollectionCursorImpl {

    private static final String TAG = TagMediaItemCollectionCursorImpl.class.getName();

    private final Uri queryUri;

    public TagMediaItemCollectionCursorImpl(final Context context, final Tag tag, final String orderBy) {
        super(context, tag, orderBy);
        // Set before init, so init already runs with this flag false.
        isSynchronusCursor = false;
        final StringBuilder mUri = new StringBuilder(buildBasicQueryString());
        queryUri = Uri.parse(mUri.toString());
        init();
    }

    public TagMediaItemCollectionCursorImpl(final Context context, final Tag tag, final MediaFilter mediaFilter, final String orderBy) {
        super(context, tag, orderBy);
        isSynchronusCursor = false;
        final StringBuilder mUri = new StringBuilder(buildBasicQueryString());
        final DaoFilter mediaTypeFilter = mediaFilter.getMediaTypeFilter();
        // Type comes before source in the path, and each segment is added only when its filter is
        // set. With only a VIDEO type filter, the path ends in /type/ followed by that MediaType's
        // toString.
        if (mediaTypeFilter.isSet()) {
            mUri.append("/type/").append(((MediaType) mediaTypeFilter.getFilter()).toString());
        }
        final DaoFilter dataSourceFilter = mediaFilter.getDataSourceFilter();
        if (dataSourceFilter.isSet()) {
            mUri.append("/source/").append(((DataSource) dataSourceFilter.getFilter()).toString());
        }
        queryUri = Uri.parse(mUri.toString());
        init();
    }

    private String buildBasicQueryString() {
        // Reads the tag field set by the superclass constructor, so this may only be called after
        // super returns.
        return "content://" + "com.amazon.gallery.provider" + "/mediaItem/tag/" + tag.getObjectId().toString();
    }

    @Override
    protected Uri getUri() {
        return queryUri;
    }
}
