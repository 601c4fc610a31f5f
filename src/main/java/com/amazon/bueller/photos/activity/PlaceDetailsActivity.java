/*
 * Fills in the hooks of BaseSearchableContentPhotosActivity for one
 * LocationBasedSearchableContent: the view context, the title, the search filter and the search
 * view type. The filter it builds narrows results only by the content's location id. It supplies
 * no screensaver collection.
 */
package com.amazon.bueller.photos.activity;

import android.text.TextUtils;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.LocationBasedSearchableContent;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

/**
 * {@link BaseSearchableContentPhotosActivity} to display the photos in a {@link LocationBasedSearchableContent}
 */
public class PlaceDetailsActivity extends BaseSearchableContentPhotosActivity<LocationBasedSearchableContent> {

  @Override
  public void injectThis(TvActivityComponent component) {
    // Unlike PlacesActivity, this calls the parent's injectThis before injecting itself through
    // the component.
    super.injectThis(component);
    component.inject(this);
  }

  @Override
  public ViewContext getViewContext() {
    return ViewContext.PLACES_DETAIL;
  }

  @Override
  public CharSequence getName(LocationBasedSearchableContent searchableContent) {
    String locationName = searchableContent.getLocationName();
    // TextUtils.isEmpty covers both null and "". A place with the name "" is therefore titled with
    // the inherited defaultTitle instead of a blank string.
    return TextUtils.isEmpty(locationName) ? defaultTitle : locationName;
  }

  @Override
  public SearchConfiguration constructBaseSearchConfiguration(LocationBasedSearchableContent searchableContent) {
    SearchConfiguration.Builder configurationBuilder = new SearchConfiguration.Builder();
    // Only the location id is set on the builder, so every other part of the configuration keeps
    // the builder's defaults.
    configurationBuilder.withLocationIds(searchableContent.getLocationId());
    return configurationBuilder.build();
  }

  @Override
  public SearchProviderContract.SearchViewType getViewType() {
    return SearchProviderContract.SearchViewType.LOCATION_RESULTS_VIEW;
  }

  @Override
  public String getScreensaverCollectionId() {
    // Null here and in getScreensaverCollectionType: this screen offers no screensaver collection
    // id or type.
    return null;
  }

  @Override
  public ScreensaverCollectionType getScreensaverCollectionType() {
    return null;
  }

}
