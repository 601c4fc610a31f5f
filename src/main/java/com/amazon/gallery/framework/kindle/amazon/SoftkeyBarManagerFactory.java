package com.amazon.gallery.framework.kindle.amazon;

public interface SoftkeyBarManagerFactory {
    GallerySoftkeyBarManager getSoftkeyBarManager$2f4d0519();
}
