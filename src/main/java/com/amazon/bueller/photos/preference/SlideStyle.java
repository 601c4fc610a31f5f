/*
 * Slide transition styles with title and description string resources; the title id also serves as
 * the style button's view id, and EMPTY gets no button in the menu.
 */
package com.amazon.bueller.photos.preference;

import com.amazon.bueller.photos.R;

public enum SlideStyle {
    PANZOOM("PANZOOM", R.string.panzoom_style, R.string.panzoom_description),
    DISSOLVE("DISSOLVE", R.string.dissolve_style, R.string.dissolve_description),
    MOSAIC("MOSAIC", R.string.mosaic_style, R.string.mosaic_description),
    EMPTY("EMPTY", R.string.empty_style, R.string.empty_description);

    private String style;
    public final int detailMessageId;
    public final int titleResourceId;

    private SlideStyle(String style, int titleRid, int detailMessageId) {
        this.style = style;
        this.detailMessageId = detailMessageId;
        this.titleResourceId = titleRid;
    }

    public static SlideStyle getDefault() {
        return PANZOOM;
    }

    /**
     * Returns the stored name, which setSlideStyle persists and readValues maps back to the enum.
     */
    @Override
    public final String toString() {
        return style;
    }
}
