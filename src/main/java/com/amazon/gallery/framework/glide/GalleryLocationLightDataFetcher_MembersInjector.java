/*
 * Sets the provider that GalleryLocationLightDataFetcher uses to look up full locations by id; the
 * fetcher's constructor asks for injection, so the field is filled before any load.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;

public final class GalleryLocationLightDataFetcher_MembersInjector {
  public static void injectLocationsProvider(GalleryLocationLightDataFetcher instance,
      SearchableContentCollectionProvider<GalleryLocation> locationsProvider) {
    instance.locationsProvider = locationsProvider;
  }
}
