/*
 * Instance wrapper around CloudResultsFetcher's static cursor conversion; it holds no state, so
 * one object can serve any number of calls.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;
import android.database.MatrixCursor;

import com.amazon.clouddrive.extended.model.GroupsData;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import java.util.List;

/***
 * Creates media item cursors from cloud nodes by delegating to {@link CloudResultsFetcher}.
 */
public class CloudNodesToMediaItemCursor {

    /**
     * Forwards all six arguments unchanged and in the same order, and returns the resulting
     * MatrixCursor as is; the sort type, local path and groups data are only passed through here,
     * so the fetcher defines their meaning.
     */
    public MatrixCursor createCursor(final Context context,
                                     final List<NodeExtended> nodes,
                                     final FamilyMembersCache familyMembersCache,
                                     final MediaItemSortType remoteSortType,
                                     final String localPath,
                                     final GroupsData groups) {
        return CloudResultsFetcher.convertCloudNodesToMediaItemCursor(context,
                                                                      nodes,
                                                                      familyMembersCache,
                                                                      remoteSortType,
                                                                      localPath,
                                                                      groups);
    }

}
