/*
 * Sets the @Inject FacesRepository of DeepLinkClusterIdDetailActivity by direct assignment;
 * loadFullFaceData later uses it to fetch face details.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;

public final class DeepLinkClusterIdDetailActivity_MembersInjector {

    public static void injectFacesRepository(DeepLinkClusterIdDetailActivity instance,
            FacesRepository value) {
        instance.facesRepository = value;
    }
}
