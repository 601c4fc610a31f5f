/*
 * Presenter for choosing among a given set of media items by node id. It builds content-provider
 * query configurations and hands them to the inherited gallery loading. Small id sets become a
 * node_id IN filter. Large sets are first written as memberships of a freshly created local
 * SIMPLE_CHOOSER tag and queried through that tag's media URI. When selected ids are set, the
 * full-gallery load first counts the items dated before the earliest selected one and applies that
 * count as the initial position of later configurations.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.filter.MediaTypeFilter;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.amazon.mixtape.utils.IdUtils;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SimpleChooserPresenter extends GalleryContentPresenter {

    public final MediaItemDao mediaItemDao;
    public final TagDao tagDao;

    public String[] visibleItems;

    /**
     * Chosen by loadContent; when true, the query goes through tag membership rather than a
     * node_id list.
     */
    public boolean useTagsTable;

    /**
     * Created by createSimpleChooserTag; constructSpecificItemsTagMembershipConfiguration
     * dereferences it, so it must exist before that builder runs.
     */
    public Tag tag;

    /**
     * The earliest selected item's node id and the count of dated items before it; the position is
     * applied only once the id is non-null.
     */
    public String firstSelectedNodeId;
    public int firstNodePosition;

    /**
     * Set through setSelectedItems; when non-empty, the five-argument loadContent computes a
     * starting position before loading.
     */
    public String[] selectedItems;

    public SimpleChooserPresenter(Context context, DataManager dataManager,
                                  Store<SearchKeyResponse, StoreSearchKey> familyTreeStore, FamilyMembersCache familyMembersCache,
                                  TagDao tagDao, MediaItemDao mediaItemDao) {
        super(context, dataManager, familyTreeStore, familyMembersCache);
        this.tagDao = tagDao;
        this.mediaItemDao = mediaItemDao;
    }

    public void loadContent(MediaItemGalleryPresenter.ContentType contentType, String[] visibleItems, boolean includeVideos) {
        this.contentType = contentType;
        this.visibleItems = visibleItems;

        // More than 500 ids switches to the tag table: 501 ids take the tag path, while 500 ids
        // still use the IN clause. The tag is filled before the configuration is built, because
        // that builder reads the tag field.
        useTagsTable = visibleItems.length > 500;
        if (useTagsTable) {
            insertVisibleItemsIntoTagTable();
        }

        MediaContentConfiguration configuration = constructSpecificItemsContentConfiguration(visibleItems, includeVideos);
        loadMediaGalleryData(Observable.just(configuration));
    }

    /**
     * Returns the selected items as MediaItem objects in ascending time-stamp order, querying on
     * the worker scheduler and converting the result cursor through the data manager.
     */
    public Observable<List<MediaItem>> loadSelectedItems(String[] selectedItems, boolean includeVideos) {
        MediaContentConfiguration configuration = constructSpecificItemsMediaItemsConfiguration(selectedItems, includeVideos);
        return Observable.just(configuration)
                .subscribeOn(workerScheduler)
                .flatMap(dataManager::getMediaGalleryData)
                .map(mediaGalleryData -> dataManager.convertCursorToItems(mediaGalleryData.getCursor()));
    }

    @Override
    public void loadContent(MediaItemGalleryPresenter.ContentType type, boolean includeVideos, boolean showSectionHeader, boolean hiddenItems, String[] pinnedNodes) {
        // A null or empty selection skips the position lookup and loads directly.
        if (selectedItems != null && selectedItems.length > 0) {
            contentType = type;
            // Videos are always included here, so the earliest selected item is found whatever
            // includeVideos says.
            loadSelectedItems(selectedItems, true)
                    .subscribeOn(workerScheduler)
                    .flatMap(mediaItemList -> {
                        // The list is sorted ascending, so element 0 is the earliest selected
                        // item. An empty list makes get(0) throw, and onErrorReturn turns that
                        // error, like any other in this chain, into a count of 0.
                        setFirstSelectedNodeId(mediaItemList.get(0).getNodeId());
                        MediaContentConfiguration.Builder builder = getBuilder(includeVideos, hiddenItems, pinnedNodes);
                        // Counts dated items strictly older than that item, under the same base
                        // filters from getBuilder: if 37 such items exist, the position becomes
                        // 37. sqlEscapeString wraps the id as a quoted SQL literal.
                        String selection = String.format(Locale.US, "time_stamp < (SELECT time_stamp FROM media_item WHERE node_id = %s) AND has_time_stamp", DatabaseUtils.sqlEscapeString(firstSelectedNodeId));
                        builder.appendWhere(selection);
                        return Observable.just(builder.build());
                    })
                    .flatMap(dataManager::getAllItemCount)
                    .onErrorReturn(throwable -> 0)
                    .subscribe(count -> {
                        // The position is stored before super.loadContent runs, so configurations
                        // mapped by mapContentConfiguration during that load carry it.
                        firstNodePosition = count;
                        super.loadContent(type, includeVideos, showSectionHeader, hiddenItems, pinnedNodes);
                    });
        } else {
            super.loadContent(type, includeVideos, showSectionHeader, hiddenItems, pinnedNodes);
        }
    }

    @Override
    public Observable<MediaContentConfiguration> constructConfiguration(boolean includeVideos, boolean showSectionHeader, String[] pinnedNodes) {
        return super.constructConfiguration(includeVideos, showSectionHeader, pinnedNodes)
                .map(this::mapContentConfiguration);
    }

    /**
     * Leaves the configuration unchanged until a first selected id is known, so a plain load never
     * gets an initial position.
     */
    public final MediaContentConfiguration mapContentConfiguration(MediaContentConfiguration configuration) {
        if (firstSelectedNodeId == null) {
            return configuration;
        }
        configuration.setInitialPosition(firstNodePosition);

        return configuration;
    }


    /**
     * itemsToQueryFor is ignored on the tag path, where the tag's memberships already hold the
     * ids.
     */
    public MediaContentConfiguration constructSpecificItemsContentConfiguration(String[] itemsToQueryFor, boolean includeVideos) {
        return useTagsTable
                ? constructSpecificItemsTagMembershipConfiguration(includeVideos)
                : constructSpecificItemsMediaItemsConfiguration(itemsToQueryFor, includeVideos);
    }

    public final MediaContentConfiguration constructSpecificItemsTagMembershipConfiguration(boolean includeVideos) {
        final Uri baseUri = GalleryInternalContentProvider.createTagUri(tag.getId());
        final Uri contentUri = GalleryInternalContentProvider.createTagMediaUri(baseUri);

        final MediaContentConfiguration.Builder builder = new MediaContentConfiguration.Builder()
                .withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                .withUri(contentUri)
                .withTag(tag)
                .withSortType(MediaItemSortType.TIME_STAMP_ASC);

        // Without videos, the PHOTO media-type filter is added as an extra where clause.
        if (!includeVideos) {
            builder.appendWhere(new MediaTypeFilter(MediaType.PHOTO).getWhereClause());
        }

        appendHiddenPreference(builder);

        return builder.build();
    }

    public final MediaContentConfiguration constructSpecificItemsMediaItemsConfiguration(String[] itemsToQueryFor, boolean includeVideos) {
        MediaContentConfiguration.Builder builder = new MediaContentConfiguration.Builder()
                .withUri(GalleryInternalContentProvider.createAllMediaItemsUri())
                .withSortType(MediaItemSortType.TIME_STAMP_ASC)
                .appendWhereIn("node_id", itemsToQueryFor);

        if (!includeVideos) {
            builder.appendWhere(new MediaTypeFilter(MediaType.PHOTO).getWhereClause());
        }

        appendHiddenPreference(builder);

        return builder.build();
    }

    /**
     * Replaces any previous chooser tag, then looks up each visible node id and tags the items
     * found. Ids with no matching item are skipped, and addTagMemberships is called even when the
     * list ends up empty.
     */
    public void insertVisibleItemsIntoTagTable() {
        tag = createSimpleChooserTag();

        List<MediaItem> mediaItemsToTag = new ArrayList<>();

        if (visibleItems != null && visibleItems.length > 0) {
            for (String mediaItemNodeId : visibleItems) {
                MediaItem item = mediaItemDao.getItemByNodeId(mediaItemNodeId);
                if (item != null) {
                    mediaItemsToTag.add(item);
                }
            }
        }
        mediaItemDao.addTagMemberships(mediaItemsToTag, tag);
    }

    /**
     * Deletes the first existing SIMPLE_CHOOSER tag, if any. It then creates and saves a new local
     * tag with a random UUID-based node id, an object id derived from that node id, an empty label
     * and valid set to true.
     */
    public final Tag createSimpleChooserTag() {
        List<Tag> simpleChoosers = tagDao.getTagsByType(TagType.SIMPLE_CHOOSER);
        Tag existingTag;
        if (simpleChoosers != null && simpleChoosers.size() > 0) {
            /**
             * There is only 1 simpleChooser by assumption. If that assumption is broken
             * then we'll need to re-think this.
             */
            existingTag = simpleChoosers.get(0);
            // cleans up anything already occupying the space.
            tagDao.delete(existingTag, false);
        }

        Tag simpleChooserTag = tagDao.create(TagType.SIMPLE_CHOOSER);
        String tagNodeId = IdUtils.uuidToNodeId(UUID.randomUUID());

        simpleChooserTag.setProperty(TagProperty.LOCAL);
        simpleChooserTag.setObjectId(CDSUtil.getObjectId(tagNodeId));
        simpleChooserTag.setNodeId(tagNodeId);
        simpleChooserTag.setLabel("");
        simpleChooserTag.setValid(true);
        tagDao.save(simpleChooserTag, false);

        return simpleChooserTag;
    }

    public void setFirstSelectedNodeId(String firstSelectedNodeId) {
        this.firstSelectedNodeId = firstSelectedNodeId;
    }

    public void setSelectedItems(String[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public int getFirstNodePosition() {
        return firstNodePosition;
    }
}
