/*
 * Shared base for detail screens of one location: the search is scoped to the location id and
 * widened to all content for family members. The header shows a thumbnail, the location name and a
 * photo count. Subclasses decide when to call initViewWithFullLocation, which assumes
 * initViewsWithSearchableContent has already bound the view fields.
 */
package com.amazon.gallery.thor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.glide.GallerySearchableContentImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.LocationBasedSearchableContent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

public abstract class BaseLocationDetailActivity<T extends LocationBasedSearchableContent> extends SearchableContentDetailActivity<T> {
    /**
     * These stay null until initViewsWithSearchableContent binds them.
     */
    public View detailsLayout;
    public ImageView locationThumbnail;
    public TextView locationNameText;
    public TextView locationCountText;

    @Override
    public SearchConfiguration constructBaseSearchConfiguration(T locationSearchableContent) {
        SearchConfiguration.Builder triggerSearchConfigurationBuilder = new SearchConfiguration.Builder();
        // Filters results to the single location id of the shown content.
        triggerSearchConfigurationBuilder.withLocationIds(locationSearchableContent.getLocationId());
        return triggerSearchConfigurationBuilder.build();
    }

    @Override
    public SearchContext getSearchContext() {
        // Family membership widens the search to ALL content; otherwise results are limited to the
        // CUSTOMER's own.
        if (familyMembersCache.isCustomerInFamily()) {
            return SearchContext.ALL;
        }
        return SearchContext.CUSTOMER;
    }

    @Override
    public SearchProviderContract.SearchViewType getViewType() {
        return SearchProviderContract.SearchViewType.LOCATION_RESULTS_VIEW;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.PLACES_DETAIL;
    }

    @Override
    public void initViewsWithSearchableContent(T locationSearchableContent) {
        detailsLayout = findViewById(R.id.detailsLayout);
        locationThumbnail = findViewById(R.id.content_thumbnail);
        locationNameText = findViewById(R.id.content_name);
        locationCountText = findViewById(R.id.content_count);
    }

    public void initViewWithFullLocation(T locationSearchableContent) {
        // Reuses the face thumbnail dimension, so location and face headers share one thumbnail
        // size.
        int thumbnailSize = getResources().getDimensionPixelSize(R.dimen.face_view_thumbnail_size);
        GallerySearchableContentImageLoader searchableContentImageLoader =
                new GallerySearchableContentImageLoader<T>(this,thumbnailSize,false);

        searchableContentImageLoader.loadImage(locationSearchableContent, null, locationThumbnail, 0);

        locationNameText.setText(locationSearchableContent.getLocationName());
        int photoCount = locationSearchableContent.getCount();
        // A count of -1 leaves the count view untouched. Any other value makes it visible with a
        // plural-aware subtitle, such as the singular form for 1.
        if (photoCount != -1) {
            locationCountText.setVisibility(View.VISIBLE);
            locationCountText.setText(getResources().getQuantityString(R.plurals.searchable_content_count_subtitle,
                    photoCount, photoCount));
        }
    }


}
