/*
 * Holds paged search results and a view state for observers, rebuilding the paged list for each
 * new search key. update sets a loading state and disposes the previous search. It then builds the
 * list on the io scheduler and publishes the list and an EMPTY, LOADED or ERROR state on the main
 * thread. The data source provider and both executors are assigned from outside after construction
 * and must be set before the first update.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.ViewState;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public class SearchResultsViewModel extends AndroidViewModel {

    public static final String TAG = "SearchResultsViewModel";

    /**
     * Null means no list yet: before the first search, after clearSearchResults, or after an
     * error.
     */
    public final MutableLiveData<PagedList<MediaItem>> pagedSearchResults = new MutableLiveData<>();
    public final MutableLiveData<ViewState> viewState = new MutableLiveData<>();

    public DataSourceProvider<MediaItem, StoreSearchKey> dataSourceProvider;

    public Executor mainThreadExecutor;

    public Executor backgroundThreadExecutor;

    /**
     * Volatile so a disposable stored in onSubscribe is seen by the next update when it disposes
     * the old search.
     */
    private volatile Disposable searchDisposable;

    public SearchResultsViewModel(Application application) {
        super(application);
    }

    public void update(StoreSearchKey storeSearchKey) {
        // A missing list selects FULL_LOADING; an existing one selects UPDATING, so old results
        // can stay visible while new ones load.
        boolean isInitialLoad = pagedSearchResults.getValue() == null;

        // postValue is used because update may be called from any thread, while the later results
        // use setValue on the main thread.
        viewState.postValue(isInitialLoad ? ViewState.FULL_LOADING : ViewState.UPDATING);

        // Disposing first keeps an older, slower search from overwriting the results of this one.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }

        createPagedResultsList(storeSearchKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PagedList<MediaItem>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposable = d;
                    }

                    @Override
                    public void onSuccess(PagedList<MediaItem> pagedSearchResultsList) {
                        pagedSearchResults.setValue(pagedSearchResultsList);

                        // The emptiness check decides whether observers see EMPTY or LOADED.
                        ViewState newState = pagedSearchResultsList.isEmpty() ? ViewState.EMPTY : ViewState.LOADED;
                        viewState.setValue(newState);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the list on error makes the next update count as an initial
                        // load.
                        pagedSearchResults.setValue(null);
                        viewState.setValue(ViewState.ERROR);
                        GLogger.ex(TAG, "Error loading results : ", e);
                    }

                });
    }

    /**
     * Only the list is cleared; the view state keeps its last value.
     */
    public void clearSearchResults() {
        pagedSearchResults.setValue(null);
    }

    public final Single<PagedList<MediaItem>> createPagedResultsList(final StoreSearchKey storeSearchKey) {
        // fromCallable defers creating the data source and building the list until subscription,
        // so that work runs on the io scheduler.
        return Single.fromCallable(() -> createdPagedResultsList(storeSearchKey));
    }

    public final PagedList<MediaItem> createdPagedResultsList(final StoreSearchKey storeSearchKey) {
        PositionalDataSource<MediaItem> dataSource = dataSourceProvider.getDataSource(storeSearchKey);

        // Pages of 50 with an initial hint of 50, and loading starts 200 items (four pages) ahead
        // of the visible position; placeholders let the list report its full size before items
        // load.
        PagedList.Config listConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(50)
                .setInitialLoadSizeHint(50)
                .setPrefetchDistance(200)
                .build();

        PagedList.Builder pagedListBuilder = new PagedList.Builder<>(dataSource, listConfig);
        // Callbacks are delivered on the main executor and page fetches run on the background
        // executor; both come from the injected fields.
        pagedListBuilder.setNotifyExecutor(mainThreadExecutor);
        pagedListBuilder.setFetchExecutor(backgroundThreadExecutor);

        // The list starts at the key's offset; for example, offset 120 makes the first load begin
        // around item 120 instead of the top.
        pagedListBuilder.setInitialKey(storeSearchKey.getOffset());

        return pagedListBuilder.build();
    }

    public MutableLiveData<PagedList<MediaItem>> getPagedSearchResults() {
        return pagedSearchResults;
    }


    public MutableLiveData<ViewState> getViewState() {
        return viewState;
    }
}
