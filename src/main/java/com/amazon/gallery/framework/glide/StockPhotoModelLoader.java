/*
 * Loads StockPhoto models from their URL through Glide's HTTP stack. Each request gets a GlideUrl
 * carrying a User-Agent header, which serves both as the cache key and as the source for a
 * StockPhotoDataFetcher. The loader owns a profiler and a download counter and passes both to
 * every fetcher it creates. The counter therefore counts downloads for one loader instance.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.slideshow.album.StockPhoto;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public class StockPhotoModelLoader extends BaseGlideUrlLoader<StockPhoto> {
    public static final String COMPONENT = StockPhotoModelLoader.class.getSimpleName();
    /**
     * Metrics are reported under this class's simple name.
     */
    public final ComponentProfiler componentProfiler = new ComponentProfiler(
            PhotosApplication.getAppComponent().getProfiler(), COMPONENT);

    /**
     * Event names sent to the profiler by StockPhotoDataFetcher.
     */
    public enum MetricsEvent {
        StockPhotoDownloadFromNetwork,
        StockPhotoExcessiveDownloads
    }

    /**
     * Starts at 0 for each loader; Factory.build creates a new loader each time, and so a new
     * counter.
     */
    public final AtomicInteger numberOfStockPhotosDownloaded = new AtomicInteger(0);

    public static class Factory implements ModelLoaderFactory<StockPhoto, InputStream> {
        @Override
        public ModelLoader<StockPhoto, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The concrete HTTP loader is handed to the base class, but buildLoadData below builds
            // its own fetcher.
            return new StockPhotoModelLoader(new HttpGlideUrlLoader());
        }

        @Override
        public void teardown() {
            // Do Nothing. Part of interface contract.
        }
    }

    public StockPhotoModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    public LoadData<InputStream> buildLoadData(StockPhoto model, int width, int height, Options options) {
        // The user agent is read again for every request.
        final String userAgent = PhotosApplication.getAppComponent().getUserAgent().toString();
        final Headers headers =
                new LazyHeaders.Builder().setHeader("User-Agent", userAgent).build();

        // The same GlideUrl is the cache key and the fetch address, so the key follows the photo's
        // URL.
        final GlideUrl url = new GlideUrl(model.getUrl(), headers);

        // No alternate keys; the fetcher receives the loader's shared profiler and counter.
        return new LoadData<>(url, Collections.<Key>emptyList(),
                new StockPhotoDataFetcher(url, model, componentProfiler, numberOfStockPhotosDownloaded));
    }

    @Override
    protected String getUrl(StockPhoto model, int width, int height, Options options) {
        // The URL does not depend on the requested size.
        return model.getUrl();
    }

    @Override
    public boolean handles(StockPhoto model) {
        // Every StockPhoto is accepted.
        return true;
    }
}
