/*
 * Provides the TV image loaders and prefetch listeners for faces, locations and tags, all tied to
 * one TvActivity. The thumbnail prefetch count feeds the two prefetch listener methods. Each
 * listener is in turn the argument of the matching face or location loader, so the graph must
 * build count, then listener, then loader. Every method creates new objects per call, and none
 * caches.
 */
package com.amazon.gallery.thor.dagger;

import android.graphics.Bitmap;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.TvActivity;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.GallerySearchableContentImageLoader;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.PhotoGridViewImageLoader;
import com.amazon.gallery.framework.glide.TagImageLoader;
import com.amazon.gallery.framework.glide.cache.PeopleSearchConfigTransform;
import com.amazon.gallery.framework.glide.cache.PlacesSearchConfigTransform;
import com.amazon.gallery.framework.glide.cache.SearchableContentPrefetchListener;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

public class TvImageLoaderModule {
    /**
     * Serves as the context for resources, loaders and listeners, and its runtime type decides the
     * prefetch count.
     */
    public final TvActivity activity;

    public TvImageLoaderModule(TvActivity tvActivity) {
        this.activity = tvActivity;
    }

    public int provideThumbnailPrefetchCount() {
        // A HomeActivity gets 24 prefetched thumbnails and any other TvActivity gets 0; the value
        // is passed through as thumbnailPrefetchCount to both prefetch listeners.
        return activity instanceof HomeActivity ? 24 : 0;
    }

    public ImageLoader<GalleryFace> provideFaceImageLoader(ExtendedRequestListener<GalleryFace, Bitmap> peopleDetailsPrefetchListener) {
        // getDimensionPixelSize converts the dimension resource to whole pixels for the activity's
        // display.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.tv_searchable_content_item_image_size);
        return new GallerySearchableContentImageLoader<>(activity, size, false, -1, R.drawable.ic_people, peopleDetailsPrefetchListener);
    }

    public ImageLoader<GalleryLocation> provideLocationImageLoader(ExtendedRequestListener<GalleryLocation, Bitmap> placesDetailsPrefetchListener) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.tv_searchable_content_item_image_size);
        // Uses the same size resource as the face loader; only the placeholder icon and the
        // listener differ.
        return new GallerySearchableContentImageLoader<>(activity, size, false, -1, R.drawable.ic_places, placesDetailsPrefetchListener);
    }

    public ExtendedRequestListener<GalleryFace, Bitmap> providePeopleDetailsPrefetchListener(Store<SearchKeyResponse, StoreSearchKey> searchStore, FamilyMembersCache familyMembersCache, int thumbnailPrefetchCount) {
        // Each call creates a fresh config transform and grid loader; the places version differs
        // only in its transform.
        return new SearchableContentPrefetchListener<>(activity, new PeopleSearchConfigTransform(), searchStore, familyMembersCache, new PhotoGridViewImageLoader(R.anim.photo_fade_in), 1, thumbnailPrefetchCount);
    }

    public ExtendedRequestListener<GalleryLocation, Bitmap> providePlacesDetailsPrefetchListener(Store<SearchKeyResponse, StoreSearchKey> searchStore, FamilyMembersCache familyMembersCache, int thumbnailPrefetchCount) {
        return new SearchableContentPrefetchListener<>(activity, new PlacesSearchConfigTransform(), searchStore, familyMembersCache, new PhotoGridViewImageLoader(R.anim.photo_fade_in), 1, thumbnailPrefetchCount);
    }

    public ImageLoader<Tag> provideTagImageLoader() {
        return new TagImageLoader();
    }
}
