/*
 * Supplies the GroupContextBar that GroupGalleryViewModule builds in
 * provideShowGroupToAddContextBar from a GalleryActivity and a GroupSelectionTracker. The tracker
 * has the same type that provideGroupTracker returns. Each get() resolves both providers once
 * through provideInstance. The static proxy then calls the module and throws if the result is
 * null. The factory keeps no result, so every call builds through the module again.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupSelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideShowGroupToAddContextBarFactory implements Factory<GroupContextBar> {
    public final GroupGalleryViewModule module;

    public final Provider<GalleryActivity> activityProvider;
    public final Provider<GroupSelectionTracker> selectionTrackerProvider;

    /**
     * Copies the module and both providers into final fields; no provider is asked here.
     */
    public GroupGalleryViewModule_ProvideShowGroupToAddContextBarFactory(GroupGalleryViewModule groupGalleryViewModule,
                                                                         Provider<GalleryActivity> activityProvider,
                                                                         Provider<GroupSelectionTracker> selectionTrackerProvider) {
        this.module = groupGalleryViewModule;
        this.activityProvider = activityProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public GroupContextBar get() {
        return provideInstance(module, activityProvider, selectionTrackerProvider);
    }

    public static GroupContextBar provideInstance(GroupGalleryViewModule module,
                                                  Provider<GalleryActivity> activityProvider,
                                                  Provider<GroupSelectionTracker> selectionTrackerProvider) {
        // The activity is requested before the selection tracker; if the activity provider throws,
        // the tracker is never requested.
        return proxyProvideShowGroupToAddContextBar(module, activityProvider.get(),
                selectionTrackerProvider.get());
    }

    /**
     * Only forwards to the constructor and returns the concrete factory type.
     */
    public static GroupGalleryViewModule_ProvideShowGroupToAddContextBarFactory create(GroupGalleryViewModule groupGalleryViewModule,
                                                                                       Provider<GalleryActivity> activityProvider,
                                                                                       Provider<GroupSelectionTracker> selectionTrackerProvider) {
        return new GroupGalleryViewModule_ProvideShowGroupToAddContextBarFactory(groupGalleryViewModule,
                activityProvider, selectionTrackerProvider);
    }

    public static GroupContextBar proxyProvideShowGroupToAddContextBar(GroupGalleryViewModule instance, GalleryActivity activity,
                                                               GroupSelectionTracker groupSelectionTracker) {
        // Preconditions.checkNotNull turns a null context bar from the module into a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideShowGroupToAddContextBar(activity, groupSelectionTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
