package com.amazon.gallery.framework.kindle.cms;

import java.util.Set;

/**
 * Picks the "more like this" items of an album. The db, client and image store are set after
 * construction, before the first lookup.
 */
public abstract class MLTItemTracker {
    protected CMSDB cmsDB;
    protected CMSClient cmsClient;
    protected CMSImageStore cmsImageStore;

    /**
     * @param albumId       node id of the album, or the id of a container
     * @param includeRecent false for no items
     */
    public abstract Set<MLTItem> getMLTItems(String albumId, boolean includeRecent);

    /**
     * Fills the launcher's carousel with the most recent album while the recent albums table holds
     * none.
     */
    public void checkRecentAlbumsCountAndPreloadWithAlbums() {
        if (cmsDB.getAlbumsInRecentAlbumsTable(CMSConnectionCallBack.getMaxAlbumsInCarousel()).isEmpty()) {
            cmsClient.addContainerCallBackQueueRequest(CMSContainer.ALL_PHOTOS);
        }
    }

    public final void setCMSDB(CMSDB cmsDB) {
        this.cmsDB = cmsDB;
    }

    public final void setCMSClient(CMSClient cmsClient) {
        this.cmsClient = cmsClient;
    }

    public final void setCMSImageStore(CMSImageStore cmsImageStore) {
        this.cmsImageStore = cmsImageStore;
    }
}
