package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;
import com.amazon.gallery.thor.uploadbanner.views.UploadBannerViewManager;

/**
 * Pluggable state that will be inserted into the Upload Banner State Machine. Provides an interface
 * that manages View inflation, view state, reacting to events, and state transitions for the given
 * state.
 */
public abstract class UploadBannerState {

    /**
     * Returns the BannerType value of the UploadBannerView that will be inflated for this
     * state.
     */
    public abstract UploadBanner.BannerType getViewType();

    /**
     * Called when this state becomes the current state of the state machine. A reference to the
     * previous state, or null if there was none, is passed as a parameter to this method.
     *
     * @param previousState - State that was current before this one.
     */
    public void onEnterState(UploadBannerState previousState) {
        /* Default implementation does nothing. */
    }

    /**
     * Called when the state machine leaves this state. This method can be used to perform clean up
     * tasks before another state becomes current.
     */
    public void onExitState() {
        /* Default implementation does nothing. */
    }

    /**
     * Provides the state with a reference to the UploadBannerViewManager so that Views can be
     * inflated, and the state can transition to other states.
     *
     * @param viewManager - The Upload Banner's View Manager.
     */
    public abstract void createView(UploadBannerViewManager viewManager);

    /**
     * Called when the corresponding View is being detached from the window. Should null-out all
     * references to the View or inner-Views of the View.
     */
    public abstract void detachFromView();

    /**
     * Receive events and process them. Transition to different states or set instance variables as
     * needed.
     *
     * @param uploadBannerEvent - The UploadBannerEvent that has been triggered.
     */
    public abstract void onUploadBannerEvent(UploadBannerEvent uploadBannerEvent);

    /**
     * Returns the UploadBannerStateContext instance.
     */
    public abstract UploadBannerStateContext getStateContext();
}
