/*
 * Loads gallery media in two passes: a first query shaped by preload settings, then the same
 * request again without preload once the first result reaches the view. loadContent with preload
 * true, or loadSearchResultsFromStore, records the request arguments and sets preloadCompleted
 * false, so subscribe attaches a PreloadAwareSubscriber. When that subscriber delivers data to an
 * attached view, it calls onPreloadCompleted. That method flips the flag, disposes the current
 * load and replays the request through the parent class. constructConfiguration passes each
 * configuration through mapContentConfiguration, which shapes it according to the preload state.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.loading.PreloadConfig;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.StoreSearchKeyCursorLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * A  {@link MediaItemGalleryPresenter} that manages loading of Media Items during preloading scenarios.
 */
public class GalleryPreloadContentPresenter extends GalleryContentPresenter {

    /**
     * Starts true, so a subscribe made before any load uses the plain consumer. It is false only
     * between a preload request and onPreloadCompleted.
     */
    public boolean preloadCompleted = true;
    /**
     * Read by mapContentConfiguration and by the store search. Both preload paths fill it with
     * PreloadConfig.createBundle(100) when it is unset, and setPreloadArgs can supply it
     * beforehand.
     */
    public Bundle preloadArgs;

    /**
     * Set true by loadSearchResultsFromStore. onPreloadCompleted reads it to choose which parent
     * loader replays the request, so only the fields for the chosen path matter.
     */
    public boolean shouldUseStore;

    // Used only if shouldUseStore
    public Intent intent;

    // Used only if shouldUseStore = false
    public boolean includeLocalContent;
    public boolean includeVideos;
    public String[] mimeTypes;

    public GalleryPreloadContentPresenter(final Context context,
                                          final DataManager dataManager,
                                          final Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
                                          final FamilyMembersCache familyMembersCache) {
        super(context, dataManager, searchDataStore, familyMembersCache);
    }

    public void setPreloadArgs(Bundle preloadArgs) {
        this.preloadArgs = preloadArgs;
    }

