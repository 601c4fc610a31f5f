/*
 * CMSClient builds album entries for the CMS from gallery tags and built-in containers and hands
 * them to a CMSConnectionCallBack as CallBackQueueRequest objects. Each entry is a CMSQueueItem
 * holding an album id, a sort name, a date, cover and thumbnail files and MLT items. Most public
 * methods wrap their work in a Runnable on one single-thread scheduled executor, so tasks run one
 * at a time in the order they were submitted; addAlbums and doUpdateThumbnail are also
 * synchronized. All setters and initWithContextAndCMSDB must run before any other call, because
 * the DAOs, image store, tracker, callback, db and executor are used without null checks. Account
 * events refresh the cached user id, switch the db to the new account and rebuild the server
 * caches.
 */
package com.amazon.gallery.framework.kindle.cms;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.thread.NamedThreadFactory;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.kindle.cms.api.SortableName;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CMSClient implements AccountChangeListener {
    static final String TAG = CMSClient.class.getName();
    public static final Uri GALLERY_TATE_CMS_URI = Uri.parse("com.amazon.photos");
    public static final Uri GALLERY_TATE_CMS_LEGACY_URI_CLOUD = Uri.parse("com.amazon.photos.cloud");
    public static final Uri GALLERY_TATE_CMS_LEGACY_URI_LOCAL = Uri.parse("com.amazon.photos.local");
    /**
     * Unit for the delay in checkRecentAlbumsCountAndPreloadWithAlbums, so the value 10 there
     * means ten seconds.
     */
    private static final TimeUnit DELAY_TIME_UNIT = TimeUnit.SECONDS;

    protected CMSConnectionCallBack cmsConnectionCallback;
    protected CMSImageStore cmsImageStore;
    protected ScheduledExecutorService cmsService;
    protected CMSDB db;
    protected TagDao tagDao;
    protected MediaItemDao mediaItemDao;
    private AuthenticationManager authenticationManager;
    private Context context;
    private MLTItemTracker mltItemTracker;
    /**
     * Account id read at init or on account events, or "-" when no account is signed in, and
     * stamped on most requests. createRequest reads the id again from the AuthenticationManager
     * instead of using this field.
     */
    protected String currentUser;

    public CMSClient(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    /**
     * Creates the executor that every async method submits to, so no async method may be called
     * before this. The context is kept for reading string resources.
     */
    public final void initWithContextAndCMSDB(Context context, CMSDB cmsDB) {
        this.context = context;
        currentUser = getCurrentUserId();
        db = cmsDB;
        cmsService = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("CMSClient"));
    }

    /**
     * Queues a THUMBNAIL_UPDATED request for one album. Its date is now unless the album is both
     * in the callback's recent list and in the db's recent table, capped at the carousel maximum;
     * in that case the stored date is reused.
     */
    public final synchronized void doUpdateThumbnail(CMSObjectID cmsObjectID) {
        CMSQueueItem cmsQueueItem = new CMSQueueItem();
        cmsQueueItem.albumID = cmsObjectID;
        cmsQueueItem.lastModifiedDate = new Date();

        if (cmsConnectionCallback.isAlbumInRecentAlbumsList(cmsQueueItem.albumID)) {
            Map<CMSObjectID, Date> recentAlbumsList = db.getAlbumsInRecentAlbumsTable(CMSConnectionCallBack.getMaxAlbumsInCarousel());
            if (recentAlbumsList.containsKey(cmsQueueItem.albumID)) {
                cmsQueueItem.lastModifiedDate = recentAlbumsList.get(cmsQueueItem.albumID);
            }
        }

        List<CMSQueueItem> cmsQueueItems = new ArrayList<CMSQueueItem>();
        cmsQueueItems.add(cmsQueueItem);
        CallBackQueueRequest callBackQueueRequest = new CallBackQueueRequest(cmsQueueItems, false, Action.THUMBNAIL_UPDATED, currentUser);
        cmsConnectionCallback.addToQueue(callBackQueueRequest);
    }

    /**
     * Runs on the executor. The title and cover id are read at once, but the images and MLT items
     * are only loaded when something calls the item's imageFetcher, which fills fullImage,
     * thumbNail and mltItems on this same queueItem object.
     */
    public final void addContainerCallBackQueueRequest(final CMSContainer container) {
        cmsService.submit(new Runnable() {
            @Override
            public final void run() {
                String containerTitle = getContainerTitle(container);
                final CMSQueueItem queueItem = new CMSQueueItem();
                queueItem.albumID = container.getCMSObjectId();
                queueItem.sortableName = new SortableName(containerTitle, containerTitle);
                queueItem.lastModifiedDate = new Date();
                final String coverMediaItemId = getContainerCoverMediaItem(container);

                // With no cover id the container is neither queued nor added to the recent albums
                // table.
                if (coverMediaItemId == null) {
                    // No cover item, so the container is not queued
                } else {
                    final String finalContainerTitle = containerTitle;
                    queueItem.imageFetcher = new CMSQueueItem.ImageFetcher() {
                        @Override
                        public void run() {
                            queueItem.fullImage = getFullImage(false, container.getCMSObjectId(), coverMediaItemId, finalContainerTitle, true);
                            queueItem.thumbNail = getThumbImage(false, container.getCMSObjectId(), coverMediaItemId);
                            queueItem.mltItems = mltItemTracker.getMLTItems(container.containerId, true);
                        }
                    };

                    // The item is queued before it is recorded in the recent albums table.
                    addItemToQueue(queueItem);
                    db.addAlbumToRecentAlbumsTable(queueItem.albumID);
                }
            }
        });
    }

    /**
     * Picks the item source. VIDEOS uses video items with the newest date_modified first. A
     * container with no property uses all items with no sort order. Any other container uses the
     * items with its property, newest first. The cover's node id is taken from that collection.
     */
    public String getContainerCoverMediaItem(CMSContainer container) {
        return (container == CMSContainer.VIDEOS
                ? mediaItemDao.getItemsByMediaType(MediaType.VIDEO, new SortOrder("date_modified", SortOrder.Order.DESC))
                : container.property == null
                        ? mediaItemDao.getAllItems()
                        : mediaItemDao.getItemsByProperty(container.property, new SortOrder("date_modified", SortOrder.Order.DESC)))
                .getCoverMediaItem().getNodeId();
    }

    /**
     * titleId is a string resource id, so the title follows the device locale.
     */
    public final String getContainerTitle(CMSContainer container) {
        return context.getString(container.titleId);
    }

    /**
     * Both requests share one single-item list and the same queueItem, so the carousel request is
     * queued before ADD_ALBUMS, and any later change to the item, such as by its imageFetcher, is
     * seen by both.
     */
    protected final void addItemToQueue(CMSQueueItem queueItem) {
        List<CMSQueueItem> queueItems = new ArrayList<CMSQueueItem>(1);
        queueItems.add(queueItem);

        cmsConnectionCallback.addToQueue(createRequest(queueItems, Action.ADD_ALBUM_TO_CAROUSEL));
        cmsConnectionCallback.addToQueue(createRequest(queueItems, Action.ADD_ALBUMS));
    }

    private CallBackQueueRequest createRequest(List<CMSQueueItem> items, Action action) {
        return new CallBackQueueRequest(items, false, action, getCurrentUserId());
    }

    /**
     * Converts each tag into a queue item and queues them all as one ADD_ALBUMS request, but only
     * if no tag failed. Tags with a null or empty node id are counted and skipped. A tag whose
     * image or MLT fetch throws is logged and dropped, and this makes the count check fail.
     * Example: three tags, one without a node id and one that throws, gives 1 + 1 != 3, so nothing
     * is queued and false is returned. With no tags, 0 + 0 == 0, so an empty request is queued and
     * true is returned.
     */
    protected final synchronized boolean addAlbums(boolean useDefaultMLT, boolean regenerateImage, boolean isUserAction, Tag... tags) {
        List<CMSQueueItem> queueItems = new ArrayList<CMSQueueItem>();

        int nodeIdMissing = 0;
        long start = System.currentTimeMillis();
        for (Tag tag : tags) {
            if (tag.getNodeId() == null || tag.getNodeId().isEmpty()) {
                nodeIdMissing++;
                continue;
            }

            CMSQueueItem queueItem = new CMSQueueItem();
            queueItem.albumID = CMSObjectID.getCMSItemID(tag.getNodeId());
            String tagLabel;
            // The cloud drive root shows a localized name instead of its stored label.
            if (tag.hasProperty(TagProperty.YOUR_CLOUD_DRIVE)) {
                tagLabel = context.getString(R.string.adrive_gallery_common_dir_your_cloud_drive);
            } else {
                tagLabel = tag.getLabel();
            }
            // The sort key is the label in upper case, whereas container entries use the unchanged
            // title for both parts.
            queueItem.sortableName = new SortableName(tagLabel, tagLabel.toUpperCase());
            queueItem.lastModifiedDate = new Date();

            boolean inRecentAlbums = cmsConnectionCallback.isAlbumInRecentAlbumsList(queueItem.albumID);
            // A user action always gets the current date. Other callers keep the date already
            // stored for an album in the recent table.
            if (!isUserAction && inRecentAlbums) {
                Map<CMSObjectID, Date> recentAlbumsList = db.getAlbumsInRecentAlbumsTable(CMSConnectionCallBack.getMaxAlbumsInCarousel());
                if (recentAlbumsList.containsKey(queueItem.albumID)) {
                    queueItem.lastModifiedDate = recentAlbumsList.get(queueItem.albumID);
                }
            }

            // With useDefaultMLT true and the album not in the recent list this is false; in every
            // other case it is true. It is passed to both the full image and the MLT lookup.
            boolean checkDefaultMLT = inRecentAlbums || !useDefaultMLT;
            try {
                // getCoverForTag runs a new tag lookup on each call. A missing tag or cover id
                // throws here and is handled by the catch below, like any other fetch failure.
                queueItem.fullImage = getFullImage(regenerateImage, queueItem.albumID, getCoverForTag(tag.getNodeId()), tagLabel, checkDefaultMLT);
                queueItem.thumbNail = getThumbImage(regenerateImage, queueItem.albumID, getCoverForTag(tag.getNodeId()));
                queueItem.mltItems = mltItemTracker.getMLTItems(tag.getNodeId(), checkDefaultMLT);
            } catch (Exception ex) {
                GLogger.wx(TAG, "Failed to addAlbum to CMS", ex);
                continue;
            }

            queueItems.add(queueItem);
        }

        boolean success = false;

        // check for any cloud callback queue item that wasn't fetched
        if ((queueItems.size() + nodeIdMissing) == tags.length) {
            CallBackQueueRequest cbQueueRequest = new CallBackQueueRequest(queueItems, false, Action.ADD_ALBUMS, currentUser);
            cmsConnectionCallback.addToQueue(cbQueueRequest);
            success = true;
        }

        return success;
    }

    /**
     * Passes this client to the image store, along with the checkMLT and regenerate flags and a
     * fixed true final argument.
     */
    public File getFullImage(boolean regenerateImage, CMSObjectID cmsObjectID, String coverMediaId, String tagLabel, boolean checkMLT) {
        return cmsImageStore.getFullImage(cmsObjectID, coverMediaId, tagLabel, this, checkMLT, regenerateImage, true);
    }

    /**
     * The thumbnail call passes null as its first argument and no title.
     */
    public File getThumbImage(boolean regenerateImage, CMSObjectID cmsObjectID, String coverMediaId) {
        return cmsImageStore.getThumbImage(null, cmsObjectID, coverMediaId, this, regenerateImage, true);
    }

    /**
     * Because the rebuild runs on the executor, it comes after any tasks already queued.
     */
    public final void initCMSServerCaches() {
        cmsService.submit(new Runnable() {
            @Override
            public final void run() {
                cmsConnectionCallback.rebuildCache(db);
            }
        });
    }

    /**
     * Defers the tracker's recent albums check by ten seconds on the same executor.
     */
    public void checkRecentAlbumsCountAndPreloadWithAlbums() {
        cmsService.schedule(new Runnable() {
            @Override
            public void run() {
                mltItemTracker.checkRecentAlbumsCountAndPreloadWithAlbums();
            }
        }, 10, DELAY_TIME_UNIT);
    }

    /**
     * Moves doUpdateThumbnail onto the executor so that the callers' threads never block on its
     * lock or db reads.
     */
    public final void notifyThumbnailUpdated(final CMSObjectID albumId) {
        cmsService.submit(new Runnable() {
            @Override
            public final void run() {
                doUpdateThumbnail(albumId);
            }
        });
    }

    /**
     * The tag is looked up on the caller's thread, and a missing tag returns without queueing
     * anything. The queued item carries only an id and a thumbnail and no date, unlike in
     * doUpdateThumbnail.
     */
    public final void updateCarouselItem(final String albumId) {
        final Tag tag = getTag(albumId);

        if (tag == null) {
            GLogger.w(TAG, "Db returned null for album Id " + albumId + ". Ignoring updating to carousel");
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                String coverForTag = getCoverForTag(albumId);
                CMSQueueItem queueItem = new CMSQueueItem();
                queueItem.albumID = CMSObjectID.getCMSItemID(albumId);
                queueItem.thumbNail = getThumbImage(false, queueItem.albumID, coverForTag);

                List<CMSQueueItem> queueItems = new ArrayList<CMSQueueItem>(1);
                queueItems.add(queueItem);
                CallBackQueueRequest request = createRequest(queueItems, Action.THUMBNAIL_UPDATED);
                cmsConnectionCallback.addToQueue(request);
            }
        };

        cmsService.submit(runnable);
    }

    /**
     * Treats the call as a user action that uses the default MLT. The success result of addAlbums
     * is dropped.
     */
    public final void addAlbumsAsync(final boolean regenerateImage, final Tag... tags) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                addAlbums(true, regenerateImage, true, tags);
            }
        };

        cmsService.submit(runnable);
    }

    /**
     * Builds one REMOVE_ALBUM request for all the given ids; an empty list does nothing. For each
     * id it may delete the stored CMS images and always deletes its recent table row. Any
     * exception aborts the whole batch with a log line, but deletions already done for earlier ids
     * are kept.
     */
    public final void removeAlbums(final boolean removeCMSThumbnails, final String... albumList) {
        Runnable removeAlbums = new Runnable() {
            @Override
            public final void run() {
                if (albumList.length > 0) {
                    try {
                        List<CMSQueueItem> queueItems = new ArrayList<CMSQueueItem>();

                        for (String albumID : albumList) {
                            CMSQueueItem queueItem = new CMSQueueItem();
                            queueItem.albumID = CMSObjectID.getCMSItemID(albumID);
                            queueItems.add(queueItem);

                            if (removeCMSThumbnails) {
                                cmsImageStore.removeCMSImages(albumID);
                            }

                            db.deleteAlbumInRecentAlbumsTable(albumID.toString());

                            // Read again for each album after that album's recent row is deleted.
                            // Each item carries the current carousel album's MLT items, or the
                            // empty default if there is none.
                            String carouselAlbumId = cmsConnectionCallback.getCarouselAlbumId();
                            if (carouselAlbumId != null) {
                                queueItem.mltItems = mltItemTracker.getMLTItems(carouselAlbumId, true);
                            }
                        }
                        CallBackQueueRequest callBackQueueRequest = new CallBackQueueRequest(queueItems, false, Action.REMOVE_ALBUM, currentUser);
                        cmsConnectionCallback.addToQueue(callBackQueueRequest);
                    } catch (Exception ex) {
                        GLogger.e(TAG, "Failed to remove Album on albumList %s due to %s", Arrays.toString(albumList), ex);
                    }
                }
            }
        };

        cmsService.submit(removeAlbums);
    }

    /**
     * Null or empty ids are dropped on the caller's thread. In the task, ADD_ALBUM_TO_CAROUSEL is
     * queued before the ADD_ALBUMS that addAlbums queues, and the album is added to the recent
     * table even when addAlbums fails.
     */
    public final void addToCarousel(final String albumId, final boolean regenerateImage) {
        if (albumId == null || albumId.isEmpty()) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                List<CMSQueueItem> cmsQueueItems = new ArrayList<CMSQueueItem>();

                CMSQueueItem cmsQueueItem = new CMSQueueItem();
                cmsQueueItem.albumID = CMSObjectID.getCMSItemID(albumId);
                cmsQueueItems.add(cmsQueueItem);

                Tag carouselTag = getTag(albumId);
                if (carouselTag == null) {
                    GLogger.w(TAG, "Db returned null for album Id " + albumId + ". Ignoring AddToCarousel");
                } else {
                    CallBackQueueRequest cbQueueRequest = new CallBackQueueRequest(cmsQueueItems, false, Action.ADD_ALBUM_TO_CAROUSEL, currentUser);
                    cmsConnectionCallback.addToQueue(cbQueueRequest);
                    // useDefaultMLT false makes addAlbums use true for its MLT check flag.
                    boolean success = addAlbums(false, regenerateImage, true, carouselTag);
                    db.addAlbumToRecentAlbumsTable(cmsQueueItem.albumID);

                    if (!success) {
                        GLogger.w(TAG, "Adding Album ID %s to Carousel Failed as addAlbums Operation failed", albumId);
                    }
                }
            }
        };
        cmsService.submit(runnable);
    }

    /**
     * The FAVORITE_ALBUM request is queued only after addAlbums has queued the album itself; if
     * addAlbums fails, nothing about favouriting is sent.
     */
    public final void addToFavourite(final String albumId) {
        final Action action = Action.FAVORITE_ALBUM;
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                Tag tag = getTag(albumId);
                if (tag == null) {
                    GLogger.e(TAG, "Db returned null for album Id " + albumId + ". Ignoring " + action.name());
                    return;
                }

                if (addAlbums(true, false, true, tag)) {
                    List<CMSQueueItem> cmsQueueItems = new ArrayList<CMSQueueItem>();
                    CMSQueueItem cmsQueueItem = new CMSQueueItem();
                    cmsQueueItem.albumID = CMSObjectID.getCMSItemID(albumId);
                    cmsQueueItems.add(cmsQueueItem);
                    CallBackQueueRequest cbQueueRequest = new CallBackQueueRequest(cmsQueueItems, false, action, currentUser);
                    cmsConnectionCallback.addToQueue(cbQueueRequest);
                } else {
                    GLogger.w(TAG, "%s failed as addAlbumsOperation failed for Album Id %s", action.name(), albumId);
                }
            }
        };

        cmsService.submit(runnable);
    }

    @Override
    public final void onAccountRegistered() {
        currentUser = getCurrentUserId();
        db.onAccountChanged(currentUser);
        initCMSServerCaches();
    }

    @Override
    public final void onAccountDeregistered() {
        currentUser = getCurrentUserId();
        CallBackQueueRequest cbQueueRequest = new CallBackQueueRequest(Collections.<CMSQueueItem> emptyList(), true, Action.CLEANUP, "-");
        cmsConnectionCallback.addToQueue(cbQueueRequest);
        db.onAccountChanged(currentUser);
        initCMSServerCaches();
        cmsImageStore.cleanUp();
    }

    /**
     * A null account id becomes "-", the same value that signed-out cleanup requests carry.
     */
    private String getCurrentUserId() {
        String amazonAccountId = authenticationManager.getAccountId();
        if (amazonAccountId == null) {
            amazonAccountId = "-";
        }
        return amazonAccountId;
    }
    /**
     * Can return null, which every caller checks for before use.
     */
    protected Tag getTag(String albumId) {
        return tagDao.getTagById(ObjectID.parseString(albumId));
    }

    protected String getCoverForTag(String albumId) {
        return tagDao.getTagById(ObjectID.parseString(albumId)).getCustomCoverId().toString();
    }

    /**
     * shutdown lets already submitted tasks finish but rejects new ones; this runs only when the
     * object is garbage collected.
     */
    @Override
    protected void finalize() {
        cmsService.shutdown();
    }

    public final void setTagDao(TagDao tagDao) {
        this.tagDao = tagDao;
    }

    public final void setCMSImageStore(CMSImageStore imageStore) {
        cmsImageStore = imageStore;
    }

    public final void setMLTItemTracker(MLTItemTracker mltItemTracker) {
        this.mltItemTracker = mltItemTracker;
    }

    public final void setCMSConnectionCallBack(CMSConnectionCallBack cmsConnectionCallback) {
        this.cmsConnectionCallback = cmsConnectionCallback;
    }

    public final void setMediaItemDao(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    /**
     * Tells the callback what to do with a request's items.
     */
    enum Action {
        INIT_CACHE, ADD_ALBUMS, REMOVE_ALBUM, ADD_ALBUM_TO_CAROUSEL, FAVORITE_ALBUM, UNFAVORITE_ALBUM, CLEANUP, THUMBNAIL_UPDATED;
    }

    /**
     * Immutable holder for one unit of work for the callback. The items list is stored as given,
     * so callers must not change it after queueing.
     */
    static final class CallBackQueueRequest {
        final List<CMSQueueItem> items;
        final boolean isSyncOperation;
        final Action action;
        final String user;

        public CallBackQueueRequest(List<CMSQueueItem> albums, boolean isSyncOperation, Action action, String user) {
            this.items = albums;
            this.isSyncOperation = isSyncOperation;
            this.action = action;
            this.user = user;
        }
    }

    /**
     * Mutable entry whose filled fields depend on the action. Removal and favourite requests, for
     * example, set only albumID. mltItems starts as the shared immutable empty set, so it must be
     * replaced, never added to.
     */
    static final class CMSQueueItem {
        public SortableName sortableName;
        public CMSObjectID albumID;
        public File thumbNail;
        public File fullImage;
        public Date lastModifiedDate;
        public List<MediaItem> mediaItems = new ArrayList<MediaItem>();
        public Set<MLTItem> mltItems = Collections.emptySet();
        public ImageFetcher imageFetcher = null;

        @Override
        public final String toString() {
            return albumID + " " + thumbNail + " " + fullImage + "\n" + mltItems;
        }

        /**
         * Deferred loader that fills the owning item's images and MLT items when it is run.
         */
        interface ImageFetcher {
            public void run();
        }
    }
}
