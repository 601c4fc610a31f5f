/*
 * A ContentFetcher for MediaItemContentConfigurationEvent; it only hands the bus helper and that
 * exact event class to the parent constructor.
 */
package com.amazon.gallery.framework.gallery.messaging;

import com.amazon.gallery.foundation.utils.messaging.ContentFetcher;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;

public class MediaItemConfigurationContentFetcher extends
        ContentFetcher<MediaItemContentConfigurationEvent> {
    public MediaItemConfigurationContentFetcher(GlobalBusHelper globalBusHelper) {
        super(globalBusHelper, MediaItemContentConfigurationEvent.class);
    }
}
