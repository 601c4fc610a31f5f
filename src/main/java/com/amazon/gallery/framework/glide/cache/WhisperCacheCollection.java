/*
 * One set of collection keys that both dashboard row types and top navigation sections map onto.
 * Callbacks can then switch on a single enum, whichever screen the request came from.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.gallery.framework.ui.view.HomeTopNavBar;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

/**
 * The list of collections that we have callbacks for to support whisper cache downloads
 */
public enum WhisperCacheCollection {
    YourPhotos,
    FamilyPhotos,
    Videos,
    Favorites,
    Albums,
    Folders,
    People,
    Places,
    Default;

    /**
     * Maps each listed row type to the collection of the same name, and any other row type to
     * Default. A null argument throws NullPointerException from the enum switch.
     */
    public static WhisperCacheCollection fromRowType(DashboardRow.RowType rowType) {
        switch (rowType) {
            case YourPhotos:
                return YourPhotos;
            case FamilyPhotos:
                return FamilyPhotos;
            case Videos:
                return Videos;
            case Favorites:
                return Favorites;
            case Albums:
                return Albums;
            case Folders:
                return Folders;
            case People:
                return People;
            case Places:
                return Places;
            default:
                return Default;
        }
    }

    /**
     * Same mapping for navigation sections, except that no case returns Favorites, so this method
     * never yields it. Sections that match no case become Default.
     */
    public static WhisperCacheCollection fromNavigationSection(HomeTopNavBar.NavigationSection navigationSection) {
        switch (navigationSection) {
            case YourPhotos:
                return YourPhotos;
            case FamilyPhotos:
                return FamilyPhotos;
            case Videos:
                return Videos;
            case Albums:
                return Albums;
            case Folders:
                return Folders;
            case People:
                return People;
            case Places:
                return Places;
            default:
                return Default;
        }
    }
}
