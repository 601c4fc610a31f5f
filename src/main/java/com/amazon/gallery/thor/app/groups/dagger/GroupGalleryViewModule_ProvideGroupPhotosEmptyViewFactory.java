/*
 * Supplies a GroupPhotosEmptyView by resolving a GalleryGroup, a GalleryActivity and a
 * GroupViewMetricsHelper and passing them to GroupGalleryViewModule.provideGroupPhotosEmptyView.
 * Each get call resolves the three providers again and invokes the module once. A null view from
 * the module is rejected with an exception.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupPhotosEmptyViewFactory implements Factory<GroupPhotosEmptyView> {

    public final GroupGalleryViewModule module;

    public final Provider<GalleryGroup> groupProvider;

    /**
     * Supplies the GalleryActivity that the module receives as its context argument.
     */
    public final Provider<GalleryActivity> contextProvider;

    public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

    /**
     * Stores the module and providers unresolved, so no group, activity or metrics helper is
     * fetched until get.
     */
    public GroupGalleryViewModule_ProvideGroupPhotosEmptyViewFactory(
            GroupGalleryViewModule module,
            Provider<GalleryGroup> groupProvider,
            Provider<GalleryActivity> contextProvider,
            Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
        this.module = module;
        this.groupProvider = groupProvider;
        this.contextProvider = contextProvider;
        this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    }

    @Override
    public GroupPhotosEmptyView get() {
        return provideInstance(module, groupProvider, contextProvider, groupViewMetricsHelperProvider);
    }

    public static GroupPhotosEmptyView provideInstance(
            GroupGalleryViewModule module,
            Provider<GalleryGroup> groupProvider,
            Provider<GalleryActivity> contextProvider,
            Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
        // The argument order fixes the resolution order: the group first, then the activity, then
        // the metrics helper; a failure in an earlier provider skips the later ones.
        return proxyProvideGroupPhotosEmptyView(module, groupProvider.get(), contextProvider.get(), groupViewMetricsHelperProvider.get());
    }

    public static GroupGalleryViewModule_ProvideGroupPhotosEmptyViewFactory create(
            GroupGalleryViewModule module,
            Provider<GalleryGroup> groupProvider,
            Provider<GalleryActivity> contextProvider,
            Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
        return new GroupGalleryViewModule_ProvideGroupPhotosEmptyViewFactory(module, groupProvider, contextProvider, groupViewMetricsHelperProvider);
    }

    public static GroupPhotosEmptyView proxyProvideGroupPhotosEmptyView(
            GroupGalleryViewModule instance,
            GalleryGroup group,
            GalleryActivity context,
            GroupViewMetricsHelper groupViewMetricsHelper) {
        // Throws NullPointerException with this message if the module returns null, so dependents
        // receive a non-null empty view or nothing.
        return Preconditions.checkNotNull(instance.provideGroupPhotosEmptyView(group, context, groupViewMetricsHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
