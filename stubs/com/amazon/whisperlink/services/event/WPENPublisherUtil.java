// Stand-in for the WhisperLink SDK: event property publishing; the stand-in publishes no properties, so there are none to drop.
package com.amazon.whisperlink.services.event;

import com.amazon.whisperlink.service.Description;

public final class WPENPublisherUtil {
    private WPENPublisherUtil() {
    }

    public static void deregisterAllProperties(Description description) {
    }
}
