package com.amazon.gallery.framework.kindle.amazon;

public interface ScreenModeManager {
    enum ScreenMode {
        SUPER_FULL_SCREEN, FULL_SCREEN, NORMAL;
    }
}
