package com.amazon.gallery.foundation.utils.featuremanager;

/**
 * The features of the shared gallery code that the application switches on or off at start-up.
 */
public enum Features implements FeatureName {
    VIDEO,
    WHISPER_PLAY,
    WHISPERPLAY_GUEST_MODE,
    HEADER_ACTION_BAR,
    FTUE,
    CONTEXT_BAR,
    DEVICE_CAPABILITIES,
    PLATFORM_DOWNLOAD_MANAGER,
    SOFT_KEY_BAR,
    HIDE,
    SHARE_ALBUM,
    REWIND,
    SLIDESHOW_SETTINGS,
    MOSAIC_SLIDESHOW,
    FAMILY_ARCHIVE,
    SEARCH,
    ORDER_PRINTS;

    @Override
    public String getName() {
        return name();
    }
}
