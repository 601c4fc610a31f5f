package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.ui.view.HomeTopNavBar;

/**
 * An event that is triggered when the user navigates to one of the sections in the navigation bar.
 */
public class NavigationItemSelectedEvent extends ViewEvent {
    /**
     * The section the user moved to in the top navigation bar.
     */
    public final HomeTopNavBar.NavigationSection navigationSection;

    /**
     * Creates an event that is triggered when the user navigates to one of the sections in the navigation bar.
     *
     * @param navigationSection The section that was navigated to.
     */
    public NavigationItemSelectedEvent(HomeTopNavBar.NavigationSection navigationSection) {
        super(Event.NAVIGATION_ITEM_SELECTED);
        this.navigationSection = navigationSection;
    }

    public HomeTopNavBar.NavigationSection getNavigationSection() {
        return navigationSection;
    }
}
