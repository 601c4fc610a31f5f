/*
 * Registers with the CMS API under a fixed source URI. When an item or container is chosen, it
 * opens the album-content screen and passes the album to show in the "ALBUM_ID" extra.
 * initWithContext must run first, because it sets the context that the launch uses.
 */
package com.amazon.bueller.photos.cms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.cms.CMSConnectionCallBack;
import com.amazon.gallery.framework.kindle.cms.CMSContainer;
import com.amazon.gallery.framework.kindle.cms.CMSContainerID;
import com.amazon.gallery.framework.kindle.cms.CMSObjectID;
import com.amazon.kindle.cms.api.CMSApi;

public class ElizaCMSConnectionCallback extends CMSConnectionCallBack {
    private static final String TAG = ElizaCMSConnectionCallback.class.getName();

    /**
     * The same URI is used for registration and returned as the source, so the two always match.
     */
    public static final Uri GALLERY_ELIZA_CMS_URI =
            Uri.parse("com.amazon.photos");

    @Override
    public final Uri getSourceUri() {
        return GALLERY_ELIZA_CMS_URI;
    }

    @Override
    public final void initWithContext(Context context) {
        this.context = context;
        api = CMSApi.instance(context);
        api.registerCallback(GALLERY_ELIZA_CMS_URI, this);
    }

    // Opens the album of the selected item, or the selected container
    @Override
    protected final void startActivityFromCMS(CMSObjectID cmsObjectID) {
        CMSContainer activityContainer = CMSContainer.fromCMSObjectID(cmsObjectID);
        Intent i = new Intent("com.amazon.bueller.photos.cms.ALBUM_CONTENT");
        // Android requires a new task when an activity is started from a context that is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null container means a single item was chosen. For an album id of "LOCAL" or "CLOUD",
        // the parent album id is sent instead.
        if (activityContainer == null) {
            String albumId;
            if (cmsObjectID.albumId.equals("LOCAL") || cmsObjectID.albumId.equals("CLOUD")) {
                albumId = cmsObjectID.parentAlbumId;
            } else {
                albumId = cmsObjectID.albumId;
            }
            i.putExtra("ALBUM_ID", albumId);
        } else {
            // For any container other than videos and all photos, no ALBUM_ID extra is added, but
            // the activity is still started.
            if (activityContainer == CMSContainer.VIDEOS) {
                i.putExtra("ALBUM_ID", CMSContainerID.VIDEOS_ID);
            } else if (activityContainer == CMSContainer.ALL_PHOTOS) {
                i.putExtra("ALBUM_ID", CMSContainerID.ALL_PHOTOS_ID);
            }
        }
        context.startActivity(i);
    }
}
