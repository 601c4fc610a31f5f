/*
 * Builds ThisDayServerSideContentView for Dagger from seven providers. Six of them feed the
 * constructor through newThisDayServerSideContentView, and the metrics helper is injected into a
 * field afterwards. Each get call asks every provider again, so whether instances are shared
 * between views depends on how those providers are scoped.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.CollectionContentPresenter;
import com.amazon.gallery.framework.ui.error.ThisDayContentErrorView;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayServerSideContentView_Factory implements Factory<ThisDayServerSideContentView> {
    private final Provider<PagedHeaderMediaItemAdapter> adapterProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ThisDayContentErrorView> errorViewProvider;
    private final Provider<ThisDayMetricsHelper> metricsHelperProvider;
    private final Provider<CollectionContentPresenter> presenterProvider;
    private final Provider<SearchResultsView.PagesScrollStateRestorationHelper> pagesStateRestorationHelperProvider;
    private final Provider<ShareActionHelper> shareActionHelperProvider;

    /**
     * The parameter order follows the view's constructor, with the metrics helper provider added
     * at the end.
     */
    public ThisDayServerSideContentView_Factory(Provider<Context> contextProvider, Provider<CollectionContentPresenter> presenterProvider, Provider<PagedHeaderMediaItemAdapter> adapterProvider, Provider<SearchResultsView.PagesScrollStateRestorationHelper> pagesStateRestorationHelperProvider, Provider<ThisDayContentErrorView> errorViewProvider, Provider<ShareActionHelper> shareActionHelperProvider, Provider<ThisDayMetricsHelper> metricsHelperProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.pagesStateRestorationHelperProvider = pagesStateRestorationHelperProvider;
        this.errorViewProvider = errorViewProvider;
        this.shareActionHelperProvider = shareActionHelperProvider;
        this.metricsHelperProvider = metricsHelperProvider;
    }

    @Override
    public ThisDayServerSideContentView get() {
        // The constructor leaves metricsHelper unset; the next line fills it before the instance
        // is returned.
        ThisDayServerSideContentView instance = newThisDayServerSideContentView(this.contextProvider.get(), this.presenterProvider.get(), this.adapterProvider.get(), this.pagesStateRestorationHelperProvider.get(), this.errorViewProvider.get(), this.shareActionHelperProvider.get());
        ThisDayServerSideContentView_MembersInjector.injectMetricsHelper(instance, this.metricsHelperProvider.get());
        return instance;
    }

    /**
     * Builds the view from plain values without providers; the caller must still set metricsHelper
     * afterwards.
     */
    public static ThisDayServerSideContentView newThisDayServerSideContentView(Context context, CollectionContentPresenter presenter, PagedHeaderMediaItemAdapter adapter, SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper, ThisDayContentErrorView errorView, ShareActionHelper shareActionHelper) {
        return new ThisDayServerSideContentView(context, presenter, adapter, pagesStateRestorationHelper, errorView, shareActionHelper);
    }
}
