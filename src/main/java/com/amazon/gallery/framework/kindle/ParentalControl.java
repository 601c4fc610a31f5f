/*
 * Declares three boolean blocking checks; Keys.PARENTAL_CONTROL uses this type.
 */
package com.amazon.gallery.framework.kindle;

public interface ParentalControl {

    boolean isSocialNetworkingBlocked();

    boolean isMessagingBlocked();
    
    boolean isBlocked();
}
