/*
 * Builds ThisDayServerSideBannerView for Dagger. get delegates to the static provideInstance,
 * which constructs the view from the context, presenter and adapter providers and then injects the
 * metrics helper into two fields, one declared on the parent class and one on the banner class.
 * create only wraps the four providers in a new factory.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.ThisDayServerSideBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.ListCollectionsPresenter;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayServerSideBannerView_Factory implements Factory<ThisDayServerSideBannerView> {
    public final Provider<ThisDayServerSideBannerPhotoAdapter> adapterProvider;
    public final Provider<Context> contextProvider;
    /**
     * One provider feeds both metrics fields, which is why its name joins the two field names.
     */
    public final Provider<ThisDayMetricsHelper> metricHelperAndMetricsHelperProvider;
    public final Provider<ListCollectionsPresenter> presenterProvider;

    public ThisDayServerSideBannerView_Factory(Provider<Context> contextProvider, Provider<ListCollectionsPresenter> presenterProvider, Provider<ThisDayServerSideBannerPhotoAdapter> adapterProvider, Provider<ThisDayMetricsHelper> metricHelperAndMetricsHelperProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.metricHelperAndMetricsHelperProvider = metricHelperAndMetricsHelperProvider;
    }

    @Override
    public ThisDayServerSideBannerView get() {
        return provideInstance(this.contextProvider, this.presenterProvider, this.adapterProvider, this.metricHelperAndMetricsHelperProvider);
    }

    public static ThisDayServerSideBannerView provideInstance(Provider<Context> contextProvider, Provider<ListCollectionsPresenter> presenterProvider, Provider<ThisDayServerSideBannerPhotoAdapter> adapterProvider, Provider<ThisDayMetricsHelper> metricHelperProvider) {
        // The constructor takes only the context, presenter and adapter; the metrics fields can
        // only be filled after the instance exists.
        ThisDayServerSideBannerView instance = new ThisDayServerSideBannerView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
        // The provider is asked twice, so whether both fields share one helper instance depends on
        // how that provider is scoped.
        ThisDayServerSideHeaderView_MembersInjector.injectMetricsHelper(instance, metricHelperProvider.get());
        // Sets the banner class's own metricHelper, which onDataLoaded uses for its display and
        // orientation metrics.
        ThisDayServerSideBannerView_MembersInjector.injectMetricHelper(instance, metricHelperProvider.get());
        return instance;
    }

    public static ThisDayServerSideBannerView_Factory create(Provider<Context> contextProvider, Provider<ListCollectionsPresenter> presenterProvider, Provider<ThisDayServerSideBannerPhotoAdapter> adapterProvider, Provider<ThisDayMetricsHelper> metricHelperProvider) {
        // Stores the providers without calling them; nothing is built until get runs.
        return new ThisDayServerSideBannerView_Factory(contextProvider, presenterProvider, adapterProvider, metricHelperProvider);
    }
}
