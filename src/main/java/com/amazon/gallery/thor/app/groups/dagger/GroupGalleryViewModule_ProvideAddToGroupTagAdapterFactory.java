/*
 * Supplies the DividerTagAdapter used when adding to a group to Dagger. GroupGalleryViewModule's
 * provideAddToGroupTagAdapter builds it from a tag view factory, a tag DAO, a tag view controller
 * and an account state manager. get() passes the module and four providers to provideInstance,
 * which resolves each in order and calls proxyProvideAddToGroupTagAdapter. That method invokes the
 * module and rejects a null result. Nothing is cached, so each get() performs fresh lookups.
 */
package com.amazon.gallery.thor.app.groups.dagger;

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
 * Being a dagger.internal.Factory, it also works as a Provider<DividerTagAdapter>. Its state is
 * limited to final references set in the constructor.
 */
public final class GroupGalleryViewModule_ProvideAddToGroupTagAdapterFactory implements Factory<DividerTagAdapter>
{
    public final GroupGalleryViewModule module;
    /**
     * Providers are resolved once per get(), in declaration order: grid view factory, tag DAO,
     * view controller, account state manager.
     */
    public final Provider<ViewFactory<Tag>> gridViewFactoryProvider;
    public final Provider<TagDao> tagDaoProvider;
    public final Provider<ViewController<Tag>> viewControllerProvider;
    public final Provider<AccountStateManager> accountStateManagerProvider;

    /**
     * Stores the references without resolving or checking them, so a null provider fails only when
     * get() reaches it.
     */
    public GroupGalleryViewModule_ProvideAddToGroupTagAdapterFactory(GroupGalleryViewModule module,
                                                                     Provider<ViewFactory<Tag>> gridViewFactoryProvider,
                                                                     Provider<TagDao> tagDaoProvider,
                                                                     Provider<ViewController<Tag>> viewControllerProvider,
                                                                     Provider<AccountStateManager> accountStateManagerProvider)
    {
        this.module = module;
        this.gridViewFactoryProvider = gridViewFactoryProvider;
        this.tagDaoProvider = tagDaoProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.accountStateManagerProvider = accountStateManagerProvider;
    }

    /**
     * Routes through the static provideInstance, so instance and static callers build the adapter
     * identically.
     */
    @Override
    public DividerTagAdapter get()
    {
        return provideInstance(module, gridViewFactoryProvider, tagDaoProvider, viewControllerProvider, accountStateManagerProvider);
    }

    /**
     * A successful call makes four Provider.get() calls, then one module call. If the view
     * controller provider throws, the account state manager is not requested and the module is
     * skipped.
     */
    public static DividerTagAdapter provideInstance(GroupGalleryViewModule module,
                                                    Provider<ViewFactory<Tag>> gridViewFactoryProvider,
                                                    Provider<TagDao> tagDaoProvider,
                                                    Provider<ViewController<Tag>> viewControllerProvider,
                                                    Provider<AccountStateManager> accountStateManagerProvider)
    {
        return proxyProvideAddToGroupTagAdapter(module,
                                                gridViewFactoryProvider.get(),
                                                tagDaoProvider.get(),
                                                viewControllerProvider.get(),
                                                accountStateManagerProvider.get());
    }

    /**
     * Accepts resolved values so the adapter can be built without Provider wrappers. The arguments
     * are not checked; only the module's result is.
     */
    public static DividerTagAdapter proxyProvideAddToGroupTagAdapter(GroupGalleryViewModule module,
                                                                     ViewFactory<Tag> gridViewFactory,
                                                                     TagDao tagDao,
                                                                     ViewController<Tag> viewController,
                                                                     AccountStateManager accountStateManager)
    {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying the message
        // below when the module yields null, and otherwise returns the adapter as is.
        return Preconditions.checkNotNull(module.provideAddToGroupTagAdapter(gridViewFactory,
                                                                             tagDao,
                                                                             viewController,
                                                                             accountStateManager),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
