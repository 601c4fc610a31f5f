/*
 * Turns sort-order and filter changes into PhotosSort events on the component profiler that this
 * class itself is, and implements the listener interfaces of FilterManager and SortOrderManager.
 * Each callback builds a fresh two-entry extras map, with pageName naming the screen and tag
 * naming the chosen option. It then sends the event through the inherited trackEvent. All
 * callbacks report the same event, so only pageName and tag tell them apart downstream.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.HashMap;
import java.util.Map;

/**
 * Metric wrapper used for logging sort order and filter changes.
 */
public class PhotosSortOrderMetrics extends ComponentProfiler implements FilterManager.FilterChangeListener, SortOrderManager.SortOrderChangeListener {
    public enum MetricsEvent {
        PhotosSort;
    }

    private static final String TAG = PhotosSortOrderMetrics.class.getName();

    public PhotosSortOrderMetrics(Profiler profiler) {
        // Passes this class as the component identity to ComponentProfiler.
        super(profiler, PhotosSortOrderMetrics.class);
    }

    @Override
    public final void onAllSortOrderChanged(SortOrderManager.MediaSortOrder photoOrder) {
        Map<String, String> extras = new HashMap<>();
        extras.put("pageName", "All");
        // tag is the enum constant name, so the event carries pageName=All and the chosen
        // MediaSortOrder name.
        extras.put("tag", photoOrder.name());
        trackEvent(MetricsEvent.PhotosSort, extras);
    }

    @Override
    public final void onAlbumsSortOrderChanged(SortOrderManager.TagSortOrder sortOrder) {
        Map<String, String> extras = new HashMap<>();
        extras.put("pageName", "Albums");
        extras.put("tag", sortOrder.name());
        trackEvent(MetricsEvent.PhotosSort, extras);
    }

    @Override
    public final void onVideosSortOrderChanged(SortOrderManager.MediaSortOrder videosOrder) {
        Map<String, String> extras = new HashMap<>();
        extras.put("pageName", "Videos");
        extras.put("tag", videosOrder.name());
        trackEvent(MetricsEvent.PhotosSort, extras);
    }

    @Override
    public final void onWithinAlbumsSortOrderChanged(String tag, SortOrderManager.AlbumContentSortOrder sortOrder) {
        Map<String, String> extras = new HashMap<>();
        extras.put("pageName", "InAlbums");
        // Album node id and sort order are packed into one tag; node x with order O gives
        // "nodeId=x sortOrder= O", keeping the space after the equals sign.
        extras.put("tag", String.format("nodeId=%s sortOrder= %s", tag, sortOrder.name()));
        trackEvent(MetricsEvent.PhotosSort, extras);
    }

    @Override
    public final void onFilterChanged(FilterManager.FilterOptions filterOption, CarouselType carousel) {
        Map<String, String> extras = new HashMap<>();
        // For filters the page name comes from the carousel enum name rather than a fixed string.
        extras.put("pageName", carousel.name());
        extras.put("tag", filterOption.name());
        trackEvent(MetricsEvent.PhotosSort, extras);
    }

    @Override
    public final void onFavoritesSortOrderChanged(SortOrderManager.MediaSortOrder favoritesOrder) {
        Map<String, String> extras = new HashMap<>();
        extras.put("pageName", "Favorites");
        extras.put("tag", favoritesOrder.name());
        trackEvent(MetricsEvent.PhotosSort, extras);
    }
}
