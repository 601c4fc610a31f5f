/*
 * A ContentFetcher for ViewContextEvent; it only hands the bus helper and that event class to the
 * parent constructor.
 */
package com.amazon.gallery.framework.gallery.messaging;

import com.amazon.gallery.foundation.utils.messaging.ContentFetcher;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;

public class ViewContextFetcher extends ContentFetcher<ViewContextEvent> {
    public ViewContextFetcher(GlobalBusHelper globalBusHelper) {
        super(globalBusHelper, ViewContextEvent.class);
    }
}
