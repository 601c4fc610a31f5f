/*
 * Performs a cold sync of the top-level tags, starting from the root ID. before() bumps the tag
 * sync revision. Then each page of JSON in onSuccess becomes tags marked CLOUD, and the ALL tag is
 * saved right away and kept aside. The other albums have their covers fetched in one blocking
 * batch, their cover media items saved, and are then saved themselves. Change lists from every
 * page are merged into one and only sent in after(), followed by the DAO's removal of old tags.
 * getUpdatedIds returns the modified tags with the ALL tag placed first.
 */
package com.amazon.gallery.framework.network.http.senna.sync.coldboot;

import android.os.SystemClock;
import android.util.Log;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoChangeList;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.http.JSONUtils;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ColdSyncTagsOperation
        extends AbstractColdSyncOperation {
    private final static String TAG = ColdSyncTagsOperation.class.getName();

    protected TagDao tagDao;
    protected MediaItemDao mediaItemDao;
    protected RestClient restClient;

    /**
     * Holds the most recently parsed ALL tag; it is saved directly and never goes through the
     * album save or its change list.
     */
    private Tag allPhotosTag;
    protected List<Persistable> updatedTags = new ArrayList<>();
    /**
     * Collects changes from every page so after() can send a single notification instead of one
     * per page.
     */
    private TagDaoChangeList changeList;

    /**
     * Whole seconds since the epoch at the time the operation is created.
     */
    protected long revisionId = System.currentTimeMillis() / 1000;

    public ColdSyncTagsOperation(NetworkExecutor executor,
                                 RestClient restClient,
                                 MediaItemDao mediaItemDao,
                                 TagDao tagDao,
                                 CoverIdWarehouse coverIdWarehouse) {
        // Specify the initial album id as the root, to retrieve all tags/albums in the top layer
        super(ObjectID.getRoot(), executor, coverIdWarehouse);
        this.tagDao = tagDao;
        this.mediaItemDao = mediaItemDao;
        this.restClient = restClient;
        changeList = new TagDaoChangeList();
    }

    @Override
    public final void before() {
        tagDao.updateTagSyncRevision();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object data) {
        List<JSONObject> dataList = (List<JSONObject>) data;

        // An empty page returns before any cover request or save, so it adds nothing to the change
        // list.
        if (dataList.isEmpty()) {
            return;
        }
        long start = SystemClock.uptimeMillis();
        // Sets collapse duplicate tags and IDs within a page, so each album is saved and asked
        // about only once.
        Set<Tag> albums = new HashSet<>();
        Set<ObjectID> coverIds = new HashSet<>();

        // Convert the JSON objects of this page to tags
        for(JSONObject jsonObject : dataList) {
            try {
                // The cast assumes the DAO produces SQLite-backed tags; the parsed tag may already
                // have DAO data merged in.
                TagSqliteImpl tag = (TagSqliteImpl) JSONUtils.jsonToTag(tagDao, jsonObject);
                tag.setProperty(TagProperty.CLOUD);
                if (tag.getType() == TagType.ALL) {//keep the ALL tag aside; it is put first in the updated tags later
                    allPhotosTag = tag;
                    tagDao.save(tag, false);

                    // no cover is fetched for the ALL tag
                } else {
                    albums.add(tag);
                    coverIds.add(tag.getObjectId());
                }
            } catch (JSONException e) {
                Log.w(TAG, "JSONException while pulling albumId from List Albums response", e);
            } catch (ParseException e) {
                Log.w(TAG, "ParseException while pulling albumId from List Albums response", e);
            }
        }
        GLogger.t(TAG, start, "#onSuccess page of album size %d is parsed", coverIds.size());

        //send coverIds to coverIdWarehouse for cover info, and save covers to media Items
        Map<ObjectID, MediaItem> results = coverIdWarehouse.fetchCoversFromNetworkBlocking(coverIds, false);
        GLogger.t(TAG, "#onSuccess page of albums: cover photos retrieved");

        //on success of fetching covers, set the cover ids of the albums,
        //and save them.
        if (results != null) {//results can be null if there is a failure when fetching covers
            List<MediaItem> coverMediaItems = new ArrayList<>();
            for (Tag tag : albums) {
                MediaItem coverMediaItem = results.get(tag.getObjectId());
                if (coverMediaItem != null) {
                    tag.setCoverId(coverMediaItem.getObjectId());
                    coverMediaItems.add(coverMediaItem);
                }
            }

            //save all media items
            mediaItemDao.save(coverMediaItems, false);
            GLogger.t(TAG, "#onSuccess page of albums: cover photos are persisted");
        }

        //persist albums and store change lists
        TagDaoChangeList localChangeList = tagDao.save(albums, false);

        changeList.addAll(localChangeList);

        // Only tags the DAO reports as modified are added to the updated list; unchanged ones are
        // left out.
        updatedTags.addAll(localChangeList.modifiedTags);

        GLogger.t(TAG, "#onSuccess page of albums: tags are persisted");
    }

    @Override
    public final void after() {
        //after we finish syncing all albums, we want to trigger all change lists
        //then cleanup
        tagDao.notify(changeList);
        // Runs after notification; which tags count as old is decided by the DAO, likely using the
        // revision bumped in before().
        tagDao.cleanupOldTags();
    }

    @Override
    protected final List<Persistable> getUpdatedIds() {
        //put the ALL tag first in the list of updated tags.
        if (allPhotosTag != null) {
            // Inserts at index 0 on every call, so the list returned puts the ALL tag ahead of the
            // albums.
            updatedTags.add(0, allPhotosTag);
        }

        return updatedTags;
    }

    @Override
    protected final RestClient.PagedOperation<JSONObject> getPagedOperation() throws InvalidParameterException {
        return restClient.getTagsOperation();
    }

}
