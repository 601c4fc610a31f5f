/*
 * Supplies a DividerTagAdapter by calling GalleryModule.provideHeaderTagAdapter with a Tag view
 * factory, a TagDao, a ViewController for tags and an account state manager. create captures four
 * providers. get resolves them on each call and passes them to proxyProvideHeaderTagAdapter, which
 * rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Works on Tag values rather than MediaItem, and unlike the media item adapter factories it takes
 * no selection tracker, context bar or share helper.
 */
public final class GalleryModule_ProvideHeaderTagAdapterFactory implements Factory<DividerTagAdapter> {
    private final GalleryModule module;

    private final javax.inject.Provider<ViewFactory<Tag>> tagViewFactoryProvider;

    private final Provider<TagDao> tagDaoProvider;

    private final javax.inject.Provider<ViewController<Tag>> viewControllerProvider;

    private final Provider<AccountStateManager> accountStateManagerProvider;

    public GalleryModule_ProvideHeaderTagAdapterFactory(GalleryModule module,
            javax.inject.Provider<ViewFactory<Tag>> tagViewFactoryProvider,
            Provider<TagDao> tagDaoProvider,
            javax.inject.Provider<ViewController<Tag>> viewControllerProvider,
            Provider<AccountStateManager> accountStateManagerProvider) {
        // Stores the providers untouched; lookups wait for get.
        this.module = module;
        this.tagViewFactoryProvider = tagViewFactoryProvider;
        this.tagDaoProvider = tagDaoProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.accountStateManagerProvider = accountStateManagerProvider;
    }

    /**
     * Resolves the view factory, DAO, controller and account state manager left to right on each
     * call; nothing is cached.
     */
    @Override
    public DividerTagAdapter get() {
        return proxyProvideHeaderTagAdapter(module, tagViewFactoryProvider.get(), tagDaoProvider.get(),
                viewControllerProvider.get(), accountStateManagerProvider.get());
    }

    /**
     * Returns the factory typed as Factory<DividerTagAdapter>, which hides its private fields.
     */
    public static Factory<DividerTagAdapter> create(GalleryModule module,
            javax.inject.Provider<ViewFactory<Tag>> tagViewFactoryProvider,
            Provider<TagDao> tagDaoProvider,
            javax.inject.Provider<ViewController<Tag>> viewControllerProvider,
            Provider<AccountStateManager> accountStateManagerProvider) {
        return new GalleryModule_ProvideHeaderTagAdapterFactory(module, tagViewFactoryProvider, tagDaoProvider,
                viewControllerProvider, accountStateManagerProvider);
    }

    public static DividerTagAdapter proxyProvideHeaderTagAdapter(GalleryModule instance,
            ViewFactory<Tag> tagViewFactory, TagDao tagDao, ViewController<Tag> viewController,
            AccountStateManager accountStateManager) {
        // A null adapter from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideHeaderTagAdapter(tagViewFactory, tagDao,
                viewController, accountStateManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
