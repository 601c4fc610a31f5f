/*
 * Builds ThisDayCollageViewModel instances for ViewModelProvider. Shared dependencies are kept in
 * fields, and each create call makes the parts that belong to one view model: a React Native root
 * view for the screen, which is started before the view model exists, a new cursor converter and a
 * calendar set to the current moment. The view model loads its data as soon as it is constructed,
 * so it starts fetching for today's day and month when ViewModelProvider asks for it.
 */
package com.amazon.gallery.thor.app.thisday.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.amazon.gallery.framework.kindle.provider.search.CloudNodesToMediaItemCursor;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.thisday.metrics.ThisDayCollageMetricsHelper;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageDBFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageReactNativeAppProperties;
import com.amazon.gallery.thor.app.thisday.model.ThisDayGetCollectionContentsFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayListCollectionFetcher;
import com.amazon.reactnative.ReactInitializer;
import com.facebook.react.ReactRootView;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.Calendar;

public class ThisDayCollageViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Must be the Application, because create casts it to Application when building the view
     * model; any other Context would throw ClassCastException.
     */
    public final Context appContext;
    public final FamilyMembersCache familyMembersCache;
    public final Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> thisDayListCollectionStore;
    public final Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> thisDayGetCollectionContentsStore;
    public final ThisDayCollageDBFetcher thisDayCollageDBFetcher;
    public final ReactInitializer reactInitializer;
    public final ThisDayCollageMetricsHelper thisDayCollageMetricsHelper;
    public final NetworkConnectivity networkConnectivity;

    public ThisDayCollageViewModelFactory(final Context context,
                                          final BffClient bffClient,
                                          final FamilyMembersCache familyMembersCache,
                                          final Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> thisDayListCollectionStore,
                                          final Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> thisDayGetCollectionContentsStore,
                                          final ThisDayCollageDBFetcher thisDayCollageDBFetcher,
                                          final ReactInitializer reactInitializer,
                                          final ThisDayCollageMetricsHelper thisDayCollageMetricsHelper,
                                          final NetworkConnectivity networkConnectivity) {
        this.appContext = context;
        this.familyMembersCache = familyMembersCache;
        this.thisDayListCollectionStore = thisDayListCollectionStore;
        this.thisDayGetCollectionContentsStore = thisDayGetCollectionContentsStore;
        this.thisDayCollageDBFetcher = thisDayCollageDBFetcher;
        this.reactInitializer = reactInitializer;
        this.thisDayCollageMetricsHelper = thisDayCollageMetricsHelper;
        this.networkConnectivity = networkConnectivity;
    }

    @NonNull
    @Override
    public ThisDayCollageViewModel create(@NonNull Class modelClass) {
        ThisDayCollageReactNativeAppProperties thisDayCollageReactNativeAppProperties = new ThisDayCollageReactNativeAppProperties();
        // The timestamp is marked before the properties are turned into the launch bundle, so the
        // React app receives the new value.
        thisDayCollageReactNativeAppProperties.markLastDisplayTimestamp();

        ReactRootView thisDayReactRootView = new ReactRootView(appContext);
        // Starts the "ThisDayReactNative" app on the shared instance manager right away. The view
        // model then owns this root view and unmounts it in onCleared.
        thisDayReactRootView.startReactApplication(reactInitializer.getReactInstanceManager(), "ThisDayReactNative", thisDayCollageReactNativeAppProperties.toBundle());

        return new ThisDayCollageViewModel((Application) appContext,
                familyMembersCache,
                Calendar.getInstance(),
                new CloudNodesToMediaItemCursor(),
                thisDayListCollectionStore,
                thisDayGetCollectionContentsStore,
                thisDayCollageDBFetcher,
                thisDayReactRootView,
                thisDayCollageMetricsHelper,
                networkConnectivity);
    }
}