    @Override
    public Disposable subscribe(final Observable<MediaGalleryData> dataObservable) {
        // The consumer is chosen from preloadCompleted at subscription time, so the flag must be
        // set before loadData subscribes; both load paths set it first. Work runs on the io
        // scheduler and results arrive on the Android main thread.
        DefaultDataConsumer<MediaGalleryData> consumer =
                preloadCompleted ? new DefaultDataConsumer<MediaGalleryData>(this) : new PreloadAwareSubscriber(this);
        return dataObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        consumer,
                        new DefaultErrorConsumer(this));
    }

    @Override
    public void loadContent(ContentType contentType, boolean includeLocalContent,
                            final boolean preload, boolean includeVideos, String[] mimeTypes) {
        // Example: preload false makes preloadCompleted true, and the call goes straight to the
        // parent with no preload state recorded. Preload true falls through to the preload pass.
        preloadCompleted = !preload;
        if (preloadCompleted) {
            super.loadContent(contentType, includeLocalContent, preload, includeVideos, mimeTypes);
            return;
        }

        if (preloadArgs == null) {
            preloadArgs = PreloadConfig.createBundle(100);
        }
        // These saved arguments let onPreloadCompleted replay exactly this request without
        // preload.
        this.contentType = contentType;
        this.includeLocalContent = includeLocalContent;
        this.includeVideos = includeVideos;
        this.mimeTypes = mimeTypes;
        // This goes through the overridden constructConfiguration, so while preloadCompleted is
        // false the configuration comes from PreloadConfig.createPreloadContentConfiguration.
        loadMediaGalleryData(constructConfiguration(includeLocalContent, includeVideos, mimeTypes));
    }

    @Override
    public void loadSearchResultsFromStore(Intent intent) {
        // Set before loadData so that subscribe picks PreloadAwareSubscriber.
        preloadCompleted = false;
        if (preloadArgs == null) {
            preloadArgs = PreloadConfig.createBundle(100);
        }
        this.intent = intent;
        shouldUseStore = true;
        loadData(Observable.create(new ObservableOnSubscribe<MediaGalleryData>() {
            @Override
            public void subscribe(ObservableEmitter<MediaGalleryData> s) throws Exception {
                SearchConfiguration filter = intent.getParcelableExtra("filter");
                SearchContext searchContext = (SearchContext)intent.getSerializableExtra("searchContext");
                MediaItemSortType sortType = IntentUtil.getSortTypeExtra(intent);
                // preloadArgs is non-null here because it was filled above. Its preload_offset
                // entry, or 0 when absent, becomes the limit for the store cursor.
                int limit = preloadArgs.getInt("preload_offset", 0);

                Cursor cursor = StoreSearchKeyCursorLoader.preloadCursorSearchResultsFromStore(context,
                        searchDataStore,
                        familyMembersCache,
                        filter,
                        searchContext,
                        sortType,
                        limit);

                // The cursor is wrapped alone, and one item is emitted per subscription.
                MediaGalleryData data = new MediaGalleryData(cursor, null, null, false);
                s.onNext(data);
            }
        }));
    }

    @Override
    public Observable<MediaContentConfiguration> constructConfiguration(boolean includeLocalContent,
                                                                        boolean includeVideos,
                                                                        String[] mimeTypes) {
        Observable<MediaContentConfiguration> configObservable =
                super.constructConfiguration(includeLocalContent, includeVideos, mimeTypes);
        return configObservable.map(new Function<MediaContentConfiguration, MediaContentConfiguration>() {
            @Override
            public MediaContentConfiguration apply(@NonNull MediaContentConfiguration config) throws Exception {
                return mapContentConfiguration(config);
            }
        });
    }

    /**
     * Three cases apply. With no preloadArgs, the configuration is returned untouched. After
     * preload, the same object gets its initial position from preload_offset, which Bundle.getInt
     * reads as 0 when missing. During preload, PreloadConfig builds a new configuration from the
     * bundle.
     */
    public final MediaContentConfiguration mapContentConfiguration(MediaContentConfiguration config) {
        if (preloadArgs == null) {
            return config;
        }
        if (preloadCompleted) {
            config.setInitialPosition(preloadArgs.getInt("preload_offset"));
            return config;
        }
        return PreloadConfig.createPreloadContentConfiguration(config, preloadArgs);
    }

    public boolean isPreloadCompleted() {
        return preloadCompleted;
    }

    /**
     * Order matters here. The flag is set first, so the replayed load subscribes with the default
     * consumer and mapContentConfiguration takes its completed branch. unsubscribe then disposes
     * the preload subscription before the full load starts.
     */
    public final void onPreloadCompleted() {
        preloadCompleted = true;
        unsubscribe();
        if (shouldUseStore) {
            super.loadSearchResultsFromStore(intent);
        } else {
            // !preloadCompleted is false at this point, so the parent loads without preload.
            super.loadContent(contentType, includeLocalContent, !preloadCompleted, includeVideos, mimeTypes);
        }
    }

    /**
     * Consumer used during the preload pass. The presenter given to it must be a
     * GalleryPreloadContentPresenter, because accept casts it back to that type.
     */
    public static class PreloadAwareSubscriber extends DefaultDataConsumer<MediaGalleryData> {

        public PreloadAwareSubscriber(GalleryPreloadContentPresenter presenter) {
            super(presenter);
        }

        @Override
        public void accept(MediaGalleryData data) throws Exception {
            GalleryPreloadContentPresenter presenter = (GalleryPreloadContentPresenter)this.presenter;
            super.accept(data);
            // Data reaches the view first. The full load is triggered only while a view is
            // attached; otherwise the presenter stays on the preload result.
            if (presenter.getView() != null) {
                presenter.onPreloadCompleted();
            }
        }
    }
}
