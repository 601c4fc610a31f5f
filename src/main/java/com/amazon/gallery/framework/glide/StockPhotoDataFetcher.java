/*
 * Fetches a stock photo over HTTP and records metrics before each download. Glide's HttpUrlFetcher
 * does the network work. loadData counts a cache miss and a network download, bumps a counter
 * shared with the owning StockPhotoModelLoader, and reports excessive downloads at set steps.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.slideshow.album.StockPhoto;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class StockPhotoDataFetcher extends HttpUrlFetcher {

    public final StockPhoto model;
    public final ComponentProfiler componentProfiler;
    /**
     * Shared with the loader and its other fetchers, so the count covers every download started
     * through that loader.
     */
    public final AtomicInteger numberOfStockPhotosDownloaded;
    public final ImageLoadMetricsProfiler loadProfiler;

    public StockPhotoDataFetcher(GlideUrl url,
                          StockPhoto model,
                          ComponentProfiler componentProfiler,
                          AtomicInteger numberOfStockPhotosDownloaded) {
        // 10000 ms network timeout for the HTTP fetch.
        super(url, 10000);
        this.model = model;
        this.componentProfiler = componentProfiler;
        this.numberOfStockPhotosDownloaded = numberOfStockPhotosDownloaded;
        this.loadProfiler = PhotosApplication.getAppComponent().imageLoadMetricsProfiler();
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // Every call is recorded as a cache miss with the photo's id and size.
        loadProfiler.onCacheMiss(model.getItemId(), model.getWidth(), model.getHeight());
        componentProfiler.trackEvent(StockPhotoModelLoader.MetricsEvent.StockPhotoDownloadFromNetwork);
        final int downloaded = numberOfStockPhotosDownloaded.incrementAndGet();
        // Reports at 200 downloads and every 50 after it: 200, 250 and 300 fire, while 199 and 210
        // do not.
        if (downloaded >= 200 && downloaded % 50 == 0) {
            componentProfiler.trackEventWithSuffix(StockPhotoModelLoader.MetricsEvent.StockPhotoExcessiveDownloads, String.valueOf(downloaded));
        }
        // Metrics are recorded before the download starts, so failed downloads are counted too.
        super.loadData(priority, callback);
    }
}
