/*
 * Pages collections through DpsCollectionsDataSourceFactory and exposes three streams: the paged
 * list, the current data source's ViewState, and whether more collections remain. The last two use
 * switchMap over the factory's source LiveData, so each time a new data source is published they
 * re-attach to it. loadCollections posts a trigger that builds a new paged list; the constructor
 * fires it once, and onCleared shuts down the fetch pool.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.gallery.framework.ui.base.view.ViewState;
import com.amazon.gallery.thor.app.fragment.personalization.collections.paging.DpsCollectionsDataSource;
import com.amazon.gallery.thor.app.fragment.personalization.collections.paging.DpsCollectionsDataSourceFactory;
import com.amazon.gallery.thor.app.groups.model.Notification;
import com.amazon.gallery.thor.app.model.CollectionConfig;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DpsCollectionsViewModel extends AndroidViewModel {

    public LiveData<ViewState> viewStateLiveData;
    public LiveData<Boolean> hasMoreCollectionLiveData;

    public LiveData<Boolean> getHasMoreCollectionLiveData() { return this.hasMoreCollectionLiveData; }
    public LiveData<PagedList<Collection>> getCollectionsLiveData() { return this.collectionsLiveData; }
    public LiveData<PagedList<Collection>> collectionsLiveData;
    public MutableLiveData<Notification> collectionsLoadTrigger;
    public DpsCollectionsDataSourceFactory factory;
    /**
     * Shared by every paged list built from the trigger and shut down only in onCleared.
     */
    private final ExecutorService fetchExecutor = Executors.newFixedThreadPool(2);

    /**
     * Holds the paged collections together with the {@link ViewState} of the data source and whether
     * more collections can be fetched.
     * @param application the application context.
     * @param dpsDao the device persistence dao to manage collections/settings.
     * @param collectionConfig the config of the collections to fetch.
     */
    public DpsCollectionsViewModel(@NonNull Application application,
                                    @NonNull DevicePersonalizationDao dpsDao,
                                    @NonNull CollectionConfig collectionConfig) {
        super(application);

        DpsCollectionsDataSourceFactory factory = new DpsCollectionsDataSourceFactory(dpsDao, collectionConfig);
        this.factory = factory;
        this.viewStateLiveData = Transformations.switchMap(
                factory.getSourceLiveData(),
                DpsCollectionsDataSource::getViewStateLiveData);
        this.hasMoreCollectionLiveData = Transformations.switchMap(
                factory.getSourceLiveData(),
                DpsCollectionsDataSource::getHasMoreCollectionsLiveData
        );

        // Pages hold 50 items, and a prefetch distance of 150 asks for loading once the user is
        // within 150 items, three pages, of the loaded edge; placeholders keep unloaded rows
        // counted in the list size.
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(50)
                .setPageSize(50)
                .setPrefetchDistance(150)
                .build();

        this.collectionsLoadTrigger = new MutableLiveData<>();
        // Each trigger builds a new paged list backed by the shared two-thread fetch pool.
        this.collectionsLiveData =
                Transformations.switchMap(collectionsLoadTrigger,
                        input -> new LivePagedListBuilder<>(this.factory, pagedListConfig)
                                .setFetchExecutor(fetchExecutor)
                                .build());
        // hitting fetch on create to load the first set of collections.
        loadCollections();
    }

    public void loadCollections() {
        // postValue is safe from any thread, and several posts before the main thread dispatches
        // collapse into one emission; the value itself is unused, only the emission rebuilds the
        // list.
        collectionsLoadTrigger.postValue(Notification.INSTANCE);
    }

    public LiveData<ViewState> getViewStateLiveData() {
        return this.viewStateLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets running fetches finish but rejects new ones, so no paged list should be
        // built after the model is cleared.
        fetchExecutor.shutdown();
    }

}
