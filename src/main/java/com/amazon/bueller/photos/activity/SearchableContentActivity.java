/*
 * Base for TV screens that list searchable content such as places. onCreate builds the presenter
 * through the subclass's createPresenter before the parent's onCreate. loadContent then shows a
 * no-network empty state, shows an opt-out empty state, or hides the empty view and asks the
 * presenter for all content. Slideshow events become a bundle of view context, filter, search
 * context and sort values handed to TvSlideshowActionHelper. Subclasses supply the presenter, the
 * feature-toggle check and the slideshow filter.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.AttachableView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.TvSearchableContentEmptyView;
import com.amazon.gallery.framework.ui.view.event.SearchableContentSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;

import java.util.List;

/**
 * Activity for searchable content
 */
public abstract class SearchableContentActivity<T extends SearchableContent> extends BaseTvActivity<List<T>> {
    /**
     * Must be injected before onCreate, because loadContent reads it there.
     */
    public NetworkConnectivity networkConnectivity;

    public SearchableContentCollectionPresenter<T> presenter;

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_searchable_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter already exists while the parent's own
        // setup runs.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);

        loadContent();
    }

    public final void loadContent() {
        // Network is checked first, so with no connection the opt-out state never shows even when
        // the feature is off. Each branch casts getEmptyView to TvSearchableContentEmptyView,
        // which subclasses must therefore return.
        if (!networkConnectivity.isNetworkConnected()) {
            ((TvSearchableContentEmptyView) getEmptyView()).show(SearchableContentEmptyViewState.NO_NETWORK);
        } else if (isFeatureToggledOff()) {
            ((TvSearchableContentEmptyView) getEmptyView()).show(SearchableContentEmptyViewState.OPT_OUT);
        } else {
            ((TvSearchableContentEmptyView) getEmptyView()).hide();
            presenter.loadAllContent();
        }
    }

    @Override
    public void handleEvent(ViewEvent event) {
        switch (event.getName()) {
            case SEARCHABLE_CONTENT_SLIDESHOW_SELECTED:
                // The cast is unchecked; the event's name is the only guarantee that it carries
                // content of type T.
                handleSlideshowEvent((SearchableContentSlideshowSelectedEvent<T>) event);
                break;
            default:
                super.handleEvent(event);
        }
    }

    public final void handleSlideshowEvent(SearchableContentSlideshowSelectedEvent<T> event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("source_view_context", getViewContext());
        bundle.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
        bundle.putParcelable("filter", getSearchConfiguration(event));
        boolean familyVaultSelected = familyMembersCache.isCustomerInFamily();
        // Customers in a family get SearchContext.ALL; everyone else gets CUSTOMER only.
        bundle.putSerializable("searchContext", familyVaultSelected ? SearchContext.ALL : SearchContext.CUSTOMER);
        // The slideshow always uses the sort type stored under the id "all", not the sort of the
        // current screen.
        MediaItemSortType sortType = (MediaItemSortType) new MediaSortHelper(this).getSortTypeForId("all");
        bundle.putSerializable("sort", sortType);
        TvSlideshowActionHelper.startSlideshow(actionFactory, bundle);
    }

    @Override
    public void attachContent(CompositeView<List<T>> view) {
        presenter.attach(view);
    }

    @Override
    public void detachContent(CompositeView<List<T>> view) {
        presenter.detach();
    }

    /**
     * Searchable-content screens have no options menu here, and createTimelineHeaderView below
     * likewise returns null.
     */
    @Override
    public AttachableView createOptionsMenuView() {
        return null;
    }

    public abstract SearchableContentCollectionPresenter<T> createPresenter();

    public abstract boolean isFeatureToggledOff();

    public abstract SearchConfiguration getSearchConfiguration(SearchableContentSlideshowSelectedEvent<T> event);

    @Override
    public AbstractTvBaseView<List<T>> createTimelineHeaderView() {
        return null;
    }
}
