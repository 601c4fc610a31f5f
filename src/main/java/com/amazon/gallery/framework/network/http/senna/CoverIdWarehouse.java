/*
 * Loads the cover media items for tags over the REST client, keeps the newest parsed item of each
 * tag as its cover, and writes both the updated tags and all parsed items through the DAOs. The
 * public single-tag method wraps the private set-based fetch. That fetch runs the REST operation
 * synchronously and turns each tag's JSON list into MediaItems sorted newest first. It returns a
 * tag-to-cover map, or null when the request or its parameters fail. Both methods block the
 * calling thread until the network call returns.
 */
package com.amazon.gallery.framework.network.http.senna;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.JSONUtils;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the cover MediaItems for Tags from the network and stores them.
 */
public class CoverIdWarehouse {

    /** Instance of the rest api. */
    private final RestClient restClient;

    /** The network executor. */
    private final NetworkExecutor networkExecutor;

    /** MediaItem Dao. */
    private final MediaItemDao mediaItemDao;

    /** Tag Dao. */
    private final TagDao tagDao;
    
    private static final String TAG = CoverIdWarehouse.class.getName();

    /**
     * Sorts media items by creation time, newest first, so index 0 of a sorted list is the most
     * recent item; for example, items created at 2000 ms and 1000 ms come out in that order.
     */
    private static final Comparator<? super MediaItem> MEDIAITEM_TIMESTAMP_COMPARATOR = new Comparator<MediaItem>() {

        @Override
        public int compare(MediaItem item1, MediaItem item2) {
            long timestamp1 = item1.getDateCreatedMs();
            long timestamp2 = item2.getDateCreatedMs();

            // reverse sorting
            return Long.valueOf(timestamp2).compareTo(Long.valueOf(timestamp1));
        }
    };

    private final Set<ObjectID> waitingList = new LinkedHashSet<ObjectID>();

    /** Constructor.
     * @param senna The instance of the rest client.
     * @param mediaItemDao MediaItem Dao.
     * @param tagDao the Tag Dao.
     */
    public CoverIdWarehouse(RestClient senna, MediaItemDao mediaItemDao, TagDao tagDao) {
        this.restClient = senna;
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        networkExecutor = NetworkExecutor.getInstance();
    }

    /**
     * Fetches the cover MediaItems for the Tags.
     * @param tagID The Tag Ids whose cover MediaItems are required.
     * @return the cover MediaItem for each Tag Id; null if it fails to retrieve the covers
     */
    private Map<ObjectID,MediaItem> fetchCoversFromNetworkBlocking(Set<ObjectID> tagID) {
        try {
            Map<ObjectID, MediaItem> results = new HashMap<ObjectID, MediaItem>();
            RestClient.Operation<Map<ObjectID, List<JSONObject>>> resultsObject = restClient.getCoverPhotoOperation(tagID);

            Map<ObjectID, List<JSONObject>> tagIdToJSONMapping = null;

            try {
                // Runs the operation on the calling thread; a TerminalException is only logged, so
                // the mapping stays null and the method returns null.
                tagIdToJSONMapping = NetworkExecutor.execute(resultsObject);
            } catch (TerminalException e) {
                GLogger.ex(TAG, "Can't load cover for " + tagID, e);
            }

            if (tagIdToJSONMapping == null) {
                return null;
            }

            // Each entry pairs a tag id from the response with the JSON objects of its candidate
            // cover items.
            Set<Map.Entry<ObjectID, List<JSONObject>>> tagIdtoJSONImageMapItems = tagIdToJSONMapping.entrySet();

            final List<Tag> tags = new ArrayList<Tag>();
            final List<MediaItem> mediaItems = new ArrayList<MediaItem>();

            for (Entry<ObjectID, List<JSONObject>> tagIdToJSONImageMapItem : tagIdtoJSONImageMapItems) {
                ObjectID tagIdInEntry = tagIdToJSONImageMapItem.getKey();
                List<JSONObject> items = tagIdToJSONImageMapItem.getValue();
                List<MediaItem> coverMediaItems = parseJSONCovers(items);
                // A tag whose items all failed to parse, or which had none, is left out of the
                // results and its stored tag is not changed.
                if (coverMediaItems.isEmpty()) {
                    continue;
                }
                // always pick the first one as the cover
                MediaItem coverMediaItem = coverMediaItems.get(0);
                results.put(tagIdInEntry, coverMediaItem);

                // The tag is read from the DAO and updated in memory here; writing it back is
                // deferred until after the loop.
                Tag tag = tagDao.getTagById(tagIdInEntry);
                tag.setCoverId(coverMediaItem.getObjectId());
                tags.add(tag);
                // Every parsed item for the tag is saved, not only the one chosen as the cover.
                mediaItems.addAll(coverMediaItems);
            }

            // Both saves run once, with the lists gathered from all entries, and happen only when
            // the whole loop finishes without an exception.
            tagDao.save(tags);
            mediaItemDao.save(mediaItems);
            return results;

        } catch (InvalidParameterException e) {
            GLogger.ex(TAG, "Can't load cover for tag " + tagID, e);
            return null;

        }

    }

    /**
     * Blocking lookup of one tag's cover, returning null when the fetch fails or the reply does
     * not hold exactly that tag.
     */
    public final MediaItem fetchCoverFromNetworkBlocking(ObjectID tagID) {
        Map<ObjectID, MediaItem> result = fetchCoversFromNetworkBlocking(Collections.singleton(tagID));
        if (result != null) {
            Set<Entry<ObjectID, MediaItem>> itemSet = result.entrySet();

            // An empty map, as when no cover item parsed, also takes this branch, and null is
            // returned.
            if (itemSet.size() != 1) {
                DebugAssert.assertMsg("We requested covers for single tag but got " + itemSet.size());

            } else {
                Entry<ObjectID, MediaItem> entry = itemSet.iterator().next();
                // Guards against a reply keyed by a different tag id than the one requested.
                if (tagID.equals(entry.getKey())) {
                    return entry.getValue();
                } else {
                    DebugAssert.assertMsg("Requested tag for " + tagID + " but got for " + entry.getKey());
                }
            }


        }
        return null;
    }

    /**
     * Items that throw while parsing are skipped, so the returned list can be shorter than the
     * input or empty, but never null.
     */
    private List<MediaItem> parseJSONCovers(List<JSONObject> mediaItemsJSON) {
            List<MediaItem> mediaItems = new ArrayList<MediaItem>();
            for (JSONObject mediaItemJSON : mediaItemsJSON) {
                try {
                    mediaItems.add(JSONUtils.jsonToMediaItem(mediaItemDao, mediaItemJSON));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // if one MediaItem fails to be parsed, we will not throw
                } catch (ParseException e) {
                    e.printStackTrace();
                    // if one MediaItem fails to be parsed, we will not throw
                }
            }
            // Sorting newest first is what makes the caller's index 0 the latest item.
            Collections.sort(mediaItems, MEDIAITEM_TIMESTAMP_COMPARATOR);
            return mediaItems;
    }

}
