/*
 * Fills each @Inject field of FamilyActivity from a supplied dependency, with one static method
 * per field. Each method assigns the public field directly, so the fields must be set before
 * onCreate or the lifecycle methods use them. The methods do no checks: a null argument is stored
 * as is, and a second call replaces the earlier value.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.AllFacetsView;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;

public final class FamilyActivity_MembersInjector {
    public static void injectFamilyFacetsView(FamilyActivity instance, AllFacetsView familyFacetsView) {
        instance.familyFacetsView = familyFacetsView;
    }

    public static void injectSearchMetrics(FamilyActivity instance, SearchMetrics searchMetrics) {
        instance.searchMetrics = searchMetrics;
    }

    public static void injectMediaContextBar(FamilyActivity instance, GalleryContextBar mediaContextBar) {
        instance.mediaContextBar = mediaContextBar;
    }

    public static void injectMediaItemSelectionTracker(FamilyActivity instance, TimelineSelectionTracker<MediaItem> mediaItemSelectionTracker) {
        instance.mediaItemSelectionTracker = mediaItemSelectionTracker;
    }

    public static void injectShareMetricsHelper(FamilyActivity instance, ShareMetricsHelper shareMetricsHelper) {
        instance.shareMetricsHelper = shareMetricsHelper;
    }

    public static void injectGlobalBusHelper(FamilyActivity instance, GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }
}
