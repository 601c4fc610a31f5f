/*
 * Builds on the selection badge: getBadgesForView takes the set the superclass filled and may add
 * one sync badge chosen by getSyncStateBadge. Sync badging stays off until
 * setSyncStateBadgingEnabled(true) is called, since a boolean field starts false.
 */
package com.amazon.gallery.framework.kindle.widget.badgechecker;

import android.view.View;

import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.SyncState;

import java.util.Set;

/**
 * Badges of a photo or video: its selection state and, when sync badging is on, whether a device
 * item is uploaded, uploading or not uploaded.
 */
public class MediaItemBadgeChecker extends BadgeChecker<MediaItem> {
    public boolean syncStateBadgingEnabled;

    public void setSyncStateBadgingEnabled(final boolean syncStateBadgingEnabled) {
        this.syncStateBadgingEnabled = syncStateBadgingEnabled;
    }

    @Override
    public Set<GalleryBadgeableCoverView.BadgeType> getBadgesForView(final MediaItem item, final View coverView) {
        final Set<GalleryBadgeableCoverView.BadgeType> badges = super.getBadgesForView(item, coverView);
        // The null check on item must come first, because the later calls read from it. Items that
        // are not local get no sync badge, so a cloud-only item never shows uploading or not
        // uploaded.
        if (syncStateBadgingEnabled && item != null && MediaItemUtil.isLocalMediaItem(item)) {
            badges.add(getSyncStateBadge(item.getSyncState()));
        }
        return badges;
    }

    public static GalleryBadgeableCoverView.BadgeType getSyncStateBadge(final SyncState syncState) {
        // This check has to come before the switch, which would throw on a null enum. Through
        // getBadgesForView, a local item with no sync state gets NO_STATE added.
        if (syncState == null) {
            return GalleryBadgeableCoverView.BadgeType.NO_STATE;
        }
        switch (syncState) {
            case SYNCED:
                return GalleryBadgeableCoverView.BadgeType.UPLOADED;
            // PENDING and SYNCING share one badge; any other state, present or added later, falls
            // to NOT_UPLOADED.
            case PENDING:
            case SYNCING:
                return GalleryBadgeableCoverView.BadgeType.UPLOADING;
            default:
                return GalleryBadgeableCoverView.BadgeType.NOT_UPLOADED;
        }
    }
}
