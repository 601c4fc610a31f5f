/*
 * Loads media gallery data capped at a fixed count by rewriting each configuration's content Uri
 * before the query. The overriding loadMediaGalleryData subscribes to the configuration source on
 * the io scheduler. For each configuration emitted, it makes a copy, swaps in the Uri built by
 * createLoadLimitUri and queries dataManager with the copy. The resulting stream goes to the
 * inherited loadData.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.net.Uri;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * A limited content {@link MediaItemGalleryPresenter} that requests only a limited
 * amount of {@link com.amazon.gallery.framework.model.media.MediaItem}s by adding a "limit" query parameter
 * to the content Uri.
 *
 * The size of the {@link com.amazon.gallery.framework.model.media.MediaItem} collection is given by the
 * load limit passed to the constructor.
 */
public class LimitedGalleryContentPresenter extends GalleryContentPresenter {

    /**
     * Set once in the constructor and written as the decimal value of the limit query parameter.
     */
    public final int loadLimit;

    public LimitedGalleryContentPresenter(final Context context,
                                                  final DataManager dataManager,
                                                  final Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
                                                  final FamilyMembersCache familyMembersCache,
                                                  final int loadLimit) {
        super(context, dataManager, searchDataStore, familyMembersCache);
        this.loadLimit = loadLimit;
    }

    @Override
    public void loadMediaGalleryData(Observable<MediaContentConfiguration> configObservable){

        // Subscription to the configuration source happens on the io scheduler, so a source that
        // emits synchronously also runs the flatMap body there.
        configObservable = configObservable.subscribeOn(Schedulers.io());
        Observable<MediaGalleryData> dataObservable = configObservable
                .flatMap(new Function<MediaContentConfiguration, Observable<MediaGalleryData>>(){
                    @Override
                    public Observable<MediaGalleryData> apply(MediaContentConfiguration originalConfig) {
                        // construct a new configuration with new Uri and load limit
                        Uri contentUri = originalConfig.getContentUri();
                        contentUri = createLoadLimitUri(contentUri);
                        final MediaContentConfiguration.CopyBuilder copyBuilder =
                                new MediaContentConfiguration.CopyBuilder();
                        // Everything CopyBuilder.from carries over stays as it is; only the Uri is
                        // replaced below.
                        copyBuilder.from(originalConfig);

                        copyBuilder.overrideUri(contentUri);

                        MediaContentConfiguration configuration = copyBuilder.build();
                        // The presenter's configuration field keeps the original configuration
                        // without the limit, while only the query uses the limited copy. The field
                        // is overwritten for every configuration emitted.
                        LimitedGalleryContentPresenter.this.configuration = originalConfig;
                        return dataManager.getMediaGalleryData(configuration);
                    }
                });
        loadData(dataObservable);
    }

    /**
     * appendQueryParameter adds to any existing query. With loadLimit 25, a Uri whose query is
     * sort=date becomes sort=date&limit=25. An existing limit parameter is not replaced; a second
     * one is added.
     */
    public final Uri createLoadLimitUri(Uri targetUri) {
        Uri.Builder uriBuilder = targetUri.buildUpon();

        uriBuilder.appendQueryParameter("limit", String.valueOf(loadLimit));
        return uriBuilder.build();
    }
}
