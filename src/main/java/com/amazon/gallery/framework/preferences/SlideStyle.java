/*
 * Four slideshow transition styles, each holding a style string and a title string resource, with
 * PANZOOM as the default.
 */
package com.amazon.gallery.framework.preferences;

import com.amazon.bueller.photos.R;

public enum SlideStyle implements ControlOption {
    PANZOOM("PANZOOM",
            R.string.adrive_gallery_firetv_preference_slide_style_title_pan_zoom,
            R.string.adrive_gallery_firetv_preference_slide_style_detail_pan_zoom),
    DISSOLVE("DISSOLVE",
            R.string.adrive_gallery_firetv_preference_slide_style_title_dissolve,
            R.string.adrive_gallery_firetv_preference_slide_style_detail_dissolve),
    MOSAIC("MOSAIC",
            R.string.adrive_gallery_firetv_preference_slide_style_title_mosaic,
            R.string.adrive_gallery_firetv_preference_slide_style_detail_mosaic),
    EMPTY("EMPTY",
            R.string.adrive_gallery_firetv_preference_slide_style_title_empty,
            R.string.adrive_gallery_firetv_preference_slide_style_detail_empty);

    private SlideStyle(String style, int titleResourceId, int descResourceId) {
        this.style = style;
        this.titleResourceId = titleResourceId;
    }

    /**
     * toString returns this value, so it is the text saved and matched for the style preference. A
     * stored value that no longer matches any style falls back to the default style.
     */
    public String style;

    public final int titleResourceId;

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public static SlideStyle getDefault() {
        return PANZOOM;
    }

    public String toString() {
        return style;
    }
}
