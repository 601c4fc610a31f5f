package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocationLight;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Place detail screen for a location ID. Like the cluster ID screen, it must pull down the full
 * location details after initial load (since we have the ID, but not the name and photo count).
 */
public class DeepLinkLocationIdDetailActivity extends BaseLocationDetailActivity<GalleryLocationLight> {

    @Inject
    public SearchableContentCollectionProvider<GalleryLocation> locationsProvider;

    public Disposable fullLocationLoad;

    /**
     * Create the intent for DeepLinkLocationIdDetailActivity of given location ID.
     *
     * @param context Context to launch the activity
     * @param locationId Location ID to display the details
     */
    public static Intent createIntent(Context context, final String locationId) {
        final Intent intent = new Intent(context, DeepLinkLocationIdDetailActivity.class);
        // Built with only an ID; the name and count are fetched in onCreate.
        intent.putExtra("content", new GalleryLocationLight(locationId));
        return intent;
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base search needs only the ID; the name and count of the header are loaded here.
        loadFullLocationData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fetch cancelled by onStop is started again if the header still lacks the full data.
        if (fullLocationLoad != null && fullLocationLoad.isDisposed()
                && TextUtils.isEmpty(searchableContent.getLocationName())) {
            loadFullLocationData();
        }
    }

    @Override
    public void onStop() {
        // The fetch is cancelled on stop, so no callback touches views after the activity stops.
        if (fullLocationLoad != null && !fullLocationLoad.isDisposed()) {
            fullLocationLoad.dispose();
        }

        super.onStop();
    }

    @Override
    public void initViewsWithSearchableContent(GalleryLocationLight location) {
        super.initViewsWithSearchableContent(location);
        if (TextUtils.isEmpty(location.getLocationName())) {
            // Placeholder texts stand in for the location until the full data arrives.
            locationThumbnail.setImageResource(R.drawable.avatar_placeholder_masthead);
            locationNameText.setText("");
            locationCountText.setText("");
        } else {
            initViewWithFullLocation(location);
        }
    }

    /**
     * Asynchronously load the full location metadata based on the location ID.
     */
    public final void loadFullLocationData() {
        // Asks for exactly one ID, so any result that is not one location is treated as an error.
        fullLocationLoad = locationsProvider.getItemsForIds(Collections.singletonList(searchableContent.getLocationId()),
            DataRefreshType.UPDATE_CACHED_DATA)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<GalleryLocation>>() {
                // Remembers the last location delivered, so repeated identical emissions do not
                // refresh the header again.
                public GalleryLocation earlierLocation;
                @Override
                public void accept(List<GalleryLocation> galleryLocations) throws Exception {
                    if (galleryLocations == null || galleryLocations.size() != 1) {
                        onFullLocationLoadError(new RuntimeException("Failed to load location details"));
                        return;
                    }
                    GalleryLocation location = galleryLocations.get(0);
                    if (!location.equals(earlierLocation)) {
                        earlierLocation = location;
                        onFullLocationDataLoaded(location);
                    }
                }
            }, e -> onFullLocationLoadError(e));
    }

    /**
     * Replace the ID-only content with the loaded name; the count comes from the search results.
     *
     * @param galleryLocation Gallery location for this activity.
     */
    public final void onFullLocationDataLoaded(GalleryLocation galleryLocation) {
        searchableContent = new GalleryLocationLight(galleryLocation.getLocationId(),
                galleryLocation.getLocationName(),
                galleryLocation.getCount());
        initViewsWithSearchableContent(searchableContent);
    }

    /**
     * Handle the exception of getting the full location data from the repository.
     *
     * @param exception Exception of the location load.
     */
    public final void onFullLocationLoadError(Throwable exception) {
        searchResultsView.onLoadError(exception);
    }
}
