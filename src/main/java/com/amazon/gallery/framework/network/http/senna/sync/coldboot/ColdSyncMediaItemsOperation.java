/*
 * Performs a cold sync of the media items belonging to one tag, looked up by album ID when the
 * operation is built. get() first refreshes the tag's cover (except for the ALL tag) and then
 * delegates to AbstractColdSyncOperation, which fetches pages through getPagedOperation and passes
 * each page to onSuccess. Each page of JSON is converted to MediaItem objects, tagged with this
 * tag, and saved, either through a cold-boot bulk save or a normal save. Once every page is done,
 * after() asks the DAO to clean up the tag's memberships. mediaItems holds only the most recent
 * page, and counter keeps a running total across all pages.
 */
package com.amazon.gallery.framework.network.http.senna.sync.coldboot;

import android.os.SystemClock;
import android.util.Log;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.JSONUtils;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.ResumeHandle;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sync MediaItems for a given tag (or all if the album ID is the root ID.)
 */

public class ColdSyncMediaItemsOperation
        extends AbstractColdSyncOperation {

    private final static String TAG = ColdSyncMediaItemsOperation.class.getName();

    protected RestClient restClient;
    protected MediaItemDao mediaItemDao;
    protected TagDao tagDao;
    /**
     * Counts raw JSON objects received over all pages, including ones that later fail to parse, so
     * it can exceed the number actually saved.
     */
    protected int counter = 0;
    /**
     * When set, pages are fetched through the resumable request and it is marked as past its first
     * page after each page is saved.
     */
    private ResumeHandle resumeHandle = null;

    /**
     * Replaced on every page rather than appended to, so after all pages it holds only the last
     * page's parsed items.
     */
    protected List<MediaItem> mediaItems;
    protected List<Persistable> updatedMediaItems = new ArrayList<>();

    protected final boolean coldBoot;

    protected Tag tag;

    public ColdSyncMediaItemsOperation(ObjectID albumId,
                                       NetworkExecutor executor,
                                       RestClient restClient,
                                       MediaItemDao mediaItemDao,
                                       TagDao tagDao,
                                       CoverIdWarehouse coverIdWarehouse,
                                       boolean coldBoot) {
        super(albumId, executor, coverIdWarehouse);
        this.restClient = restClient;
        this.mediaItemDao = mediaItemDao;
        this.coldBoot = coldBoot;
        this.tagDao = tagDao;
        // Looked up once here; if the tag is not in the database this stays null and get() fails
        // with a TerminalException.
        this.tag = tagDao.getTagById(albumId);
    }

    @Override
    protected final RestClient.PagedOperation<JSONObject> getPagedOperation() throws InvalidParameterException {
        return resumeHandle == null ?
                restClient.getMediaItemsOperation(tag) :
                restClient.getMediaItemsResumableOperation(tag, resumeHandle);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object data) {
        long start = SystemClock.uptimeMillis();
        List<JSONObject> pageMediaItems = (List<JSONObject>) data;
        counter += pageMediaItems.size();
        // Pre-sized to the page; items that fail to parse are left out, so its size can be smaller
        // than the page.
        mediaItems = new ArrayList<>(pageMediaItems.size());
        for (JSONObject jsonObject : pageMediaItems) {
            try {
                MediaItem mediaItem = JSONUtils.jsonToMediaItem(mediaItemDao, jsonObject, coldBoot);
                // On a cold boot the item's tag set is replaced by this tag alone; otherwise this
                // tag is added to whatever tags the parsed item already has.
                if (coldBoot) {
                    mediaItem.setTags(Collections.singleton(tag));
                } else {
                    mediaItem.getTags().add(tag);
                }

                mediaItems.add(mediaItem);
            } catch (JSONException e) {
                // A malformed item is logged and skipped so that one bad entry does not abort the
                // rest of the page.
                Log.e(TAG, "JSON exception occured while parsing JSONMediaItem: " + jsonObject.toString(), e);
            } catch (ParseException e) {
                Log.e(TAG, "Parse exception occured while parsing MediaItem: " + jsonObject.toString(), e);
            }
        }
        GLogger.t(TAG, start, "#onSuccess page of media items size %d of %d is parsed",
                mediaItems.size(), counter);

        if (coldBoot) {
            // The cold-boot path passes the tag to the DAO along with the items, while the other
            // path saves only the items.
            mediaItemDao.saveForColdBoot(tag, mediaItems);
        } else {
            mediaItemDao.save(mediaItems, true);
        }
        updatedMediaItems.addAll(mediaItems);

        GLogger.t(TAG, "#onSuccess page of media items size %d is persisted", mediaItems.size());
        if (resumeHandle != null) {
            // After the first page has been persisted, later resumable requests are flagged as
            // continuation pages.
            resumeHandle.isFirstPage = false;
        }
        GLogger.t(TAG, "#onSuccess page of media items size %d is persisted", mediaItems.size());
    }

    @Override
    public void after() {
        // Runs after all pages are saved, letting the DAO reconcile which items still belong to
        // this tag.
        mediaItemDao.cleanupTagMembership(tag);
    }

    @Override
    protected final List<Persistable> getUpdatedIds() {
        return updatedMediaItems;
    }

    @Override
    public final void before() {
    }

    @Override
    public List<Persistable> get() throws TerminalException {
        if (tag == null) {
            throw new TerminalException("Can't find the tag " + albumId + " in the database for the cold sync");
        }

        // The ALL tag gets no cover lookup; other tags fetch their cover in a blocking call before
        // any pages are synced.
        if (tag.getType() != TagType.ALL) {
            //on success of fetching covers, set the cover ids of the tags,
            //and save them.
            MediaItem coverItem = coverIdWarehouse.fetchCoverFromNetworkBlocking(tag.getObjectId(), false);
            if (coverItem != null) {
                tag.setCoverId(coverItem.getObjectId());
                // The cover ID is saved only when a cover item came back; a null result leaves the
                // tag's stored cover as it was.
                tagDao.save(tag, false);
            }
        }

        return super.get();
    }
}
