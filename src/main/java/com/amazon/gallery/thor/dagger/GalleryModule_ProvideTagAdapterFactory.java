/*
 * Builds a DividerTagAdapter by resolving a tag ViewFactory, the TagDao, a tag ViewController and
 * an AccountStateManager, then calling GalleryModule.provideTagAdapter through the static proxy,
 * which rejects a null adapter. Here get() resolves the providers itself instead of going through
 * a static helper.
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

public final class GalleryModule_ProvideTagAdapterFactory implements Factory<DividerTagAdapter> {
  public final GalleryModule module;
  
  public final Provider<ViewFactory<Tag>> viewFactoryProvider;
  
  public final Provider<TagDao> tagDaoProvider;
  
  public final Provider<ViewController<Tag>> viewControllerProvider;
  
  public final Provider<AccountStateManager> accountStateManagerProvider;
  
  public GalleryModule_ProvideTagAdapterFactory(GalleryModule module, Provider<ViewFactory<Tag>> viewFactoryProvider, Provider<TagDao> tagDaoProvider, Provider<ViewController<Tag>> viewControllerProvider, Provider<AccountStateManager> accountStateManagerProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
  }
  
  public DividerTagAdapter get() {
    // The four providers are called left to right, once each per get(). If any one throws, the
    // later providers and the module method do not run.
    return proxyProvideTagAdapter(this.module, this.viewFactoryProvider.get(), this.tagDaoProvider.get(), this.viewControllerProvider.get(), this.accountStateManagerProvider.get());
  }
  
  public static DividerTagAdapter proxyProvideTagAdapter(GalleryModule instance, ViewFactory<Tag> viewFactory, TagDao tagDao, ViewController<Tag> viewController, AccountStateManager accountStateManager) {
    // A null adapter from the module becomes a NullPointerException carrying this message.
    return (DividerTagAdapter)Preconditions.checkNotNull(instance.provideTagAdapter(viewFactory, tagDao, viewController, accountStateManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
