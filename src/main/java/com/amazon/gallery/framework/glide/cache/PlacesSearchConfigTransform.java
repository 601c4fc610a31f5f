/*
 * Maps a GalleryLocation to a SearchConfiguration that filters only by that location's id. It is
 * an RxJava Function, so it can be used directly in stream operators such as map.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;

import io.reactivex.functions.Function;

public class PlacesSearchConfigTransform implements Function<GalleryLocation, SearchConfiguration> {

    @Override
    public SearchConfiguration apply(GalleryLocation galleryLocation) throws Exception {
        SearchConfiguration.Builder builder = new SearchConfiguration.Builder();
        builder.withLocationIds(galleryLocation.getLocationId());

        return builder.build();
    }
}
