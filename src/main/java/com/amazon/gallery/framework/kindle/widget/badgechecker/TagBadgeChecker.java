/*
 * Adds NO_NETWORK to the base selection badges for cloud tags while the device is offline.
 * Connectivity is read on every call, so the badge reflects the network at the time the cover is
 * bound.
 */
package com.amazon.gallery.framework.kindle.widget.badgechecker;

import android.view.View;

import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.Set;

/**
 * Badges of an album or folder: its selection state, and a no-network mark on cloud collections
 * while the device is offline.
 */
public class TagBadgeChecker extends BadgeChecker<Tag> {
    public final NetworkConnectivity networkConnectivity;

    public TagBadgeChecker(final NetworkConnectivity networkConnectivity) {
        this.networkConnectivity = networkConnectivity;
    }

    @Override
    public Set<GalleryBadgeableCoverView.BadgeType> getBadgesForView(final Tag tag, final View coverView) {
        final Set<GalleryBadgeableCoverView.BadgeType> badges = super.getBadgesForView(tag, coverView);
        // Short-circuiting keeps networkConnectivity from being queried for a null or non-cloud
        // tag. The field itself is assumed non-null, since the constructor does not check it.
        if (tag != null && tag.hasProperty(TagProperty.CLOUD) && !networkConnectivity.isNetworkConnected()) {
            badges.add(GalleryBadgeableCoverView.BadgeType.NO_NETWORK);
        }
        return badges;
    }
}
