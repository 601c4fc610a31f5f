/*
 * Shows the photos of one face cluster by filling in the cluster-specific hooks of the inherited
 * searchable-content photos activity: the view context, the search view type, the title, and a
 * base search filtered by cluster ID. It offers no screensaver collection and returns null from
 * both screensaver hooks.
 */
package com.amazon.bueller.photos.activity;

import android.text.TextUtils;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.ClusterBasedSearchableContent;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

/**
 * Displays the photos of a single face cluster.
 */
public class PeopleDetailsActivity extends BaseSearchableContentPhotosActivity<ClusterBasedSearchableContent> {


    @Override
    public void injectThis(TvActivityComponent tvActivityComponent) {
        // The parent's injection runs first, then this class's own injection.
        super.injectThis(tvActivityComponent);
        tvActivityComponent.inject(this);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.FACES_DETAIL;
    }

    @Override
    public CharSequence getName(ClusterBasedSearchableContent searchableContent) {
        String clusterName = searchableContent.getClusterName();
        // TextUtils.isEmpty is true for both null and "", so a cluster with no name shows the
        // inherited defaultTitle instead.
        return !TextUtils.isEmpty(clusterName) ? clusterName : defaultTitle;
    }

    @Override
    public SearchConfiguration constructBaseSearchConfiguration(ClusterBasedSearchableContent object) {
        SearchConfiguration.Builder builder = new SearchConfiguration.Builder();
        builder.withFaceClusterIds(object.getClusterId());
        return builder.build();
    }

    @Override
    public SearchProviderContract.SearchViewType getViewType() {
        return SearchProviderContract.SearchViewType.FACE_RESULTS_VIEW;
    }

    @Override
    public String getScreensaverCollectionId() {
        return null;
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        return null;
    }
}
