/*
 * Builds and links the content-management components behind the base Kindle client the first time
 * init runs. These are a helper client, a database for the current account, a JPEG image store, a
 * task runner that reads media items through the cursor factory, and a recent-items tracker. The
 * parts refer to each other, so each is given the others after creation. migrateAlbumId turns
 * album IDs written in 8-4-4-4-12 hex form into node IDs or container IDs, and leaves every other
 * value as it is.
 */
package com.amazon.bueller.photos.cms;

import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.cms.CMSAsyncTaskRunner;
import com.amazon.gallery.framework.kindle.cms.CMSContainer;
import com.amazon.gallery.framework.kindle.cms.CMSContainerID;
import com.amazon.gallery.framework.kindle.cms.CMSDB;
import com.amazon.gallery.framework.kindle.cms.CMSImageStore;
import com.amazon.gallery.framework.kindle.cms.KindleCMSClient;
import com.amazon.gallery.framework.kindle.cms.MLTItemTracker;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.mixtape.utils.IdUtils;

public class ElizaCMSClient extends KindleCMSClient {
    private static final String TAG = ElizaCMSClient.class.getName();
    private ContentCursorFactory contentCursorFactory;
    private final PhotosSortOrderManager sortOrderManager;
    private AuthenticationManager authenticationManager;
    private DiskStore diskStore;
    private NetworkStore networkStore;

    public ElizaCMSClient(Context context, AuthenticationManager authenticationManager,
                          DiskStore diskStore, NetworkStore networkStore,
                          PhotosSortOrderManager sortOrderManager,
                          ContentCursorFactory contentCursorFactory) {
        super(context);
        this.authenticationManager = authenticationManager;
        this.diskStore = diskStore;
        this.networkStore = networkStore;
        this.sortOrderManager = sortOrderManager;
        this.contentCursorFactory = contentCursorFactory;
    }

    @Override
    public final synchronized void init() {
        if (initialized) {
            GLogger.i(TAG, "ElizaCMSClient already initialized");
            return;
        }
        GLogger.i(TAG, "ElizaCMSClient initialized first time");
        initialized = true;

        // This assigns cmsClient, so it must run before any of the cmsClient calls below.
        initCMSClient(authenticationManager);

        CMSDB cmsdb = new CMSDB();
        // The database is tied to the account id read at this moment.
        cmsdb.initWithContextAndUser(context, authenticationManager.getAccountId());

        MLTItemTracker mltItemTracker = new ElizaMLTItemTracker(contentCursorFactory, sortOrderManager);

        // The client gets its database before the image store and tracker are attached.
        cmsClient.initWithContextAndCMSDB(context, cmsdb);

        CMSImageStore imageStore = new CMSImageStore(Bitmap.CompressFormat.JPEG);
        imageStore.initWithContext(context);

        CMSAsyncTaskRunner cmsAsyncTaskRunner =
                new ElizaCMSAsyncTaskRunner(contentCursorFactory);
        cmsAsyncTaskRunner.initWithContext(context);

        // The image store fetches items through this runner. The runner gets its disk and network
        // stores afterwards, at the end of init.
        imageStore.setAsyncTaskRunner(cmsAsyncTaskRunner);

        cmsClient.setCMSImageStore(imageStore);
        cmsClient.setMLTItemTracker(mltItemTracker);
        cmsClient.setCMSConnectionCallBack(cmsConnectionCallback);

        // The tracker reads thumbnails through the image store and the client, so all three
        // references must be set before it is used.
        mltItemTracker.setCMSDB(cmsdb);
        mltItemTracker.setCMSClient(cmsClient);
        mltItemTracker.setCMSImageStore(imageStore);
        cmsAsyncTaskRunner.setDiskStore(diskStore);
        cmsAsyncTaskRunner.setNetworkStore(networkStore);
    }

    @Override
    protected final void initCMSClient(AuthenticationManager authenticationManager) {
        cmsClient = new ElizaCMSClientHelper(authenticationManager, contentCursorFactory);
    }

    public final void addToCarousel(String containerId) {
        cmsClient.addToCarousel(containerId, false);
    }

    public final void addContainerToCarousel(CMSContainer container) {
        cmsClient.addContainerCallBackQueueRequest(container);
    }

    /**
     * Returns null, the all-photos and videos container IDs, and any string that is not in
     * 8-4-4-4-12 hex form unchanged.
     */
    public static String migrateAlbumId(String albumId) {
        if (albumId != null && !albumId.equals(CMSContainerID.ALL_PHOTOS_ID) && !albumId.equals(CMSContainerID.VIDEOS_ID)) {
            // Matches five hex groups of 8, 4, 4, 4 and 12 characters, in upper or lower case,
            // joined by hyphens.
            if (albumId.matches("[A-Fa-f0-9]{8}(-[A-Fa-f0-9]{4}){3}-[A-Fa-f0-9]{12}")) {
                // Two fixed IDs map straight to the all-photos and videos container IDs, without
                // parsing.
                if (albumId.equals("80000000-0000-0000-8000-000000000000")) {
                    albumId = CMSContainerID.ALL_PHOTOS_ID.toString();
                } else if (albumId.equals("80000000-0000-0004-8000-000000000004")) {
                    albumId = CMSContainerID.VIDEOS_ID.toString();
                } else {
                    try {
                        // Any other matching ID is parsed into an ObjectID, and its high and low
                        // 64-bit halves are turned into a node id.
                        ObjectID objectID = ObjectID.parseString(albumId);
                        albumId = IdUtils.objectIdToNodeId(objectID.getMostSignificantBits(), objectID.getLeastSignificantBits());
                    } catch (RuntimeException e) {
                        // If parsing fails, the failure is logged and the input is returned
                        // unchanged.
                        GLogger.wx(TAG, "Couldn't parse objectid", e);
                    }
                }
                return albumId;
            }
        }
        return albumId;
    }
}
