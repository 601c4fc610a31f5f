/*
 * Sends album changes to the CMS server through a queue, and caches which albums are on the
 * carousel and which are favorites. addToQueue stores a request and opens a connection only when
 * no worker is active. onConnect then starts one worker thread that drains the queue, applies each
 * action to the server and to the two caches, and disconnects after a minute with nothing to do.
 * execute handles verbs the server sends back: "open" launches an activity, and the notify verbs
 * adjust the caches.
 */
package com.amazon.gallery.framework.kindle.cms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.kindle.cms.api.CMSApi;
import com.amazon.kindle.cms.api.CMSServer;
import com.amazon.kindle.cms.api.Callback;
import com.amazon.kindle.cms.api.CarouselEntry;
import com.amazon.kindle.cms.api.CommunicationException;
import com.amazon.kindle.cms.api.ContentReader;
import com.amazon.kindle.cms.api.FavoriteEntry;
import com.amazon.kindle.cms.api.ItemSimilarities;
import com.amazon.kindle.cms.api.PhotoAlbumItem;
import com.amazon.kindle.cms.api.Thumbnail;
import com.amazon.kindle.cms.api.Update;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CMSConnectionCallBack implements CMSApi.ConnectionCallback, Callback {

    private static final String TAG = CMSConnectionCallBack.class.getName();
    /**
     * Unbounded queue: addToQueue and rebuildCache add to it, and only the worker thread started
     * in onConnect takes from it.
     */
    public final BlockingQueue<CMSClient.CallBackQueueRequest> callbackQueue = new LinkedBlockingQueue<CMSClient.CallBackQueueRequest>();

    protected CMSApi api;
    protected Context context;

    /**
     * Copy-on-write, so loops over it (getCarouselAlbumId, the REMOVE_ALBUM loop) see a snapshot
     * while the worker thread or execute adds and removes entries.
     */
    protected final Set<CMSObjectID> carouselItems = new CopyOnWriteArraySet<CMSObjectID>();
    /**
     * Written by the worker thread and by execute's favorite notifications; read by
     * isAlbumFavorite from any thread.
     */
    final Set<CMSObjectID> itemsFavorited = Collections.synchronizedSet(new HashSet<CMSObjectID>());

    /**
     * True from the connect call until the worker thread's final cleanup; it is only changed under
     * lock, so at most one connection and one worker run at a time.
     */
    private volatile boolean isQueueProcessing = false;
    private final Object lock = new Object();

    /**
     * Must run before addToQueue, which calls api.connect. Registering for all three URIs lets
     * execute receive verbs addressed to any of them.
     */
    public void initWithContext(Context context) {
        this.context = context;
        api = CMSApi.instance(context);
        api.registerCallback(CMSClient.GALLERY_TATE_CMS_URI, this);
        api.registerCallback(CMSClient.GALLERY_TATE_CMS_LEGACY_URI_CLOUD, this);
        api.registerCallback(CMSClient.GALLERY_TATE_CMS_LEGACY_URI_LOCAL, this);
    }

    /**
     * The request is queued before the flag check, so it is kept even when a worker is already
     * running. If connect throws, the flag is cleared so the next call retries, and the queued
     * request waits for that call.
     */
    public final void addToQueue(CMSClient.CallBackQueueRequest request) {
        callbackQueue.add(request);
        synchronized (lock) {
            if (!isQueueProcessing) {
                try {
                    isQueueProcessing = true;
                    api.connect(this);
                } catch (CommunicationException ce) {
                    isQueueProcessing = false;
                }
            }
        }
    }

    public Uri getSourceUri() {
        return CMSClient.GALLERY_TATE_CMS_URI;
    }

    /**
     * Seeds the carousel cache from the database, capped at getMaxAlbumsInCarousel (1). It then
     * queues an INIT_CACHE request with no items, not synced, user "-", so the worker merges the
     * server's carousel and reloads favorites.
     */
    public final synchronized void rebuildCache(CMSDB db) {
        carouselItems.clear();
        Map<CMSObjectID, Date> recentAlbums = db.getAlbumsInRecentAlbumsTable(getMaxAlbumsInCarousel());
        carouselItems.addAll(recentAlbums.keySet());
        addToQueue(new CMSClient.CallBackQueueRequest(Collections.EMPTY_LIST, false, CMSClient.Action.INIT_CACHE, "-"));
    }

    public final boolean isAlbumFavorite(CMSObjectID objectID) {
        return itemsFavorited.contains(objectID);
    }

    public final boolean isAlbumInRecentAlbumsList(CMSObjectID cmsObjectID) {
        return carouselItems.contains(cmsObjectID);
    }

    /**
     * Returns the album id of the first element in iteration order, or null when the set is empty;
     * with the carousel capped at one album, this is that album.
     */
    public final String getCarouselAlbumId() {
        for (CMSObjectID cmsObjectID : carouselItems) {
            return cmsObjectID.albumId;
        }
        return null;
    }

    /**
     * Called by CMSApi after api.connect succeeds. The work runs on a new named thread so server
     * calls stay off the callback's thread.
     */
    public void onConnect(final CMSServer server) {
        Thread queueProcessor = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GLogger.i(TAG, "Connected to CMS Server for processing " + callbackQueue.size() + " Queue Items");

                    while (true) {
                        Update update = null;
                        CMSClient.CallBackQueueRequest request = null;
                        try {
                            // A one-minute wait: if no request arrives in that time, poll returns
                            // null and the loop ends, which disconnects and clears
                            // isQueueProcessing so a later addToQueue reconnects.
                            request = callbackQueue.poll(1, TimeUnit.MINUTES);
                        } catch (InterruptedException e) {
                            GLogger.e(TAG, "Exception while polling from a Queue " + e);
                            break;
                        }
                        if (request == null) {
                            break;
                        }

                        GLogger.d(TAG, "Processing Request: " + request.action + " |  | Items: " + request.items + " Sync: " + request.isSyncOperation);

                        Uri sourceUri = getSourceUri();

                        try {
                            // Sync requests are bracketed by beginSync here and endSync in the
                            // finally block, even when an action fails.
                            if (request.isSyncOperation) {
                                server.beginSync(sourceUri);
                            }

                            if (request.action == CMSClient.Action.INIT_CACHE) {
                                // The carousel entries from the server are added to the cache
                                // without clearing it first, so IDs seeded by rebuildCache remain.
                                // Favorites are cleared and fully reloaded, keeping only entries
                                // from the PhotoAlbumItem library.
                                refreshCarouselItemCache(server);

                                itemsFavorited.clear();
                                server.readFavorites(new ContentReader<FavoriteEntry>() {
                                    @Override
                                    protected void processItem(FavoriteEntry favoriteEntry) {
                                        if (favoriteEntry.getLibraryUri().equals(PhotoAlbumItem.getLibraryUri())) {
                                            CMSObjectID albumObjectId = CMSObjectID.parse(favoriteEntry.getId());
                                            itemsFavorited.add(albumObjectId);
                                        }
                                    }
                                });
                            }

                            // Only these two actions open an Update, and the per-item code for
                            // them writes through it; every other action leaves update null.
                            // Example: 6 items opens a bulk update, 5 opens a regular one.
                            if ((request.action == CMSClient.Action.ADD_ALBUMS) || (request.action == CMSClient.Action.REMOVE_ALBUM)) {
                                // open the CMS update for a bulk add if the number of items being added is over a certain
                                // threshold
                                if (request.items.size() > 5) {
                                    update = server.beginBulkUpdate(sourceUri);
                                } else {
                                    update = server.beginUpdate(sourceUri);
                                }
                            }

                            for (CMSClient.CMSQueueItem item : request.items) {
                                switch (request.action) {
                                    case ADD_ALBUM_TO_CAROUSEL:
                                        Uri libraryUri = PhotoAlbumItem.getLibraryUri();

                                        // Clearing the server carousel and the local cache before
                                        // adding keeps exactly one album on the carousel; an album
                                        // already cached is skipped, so repeated requests cost no
                                        // server calls.
                                        if (!isAlbumInRecentAlbumsList(item.albumID)) {
                                            // Remove from Carousel -> Clear Cache -> Add to Carousel
                                            server.removeFromCarousel(request.user, libraryUri);
                                            carouselItems.clear();

                                            server.addToCarousel("-", libraryUri, item.albumID.toString(), true);
                                            carouselItems.add(item.albumID);
                                        }
                                        break;
                                    case ADD_ALBUMS:
                                        GLogger.d(TAG, "Adding Album " + item.albumID + " to CMS");
                                        boolean itemsPresent = true;

                                        // When either file is missing, the item's imageFetcher is
                                        // expected to fill fullImage and thumbNail; the second
                                        // check covers a fetcher that is absent or failed.
                                        if (item.fullImage == null || item.thumbNail == null) {
                                            // if the image fetcher is not null let's run it
                                            if (item.imageFetcher != null) {
                                                item.imageFetcher.run();
                                            }

                                            if (item.fullImage == null || item.thumbNail == null) {
                                                itemsPresent = false;
                                            }
                                        }

                                        // if this item is not present then skip it
                                        if (!itemsPresent) {
                                            // Skips to the next item, so an album without both
                                            // images is never written; addAlbumToCms dereferences
                                            // both files.
                                            continue;
                                        }

                                        addAlbumToCms(update, item, request.user);
                                        break;
                                    case REMOVE_ALBUM:
                                        String albumId = item.albumID.toString();
                                        Uri uri = PhotoAlbumItem.getLibraryUri();

                                        // Deletes the item and removes it from the server carousel
                                        // and favorites, but leaves the local caches unchanged.
                                        // Each cached carousel album then gets its similarities
                                        // rebuilt from the removed item's mltItems.
                                        update.deleteItem(request.user, uri, albumId);

                                        server.removeFromCarousel(request.user, uri, albumId, true);
                                        server.removeFavorite(request.user, uri, albumId, true);

                                        for (CMSObjectID carouselAlbum : carouselItems) {
                                            updateSimilarities(update, item, carouselAlbum.toString());
                                        }

                                        break;
                                    case THUMBNAIL_UPDATED:
                                        server.notifyThumbnailChange(PhotoAlbumItem.getLibraryUri(), item.albumID.toString());
                                        break;
                                    case FAVORITE_ALBUM:
                                        server.addFavorite(request.user, PhotoAlbumItem.getLibraryUri(), item.albumID.toString(),
                                                -1, true);
                                        // The cache changes only after the server call returns; if
                                        // it throws, the cache is untouched and the request's
                                        // remaining items are skipped.
                                        itemsFavorited.add(item.albumID);
                                        break;
                                    case UNFAVORITE_ALBUM:
                                        server.removeFavorite(request.user, PhotoAlbumItem.getLibraryUri(), item.albumID.toString(), true);
                                        itemsFavorited.remove(item.albumID);
                                        break;
                                }
                            }
                        } catch (CommunicationException e) {
                            // A communication failure abandons the rest of this request only; the
                            // request is not queued again, and the loop moves on to the next one.
                            GLogger.e(TAG, "Communication Exception while executing action " + request);
                        } finally {
                            try {
                                // The update is closed and the sync ended on both success and
                                // failure; a failure here is only logged, so the loop continues.
                                if (update != null) {
                                    update.close();
                                }
                                if (request.isSyncOperation) {
                                    server.endSync(sourceUri);
                                }
                            } catch (CommunicationException ce) {
                                GLogger.wxf(TAG, ce,  "Exception while closing update/sync");
                            }
                        }

                    }

                } finally {
                    try {
                        GLogger.i(TAG, "Disconnecting from CMS Server");
                        // Runs when the loop ends for any reason, including an exception that
                        // escapes the loop.
                        server.disconnect();
                    } catch (IllegalArgumentException e) {
                        GLogger.wx(TAG, "Could not disconnect from CMS Server with error", e);
                    }
                    // Cleared under the same lock addToQueue checks, so the next request starts a
                    // new connection.
                    synchronized (lock) {
                        isQueueProcessing = false;
                        if (!callbackQueue.isEmpty()) {
                            try {
                                isQueueProcessing = true;
                                api.connect(CMSConnectionCallBack.this);
                            } catch (CommunicationException ce) {
                                isQueueProcessing = false;
                            }
                        }
                    }
                }
            }
        });

        queueProcessor.setName("CMSConnectionCallBack Thread");
        queueProcessor.start();
    }

    public void onConnectException(final Throwable exception) throws RuntimeException {
        GLogger.e(TAG, "CMS Connection Exception " + exception);
        synchronized (lock) {
            isQueueProcessing = false;
        }
    }

    public void onDisconnect() {
        GLogger.e(TAG, "CMS connection has disconnected");
    }

    /**
     * objectId is parsed before the verb is checked, for every verb. "open" reaches the final
     * return and reports Success. A favorites_add updates the cache and returns Success,
     * carousel_add leaves the cache as is, and unknown verbs return NotImplemented.
     */
    public Result execute(CMSServer server, Uri sourceStr, Uri resourceUri, String objectId, String verb) {
        CMSObjectID cmsObjectId = CMSObjectID.parse(objectId);

        if (verb.equals("open")) {
            GLogger.i(TAG, "Recieved callback from CMS ( SourceUri: " + sourceStr + " LibraryUri: " + resourceUri
                    + " Item ID: " + objectId + " Verb: " + verb);

            startActivityFromCMS(cmsObjectId);
        } else if (verb.equals("notify:favorites_add")) {
            itemsFavorited.add(cmsObjectId);
            return Result.Success;
        } else if (verb.equals("notify:favorites_remove")) {
            itemsFavorited.remove(cmsObjectId);
            return Result.Success;
        } else if (verb.equals("notify:carousel_add")) {
            return Result.Success;
        } else if (verb.equals("notify:carousel_remove")) {
            carouselItems.remove(cmsObjectId);
            return Result.Success;
        } else {
            return Result.NotImplemented;
        }
        return Result.Success;
    }

    /**
     * A null container means a plain album: its albumId goes in mediaTagId, unless the id is
     * "LOCAL" or "CLOUD", in which case parentAlbumId is used. VIDEOS adds mediaType, ALL_PHOTOS
     * adds nothing, and other containers add their property. Android requires
     * FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context.
     */
    protected void startActivityFromCMS(CMSObjectID cmsObjectId) {
        CMSContainer container = CMSContainer.fromCMSObjectID(cmsObjectId);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("com.amazon.photos.CMS");
        if (container == null) {
            if (cmsObjectId.albumId.equals("LOCAL") || cmsObjectId.albumId.equals("CLOUD")) {
                intent.putExtra("mediaTagId", cmsObjectId.parentAlbumId);
            } else {
                intent.putExtra("mediaTagId", cmsObjectId.albumId);
            }
        } else if (container == CMSContainer.VIDEOS) {
            intent.putExtra("mediaType", MediaType.VIDEO.toString());
        } else if (container != CMSContainer.ALL_PHOTOS) {
            intent.putExtra("mediaProperty", container.property.toString());
        }
        context.startActivity(intent);
    }

    public void sync(CMSServer server, Uri sourceUri) {
        // no-op
    }

    /**
     * Only entries from the PhotoAlbumItem library are added; the set is not cleared here, and a
     * CommunicationException propagates to the caller.
     */
    protected final void refreshCarouselItemCache(CMSServer server) throws CommunicationException {
        server.readCarousel(new ContentReader<CarouselEntry>() {
            @Override
            protected void processItem(CarouselEntry carouselEntry) {
                if (carouselEntry.getLibraryUri().equals(PhotoAlbumItem.getLibraryUri())) {
                    CMSObjectID cmsObjectID = CMSObjectID.parse(carouselEntry.getId());
                    carouselItems.add(cmsObjectID);
                }
            }
        });
    }

    /**
     * Requires non-null fullImage and thumbNail, which the ADD_ALBUMS case checks first. The album
     * is written through the update, then its own similarities are set from its mltItems.
     */
    protected static void addAlbumToCms(Update update, CMSClient.CMSQueueItem item, String user) throws CommunicationException {
        // get all the path of the photo items
        Thumbnail thumbnail = new Thumbnail(item.fullImage.getAbsolutePath(), item.thumbNail.getAbsolutePath(), null);
        // add corresponding CMS items
        String albumId = item.albumID.toString();
        update.updateItem(new PhotoAlbumItem(albumId, item.sortableName, thumbnail, user, item.lastModifiedDate));
        updateSimilarities(update, item, albumId);
    }

    /**
     * An item with no mltItems sets an empty similarity list on targetId.
     */
    private static void updateSimilarities(Update update, CMSClient.CMSQueueItem item, String targetId) throws CommunicationException {
        ItemSimilarities similarities = new ItemSimilarities();
        for (MLTItem mltItem : item.mltItems) {
            similarities.addSimilarity(mltItem.id.toString(), mltItem.title, mltItem.uri);
        }
        update.setSimilarities(PhotoAlbumItem.getLibraryUri(), targetId, similarities);
    }

    /**
     * Limits how many recent albums rebuildCache loads from the database.
     */
    public static int getMaxAlbumsInCarousel() {
        return 1;
    }

}
