/*
 * Keeps the screen type the launcher currently shows in one lazily created instance that is
 * reached only through static methods. Each enum constant carries a 2D flag, a content-preload
 * flag and a playback location string. is2DScreenType reads the 2D flag of the current value,
 * which starts as UNKNOWN.
 */
package com.amazon.bueller.launcher.ui;

public final class ScreenType {

  private static ScreenType mInstance = null;

  // The screen type currently shown.
  private ScreenTypes mCurrentScreenType = ScreenTypes.UNKNOWN;

  // Known screen types, with their 2D flag, preload flag and playback location.
  public static enum ScreenTypes {
    UNKNOWN(false, false, null),
    SEARCH_RESULTS(false, true, null),
    HOME_FRAGMENT(false, true, "home"),
    HOME_FRAGMENT_2D(true, false, null),
    LIBRARY_FRAGMENT(false, true, "yvl"),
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
    TV_DETAILS(false, true, "detail"),
    TV_DETAILS_CAW(false, false, null),
    TV_DETAILS_SEASONS(false, false, null),
    WATCHLIST_FRAGMENT(false, true, "watchlist"),
    DEBUG(false, false, null);

    private final boolean m2dScreenType;
    private final String mPlaybackLocation;
    private final boolean mContentPreloadable;

    /**
     * Argument order is 2D flag, preload flag, playback location: HOME_FRAGMENT(false, true,
     * "home") is not 2D, is preloadable and has location "home".
     */
    ScreenTypes(final boolean is2d, final boolean contentPreloadable, final String playbackLocation) {
      this.m2dScreenType = is2d;
      this.mContentPreloadable = contentPreloadable;
      this.mPlaybackLocation = playbackLocation;
    }

    public final boolean is2dScreenType() {
      return m2dScreenType;
    }
  }

  private ScreenType() {
  }

  /**
   * Creates the instance on the first call and returns that same one afterwards.
   */
  private static ScreenType getInstance() {
    if (mInstance == null) {
      mInstance = new ScreenType();
    }
    return mInstance;
  }

  public static ScreenTypes getCurrentScreenType() {
    return getInstance().mCurrentScreenType;
  }

  public static void setCurrentScreenType(final ScreenTypes type) {
    // Null is stored as UNKNOWN, so this setter never leaves the current type null; after setting
    // TV_FRAGMENT_2D, is2DScreenType returns true.
    getInstance().mCurrentScreenType = type == null ? ScreenTypes.UNKNOWN : type;
  }

  // Whether the current screen type is a 2D one.
  public static boolean is2DScreenType() {
    final ScreenTypes currentType = getInstance().mCurrentScreenType;
    return currentType != null && currentType.is2dScreenType();
  }
}
