/*
 * Shows single group items one at a time. It reads the group from the intent and builds a
 * group-specific component before base creation. injectThis and getTvActivityComponent both use
 * that component. createSingleContentView supplies a GroupTvSingleContentView. The group is added
 * to the extras for screens opened in filter mode.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.config.RemoteConfigModule;
import com.amazon.gallery.thor.dagger.DaggerGroupsTvSingleViewActivityComponent;
import com.amazon.gallery.thor.dagger.GroupsTvSingleViewActivityComponent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.dagger.TvActivityModule;
import com.amazon.gallery.thor.dagger.TvImageLoaderModule;

import javax.inject.Inject;

public class GroupTvSingleViewActivity extends TvSingleViewActivity {

    @Inject
    public Profiler profiler;

    public GalleryGroup group;

    public GroupsTvSingleViewActivityComponent groupsTvSingleViewActivityComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        group = getIntent().getParcelableExtra("com.amazon.bueller.photos.group");
        // The component is built before super.onCreate, so it exists whenever the base class calls
        // injectThis or getTvActivityComponent.
        groupsTvSingleViewActivityComponent = DaggerGroupsTvSingleViewActivityComponent.builder()
                .tvAppComponent(GalleryApplication.getTvAppComponent())
                .tvActivityModule(new TvActivityModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .remoteConfigModule(new RemoteConfigModule())
                .tvImageLoaderModule(new TvImageLoaderModule(this))
                .build();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void injectThis(TvActivityComponent tvActivityComponent) {
        groupsTvSingleViewActivityComponent.inject(this);
    }

    @Override
    public SingleContentView createSingleContentView() {
        // The toaster, finisher and string inflater are passed as null, and auto-start slideshow
        // is false.
        return new GroupTvSingleContentView(this,
                new GalleryPreloadContentPresenter(this, dataManager, searchDataStore, familyMembersCache),
                adapter,
                getIntent(),
                onSingleViewUpdatedListener,
                pager,
                currentItem,
                mediaItemDao,
                profiler,
                null, null, null, false);
    }

    @Override
    public TvActivityComponent getTvActivityComponent() {
        return groupsTvSingleViewActivityComponent;
    }

    @Override
    public void addFilterModeExtrasIfNeeded(final Bundle extras) {
        super.addFilterModeExtrasIfNeeded(extras);
        // Runs after super so the base extras are kept, and the group is added so the next screen
        // knows which group it belongs to.
        extras.putParcelable("com.amazon.bueller.photos.group", group);
    }

}
