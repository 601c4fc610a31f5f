/*
 * Hands out two integer resource values: one badge and one orange colour.
 */
package com.amazon.gallery.framework.kindle.amazon;

public interface GalleryResourceFactory {
    int get_ic_badge_downloaded_error_amzn();

    int getOrange();
}
