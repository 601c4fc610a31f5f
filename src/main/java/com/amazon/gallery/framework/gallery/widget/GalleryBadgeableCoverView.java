/*
 * Declares the badge kinds and item statuses for cover views, and getTag, which reports the set of
 * badges a view carries.
 */
package com.amazon.gallery.framework.gallery.widget;

import java.util.Set;

public interface GalleryBadgeableCoverView {
    public enum BadgeType {
        HIGHLIGHT(0), PLAYABLE(1), NO_NETWORK(2), UPLOADED(2), NOT_UPLOADED(2), UPLOADING(2), NEW_CONTENT(2), NO_STATE(2),
        IN_FAMILY(3), SELECTED(4), UNSELECTED(4);
        
        public int val;

        private BadgeType(int val) {
            this.val = val;
        }
    }

    enum Status {
        LOCAL, PLAYABLE, ERROR
    }
    
    Set<BadgeType> getTag();

}
