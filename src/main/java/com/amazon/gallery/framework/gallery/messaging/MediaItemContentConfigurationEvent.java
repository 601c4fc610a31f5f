/*
 * Fixes ContentConfigurationEvent to MediaItem, giving a distinct class that
 * MediaItemConfigurationContentFetcher is keyed by.
 */
package com.amazon.gallery.framework.gallery.messaging;

import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;

public class MediaItemContentConfigurationEvent extends ContentConfigurationEvent<MediaItem> {
    public MediaItemContentConfigurationEvent(ContentConfiguration<MediaItem> contentConfiguration) {
        super(contentConfiguration);
    }
}
