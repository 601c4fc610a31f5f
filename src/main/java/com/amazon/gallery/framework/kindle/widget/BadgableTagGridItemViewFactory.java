/*
 * Builds tag grid item views that can show a status badge. The badge type is derived from the
 * tag's properties and, for unuploaded tags, from network state; covers that need a badge are
 * wrapped with a cover view from the injected factory, and toggleBadge keeps the set of badges
 * stored on that cover view. A placeholder drawable is rebuilt to the grid size whenever the
 * bounding size changes.
 */
package com.amazon.gallery.framework.kindle.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView.BadgeType;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView.Status;
import com.amazon.gallery.framework.gallery.widget.TagGridItemViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewHolder;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.amazon.BadgeableCoverViewFactory;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Adds a kindle specific implementation of a badgable TagGridItem.
 */
public final class BadgableTagGridItemViewFactory extends TagGridItemViewFactory {

    @Inject BadgeableCoverViewFactory factory;
    private Drawable fakeCoverDrawable = null;

    public BadgableTagGridItemViewFactory(NetworkConnectivity networkConnectivity) {
        super();
        setNetworkConnectivityManager(networkConnectivity);
        // Injection runs in the constructor so that factory is set before any cover view is
        // created.
        KindleFrameworkDependencyInjector.inject(this);
    }

    @Override
    public final View createCoverView(ViewHolder holder, final Tag tag) {
        final ViewGroup coverLayout = (ViewGroup) super.createCoverView(holder, tag);
        // A tag with NEW_CONTENT gets a wrapped cover; a tag with no status property keeps the
        // plain layout.
        return getBadgeType(tag) != BadgeType.NO_STATE ? wrapAsBadgeable(coverLayout, holder) : coverLayout;
    }

    private View wrapAsBadgeable(ViewGroup coverLayout, ViewHolder holder) {
        // The template is inflated only to take its cover child; the template itself is discarded.
        ViewGroup view = (ViewGroup) View.inflate(context, R.layout.badgable_cover_view, null);
        View convertView = view.findViewById(R.id.cover);
        convertView.setLayoutParams(new FrameLayout.LayoutParams(boundingSize, boundingSize));
        holder.badges = factory.convertCoverView();
        GalleryBadgeableCoverView badgableCover = holder.badges;
        final Set<BadgeType> badges = new HashSet<BadgeType>();

        // The cover must leave the template before it can be added to coverLayout, since a view
        // with a parent cannot be added elsewhere.
        view.removeView(convertView);
        coverLayout.addView(convertView);

        // Sets the params again after the move, so the cover is boundingSize by boundingSize
        // inside coverLayout.
        convertView.setLayoutParams(new FrameLayout.LayoutParams(boundingSize, boundingSize));
        return coverLayout;
    }

    /**
     * Display the passed in badge on the view, while toggling off any
     * conflicting badges
     * @return the number of badges on this view
     */
    private int toggleBadge(GalleryBadgeableCoverView badges, BadgeType badge, boolean on) {
        // The set lives on the cover view; without one, nothing changes and 0 is returned.
        Set<BadgeType> badgeSet = badges.getTag();
        if (badgeSet != null) {
            if (on) {
                if (badgeSet.contains(badge)) {
                    // Turning on a badge that is already present changes nothing.
                    return badgeSet.size();
                } else {
                    // Removes every badge type sharing this badge's val. If two types share a val,
                    // turning one on removes the other. The recursive calls only remove, so they
                    // go one level deep.
                    for (BadgeType b : BadgeType.values()) {
                        if (b.val == badge.val) {
                            toggleBadge(badges, b, false); // toggle off conflicting badges
                        }
                    }
                    badgeSet.add(badge);
                }
            } else {
                badgeSet.remove(badge);
            }
            // UPLOADED maps to LOCAL, NO_NETWORK and NOT_UPLOADED both map to ERROR, and PLAYABLE
            // maps to PLAYABLE.
            switch(badge) {
                case UPLOADED: {
                    Status status = Status.LOCAL;
                    break;
                }
                case NO_NETWORK:
                case NOT_UPLOADED: {
                    Status status = Status.ERROR;
                    break;
                }
                case PLAYABLE: {
                    Status status = Status.PLAYABLE;
                    break;
                }
                default:
                    break;
            }
            return badgeSet.size();
        }
        return 0;
    }

    @Override
    public final View getView(Tag tag, View convertView) {
        View v = super.getView(tag, convertView);
        BadgeType badgeType = getBadgeType(tag);
        ViewHolder holder = (ViewHolder) v.getTag();
        // Runs when the tag needs a badge or the recycled view is already badgeable. A badgeable
        // view reused for a NO_STATE tag still goes through toggleBadge with NO_STATE.
        if (holder != null && (holder.badges != null || !badgeType.equals(BadgeType.NO_STATE))) {
            if (holder.badges == null) {
                // Recycled views created without badges are wrapped here on demand.
                wrapAsBadgeable((ViewGroup) v, holder);
            }
            GalleryBadgeableCoverView cv = holder.badges;
            Drawable drawable = fakeCoverDrawable;
            toggleBadge(cv, badgeType, true);
        }
        return v;
    }

    private BadgeType getBadgeType(Tag t) {
        // Checks run in priority order NEW_CONTENT, NOT_UPLOADED, UPLOADING, UPLOADED; a tag
        // marked both NEW_CONTENT and UPLOADED yields NEW_CONTENT.
        BadgeType badgeType = BadgeType.NO_STATE;
        if (t == null) {
            return badgeType;
        } else if (t.hasProperty(TagProperty.NEW_CONTENT)) {
            return BadgeType.NEW_CONTENT;
        } else if (t.hasProperty(TagProperty.NOT_UPLOADED)) {
            // An unuploaded tag shows NOT_UPLOADED when online and NO_NETWORK when offline.
            return networkConnectivityManager.isNetworkConnected() ? BadgeType.NOT_UPLOADED : BadgeType.NO_NETWORK;
        } else if (t.hasProperty(TagProperty.UPLOADING)) {
            return BadgeType.UPLOADING;
        } else if (t.hasProperty(TagProperty.UPLOADED)) {
            return BadgeType.UPLOADED;
        }
        return badgeType;
    }

    @Override
    public final void setBoundingSize(int albumGridSize) {
        super.setBoundingSize(albumGridSize);
        // A new drawable on each call keeps its size equal to the current grid size.
        fakeCoverDrawable = new FakeDrawable(albumGridSize);
    }

    /**
     * Draws nothing but reports a square intrinsic size, reserving size by size pixels of layout
     * space.
     */
    private static final class FakeDrawable extends Drawable {
        private final int size;

        private FakeDrawable(int size) {
            this.size = size;
        }

        @Override
        public final void draw(Canvas canvas) { }

        @Override
        public final void setAlpha(int alpha) { }

        @Override
        public final void setColorFilter(ColorFilter cf) { }

        @Override
        public final int getOpacity() {
            return 0;
        }

        @Override
        public final int getIntrinsicHeight() {
            return size;
        }

        @Override
        public final int getIntrinsicWidth() {
            return size;
        }
    }
}
