/*
 * Maps a GalleryFace to a SearchConfiguration that filters only by that face's cluster id. It is
 * an RxJava Function, so it can be passed straight to operators such as map.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;

import io.reactivex.functions.Function;

public class PeopleSearchConfigTransform implements Function<GalleryFace, SearchConfiguration> {

    @Override
    public SearchConfiguration apply(GalleryFace galleryFace) throws Exception {
        SearchConfiguration.Builder builder = new SearchConfiguration.Builder();
        builder.withFaceClusterIds(galleryFace.getClusterId());

        return builder.build();
    }
}
