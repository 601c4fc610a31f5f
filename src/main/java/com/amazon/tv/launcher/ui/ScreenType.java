/*
 * Keeps one process-wide record of which launcher screen is current. The record is created lazily
 * on the first static call and starts as UNKNOWN. Callers store a value with setCurrentScreenType,
 * then read it back or ask whether it is a 2D variant.
 */
package com.amazon.tv.launcher.ui;

@Deprecated
public final class ScreenType {
    private static ScreenType mInstance = null;

    private ScreenTypes mCurrentScreenType;

    /**
     * Each constant fixes three values at construction: whether it is a 2D variant, whether its
     * content is preloadable, and a playback location string, which is null for constants that are
     * not preloadable.
     */
    public enum ScreenTypes {
        UNKNOWN(false, false, null),
        SEARCH_RESULTS(false, true, "search"),
        HOME_FRAGMENT(false, true, "home"),
        HOME_FRAGMENT_2D(true, false, null),
        LIBRARY_FRAGMENT(false, true, "yvl"),
        PRIME_VIDEO_FRAGMENT(false, true, "other_1d"),
        PRIME_VIDEO_FRAGMENT_2D(true, false, null),
        MOVIES_FRAGMENT(false, true, "other_1d"),
        MOVIES_FRAGMENT_2D(true, false, null),
        PHOTOS(false, false, null),
        PHOTOS_2D(true, false, null),
        GAMES(false, false, null),
        GAMES_2D(true, false, null),
        APPS(false, false, null),
        APPS_2D(true, false, null),
        SETTINGS_FRAGMENT(false, false, null),
        TV_FRAGMENT(false, true, "other_1d"),
        TV_FRAGMENT_2D(true, false, null),
        TV_DETAILS(false, true, "tvdetail"),
        TV_DETAILS_CAW(false, false, null),
        TV_DETAILS_SEASONS(false, false, null),
        WATCHLIST_FRAGMENT(false, true, "watchlist"),
        DEBUG(false, false, null),
        ;

        private final boolean m2dScreenType;
        private final boolean mContentPreloadable;
        private final String mPlaybackLocation;

        public boolean is2dScreenType() {
            return m2dScreenType;
        }

        ScreenTypes(final boolean is2dScreenType, final boolean isContentPreloadable, final String playbackLocation) {
            m2dScreenType = is2dScreenType;
            mContentPreloadable = isContentPreloadable;
            mPlaybackLocation = playbackLocation;
        }
    }

    /**
     * Every static accessor goes through this method, so all callers share the same instance and
     * the same current value.
     */
    private static ScreenType getInstance() {
        if (mInstance == null) mInstance = new ScreenType();
        return mInstance;
    }

    private ScreenType() {
        mCurrentScreenType = ScreenTypes.UNKNOWN;
    }

    public static ScreenTypes getCurrentScreenType() {
        return getInstance().mCurrentScreenType;
    }

    /**
     * A null argument is stored as UNKNOWN, so after construction or any call to this method the
     * field never holds null. For example, setCurrentScreenType(null) followed by
     * getCurrentScreenType() returns UNKNOWN.
     */
    public static void setCurrentScreenType(final ScreenTypes screenType) {
        getInstance().mCurrentScreenType = (screenType == null) ? ScreenTypes.UNKNOWN : screenType;
    }

    public static boolean is2DScreenType() {
        // This returns true only for the constants built with a true first argument, namely the
        // *_2D entries, such as HOME_FRAGMENT_2D.
        return (getInstance().mCurrentScreenType != null) && getInstance().mCurrentScreenType.is2dScreenType();
    }
}
