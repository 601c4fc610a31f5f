/*
 * Shows the paged grid of media for one this-day collection, with a loading spinner, error state
 * and share button. loadContent stores the collection id and date and requests the first page.
 * When the adapter reports reaching the start or end of the loaded pages, the previous or next
 * page is requested with those stored values. currPageLoadDirection marks a page fetch in flight:
 * it drops repeat requests in the same direction, keeps the spinner hidden while paging, drives
 * scroll restoration in onDataLoaded, and is cleared by every success, error or empty result. The
 * share button's subscription is cancelled on each new tap and on detach.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.CollectionContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.error.ThisDayContentErrorView;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ThisDayServerSideContentView extends BaseGalleryContentView implements PagedAdapterDelegate.PageBoundaryReachedListener {
    public static final String TAG = ThisDayServerSideContentView.class.getName();
    public final SearchConfiguration searchConfiguration = new SearchConfiguration.Builder().build();
    public final SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper;
    public final ThisDayContentErrorView errorView;
    public final ShareActionHelper shareActionHelper;
    /**
     * null means no page fetch is pending; otherwise it is PREV or NEXT for the page being loaded.
     */
    public SearchResultsView.PageLoadDirection currPageLoadDirection;
    public ProgressBar loadingProgressBar;
    /**
     * The collection id and the date fields below are stored by loadContent and reused for every
     * page request.
     */
    public String collectionId;
    public int month;
    public int day;
    public int year;
    public ThisDayMetricsHelper metricsHelper;
    public View shareIngress;
    /**
     * Read once in the constructor, so a later change in the helper is not picked up.
     */
    public boolean isShareIngressEnabled;
    public Disposable shareDisposable;

    public ThisDayServerSideContentView(Context context, CollectionContentPresenter presenter, PagedHeaderMediaItemAdapter adapter, SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper, ThisDayContentErrorView thisDayErrorView, ShareActionHelper shareActionHelper) {
        super(context, presenter, adapter);
        ((PagedHeaderMediaItemAdapter)this.adapter).setPageBoundaryReachedListener(this);
        this.pagesStateRestorationHelper = pagesStateRestorationHelper;
        this.errorView = thisDayErrorView;
        this.shareActionHelper = shareActionHelper;
        this.isShareIngressEnabled = shareActionHelper.isShareIngressEnabled();
    }

    @Override
    public void onPageStartReached(int startDate) {
        // Repeat start callbacks while a previous-page load is pending are ignored; a pending NEXT
        // load does not block this and is overwritten by PREV.
        if (this.currPageLoadDirection == SearchResultsView.PageLoadDirection.PREV) {
            return;
        }
        this.currPageLoadDirection = SearchResultsView.PageLoadDirection.PREV;
        ((CollectionContentPresenter) this.presenter).loadPrevSearchResultPage(this.searchConfiguration, startDate, this.collectionId, this.month, this.day, this.year, false);
    }

    @Override
    public void onPageEndReached(int startDate, int endDate) {
        // Mirrors onPageStartReached for the forward direction.
        if (this.currPageLoadDirection == SearchResultsView.PageLoadDirection.NEXT) {
            return;
        }
        this.currPageLoadDirection = SearchResultsView.PageLoadDirection.NEXT;
        ((CollectionContentPresenter) this.presenter).loadNextSearchResultPage(this.searchConfiguration, startDate, endDate, this.collectionId, this.month, this.day, this.year, false, false);
    }

    @Override
    public void attach(ViewGroup parent, BaseGalleryContentView.OnViewChangeListener viewChangeListener) {
        super.attach(parent, viewChangeListener);
        // All three views are looked up inside the attached parent, and later callbacks use them
        // without null checks, so the layout must contain each id.
        this.errorView.init((ViewGroup) parent.findViewById(R.id.content_error_state));
        this.loadingProgressBar = (ProgressBar) parent.findViewById(R.id.loading_spinner);
        this.shareIngress = parent.findViewById(R.id.share_ingress);
        this.shareIngress.setOnClickListener(view -> {
            // Cancels any earlier share subscription so only the latest tap's share runs.
            disposeShare();
            // Items are gathered from the adapter's cursor and the current selection, and results
            // are delivered on the main thread before the share action runs; errors are only
            // logged.
            shareDisposable = shareActionHelper.selectAndGetAllItems(adapter.getCursor(), selectionTracker)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shareActionHelper::executeMediaItemShareAction,
                        (throwable) -> GLogger.ex(TAG, "Error sharing this day content via ingress", throwable));
        });
    }

    public final void disposeShare() {
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
    }

    @Override
    public void detach() {
        // Cancels a pending share before the base class detaches.
        disposeShare();
        super.detach();
    }

    /**
     * The initial request passes 0 for both dates and leaves currPageLoadDirection null, so
     * onLoadStarted shows the spinner for it.
     */
    public void loadContent(String collectionId, int year, int month, int day) {
        this.collectionId = collectionId;
        this.year = year;
        this.month = month;
        this.day = day;
        ((CollectionContentPresenter) this.presenter).loadNextSearchResultPage(this.searchConfiguration, 0, 0, collectionId, month, day, year, true, false);
    }

    @Override
    public void initChildViews() {
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
    }

    @Override
    public void destroyChildViews() {
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // Only the initial load shows the spinner, because page fetches have a direction set.
        if (this.currPageLoadDirection == null) {
            this.loadingProgressBar.setVisibility(View.VISIBLE);
        }
        // metricsHelper is injected after construction and must be set before any load starts.
        this.metricsHelper.onThisDayContentLoadStarted();
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        super.onDataLoaded(data);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.errorView.hide();
        this.loadingProgressBar.setVisibility(View.GONE);
        // The share button appears only when sharing is enabled.
        this.shareIngress.setVisibility(!this.isShareIngressEnabled ? View.GONE : View.VISIBLE);
        if (this.currPageLoadDirection != null) {
            // Scroll restoration uses the new cursor count and must happen before the direction is
            // cleared, since it needs the direction.
            this.pagesStateRestorationHelper.restoreScrollState(this.currPageLoadDirection, this.recyclerView, data.getCursor().getCount());
            this.currPageLoadDirection = null;
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        super.onLoadError(t);
        this.recyclerView.setVisibility(View.GONE);
        this.errorView.show();
        this.loadingProgressBar.setVisibility(View.GONE);
        this.shareIngress.setVisibility(View.GONE);
        this.currPageLoadDirection = null;
        // Only the exception's simple class name, such as "IOException", is sent to metrics.
        this.metricsHelper.onThisDayContentLoadFailed(t.getClass().getSimpleName());
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        super.onDataEmpty(data);
        this.recyclerView.setVisibility(View.GONE);
        // Empty data hides both the grid and the error view, leaving neither on screen.
        this.errorView.hide();
        this.loadingProgressBar.setVisibility(View.GONE);
        this.shareIngress.setVisibility(View.GONE);
        this.currPageLoadDirection = null;
    }

    @Override
    public void consumeCabVisibilityNotification(CabVisibilityNotification cabVisibilityNotification) {
        super.consumeCabVisibilityNotification(cabVisibilityNotification);
        // Hidden while the contextual action bar is shown, or whenever sharing is disabled.
        this.shareIngress.setVisibility(cabVisibilityNotification.isShow() || !this.isShareIngressEnabled
                ? View.GONE : View.VISIBLE);
    }
}
