package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Face detail screen for a cluster ID. Currently, considered non-standard since it must pull down the full face details after initial load (since we have the ID, but not the name and photo count).
 */
public class DeepLinkClusterIdDetailActivity extends BaseFaceDetailActivity<GalleryFaceClusterId> {

    @Inject
    public FacesRepository facesRepository;

    public Disposable fullFaceLoad;

    /**
     * Create the intent for DeepLinkClusterIdDetailActivity of given cluster ID.
     *
     * @param context Context to launch the activity
     * @param clusterId Cluster ID to display the details
     */
    public static Intent createIntent(Context context, final String clusterId) {
        final Intent intent = new Intent(context, DeepLinkClusterIdDetailActivity.class);
        // Built with only an ID, so isNamed() decides in onCreate whether the full face must be
        // fetched.
        intent.putExtra("content", new GalleryFaceClusterId(clusterId));
        return intent;
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the case of unnamed faces we need to load the name as well.
        if (!searchableContent.isNamed()) {
            loadFullFaceData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restart a fetch that was cancelled on stop before the face became named.
        if (fullFaceLoad != null && fullFaceLoad.isDisposed() && !searchableContent.isNamed()) {
            loadFullFaceData();
        }
    }

    @Override
    public void onStop() {
        // The fetch is cancelled on stop, so no callback touches views after the activity stops.
        // It is restarted on a later start while the face is still unnamed.
        if (fullFaceLoad != null && !fullFaceLoad.isDisposed()) {
            fullFaceLoad.dispose();
        }

        super.onStop();
    }

    @Override
    public SearchConfiguration constructBaseSearchConfiguration(GalleryFaceClusterId searchableContent) {
        // Without a name there is no base search yet. A null here means results load only after
        // onFullFaceDataLoaded.
        return searchableContent.isNamed() ? super.constructBaseSearchConfiguration(searchableContent) : null;
    }

    @Override
    public String getFaceClusterId() {
        return searchableContent.getClusterId();
    }

    @Override
    public String getFaceClusterName() {
        return searchableContent.getClusterName();
    }

    @Override
    public void initViewsWithSearchableContent(GalleryFaceClusterId galleryFaceClusterId) {
        super.initViewsWithSearchableContent(galleryFaceClusterId);
        if (galleryFaceClusterId.isNamed()) {
            initViewsFromFullFaceData(galleryFaceClusterId);
        } else {
            // Placeholder avatar and blank texts stand in for an unnamed face until the full data
            // arrives.
            faceThumbnail.setImageDrawable(getResources().getDrawable(R.drawable.avatar_placeholder_masthead));
            faceNameText.setText("");
            faceCountText.setText("");
        }
    }

    @Override
    public void updateSearchableContent(String name, String clusterId) {
        searchableContent.setClusterName(name);
        searchableContent.setClusterId(clusterId);
    }

    /**
     * Asynchronously load the full face metadata based on the cluster ID.
     */
    public final void loadFullFaceData() {
        searchResultsView.onLoadStarted();
        // Asks for exactly one ID, so any result that is not one face is treated as an error.
        // UPDATE_CACHED_DATA may emit more than once, for example cached data first and then
        // refreshed data.
        fullFaceLoad = facesRepository.getItemsForIds(Collections.singletonList(searchableContent.getClusterId()),
            DataRefreshType.UPDATE_CACHED_DATA)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<GalleryFace>>() {
                // Remembers the last face delivered, so repeated identical emissions do not reload
                // the results.
                public GalleryFace earlierFace;
                @Override
                public void accept(List<GalleryFace> galleryFaces) throws Exception {
                    // galleryFaces may be null
                    if (galleryFaces == null || galleryFaces.size() != 1) {
                        onFullFaceLoadError(new RuntimeException("Failed to load face details"));
                        return;
                    }
                    GalleryFace face = galleryFaces.get(0);
                    // don't double report the face
                    if (!face.equals(earlierFace)) {
                        earlierFace = face;
                        onFullFaceDataLoaded(face);
                    }
                }
            }, e -> onFullFaceLoadError(e));
    }

    /**
     * Handle the full face data from switching the search configuration.
     *
     * @param galleryFace Gallery face for this activity.
     */
    public final void onFullFaceDataLoaded(GalleryFace galleryFace) {
        // searchableContent is replaced with a named object. constructBaseSearchConfiguration then
        // returns a real configuration if the loaded face has a name.
        searchableContent = new GalleryFaceClusterId(galleryFace.getClusterId(),
                galleryFace.getClusterName(),
                galleryFace.getCount());
        initViewsFromFullFaceData(searchableContent);
        baseSearchConfiguration = constructBaseSearchConfiguration(searchableContent);
        if (baseSearchConfiguration != null) {
            searchResultsView.loadResultsForSearchConfiguration(baseSearchConfiguration);
        }
    }

    /**
     * Handle the exception of getting the full face data from the repository.
     *
     * @param exception Exception of the face load.
     */
    public final void onFullFaceLoadError(Throwable exception) {
        searchResultsView.onLoadError(exception);
    }
}
