package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.sqlite.AlbumGroupRetriever;
import com.amazon.mixtape.provider.CloudNodesContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Processes the cloud metadata that a sync or the cold boot has stored: the cloud albums, the cloud
 * folders that hold photos or videos, and the photos and videos that the sync has stored are written
 * to the gallery database (the cold boot enqueues this after each page it prefetches), the albums' group relations are read again, and the views and the whisper cache are told that the items changed
 * (an item in no album is still one of the account's items, so none is dropped here). The reset-event-range intent (after the cold boot has switched
 * databases) also rebuilds the album group relations from the cloud.
 */
public class MetadataProcessingService extends JobIntentService {
    private static final String TAG = MetadataProcessingService.class.getName();
    public static final int JOB_ID = TAG.hashCode();
    private static final String ACTION_RESET_EVENT_RANGE = "com.amazon.gallery.thor.cds.RESET_EVENT_RANGE";

    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public MediaItemDao mediaItemDao;
    @Inject
    public TagDao tagDao;
    @Inject
    public WhisperCacheContentChangeListener whisperCachelistener;
    @Inject
    public AlbumGroupRetriever albumGroupRetriever;
    @Inject
    public Logger logger;
    @Inject
    public FamilyMembersCache familyMembersCache;

    public static Intent getResetEventRangeIntent() {
        return new Intent(ACTION_RESET_EVENT_RANGE);
    }

    public static void enqueueWork(@NonNull final Context context, @NonNull final Intent intent) {
        enqueueWork(context, MetadataProcessingService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        if (!authenticationManager.hasActiveAccount()) {
            logger.d(TAG, "No active account, nothing to process");
            return;
        }
        if (ACTION_RESET_EVENT_RANGE.equals(intent.getAction())) {
            logger.i(TAG, "Event range reset, album group relations are read from the cloud");
            albumGroupRetriever.fetchAllFromCDSAndPersist();
        } else {
            processCloudNodes();
            albumGroupRetriever.fetchAllAndPersist();
        }
        getContentResolver().notifyChange(GalleryInternalContentProvider.MediaItem.CONTENT_URI, null);
        getContentResolver().notifyChange(GalleryInternalContentProvider.Tag.CONTENT_URI, null);
        whisperCachelistener.onContentChanged();
    }

    /**
     * Writes the stored cloud albums and the folders that hold photos or videos, then the stored photos
     * and videos with the albums and folders they are in and, for an item of the family archive, the local id
     * of the family member who owns it (the cache is filled from the gallery database when it holds no local
     * ids); an item, album or folder already in the gallery database (by node id) is updated.
     */
    private void processCloudNodes() {
        final String authority = getResources().getString(R.string.mixtape_sync_authority);
        final String accountId = authenticationManager.getAccountId();
        final Map<String, Tag> tags = new HashMap<>();
        try (Cursor cursor = getContentResolver().query(CloudNodesContract.Nodes.getContentUri(authority, accountId),
                null, "status = ? AND (kind = ? OR kind = ? AND node_id IN (SELECT node_id FROM "
                        + CloudNodesContract.MediaParents.TABLE_NAME + "))",
                new String[]{"AVAILABLE", "VISUAL_COLLECTION", "FOLDER"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                final String nodeId = string(cursor, "node_id");
                Tag tag = tagDao.getTagByNodeId(nodeId);
                if (tag == null) {
                    tag = tagDao.create("FOLDER".equals(string(cursor, "kind")) ? TagType.FOLDER : TagType.ALBUM);
                    tag.setObjectId(new ObjectID(nodeId));
                    tag.setNodeId(nodeId);
                }
                tag.setLabel(string(cursor, "name"));
                tag.setOwnerId(string(cursor, "owner_id"));
                tag.setDateCreatedMs(DateUtils.getCDSUTCMsFromString(string(cursor, "created_date")));
                tag.setProperty(TagProperty.CLOUD);
                if (number(cursor, "is_root") == 1) {
                    tag.setProperty(TagProperty.YOUR_CLOUD_DRIVE);
                }
                tagDao.save(tag, false);
                tags.put(nodeId, tag);
            }
        }

        final Map<String, Set<Tag>> tagsByNodeId = new HashMap<>();
        try (Cursor cursor = getContentResolver().query(CloudNodesContract.NodeParents.getContentUri(authority, accountId),
                new String[]{"node_id", "parent_id"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                final Tag tag = tags.get(cursor.getString(1));
                if (tag != null) {
                    tagsByNodeId.computeIfAbsent(cursor.getString(0), nodeId -> new HashSet<>()).add(tag);
                }
            }
        }

        if (!familyMembersCache.hasData()) {
            familyMembersCache.update(new FamilyMemberUtil(getContentResolver()).getFamilyMembers());
        }
        final List<MediaItem> items = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(CloudNodesContract.Nodes.getContentUri(authority, accountId),
                null, "kind = ? AND status = ? AND (is_image = 1 OR is_video = 1)", new String[]{"FILE", "AVAILABLE"},
                null)) {
            while (cursor != null && cursor.moveToNext()) {
                final String nodeId = string(cursor, "node_id");
                final boolean video = number(cursor, "is_video") == 1;
                MediaItem item = mediaItemDao.getItemByNodeId(nodeId);
                if (item == null) {
                    item = mediaItemDao.create(video ? MediaType.VIDEO : MediaType.PHOTO);
                    item.setObjectId(new ObjectID(nodeId));
                    item.setNodeId(nodeId);
                }
                final long created = DateUtils.getCDSUTCMsFromString(string(cursor, "created_date"));
                final long contentDate = DateUtils.getCDSUTCMsFromString(string(cursor, "content_date"));
                final long taken = contentDate > 0 ? contentDate : created;
                item.setName(string(cursor, "name"));
                item.setMIMEType(string(cursor, "content_type"));
                item.setSize(number(cursor, "content_size"));
                item.setCloudSize(number(cursor, "content_size"));
                item.setFullMd5(string(cursor, "content_md5"));
                item.setWidth((int) number(cursor, video ? "video_width" : "image_width"));
                item.setHeight((int) number(cursor, video ? "video_height" : "image_height"));
                item.setDateTakenMs(taken);
                item.setTimestampMs(taken);
                item.setDateCreatedMs(created);
                item.setDateCreatedUTCMs(created);
                item.setDateAddedMs(created);
                item.setDateModifiedMs(DateUtils.getCDSUTCMsFromString(string(cursor, "modified_date")));
                final String ownerId = string(cursor, "owner_id");
                item.setOwnerId(ownerId);
                item.setFamilyArchiveOwner(TextUtils.isEmpty(string(cursor, "family_id")) ? -1
                        : familyMembersCache.getLocalIdForFamilyMember(ownerId));
                item.setFavorite(number(cursor, "favorite") == 1);
                item.setHidden(number(cursor, "hidden") == 1);
                item.setSyncState(SyncState.SYNCED);
                if (tagsByNodeId.containsKey(nodeId)) {
                    item.setTags(tagsByNodeId.get(nodeId));
                }
                items.add(item);
            }
        }
        mediaItemDao.save(items, true);
        logger.d(TAG, "Processed " + tags.size() + " cloud albums and folders and " + items.size() + " cloud items");
    }

    private static String string(final Cursor cursor, final String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static long number(final Cursor cursor, final String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }
}
