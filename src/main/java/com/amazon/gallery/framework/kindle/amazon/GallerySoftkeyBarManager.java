package com.amazon.gallery.framework.kindle.amazon;

public interface GallerySoftkeyBarManager {
    float getHeight$faab21d();

    GallerySoftkeyBar getSoftkeyBar();
}
