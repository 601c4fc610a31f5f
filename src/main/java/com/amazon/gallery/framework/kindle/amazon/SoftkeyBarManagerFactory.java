/*
 * Supplies the manager that reports the softkey bar's height and gives access to the bar.
 */
package com.amazon.gallery.framework.kindle.amazon;

public interface SoftkeyBarManagerFactory {
    GallerySoftkeyBarManager getSoftkeyBarManager();
}
