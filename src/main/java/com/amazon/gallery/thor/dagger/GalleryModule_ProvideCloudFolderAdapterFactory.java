/*
 * Supplies a CloudFolderAdapter by calling GalleryModule.provideCloudFolderAdapter with a tag DAO,
 * a cloud folder view controller and a selection state over tags. get forwards the module and the
 * three stored providers to provideInstance, which resolves them left to right and passes the
 * values to proxyProvideCloudFolderAdapter. That method makes the module call and throws if the
 * result is null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.CloudFolderAdapter;
import com.amazon.gallery.framework.ui.controller.CloudFolderViewController;
import com.amazon.gallery.framework.ui.selection.SelectionState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideCloudFolderAdapterFactory implements Factory<CloudFolderAdapter> {
  public final GalleryModule module;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<CloudFolderViewController> viewControllerProvider;

  public final Provider<SelectionState<Tag>> selectionStateProvider;

  public GalleryModule_ProvideCloudFolderAdapterFactory(
      GalleryModule module, Provider<TagDao> tagDaoProvider,
      Provider<CloudFolderViewController> viewControllerProvider,
      Provider<SelectionState<Tag>> selectionStateProvider) {
    this.module = module;
    this.tagDaoProvider = tagDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  @Override
  public CloudFolderAdapter get() {
    // Resolves every provider on each call; this factory caches no adapter.
    return provideInstance(module, tagDaoProvider, viewControllerProvider, selectionStateProvider);
  }

  public static CloudFolderAdapter provideInstance(
      GalleryModule module, Provider<TagDao> tagDaoProvider,
      Provider<CloudFolderViewController> viewControllerProvider,
      Provider<SelectionState<Tag>> selectionStateProvider) {
    // The tag DAO is requested first and the selection state last; the view controller provider's
    // value is passed on as adapterViewController.
    return proxyProvideCloudFolderAdapter(module, tagDaoProvider.get(), viewControllerProvider.get(), selectionStateProvider.get());
  }

  public static GalleryModule_ProvideCloudFolderAdapterFactory create(
      GalleryModule module, Provider<TagDao> tagDaoProvider,
      Provider<CloudFolderViewController> viewControllerProvider,
      Provider<SelectionState<Tag>> selectionStateProvider) {
    // Construction only; providers are not touched until get.
    return new GalleryModule_ProvideCloudFolderAdapterFactory(module, tagDaoProvider, viewControllerProvider, selectionStateProvider);
  }

  public static CloudFolderAdapter proxyProvideCloudFolderAdapter(
      GalleryModule instance, TagDao tagDao, CloudFolderViewController adapterViewController,
      SelectionState<Tag> selectionState) {
    // Rejects a null adapter with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCloudFolderAdapter(tagDao, adapterViewController, selectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
