/*
 * Loads MediaGalleryData for many gallery screens. It turns a content type, intent or tag into an
 * Observable of MediaContentConfiguration, flatMaps that on workerScheduler into a DataManager
 * query, and passes the stream to loadData. Most loads go through loadMediaGalleryData. Search,
 * server-side this-day, custom and family-peek loads build the same pipeline inline with a
 * different DataManager call, and store-backed search builds a cursor directly. Each pipeline
 * saves the configuration it receives in the inherited configuration field, which
 * getContentConfiguration and getAllItemCount later read.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.StoreSearchKeyCursorLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class GalleryContentPresenter extends MediaItemGalleryPresenter<MediaGalleryData> {

    /**
     * Every configuration-based pipeline here turns its configuration into data through this
     * manager.
     */
    public final DataManager dataManager;
    /**
     * searchDataStore and familyMembersCache are read only by loadSearchResultsFromStore, which
     * passes them to the cursor loader.
     */
    public Store<SearchKeyResponse, StoreSearchKey> searchDataStore;
    public FamilyMembersCache familyMembersCache;

    public GalleryContentPresenter(Context context, DataManager dataManager, Store<SearchKeyResponse, StoreSearchKey> searchDataStore, FamilyMembersCache familyMembersCache) {
        super(context);
        this.dataManager = dataManager;
        this.searchDataStore = searchDataStore;
        this.familyMembersCache = familyMembersCache;
    }

    public MediaContentConfiguration getContentConfiguration() {
        return configuration;
    }

    /**
     * Returns null rather than an Observable until some pipeline has stored a configuration, so
     * callers must check before subscribing.
     */
    public Observable<Integer> getAllItemCount() {
        if (configuration == null) {
            return null;
        } else {
            return dataManager.getAllItemCount(configuration);
        }
    }

    /**
     * Unlike the load methods, this does not go through loadData. It returns the timeline
     * Observable built from getThisDayBuilder(true, intent) for the caller to subscribe to.
     */
    public Observable<List<TimelineEntry<MediaItem>>> getThisDayTimelineEntries(ContentType type, Intent intent) {
        contentType = type;
        return dataManager.getTimeline(getThisDayBuilder(true, intent).build());
    }

    /**
     * Shorthand that turns total-count logging on and passes no labels to exclude.
     */
    public void loadContent(ContentType contentType, boolean timelineMode, boolean showHidden) {
        loadContent(contentType, timelineMode, showHidden, true, null);
    }

    public void loadContent(ContentType type, boolean timelineMode, boolean showHidden, boolean isTotalCountLoggingEnabled, String[] excludeLabels) {
        // contentType is assigned before the configuration Observable is built, an order each
        // ContentType-taking load here keeps.
        contentType = type;
        Observable contentConfigObservable = constructConfiguration(timelineMode, isTotalCountLoggingEnabled, excludeLabels);
        loadMediaGalleryData(contentConfigObservable);
    }

    public void loadAroundThisDayContent(ContentType type) {
        contentType = type;
        Observable configObservable = constructAroundThisDayConfiguration();
        loadMediaGalleryData(configObservable);
    }

    public void loadVideoContent(ContentType type, boolean timelineMode, boolean filterByValidity) {
        contentType = type;
        Observable configObservable = constructVideoConfiguration(timelineMode, filterByValidity);
        loadMediaGalleryData(configObservable);
    }

    /**
     * Leaves contentType unchanged, as do the album, device-only and camera-roll loads.
     */
    public void loadHiddenPhotosContent() {
        Observable configObservable = constructHiddenPhotosConfiguration();
        loadMediaGalleryData(configObservable);
    }

    public void loadFavoriteContent(ContentType type) {
        contentType = type;
        Observable configurationObservable = constructFavoriteContentConfiguration();
        loadMediaGalleryData(configurationObservable);
    }

    public void loadThisDayPhotosSingleYearContent(Intent intent, ContentType type) {
        contentType = type;
        // Unlike loadContent, this calls unsubscribe() before building the new stream.
        unsubscribe();
        Observable configObservable = constructThisDayConfiguration(intent);
        loadMediaGalleryData(configObservable);
    }

    public void loadAlbumContent(Tag tag, boolean timelineMode) {
        // Passes false as the last argument; reloadDynamicAlbumContent passes true and always uses
        // timeline mode.
        Observable configObservable = constructAlbumItemsConfiguration(tag, timelineMode, false);
        loadMediaGalleryData(configObservable);
    }

    public void loadDeviceOnlyContent() {
        Observable configObservable = constructDeviceOnlyPhotosConfiguration();
        loadMediaGalleryData(configObservable);
    }

    public void loadSearchResultsContent(Intent intent) {
        // The searchViewType extra must be present, because switching on a null enum throws
        // NullPointerException. All-results, face and location views read from the search store;
        // every other view type queries DataManager.
        SearchProviderContract.SearchViewType searchViewType = (SearchProviderContract.SearchViewType) intent.getSerializableExtra("searchViewType");
        switch (searchViewType) {
            case ALL_RESULTS_VIEW:
            case FACE_RESULTS_VIEW:
            case LOCATION_RESULTS_VIEW:
                loadSearchResultsFromStore(intent);
                return;
            default:
                loadSearchResultsFromDataManager(intent);
                return;
        }
    }

    /**
     * Same pipeline as loadMediaGalleryData, except that it queries getFilteredGalleryData. It
     * does not call unsubscribe() first.
     */
    public final void loadSearchResultsFromDataManager(Intent intent) {
        Observable configurationObservable = constructSearchResultsContentConfiguration(intent);
        Observable data = configurationObservable.subscribeOn(workerScheduler).flatMap(new Function<MediaContentConfiguration, ObservableSource<MediaGalleryData>>() {
            public ObservableSource<MediaGalleryData> apply(MediaContentConfiguration mediaContentConfiguration) {
                GalleryContentPresenter.this.configuration = mediaContentConfiguration;
                return GalleryContentPresenter.this.dataManager.getFilteredGalleryData(mediaContentConfiguration);
            }
        });
        loadData(data);
    }

    public void loadSearchResultsFromStore(final Intent intent) {
        // The extras are read and the store is queried inside subscribe, so nothing runs until a
        // subscriber arrives. No configuration is stored, so getAllItemCount still reflects the
        // previous configuration-based load.
        loadData(Observable.create(new ObservableOnSubscribe<MediaGalleryData>() {
            public void subscribe(ObservableEmitter<MediaGalleryData> emitter) {
                Cursor cursor;
                SearchConfiguration filter = (SearchConfiguration) intent.getParcelableExtra("filter");
                SearchContext searchContext = (SearchContext) intent.getSerializableExtra("searchContext");
                MediaItemSortType sortType = IntentUtil.getSortTypeExtra(intent);
                cursor = StoreSearchKeyCursorLoader.loadCursorSearchResultsFromStore(context, searchDataStore, familyMembersCache, filter, searchContext, sortType);
                // Wraps the cursor with null for the other two fields and false for the flag, and
                // emits one item per subscription.
                emitter.onNext(new MediaGalleryData(cursor, null, null, false));
            }
        }));
    }

    public void loadThisDayServerSidePhotosSingleYearContent(final Intent intent) {
        unsubscribe();
        // The configuration comes from constructCollectionContentConfiguration and is queried with
        // getFilteredGalleryData after unsubscribe().
        Observable configurationObservable = constructCollectionContentConfiguration(intent);
        Observable data = configurationObservable.subscribeOn(workerScheduler).flatMap(new Function<MediaContentConfiguration, ObservableSource<MediaGalleryData>>() {
            public ObservableSource<MediaGalleryData> apply(MediaContentConfiguration mediaContentConfiguration) {
                GalleryContentPresenter.this.configuration = mediaContentConfiguration;
                return GalleryContentPresenter.this.dataManager.getFilteredGalleryData(mediaContentConfiguration);
            }
        });
        loadData(data);
    }

    public void loadCameraRollContent(Intent intent) {
        Observable configObservable = constructCameraRollContentConfiguration(intent);
        loadMediaGalleryData(configObservable);
    }

    public void loadCustomContent(Intent intent, final String trashId) {
        // A non-null trashId narrows the intent's configuration by copying it and appending a
        // node_id condition. With null, the configuration is used unchanged.
        unsubscribe();
        Observable configurationObservable = constructConfigurationFromIntent(intent);
        Observable data = configurationObservable.subscribeOn(workerScheduler).flatMap(new Function<MediaContentConfiguration, ObservableSource<MediaGalleryData>>() {
            public ObservableSource<MediaGalleryData> apply(MediaContentConfiguration mediaContentConfiguration) {
                if (trashId != null) {
                    // For a trashId of abc the clause is node_id = "abc"; a trashId of a"b becomes
                    // node_id = "a""b".
                    MediaContentConfiguration.CopyBuilder filter = new MediaContentConfiguration.CopyBuilder();
                    filter.from(mediaContentConfiguration);
                    // double quotes inside the quoted value are escaped by doubling them
                    filter.appendWhere("node_id = \"" + trashId.replace("\"", "\"\"") + "\"");
                    GalleryContentPresenter.this.configuration = filter.build();
                } else {
                    GalleryContentPresenter.this.configuration = mediaContentConfiguration;
                }
                // Whichever configuration was stored, narrowed or original, is the one queried.
                return GalleryContentPresenter.this.dataManager.getMediaGalleryData(GalleryContentPresenter.this.configuration);
            }
        });
        loadData(data);
    }

    public void peekFamilyContent() {
        unsubscribe();
        // Forces contentType to FAMILY and queries with peekGalleryData instead of
        // getMediaGalleryData.
        contentType = ContentType.FAMILY;
        Observable configurationObservable = constructConfiguration(true);
        Observable data = configurationObservable.subscribeOn(workerScheduler).flatMap(new Function<MediaContentConfiguration, ObservableSource<MediaGalleryData>>() {
            public ObservableSource<MediaGalleryData> apply(MediaContentConfiguration mediaContentConfiguration) {
                GalleryContentPresenter.this.configuration = mediaContentConfiguration;
                return GalleryContentPresenter.this.dataManager.peekGalleryData(GalleryContentPresenter.this.configuration);
            }
        });
        loadData(data);
    }

    public void reloadContent(SortType<MediaItem> sortType) {
        unsubscribe();
        // updateConfiguration rebuilds the configuration with the new sort type, and the result is
        // reloaded through the shared pipeline.
        loadMediaGalleryData(updateConfiguration(sortType));
    }

    public void reloadDynamicAlbumContent(Tag tag) {
        unsubscribe();
        loadMediaGalleryData(constructAlbumItemsConfiguration(tag, true, true));
    }

    @Override
    public boolean isDataEmpty(MediaGalleryData data) {
        // A null result counts as empty, so callers need no separate null check.
        return data == null || data.isEmpty();
    }

    public void loadMediaGalleryData(Observable<MediaContentConfiguration> contentConfigObservable) {
        // Configuration work runs on workerScheduler. Each emitted configuration is saved before
        // getMediaGalleryData is queried, so once this stream emits, getAllItemCount uses the
        // latest configuration.
        Observable data = contentConfigObservable.subscribeOn(workerScheduler).flatMap(new Function<MediaContentConfiguration, ObservableSource<MediaGalleryData>>() {
            public ObservableSource<MediaGalleryData> apply(MediaContentConfiguration mediaContentConfiguration) {
                GalleryContentPresenter.this.configuration = mediaContentConfiguration;
                return GalleryContentPresenter.this.dataManager.getMediaGalleryData(mediaContentConfiguration);
            }
        });
        loadData(data);
    }
}
