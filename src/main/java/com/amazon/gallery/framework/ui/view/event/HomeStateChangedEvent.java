package com.amazon.gallery.framework.ui.view.event;

import com.amazon.bueller.photos.activity.HomeActivity;

/**
 * An event that is triggered when the home state changes.
 */
public class HomeStateChangedEvent extends ViewEvent {
    /**
     * The state the home screen has changed to, not the state it left.
     */
    public final HomeActivity.HomeState homeState;

    /**
     * Creates an event that is triggered when the home state changes.
     *
     * @param homeState The new home state.
     */
    public HomeStateChangedEvent(HomeActivity.HomeState homeState) {
        super(Event.HOME_STATE_CHANGED);
        this.homeState = homeState;
    }

    public HomeActivity.HomeState getHomeState() {
        return homeState;
    }
}
