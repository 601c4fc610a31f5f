/*
 * Builds CursorLoaders for the media and tag queries, reusing the same ContentQueryFactory as
 * ContentCursorFactory so both paths get identical selections, projections and sort orders. Each
 * public builder takes one Query from the query factory and passes it to createCursorLoader. That
 * method wraps the URI, projection, selection, arguments and sort order in a new CursorLoader
 * bound to the stored Context. No query runs here; the loader runs it once it is started. When no
 * account is registered, the query has no URL and null is returned instead of a loader.
 */
package com.amazon.bueller.photos.metadata;

import android.content.Context;
import android.content.CursorLoader;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.SortOrder;

/**
 * Factory to generate CursorLoaders to query the content provider
 */
public class ContentLoaderFactory {

    private static final String TAG = ContentLoaderFactory.class.getName();
    /**
     * Context handed to every CursorLoader this factory creates, held for the factory's lifetime.
     */
    private Context context;
    private ContentQueryFactory contentQueryFactory;

    public ContentLoaderFactory(final Context context, final ContentQueryFactory contentQueryFactory) {
        this.context = context;
        this.contentQueryFactory = contentQueryFactory;
    }

    /**
     * Builds a {@link android.content.Loader} for all the FILE nodes in the
     * content provider.
     * @return A {@link android.content.Loader} for all the FILE nodes in the
     * content provider.
     */
    public final CursorLoader buildLoaderForAllMediaItems(final SortOrder sortOrder,
                                                          final FilterManager.FilterOptions filterOptions) {
        // Filter rule as in ContentQueryFactory: FAVORITES_FILTER keeps favorites only, and any
        // other value returns all available images and videos.
        return createCursorLoader(contentQueryFactory.getQueryForAllMediaItems(sortOrder, filterOptions));
    }

    /**
     * Builds a {@link android.content.Loader} for all the Tags.
     * @return a {@link android.content.Loader} for all the Tags.
     */
    public final CursorLoader buildLoaderForAllTags(final SortOrder sortOrder) {
        // Available FOLDER rows from the parent URI, with no filter option.
        return createCursorLoader(contentQueryFactory.getQueryForAllTags(sortOrder));
    }

    /**
     * Builds a {@link android.content.Loader} for a photos inside a single Album/tag.
     * @return a {@link android.content.Loader} for a photos inside a single Album/tag.
     */
    public final CursorLoader buildLoaderForMediaItemsFromTag(final String tagId,
                                                              final SortOrder sortOrder,
                                                              final FilterManager.FilterOptions filterOptions) {
        return createCursorLoader(contentQueryFactory.getQueryForMediaItemsFromTag(tagId, sortOrder, filterOptions));
    }

    /**
     * Builds a {@link android.content.Loader} for the all the video nodes.
     * @return a {@link android.content.Loader} for the all the video nodes.
     */
    public final CursorLoader buildLoaderForAllVideoItems(final SortOrder sortOrder,
                                                          final FilterManager.FilterOptions filterOptions) {
        return createCursorLoader(contentQueryFactory.getQueryForAllVideoItems(sortOrder, filterOptions));
    }

    /**
     * A null URL signals that the query factory holds no account, so null is returned and callers
     * must check for it.
     */
    private CursorLoader createCursorLoader(final ContentQueryFactory.Query query) {
        CursorLoader cursorLoader;
        if(query.url == null) {
            GLogger.e(TAG, "Querying but account not registered");
            cursorLoader = null;
        }
        else{
            // The loader keeps the URI it is given, so a loader built before an account change
            // goes on querying the earlier account's URI.
            cursorLoader =
                    new CursorLoader(context, query.url, query.projection, query.selection,
                            query.selectionArgs, query.sortOrder);
        }
        return cursorLoader;
    }
}
