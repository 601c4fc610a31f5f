/*
 * Static setters that fill each @Inject field of CreateSlideshowActivity, one method per field, by
 * plain assignment to the public field. They have to run before onCreate, because onCreate reads
 * the view model factory and the metrics helper and wires the context bar. No method checks its
 * value, so a null is stored as given.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.CreateSlideshowTimelineContextBar;
import com.amazon.gallery.thor.app.viewmodel.CreateSlideshowViewModelFactory;
import com.amazon.gallery.thor.slideshow.SlideshowMetricsHelper;

public final class CreateSlideshowActivity_MembersInjector {

    public static void injectCreateSlideshowViewModelFactory(CreateSlideshowActivity instance,
            CreateSlideshowViewModelFactory value) {
        instance.createSlideshowViewModelFactory = value;
    }

    public static void injectSelectionTracker(CreateSlideshowActivity instance,
            TimelineSelectionTracker<MediaItem> value) {
        instance.selectionTracker = value;
    }

    public static void injectAccountStateManager(CreateSlideshowActivity instance,
            AccountStateManager value) {
        instance.accountStateManager = value;
    }

    public static void injectContextBar(CreateSlideshowActivity instance,
            CreateSlideshowTimelineContextBar value) {
        // This same bar instance is the one returned by getMediaItemContextBar and given the
        // action mode listener in onCreate.
        instance.contextBar = value;
    }

    public static void injectSlideshowMetricsHelper(CreateSlideshowActivity instance,
            SlideshowMetricsHelper value) {
        instance.slideshowMetricsHelper = value;
    }
}
