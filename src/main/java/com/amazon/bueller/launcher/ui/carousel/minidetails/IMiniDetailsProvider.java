package com.amazon.bueller.launcher.ui.carousel.minidetails;

/**
 * Provides MiniDetails for a carousel item.
 *
 * @param <ViewType> View type on which you set the details for this object
 */
public interface IMiniDetailsProvider<ViewType extends IMiniDetailsView> {
    /**
     * Configure the mini details object with the information in this class.
     * @param miniDetails the object to configure
     * @return true if the mini details are able to be configured.
     */
    public boolean configureMiniDetails(ViewType miniDetails);

    /**
     * Called when a MiniDetails button was clicked.
     * @param id ID of the button that was clicked.
     */
    public void onMiniDetailsButtonClick(int id);

}
