package com.amazon.tv.carousel.minidetails;

/**
 * An interface class for any views used as mini details.
 */
public interface IMiniDetailsView {
    /**
     * MiniDetailsContainer passes its initial listener here for every view it is given.
     */
    void setListener(IMiniDetailsListener listener);
}
