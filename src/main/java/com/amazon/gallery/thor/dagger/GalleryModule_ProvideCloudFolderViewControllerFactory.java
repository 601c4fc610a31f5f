/*
 * Supplies a CloudFolderViewController from GalleryModule.provideCloudFolderViewController, which
 * takes a CloudFolderContextBar and a selection tracker over tags. get hands the module and both
 * stored providers to provideInstance. That method resolves the context bar and then the tracker,
 * and passes them to proxyProvideCloudFolderViewController for the module call and a null check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.CloudFolderViewController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideCloudFolderViewControllerFactory implements Factory<CloudFolderViewController> {
  public final GalleryModule module;

  public final Provider<CloudFolderContextBar> contextBarProvider;

  public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;

  public GalleryModule_ProvideCloudFolderViewControllerFactory(
      GalleryModule module, Provider<CloudFolderContextBar> contextBarProvider,
      Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public CloudFolderViewController get() {
    // Both providers are re-resolved on each call; the factory keeps no result between calls.
    return provideInstance(module, contextBarProvider, selectionTrackerProvider);
  }

  public static CloudFolderViewController provideInstance(
      GalleryModule module, Provider<CloudFolderContextBar> contextBarProvider,
      Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    // The context bar is fetched before the tracker; if its provider throws, the tracker provider
    // is never asked.
    return proxyProvideCloudFolderViewController(module, contextBarProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideCloudFolderViewControllerFactory create(
      GalleryModule module, Provider<CloudFolderContextBar> contextBarProvider,
      Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    // Stores the arguments only; no provider is resolved here.
    return new GalleryModule_ProvideCloudFolderViewControllerFactory(module, contextBarProvider, selectionTrackerProvider);
  }

  public static CloudFolderViewController proxyProvideCloudFolderViewController(
      GalleryModule instance, CloudFolderContextBar contextBar,
      SelectionTracker<Tag> selectionTracker) {
    // A null controller from the module is replaced by a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCloudFolderViewController(contextBar, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
