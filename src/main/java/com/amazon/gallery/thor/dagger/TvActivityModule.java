/*
 * Supplies the bindings that depend on one TV activity: the activity itself as a plain Activity,
 * an action factory wrapped around it, and the search data source. Each instance holds a single
 * activity, so a module is made per activity. None of the provide methods carry a scope
 * annotation, so each is run again for every request.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;

import com.amazon.bueller.photos.activity.TvActivity;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.base.presenter.SearchDataSourceProvider;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the bindings tied to one TV activity; each module instance belongs to a single
 * activity.
 */
@Module
public class TvActivityModule {
    /**
     * The activity this module was made for; every provided Activity and TvActionFactory refers to
     * it.
     */
    public final TvActivity activity;

    public TvActivityModule(final TvActivity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideTvActivity() {
        // Binds the generic Activity type to this TvActivity, so code that asks for an Activity
        // gets this screen.
        return activity;
    }

    @Provides
    public TvActionFactory provideTvActionFactory() {
        // A new TvActionFactory is built on every request; all of them wrap the same activity.
        return new TvActionFactory(activity);
    }

    @Provides
    public DataSourceProvider<MediaItem, StoreSearchKey> provideSearchDataSourceProvider(
            final Store<SearchKeyResponse, StoreSearchKey> store, final FamilyMembersCache familyMembersCache) {
        // Each request creates a new SearchDataSourceProvider, while the store and the family
        // members cache come from the graph.
        return new SearchDataSourceProvider(store, familyMembersCache);
    }
}
