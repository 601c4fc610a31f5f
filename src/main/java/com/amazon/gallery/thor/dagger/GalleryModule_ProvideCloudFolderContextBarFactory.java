/*
 * Supplies a CloudFolderContextBar built by GalleryModule.provideCloudFolderContextBar from a
 * selection tracker over tags. get resolves the stored tracker provider through provideInstance
 * and passes the value to proxyProvideCloudFolderContextBar, which calls the module and refuses a
 * null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideCloudFolderContextBarFactory implements Factory<CloudFolderContextBar> {
  public final GalleryModule module;

  public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;

  public GalleryModule_ProvideCloudFolderContextBarFactory(
      GalleryModule module,
      Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    this.module = module;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public CloudFolderContextBar get() {
    // The tracker provider is asked again on every call, and the module method runs again each
    // time.
    return provideInstance(module, selectionTrackerProvider);
  }

  public static CloudFolderContextBar provideInstance(
      GalleryModule module,
      Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    return proxyProvideCloudFolderContextBar(module, selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideCloudFolderContextBarFactory create(
      GalleryModule module,
      Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    // Only stores the arguments; nothing is resolved until get.
    return new GalleryModule_ProvideCloudFolderContextBarFactory(module, selectionTrackerProvider);
  }

  public static CloudFolderContextBar proxyProvideCloudFolderContextBar(
      GalleryModule instance, SelectionTracker<Tag> selectionTracker) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideCloudFolderContextBar(selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
