package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.model.HeroImageListData;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Presenter that loads a bounded list of hero images, keeping only items at least as large as the
 * hero view.
 */
public class GalleryHeroViewPresenter extends MediaItemGalleryPresenter<HeroImageListData> {

    public final DataManager dataManager;
    /**
     * Each hero query asks for at most this many rows. It is read when each URI is built, so a
     * change only affects later loads.
     */
    public int loadLimit = 10;

    public GalleryHeroViewPresenter(Context context, DataManager dataManager) {
        super(context);
        this.dataManager = dataManager;
    }

    @Override
    public boolean isDataEmpty(HeroImageListData data) {
        return HeroImageListData.isEmpty(data);
    }

    public void loadGalleryHeroImages(ContentType contentType) {
        this.contentType = contentType;
        loadHeroImageData(constructConfiguration(false));
    }

    public void loadVideoHeroImages(ContentType contentType, final boolean includeLocalContent, final boolean includeVideos) {
        this.contentType = contentType;
        loadHeroImageData(constructVideoConfiguration(includeLocalContent, includeVideos));
    }

    public void loadFavoritesHeroImages(ContentType contentType) {
        this.contentType = contentType;
        loadHeroImageData(constructFavoriteContentConfiguration());
    }

    /**
     * Load hero images data based on MediaContentConfiguration Observable
     * @param configObservable source of the content configuration
     */
    public final void loadHeroImageData(Observable<MediaContentConfiguration> configObservable) {

        // HeroImageSizeLookUp would give re-sized width and height for hero view to
        // match with the actual image view
        final HeroViewManager.HeroImageSizeLookUp sizeLookup = new HeroViewManager.HeroImageSizeLookUp(context);

        // Building the size lookup before subscribing lets the flatMap below read its width and
        // height for every configuration emitted.
        configObservable = configObservable.subscribeOn(Schedulers.io());
        // The query runs on the IO scheduler. Each emitted configuration becomes one hero image
        // query.
        Observable<HeroImageListData> dataObservable = configObservable
                .flatMap(new Function<MediaContentConfiguration, Observable<HeroImageListData>>() {
                    @Override
                    public Observable<HeroImageListData> apply(MediaContentConfiguration originalConfig) {
                        // construct a new configuration with new Uri and load limit
                        Uri contentUri = originalConfig.getContentUri();
                        contentUri = createHeroImageUri(contentUri);

                        final MediaContentConfiguration.CopyBuilder copyBuilder =
                                new MediaContentConfiguration.CopyBuilder();
                        copyBuilder.from(originalConfig);
                        // limit the hero image data with the new size
                        copyBuilder.appendWhere(String.format(Locale.US, "%s>=%d", "width", sizeLookup.getWidth(0)));
                        copyBuilder.appendWhere(String.format(Locale.US, "%s>=%d", "height", sizeLookup.getHeight(0)));
                        copyBuilder.overrideUri(contentUri);

                        MediaContentConfiguration configuration = copyBuilder.build();
                        // The presenter keeps the original configuration, without the limit and
                        // size filters, rather than the derived query configuration.
                        GalleryHeroViewPresenter.this.configuration = originalConfig;
                        return dataManager.getHeroImageListData(configuration);
                    }
                });
        loadData(dataObservable);
    }

    /**
     * Hero image view needed an extra query parameter, "limit",
     * to the request
     * @param targetUri source Uri
     * @return new Uri with extra query parameter
     */
    public final Uri createHeroImageUri(Uri targetUri) {
        Uri.Builder uriBuilder = targetUri.buildUpon();

        // appendQueryParameter adds to any existing parameters. A URI that already has a "limit"
        // would end up with two.
        uriBuilder.appendQueryParameter("limit", String.valueOf(loadLimit));
        return uriBuilder.build();
    }
}
