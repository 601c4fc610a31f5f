/*
 * Exposes the content configuration for media of a Persistable type T.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.Persistable;

public interface ContentConfigurationHolder <T extends Persistable> {

    ContentConfiguration<T> getMediaContentConfiguration();
}
