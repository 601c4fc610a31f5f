/*
 * Reports the softkey bar's height as a float and gives access to the bar itself.
 */
package com.amazon.gallery.framework.kindle.amazon;

public interface GallerySoftkeyBarManager {
    float getHeight();

    GallerySoftkeyBar getSoftkeyBar();
}
