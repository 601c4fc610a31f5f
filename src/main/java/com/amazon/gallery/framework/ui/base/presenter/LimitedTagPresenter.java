/*
 * Loads tag gallery data capped at a fixed count. Configurations are subscribed on the io
 * scheduler. Each one is copied with its content Uri replaced by one that carries a limit query
 * parameter, and dataManager.getTagGalleryData runs on the copy. The resulting stream goes to the
 * inherited loadData.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * A {@link TagPresenter} which requests only a limited number of tags by adding a "limit"
 * query parameter to the content Uri. The data returned may not be a complete data set.
 */
public class LimitedTagPresenter extends TagPresenter {

    public final int loadLimit;

    public LimitedTagPresenter(final Context context,
                                               final DataManager dataManager,
                                               final CollectionSortHelper collectionSortHelper,
                                               final int loadLimit) {
        super(context, dataManager, collectionSortHelper);
        this.loadLimit = loadLimit;
    }

    @Override
    public void loadTagGalleryData(Observable<TagContentConfiguration> configObservable) {
        configObservable = configObservable.subscribeOn(Schedulers.io());
        loadData(configObservable
                .flatMap(originalConfig -> {
                        // construct a new configuration with new Uri and load limit
                        Uri contentUri = originalConfig.getContentUri();
                        contentUri = createLoadLimitUri(contentUri);
                        final TagContentConfiguration.CopyBuilder copyBuilder =
                                new TagContentConfiguration.CopyBuilder();
                        copyBuilder.from(originalConfig);

                        // Only the Uri differs between the copy and the original.
                        copyBuilder.overrideUri(contentUri);
                        TagContentConfiguration configuration = copyBuilder.build();

                        // The field keeps the original configuration without the limit, and the
                        // lambda rewrites it for every configuration emitted.
                        LimitedTagPresenter.this.configuration = originalConfig;
                        return dataManager.getTagGalleryData(configuration);
                }));
    }

    /**
     * With loadLimit 5, a Uri with no query gains ?limit=5. A Uri with an existing query keeps its
     * parameters and gets limit appended after them.
     */
    public final Uri createLoadLimitUri(Uri targetUri) {
        Uri.Builder uriBuilder = targetUri.buildUpon();

        uriBuilder.appendQueryParameter("limit", String.valueOf(loadLimit));
        return uriBuilder.build();
    }
}
