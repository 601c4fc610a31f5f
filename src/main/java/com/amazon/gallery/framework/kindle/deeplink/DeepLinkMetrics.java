/*
 * Records one profiler event per deep-link outcome. Each record method names its MetricsEvent and
 * goes through reportMetric. reportMetric builds extras from the event name, an optional dimension
 * and the Voice page, then hands both to a component profiler created once in the constructor.
 * Only recordShowThisDayPhotos supplies a dimension; every other method passes null.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class DeepLinkMetrics {
    public final ComponentProfiler componentProfiler;


    public DeepLinkMetrics(Profiler profiler) {
        // The profiler is wrapped with this class as the component, so every event from any
        // instance is attributed to DeepLinkMetrics.
        this.componentProfiler = new ComponentProfiler(profiler, DeepLinkMetrics.class);
    }


    /**
     * Each record method below maps to the MetricsEvent constant of the same name, so a new event
     * needs both a constant and a method.
     */
    public void recordShowYourPhotos() {
        reportMetric(MetricsEvent.ShowYourPhotos);
    }

    public void recordShowFamilyPhotos() {
        reportMetric(MetricsEvent.ShowFamilyPhotos);
    }

    public void recordShowPersonDetails() {
        reportMetric(MetricsEvent.ShowPersonDetails);
    }

    public void recordShowPlaceDetails() {
        reportMetric(MetricsEvent.ShowPlaceDetails);
    }

    public void recordShowCompoundSearch() {
        reportMetric(MetricsEvent.ShowCompoundSearch);
    }

    public void recordShowForcedSearch() {
        reportMetric(MetricsEvent.ShowForcedSearch);
    }

    public void recordShowAlbumDetails() {
        reportMetric(MetricsEvent.ShowAlbumDetails);
    }

    public void recordShowAlbumsList() {
        reportMetric(MetricsEvent.ShowAlbumsList);
    }

    public void recordShowNoContent() {
        reportMetric(MetricsEvent.ShowNoContent);
    }

    public void recordShowNoAccount() {
        reportMetric(MetricsEvent.ShowNoAccount);
    }

    public void recordShowSlideshow() {
        reportMetric(MetricsEvent.ShowSlideshow);
    }

    public void recordShowContextualSlideshow() {
        reportMetric(MetricsEvent.ShowContextualSlideshow);
    }

    public void recordGalleryControlNext() {
        reportMetric(MetricsEvent.GalleryControlNext);
    }

    public void recordGalleryControlPrevious() {
        reportMetric(MetricsEvent.GalleryControlPrevious);
    }

    public void recordGalleryControlResume() {
        reportMetric(MetricsEvent.GalleryControlResume);
    }

    public void recordGalleryControlPause() {
        reportMetric(MetricsEvent.GalleryControlPause);
    }

    public void recordSetWallpaper() {
        reportMetric(MetricsEvent.SetWallpaper);
    }

    public void recordErrorInvalidControlId() {
        reportMetric(MetricsEvent.ErrorInvalidControlId);
    }

    public void recordErrorInvalidIntent() {
        reportMetric(MetricsEvent.ErrorInvalidIntent);
    }

    /**
     * The content type's toString becomes the dimension, so the YOURS and FAMILY views report one
     * event told apart by that value. A null content type throws NullPointerException.
     */
    public void recordShowThisDayPhotos(MediaItemGalleryPresenter.ContentType contentType) {
        reportMetric(MetricsEvent.ShowThisDayPhotos, contentType.toString());
    }

    /**
     * Forwards a null dimension unchanged to MetricsHelper.createMetricsExtra.
     */
    public final void reportMetric(MetricsEvent event) {
        reportMetric(event, null);
    }

    public final void reportMetric(MetricsEvent event, String dimension) {
        // The constant's name() is the reported label, so renaming a MetricsEvent constant changes
        // the metric name that is sent.
        componentProfiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), dimension, MetricPage.Voice.name()));
    }

    public static enum MetricsEvent { ShowYourPhotos,
        ShowFamilyPhotos,
        ShowPersonDetails,
        ShowPlaceDetails,
        ShowCompoundSearch,
        ShowForcedSearch,
        ShowAlbumDetails,
        ShowAlbumsList,
        ShowNoContent,
        ShowNoAccount,
        ShowSlideshow,
        ShowContextualSlideshow,
        ShowThisDayPhotos,
        GalleryControlNext,
        GalleryControlPrevious,
        GalleryControlResume,
        GalleryControlPause,
        SetWallpaper,
        ErrorInvalidControlId,
        ErrorInvalidIntent;
    }
}
