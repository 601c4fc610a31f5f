/*
 * Shows the customer's own gallery content narrowed by search filters, and hands loading, data
 * checks and saved state to a FilteredContentView built with the CUSTOMER search context. attach
 * and detach set up and tear down the delegate and a RefreshFilteredContent subscription in the
 * same order as the family variant. Each refresh event posts a main-thread reload of YOURS
 * content.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.FilteredGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;

import io.reactivex.observers.DisposableObserver;

/** The View component using {@link FilteredGalleryContentPresenter}*/
public class FilteredGalleryContentView extends GalleryContentView {

    /**
     * Delegate that runs the filtered queries; getFacetsSelectionListener returns it directly.
     */
    public final FilteredContentView filteredContentView;
    /**
     * Set through newIfDisposed in attach and disposed in detach; it is null before the first
     * attach.
     */
    public PausableDisposableObserver<RefreshFilteredContent> refreshFilteredContentObserver;

    public FilteredGalleryContentView(final Context context,
                               final FilteredGalleryContentPresenter presenter,
                               final MediaItemSortTypePresenter mediaItemSortTypePresenter,
                               final PagedHeaderMediaItemAdapter adapter,
                               final ThisDayBannerView thisDayBannerView,
                               final LaunchTimeMetrics launchTimeMetrics) {
        super(context, presenter, adapter, thisDayBannerView, launchTimeMetrics, null);
        // It shares the presenter and adapter with the superclass and receives this view as its
        // last argument.
        this.filteredContentView = new FilteredContentView(SearchContext.CUSTOMER, presenter, mediaItemSortTypePresenter, adapter, this);
    }

    @Override
    public void attach(final ViewGroup parent, final OnViewChangeListener viewChangeListener) {
        super.attach(parent, viewChangeListener);

        // Must follow super.attach, because it uses the inherited recyclerView and the parent's
        // loading_spinner.
        this.filteredContentView.setup(recyclerView, (ProgressBar) parent.findViewById(R.id.loading_spinner));
        // globalBusHelper is set by field injection after construction, so the subscription is
        // made here rather than in the constructor.
        refreshFilteredContentObserver = PausableDisposableObserver.newIfDisposed(
                refreshFilteredContentObserver, () -> globalBusHelper.subscribe(RefreshFilteredContent.class, FilteredGalleryContentView.this::onRefreshFilteredContent));
    }

    @Override
    public void detach() {
        // The null check skips disposal when detach runs without an earlier attach.
        DisposableObserver refreshFilteredContentObserver = this.refreshFilteredContentObserver;
        if (refreshFilteredContentObserver != null) {
            refreshFilteredContentObserver.dispose();
        }
        // The delegate is destroyed before super.detach.
        this.filteredContentView.destroy();
        super.detach();
    }

    @Override
    public void loadContent(MediaItemGalleryPresenter.ContentType contentType, boolean isHeavyLoad, boolean onRestore) {
        // isHeavyLoad and onRestore are ignored; filter and sort come from the provider for the
        // given content type.
        filteredContentView.loadFilteredContent(filteredContentConfigurationProvider.getContentFilter(contentType), filteredContentConfigurationProvider.getContentSortType(contentType));
        loadChildViews(contentType);
    }

    @Override
    public boolean hasData() {
        // Asks the delegate rather than the superclass.
        return filteredContentView.hasData();
    }

    public SearchFacetsSelectionListener getFacetsSelectionListener() {
        return filteredContentView;
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        // Superclass state is saved first; restoreInstanceState reads it back in the same order.
        super.saveInstanceState(outState);
        this.filteredContentView.saveInstanceState(outState);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        super.restoreInstanceState(savedInstance);
        this.filteredContentView.restoreInstanceState(savedInstance);
    }

    public final void onRefreshFilteredContent(RefreshFilteredContent refreshFilteredContent) {
        // A new main-looper handler is made for each event, so the reload always runs on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // The event itself is never read: each refresh reloads YOURS content with no forced or
            // delayed path. Filter and sort are read when the task runs.
            MediaItemGalleryPresenter.ContentType contentType = MediaItemGalleryPresenter.ContentType.YOURS;
            this.filteredContentView.reloadFilteredContent(this.filteredContentConfigurationProvider.getContentFilter(contentType), this.filteredContentConfigurationProvider.getContentSortType(contentType));
        });
    }

}
