/*
 * Supplies the ViewFactory<Tag> that GroupGalleryViewModule builds in provideGroupTagViewFactory.
 * The instance holds the module and seven providers. Each get() asks every provider once and
 * passes the module and the results to the static proxy. The proxy calls the module method and
 * rejects a null result. Nothing is cached, so every get() resolves its dependencies again and
 * runs the module method again. Build instances through create(), which only forwards to the
 * constructor.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagCoverViewFactory;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupTagViewFactoryFactory implements Factory<ViewFactory<Tag>> {
    /**
     * The module whose provideGroupTagViewFactory produces the result. The proxy calls it as an
     * instance method, so it must be non-null by the time get() runs.
     */
    public final GroupGalleryViewModule module;

    /**
     * The provider fields are stored exactly as passed and are not null-checked. A null provider
     * only shows up as a NullPointerException when get() dereferences it.
     */
    public final Provider<GroupTagCoverViewFactory> albumCoverViewFactoryProvider;
    public final Provider<TagBadgeChecker> tagBadgeCheckerProvider;
    public final Provider<MediaItemDao> dateViewInfoDaoProvider;
    public final Provider<TagContextBar> tagContextBarProvider;
    public final Provider<ImageLoader<Tag>> galleryImageLoaderProvider;
    public final Provider<SelectionState<Tag>> selectionStateProvider;
    public final Provider<GalleryActivity> activityProvider;

    /**
     * Only stores the arguments and calls no provider, so building the factory creates no
     * dependencies; all of that work waits until get().
     */
    public GroupGalleryViewModule_ProvideGroupTagViewFactoryFactory(GroupGalleryViewModule groupGalleryViewModule,
                                                                    Provider<GroupTagCoverViewFactory> albumCoverViewFactoryProvider,
                                                                    Provider<TagBadgeChecker> tagBadgeCheckerProvider,
                                                                    Provider<MediaItemDao> dateViewInfoDaoProvider,
                                                                    Provider<TagContextBar> tagContextBarProvider,
                                                                    Provider<ImageLoader<Tag>> galleryImageLoaderProvider,
                                                                    Provider<SelectionState<Tag>> selectionStateProvider,
                                                                    Provider<GalleryActivity> activityProvider) {
        this.module = groupGalleryViewModule;
        this.albumCoverViewFactoryProvider = albumCoverViewFactoryProvider;
        this.tagBadgeCheckerProvider = tagBadgeCheckerProvider;
        this.dateViewInfoDaoProvider = dateViewInfoDaoProvider;
        this.tagContextBarProvider = tagContextBarProvider;
        this.galleryImageLoaderProvider = galleryImageLoaderProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public ViewFactory<Tag> get() {
        // Java evaluates arguments left to right, so the providers are asked in declaration order:
        // cover view factory, badge checker, DAO, context bar, image loader, selection state, then
        // activity. If one of them throws, the later providers are never asked and the module
        // method does not run.
        return proxyProvideGroupTagViewFactory(module, albumCoverViewFactoryProvider.get(),
                tagBadgeCheckerProvider.get(), dateViewInfoDaoProvider.get(),
                tagContextBarProvider.get(), galleryImageLoaderProvider.get(),
                selectionStateProvider.get(), activityProvider.get());
    }

    /**
     * Declared to return Factory<ViewFactory<Tag>> rather than this class, so callers see only
     * get(). It adds no logic beyond the constructor.
     */
    public static Factory<ViewFactory<Tag>> create(GroupGalleryViewModule groupGalleryViewModule,
                                                   Provider<GroupTagCoverViewFactory> albumCoverViewFactoryProvider,
                                                   Provider<TagBadgeChecker> tagBadgeCheckerProvider,
                                                   Provider<MediaItemDao> dateViewInfoDaoProvider,
                                                   Provider<TagContextBar> tagContextBarProvider,
                                                   Provider<ImageLoader<Tag>> galleryImageLoaderProvider,
                                                   Provider<SelectionState<Tag>> selectionStateProvider,
                                                   Provider<GalleryActivity> activityProvider) {
        return new GroupGalleryViewModule_ProvideGroupTagViewFactoryFactory(groupGalleryViewModule, albumCoverViewFactoryProvider,
                tagBadgeCheckerProvider, dateViewInfoDaoProvider, tagContextBarProvider,
                galleryImageLoaderProvider, selectionStateProvider, activityProvider);
    }


    /**
     * Lets a caller that already holds resolved dependencies invoke the module binding directly.
     * get() also routes through here, so the null check applies on both paths.
     */
    public static ViewFactory<Tag> proxyProvideGroupTagViewFactory(GroupGalleryViewModule instance,
                                                                   GroupTagCoverViewFactory groupCoverViewFactory,
                                                                   TagBadgeChecker tagBadgeChecker,
                                                                   MediaItemDao dateViewInfoDao,
                                                                   TagContextBar tagContextBar,
                                                                   ImageLoader<Tag> galleryImageLoader,
                                                                   SelectionState<Tag> selectionState,
                                                                   GalleryActivity activity) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
        // module returns null. Consumers of this binding therefore never receive a null
        // ViewFactory<Tag>.
        return Preconditions.checkNotNull(instance.provideGroupTagViewFactory(groupCoverViewFactory, tagBadgeChecker,
                dateViewInfoDao, tagContextBar, galleryImageLoader, selectionState, activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
