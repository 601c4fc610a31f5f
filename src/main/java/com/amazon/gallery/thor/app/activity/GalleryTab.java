package com.amazon.gallery.thor.app.activity;

import com.amazon.bueller.photos.R;

/**
 * The two libraries a gallery screen shows as tabs: the customer's own photos and the family's.
 * Each tab knows its pager position, its title and the layout of its custom tab view.
 */
public enum GalleryTab {
    YOURS(0, R.string.adrive_gallery_your_photos),
    FAMILY(1, R.string.adrive_gallery_family_photos);

    public final int position;
    public final int titleRes;
    public final int customTabResId = R.layout.default_tab;
    public final int titleLayoutResId = R.id.tab_title;

    GalleryTab(int position, int titleRes) {
        this.position = position;
        this.titleRes = titleRes;
    }

    /**
     * The tab at a pager position; any position but the family one is the customer's own tab.
     */
    public static GalleryTab fromPosition(int position) {
        return position == FAMILY.position ? FAMILY : YOURS;
    }
}
