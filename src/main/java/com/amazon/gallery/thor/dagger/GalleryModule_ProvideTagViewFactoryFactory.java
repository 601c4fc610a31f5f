/*
 * Produces the ViewFactory<Tag> by delegating to GalleryModule.provideTagViewFactory. It takes
 * five dependencies: a TagBadgeChecker, a MediaItemDao, a TagContextBar, a SelectionState<Tag> and
 * an ImageLoader<Tag>. get() hands the stored module and providers to provideInstance, which
 * resolves each provider and calls proxyProvideTagViewFactory. That method invokes the module and
 * turns a null result into a NullPointerException. Construction stores references only, so a
 * provider that cannot be satisfied fails on the first get(), not at wiring time.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to provide the ViewFactory
 * for tags
 */
public final class GalleryModule_ProvideTagViewFactoryFactory implements Factory<ViewFactory<Tag>> {
    /**
     * Takes already-resolved dependencies and passes them to provideTagViewFactory in the same
     * order. A null return becomes a NullPointerException with the message below, so code holding
     * a ViewFactory<Tag> from here can rely on it being non-null.
     */
    public static ViewFactory<Tag> proxyProvideTagViewFactory(GalleryModule instance, TagBadgeChecker tagBadgeChecker, MediaItemDao mediaItemDao, TagContextBar contextBar, SelectionState<Tag> selectionState, ImageLoader<Tag> imageLoader) {
        return Preconditions.checkNotNull(instance.provideTagViewFactory(tagBadgeChecker, mediaItemDao, contextBar, selectionState, imageLoader), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The module that performs the actual construction; the providers below supply its arguments
     * on demand.
     */
    private final GalleryModule module;

    private final Provider<TagBadgeChecker> tagBadgeCheckerProvider;

    private final Provider<MediaItemDao> mediaItemDaoProvider;

    private final Provider<TagContextBar> contextBarProvider;

    private final Provider<SelectionState<Tag>> selectionStateProvider;

    private final Provider<ImageLoader<Tag>> imageLoaderProvider;

    public GalleryModule_ProvideTagViewFactoryFactory(GalleryModule module, Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TagContextBar> contextBarProvider, Provider<SelectionState<Tag>> selectionStateProvider, Provider<ImageLoader<Tag>> imageLoaderProvider) {
        this.module = module;
        this.tagBadgeCheckerProvider = tagBadgeCheckerProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.contextBarProvider = contextBarProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public ViewFactory<Tag> get() {
        return provideInstance(module, tagBadgeCheckerProvider, mediaItemDaoProvider, contextBarProvider, selectionStateProvider, imageLoaderProvider);
    }

    public static ViewFactory<Tag> provideInstance(GalleryModule module, Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TagContextBar> contextBarProvider, Provider<SelectionState<Tag>> selectionStateProvider, Provider<ImageLoader<Tag>> imageLoaderProvider) {
        // Java evaluates arguments left to right, so the badge checker is fetched first and the
        // image loader last. If any provider throws, the providers after it are not asked and the
        // module method is never reached.
        return proxyProvideTagViewFactory(module, tagBadgeCheckerProvider.get(), mediaItemDaoProvider.get(), contextBarProvider.get(), selectionStateProvider.get(), imageLoaderProvider.get());
    }

    public static GalleryModule_ProvideTagViewFactoryFactory create(GalleryModule module, Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TagContextBar> contextBarProvider, Provider<SelectionState<Tag>> selectionStateProvider, Provider<ImageLoader<Tag>> imageLoaderProvider) {
        // Only wraps the module and providers in a new instance; nothing is resolved or validated
        // here, including null providers, which would fail only when get() dereferences them.
        return new GalleryModule_ProvideTagViewFactoryFactory(module, tagBadgeCheckerProvider, mediaItemDaoProvider, contextBarProvider, selectionStateProvider, imageLoaderProvider);
    }
}
