package com.amazon.gallery.framework.kindle.widget;

import android.view.View;

import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;

/**
 * Places the badges of an album cell over the album's cover image rather than over the whole
 * cell, whose lower part holds the album's title.
 */
public class AlbumBadgePositionHelper {

    /**
     * Moves the badge onto the cover image of the cell once the cell is laid out; a cell without a
     * cover image keeps the badge where it is.
     */
    public void positionBadge(final View itemView, final View badgeView) {
        if (!(itemView.getTag() instanceof ItemViewHolder)) {
            return;
        }
        final View cover = ((ItemViewHolder<?>) itemView.getTag()).getImageView();
        if (cover == null) {
            return;
        }
        itemView.post(new Runnable() {
            @Override
            public void run() {
                badgeView.setTranslationX(cover.getLeft() + cover.getWidth() - badgeView.getRight());
                badgeView.setTranslationY(cover.getTop() - badgeView.getTop());
            }
        });
    }
}
