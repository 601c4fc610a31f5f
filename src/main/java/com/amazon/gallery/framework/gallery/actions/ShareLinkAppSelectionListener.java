/*
 * Gathers the local media items behind a share once the user picks a target app.
 * onShareAppSelected runs two lookups on the I/O scheduler, one by node id and one by local path,
 * and merges their results. It then sorts the items newest-taken first and passes them, with the
 * chosen share intent, to a DirectShareAction made by the ActionFactory. The four fields are fixed
 * at construction, and the two-argument constructor leaves both id lists empty. toBuilder and the
 * builder make new listeners with other lists, and a failed lookup counts as an empty list, so
 * sharing goes on with whatever the other lookup found.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.content.Intent;

import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.gallery.actions.share.AppSelectionListener;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.MediaItemSelectionResolver;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

/**
 * Collects the local items matching the given node ids and local paths and shares them
 * through the selected app.
 */
@Data
public final class ShareLinkAppSelectionListener implements AppSelectionListener {
    public final LocalMediaItemDaoSqliteImpl localMediaItemDao;
    public final ActionFactory actionFactory;
    public final ImmutableList<String> nodeIds;
    public final ImmutableList<String> localPaths;

    /**
     * Each null argument is rejected with IllegalArgumentException, so the builder's build throws
     * if any of its four fields was never set.
     */
    public ShareLinkAppSelectionListener(LocalMediaItemDaoSqliteImpl localMediaItemDao, ActionFactory actionFactory,
            ImmutableList<String> nodeIds, ImmutableList<String> localPaths) {
        if (localMediaItemDao == null) {
            throw new IllegalArgumentException("localMediaItemDao is null");
        }
        if (actionFactory == null) {
            throw new IllegalArgumentException("actionFactory is null");
        }
        if (nodeIds == null) {
            throw new IllegalArgumentException("nodeIds is null");
        }
        if (localPaths == null) {
            throw new IllegalArgumentException("localPaths is null");
        }
        this.localMediaItemDao = localMediaItemDao;
        this.actionFactory = actionFactory;
        this.nodeIds = nodeIds;
        this.localPaths = localPaths;
    }

    /**
     * A null DAO or action factory throws NullPointerException from Preconditions; both lists
     * start empty, so onShareAppSelected queries with empty sets.
     */
    public ShareLinkAppSelectionListener(LocalMediaItemDaoSqliteImpl localMediaItemDao, ActionFactory actionFactory) {
        this.localMediaItemDao = Preconditions.checkNotNull(localMediaItemDao);
        this.actionFactory = Preconditions.checkNotNull(actionFactory);
        this.nodeIds = ImmutableList.of();
        this.localPaths = ImmutableList.of();
    }

    @Override
    public void onShareAppSelected(Intent shareIntent) {
        // Each list is copied into an ImmutableSet, which drops duplicate ids or paths, and each
        // query runs on the io scheduler so the two can overlap. onErrorReturnItem turns a failure
        // into an empty list, so merge never ends with an error. toList().blockingGet() blocks the
        // calling thread until both finish and yields two lists in completion order, not in the
        // order written.
        List<List<MediaItem>> itemGroup = Observable.merge(
                Observable.fromCallable(() -> localMediaItemDao.getRawItemsByNodeIds(ImmutableSet.copyOf(nodeIds)))
                        .subscribeOn(Schedulers.io()).onErrorReturnItem(Collections.emptyList()),
                Observable.fromCallable(() -> localMediaItemDao.getRawItemsByLocalPaths(ImmutableSet.copyOf(localPaths)))
                        .subscribeOn(Schedulers.io()).onErrorReturnItem(Collections.emptyList()))
                .toList().blockingGet();

        // Completion order does not matter because the combined list is sorted next; items are not
        // deduplicated here, so an item returned by both lookups is added twice.
        List<MediaItem> shareItems = new ArrayList<>();
        for (List<MediaItem> items : itemGroup) {
            shareItems.addAll(items);
        }
        MediaItemSelectionResolver.sortMediaItemsByDateTakenDesc(shareItems);
        // The list sorted just above fixes the order in which items reach the share action.
        actionFactory.createAction(DirectShareAction.class).prepareItemsToShare(shareIntent, shareItems, false, null);
    }

    /**
     * Copies all four current fields into a fresh builder, so a caller can swap one list and build
     * a new listener while this one, whose fields are final, stays unchanged.
     */
    public ShareLinkAppSelectionListenerBuilder toBuilder() {
        ShareLinkAppSelectionListenerBuilder builder = new ShareLinkAppSelectionListenerBuilder();
        builder.localMediaItemDao(localMediaItemDao);
        builder.actionFactory(actionFactory);
        builder.nodeIds(nodeIds);
        builder.localPaths(localPaths);
        return builder;
    }

    /**
     * Builder fields start null, and build hands them to the four-argument constructor, which
     * rejects nulls, so every setter must be called, or toBuilder used, before build.
     */
    public static class ShareLinkAppSelectionListenerBuilder {
        public ActionFactory actionFactory;
        public LocalMediaItemDaoSqliteImpl localMediaItemDao;
        public ImmutableList<String> localPaths;
        public ImmutableList<String> nodeIds;

        public ShareLinkAppSelectionListenerBuilder actionFactory(ActionFactory actionFactory) {
            this.actionFactory = actionFactory;
            return this;
        }

        public ShareLinkAppSelectionListener build() {
            return new ShareLinkAppSelectionListener(localMediaItemDao, actionFactory, nodeIds, localPaths);
        }

        public ShareLinkAppSelectionListenerBuilder localMediaItemDao(LocalMediaItemDaoSqliteImpl localMediaItemDao) {
            this.localMediaItemDao = localMediaItemDao;
            return this;
        }

        public ShareLinkAppSelectionListenerBuilder localPaths(ImmutableList<String> localPaths) {
            this.localPaths = localPaths;
            return this;
        }

        public ShareLinkAppSelectionListenerBuilder nodeIds(ImmutableList<String> nodeIds) {
            this.nodeIds = nodeIds;
            return this;
        }

        /**
         * Lists all four fields in the same name=value form.
         */
        @Override
        public String toString() {
            return "ShareLinkAppSelectionListener.ShareLinkAppSelectionListenerBuilder(localMediaItemDao="
                    + localMediaItemDao + ", actionFactory=" + actionFactory + ", nodeIds=" + nodeIds + ", localPaths="
                    + localPaths + ")";
        }
    }
}
