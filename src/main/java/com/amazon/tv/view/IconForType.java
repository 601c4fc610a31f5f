/*
 * Turns the shared current screen type from ScreenType into the drawable resource id of a menu
 * icon. The constants name those ids. currentScreenType reads the current value and switches on
 * it, giving each screen and its 2D variant the same icon, and falls back to DEFAULT for anything
 * not listed.
 */
package com.amazon.tv.view;

import com.amazon.tv.launcher.ui.ScreenType;
import com.amazon.tv.launcher.ui.ScreenType.ScreenTypes;
import com.amazon.tv.uilibrary.R;

public final class IconForType {

    /**
     * DEFAULT and MOVIES refer to the same drawable, so any unmatched screen shows the movies
     * icon.
     */
    public static final int DEFAULT = R.drawable.menu_03_movies_icon_default_12;
    public static final int APPS = R.drawable.menu_10_apps_icon_default_12;
    public static final int GAMES = R.drawable.menu_09_games_icon_default_12;
    public static final int PHOTOS = R.drawable.menu_11_photos_icon_default_12;
    public static final int LIBRARY = R.drawable.menu_06_your_library_icon_default_12;
    public static final int WATCHLIST = R.drawable.menu_05_watchlist_icon_default_12;
    public static final int TV = R.drawable.menu_04_tv_icon_default_12;
    public static final int MOVIES = R.drawable.menu_03_movies_icon_default_12;
    public static final int PRIME_VIDEO = R.drawable.menu_prime_video_icon_default_12;
    public static final int HOME = R.drawable.menu_02_home_icon_default_12;

    @Deprecated
    public static int currentScreenType() {
        // The setter turns null into UNKNOWN, so this value is never null and the enum switch
        // below cannot throw a NullPointerException.
        final ScreenTypes currentScreenType = ScreenType.getCurrentScreenType();
        final int result;
        switch (currentScreenType) {
            case HOME_FRAGMENT:
            case HOME_FRAGMENT_2D:
                result = HOME;
                break;
            case PRIME_VIDEO_FRAGMENT:
            case PRIME_VIDEO_FRAGMENT_2D:
                result = PRIME_VIDEO;
                break;
            case MOVIES_FRAGMENT:
            case MOVIES_FRAGMENT_2D:
                result = MOVIES;
                break;
            case TV_FRAGMENT:
            case TV_FRAGMENT_2D:
            // Only TV_DETAILS shares the TV icon. TV_DETAILS_CAW and TV_DETAILS_SEASONS are not
            // listed here and fall through to DEFAULT.
            case TV_DETAILS:
                result = TV;
                break;
            case WATCHLIST_FRAGMENT:
                result = WATCHLIST;
                break;
            case LIBRARY_FRAGMENT:
                result = LIBRARY;
                break;
            case PHOTOS:
            case PHOTOS_2D:
                result = PHOTOS;
                break;
            case GAMES:
            case GAMES_2D:
                result = GAMES;
                break;
            case APPS:
            case APPS_2D:
                result = APPS;
                break;
            // This branch catches UNKNOWN, SEARCH_RESULTS, SETTINGS_FRAGMENT, DEBUG and the other
            // two TV details constants. For example, SEARCH_RESULTS yields DEFAULT, which is the
            // movies drawable.
            default:
                result = DEFAULT;
        }
        return result;
    }
}
