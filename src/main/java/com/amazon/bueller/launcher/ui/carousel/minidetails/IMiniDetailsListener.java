package com.amazon.bueller.launcher.ui.carousel.minidetails;

/**
 * Listener notified about events in a {@link MiniDetailsContainer}.
 *
 * @see MiniDetailsContainer
 */
public interface IMiniDetailsListener {
    /**
     * Called when a mini details container was entered by the user.
     */
    public void onEnterMiniDetails();

    /**
     * Called when a mini details container was exited by the user.
     */
    public void onLeaveMiniDetails();

    /**
     * Called when one of the mini details items is clicked on.
     *
     * @param id View id of the mini details item clicked on.
     */
    public void onMiniDetailsItemClicked(int id);
}
