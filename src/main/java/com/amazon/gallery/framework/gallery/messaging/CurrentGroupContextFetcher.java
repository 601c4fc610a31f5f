/*
 * A ContentFetcher registered with the bus helper for CurrentGroupViewEvent that adds one
 * accessor, which reads the group id from the value returned by the inherited get().
 */
package com.amazon.gallery.framework.gallery.messaging;

import com.amazon.gallery.foundation.utils.messaging.ContentFetcher;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.single.group.CurrentGroupViewEvent;

public class CurrentGroupContextFetcher extends ContentFetcher<CurrentGroupViewEvent> {
    public CurrentGroupContextFetcher(final GlobalBusHelper globalBusHelper) {
        super(globalBusHelper, CurrentGroupViewEvent.class);
    }

    public String getCurrentGroupId() {
        // Returns null when get() yields no event.
        return get() == null ? null : get().getGroupId();
    }
}
