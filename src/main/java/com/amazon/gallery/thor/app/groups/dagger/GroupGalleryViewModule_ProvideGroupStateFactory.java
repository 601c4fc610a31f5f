/*
 * Supplies a SelectionState of GalleryGroup by resolving a GroupSelectionTracker and passing it to
 * GroupGalleryViewModule.provideGroupState. Each get call resolves the tracker provider and calls
 * the module again, and a null state is rejected with an exception.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.thor.app.groups.GroupSelectionTracker;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupStateFactory implements Factory<SelectionState<GalleryGroup>> {

    public final GroupGalleryViewModule module;

    /**
     * The state comes from this tracker, so a state built from a shared tracker reflects that
     * tracker's selections.
     */
    public final Provider<GroupSelectionTracker> selectionTrackerProvider;

    public GroupGalleryViewModule_ProvideGroupStateFactory(GroupGalleryViewModule module,
                                                            Provider<GroupSelectionTracker> selectionTrackerProvider) {
        this.module = module;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public SelectionState<GalleryGroup> get() {
        return provideInstance(module, selectionTrackerProvider);
    }

    public static SelectionState<GalleryGroup> provideInstance(GroupGalleryViewModule module,
                                                                Provider<GroupSelectionTracker> selectionTrackerProvider) {
        // The tracker is resolved fresh on every call; no earlier result is reused by this class.
        return proxyProvideGroupState(module, selectionTrackerProvider.get());
    }

    public static GroupGalleryViewModule_ProvideGroupStateFactory create(GroupGalleryViewModule module,
                                                                          Provider<GroupSelectionTracker> selectionTrackerProvider) {
        return new GroupGalleryViewModule_ProvideGroupStateFactory(module, selectionTrackerProvider);
    }

    public static SelectionState<GalleryGroup> proxyProvideGroupState(GroupGalleryViewModule instance,
                                                                       GroupSelectionTracker groupSelectionTracker) {
        // A null state from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideGroupState(groupSelectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
