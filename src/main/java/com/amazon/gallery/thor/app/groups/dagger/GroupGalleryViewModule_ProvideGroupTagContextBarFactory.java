/*
 * Supplies a TagContextBar by resolving a GalleryActivity and a SelectionTracker of Tag and
 * passing them to GroupGalleryViewModule.provideGroupTagContextBar. Each get call resolves both
 * providers again and calls the module once. A null context bar is turned into an exception.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupTagContextBarFactory implements Factory<TagContextBar> {

    public final GroupGalleryViewModule module;

    public final Provider<GalleryActivity> activityProvider;

    /**
     * Tracks Tag selections, unlike the media item trackers used by the other context bar factory
     * in this package.
     */
    public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;

    /**
     * Stores its arguments without checking them; a null provider fails only when get tries to
     * resolve it.
     */
    public GroupGalleryViewModule_ProvideGroupTagContextBarFactory(GroupGalleryViewModule module,
                                                                   Provider<GalleryActivity> activityProvider,
                                                                   Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public TagContextBar get() {
        return provideInstance(module, activityProvider, selectionTrackerProvider);
    }

    public static TagContextBar provideInstance(GroupGalleryViewModule module,
                                                 Provider<GalleryActivity> activityProvider,
                                                 Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
        // The activity is resolved before the selection tracker; if the activity provider throws,
        // the tracker is not requested.
        return proxyProvideGroupTagContextBar(module, activityProvider.get(), selectionTrackerProvider.get());
    }

    public static GroupGalleryViewModule_ProvideGroupTagContextBarFactory create(GroupGalleryViewModule module,
                                                                                 Provider<GalleryActivity> activityProvider,
                                                                                 Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
        return new GroupGalleryViewModule_ProvideGroupTagContextBarFactory(module, activityProvider, selectionTrackerProvider);
    }

    public static TagContextBar proxyProvideGroupTagContextBar(GroupGalleryViewModule instance,
                                                                GalleryActivity activity,
                                                                SelectionTracker<Tag> selectionTracker) {
        // Returns the module's bar when it is non-null and otherwise throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(instance.provideGroupTagContextBar(activity, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
