/*
 * Carries one ContentConfiguration for items of type T. Subclasses such as
 * MediaItemContentConfigurationEvent fix T, which gives each event a distinct class that a fetcher
 * can be keyed by.
 */
package com.amazon.gallery.framework.gallery.messaging;

import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.Persistable;

public class ContentConfigurationEvent<T extends Persistable> {

    public final ContentConfiguration<T> contentConfiguration;

    public ContentConfigurationEvent(ContentConfiguration<T> contentConfiguration) {
        this.contentConfiguration = contentConfiguration;
    }

    public ContentConfiguration<T> getContentConfiguration() {
        return contentConfiguration;
    }
}
