/*
 * A CMS client that answers tag, tag-cover and container-cover lookups from the cursor factory and
 * passes image requests to the image store. A cover is the node id of the first row when items are
 * sorted by date taken, newest first. Each lookup closes its cursor in finally and returns null
 * when there is no row. Preloading recent albums is overridden with an empty body.
 */
package com.amazon.bueller.photos.cms;

import android.database.Cursor;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.model.TagBean;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.cms.CMSClient;
import com.amazon.gallery.framework.kindle.cms.CMSContainer;
import com.amazon.gallery.framework.kindle.cms.CMSObjectID;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.mixtape.utils.MixtapeCursorUtils;

import java.io.File;

public class ElizaCMSClientHelper extends CMSClient {
    private static final String TAG = ElizaCMSClientHelper.class.getName();
    private ContentCursorFactory contentCursorFactory;

    public ElizaCMSClientHelper(AuthenticationManager authenticationManager,
                                ContentCursorFactory contentCursorFactory) {
        super(authenticationManager);
        this.contentCursorFactory = contentCursorFactory;
    }

    @Override
    public final void checkRecentAlbumsCountAndPreloadWithAlbums() {
    }

    @Override
    public final File getFullImage(boolean allowLocal, CMSObjectID cmsObjectID,
                                   String cmsId, String filePath, boolean force) {
        // Reorders the arguments for the store, passes this client, and always passes false as the
        // last argument.
        return cmsImageStore.getFullImage(cmsObjectID, cmsId, filePath, this, force, allowLocal, false);
    }

    @Override
    public final File getThumbImage(boolean allowLocal,
                                    CMSObjectID cmsObjectID, String albumId) {
        // Passes null as the first argument and the album id in the third position.
        return cmsImageStore.getThumbImage(null, cmsObjectID, albumId, this, allowLocal, false);
    }

    @Override
    protected final Tag getTag(String tagId) {
        // Stays null when no tag row matches.
        Tag tag = null;
        Cursor cursor = null;
        try {
            cursor = contentCursorFactory.buildCursorForTag(tagId);
            if (cursor.moveToFirst()) {
                tag = TagBean.getTagFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tag;
    }

    @Override
    protected final String getCoverForTag(String tagId) {
        String coverId = null;
        Cursor cursor = null;
        try {
            // The newest item in the tag by date taken becomes its cover.
            cursor = contentCursorFactory.buildCursorForNodeIdsFromTag(tagId,
                    SortOrderManager.MediaSortOrder.DATE_TAKEN_DESC.getSortOrder());
            // Unlike getTag, this lookup also accepts a null cursor.
            if (cursor != null && cursor.moveToFirst()) {
                coverId = MixtapeCursorUtils.getStringFromCursor(cursor, "node_id");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return coverId;
    }

    @Override
    public final String getContainerCoverMediaItem(CMSContainer container) {
        String coverId = null;
        Cursor cursor = null;
        try {
            // Videos and favourites use their own queries, and a container with no property uses
            // all media. Any other container leaves the cursor null and gets a null cover.
            if (container == CMSContainer.VIDEOS) {
                cursor = contentCursorFactory.buildCursorForAllVideoNodeIds(
                        SortOrderManager.MediaSortOrder.DATE_TAKEN_DESC.getSortOrder());
            } else if (container == CMSContainer.FAVOURITE) {
                cursor = contentCursorFactory.buildCursorForAllMediaItems(
                        SortOrderManager.MediaSortOrder.DATE_TAKEN_DESC.getSortOrder(),
                        FilterManager.FilterOptions.FAVORITES_FILTER);
            } else if (container.property == null) {
                cursor = contentCursorFactory.buildCursorForAllMediaNodeIds(
                        SortOrderManager.MediaSortOrder.DATE_TAKEN_DESC.getSortOrder());
            }
            if (cursor != null && cursor.moveToFirst()) {
                coverId = MixtapeCursorUtils.getStringFromCursor(cursor, "node_id");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return coverId;
    }
}
