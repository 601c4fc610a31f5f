/*
 * Supplies a ViewController for ThisDayServerSideBannerItem to the Dagger graph by calling
 * GalleryModule.provideThisDayServerSideBannerItemViewController. get() passes the module and both
 * providers to provideInstance, which resolves a Profiler and a GalleryContextBar and hands them
 * to the static proxy method. The proxy calls the module and rejects a null result. This class
 * stores no built controller, so every get() asks the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.ThisDayServerSideBannerItem;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideThisDayServerSideBannerItemViewControllerFactory implements Factory<ViewController<ThisDayServerSideBannerItem>> {
  public final GalleryModule module;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GalleryContextBar> contextBarProvider;

  public GalleryModule_ProvideThisDayServerSideBannerItemViewControllerFactory(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GalleryContextBar> contextBarProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.contextBarProvider = contextBarProvider;
  }

  @Override
  public ViewController<ThisDayServerSideBannerItem> get() {
    return provideInstance(module, profilerProvider, contextBarProvider);
  }

  public static ViewController<ThisDayServerSideBannerItem> provideInstance(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GalleryContextBar> contextBarProvider) {
    // Java evaluates arguments left to right, so the Profiler is resolved before the context bar.
    // Whether either is a fresh or a shared object depends on how those providers are bound.
    return proxyProvideThisDayServerSideBannerItemViewController(module, profilerProvider.get(), contextBarProvider.get());
  }

  public static GalleryModule_ProvideThisDayServerSideBannerItemViewControllerFactory create(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GalleryContextBar> contextBarProvider) {
    return new GalleryModule_ProvideThisDayServerSideBannerItemViewControllerFactory(module, profilerProvider, contextBarProvider);
  }

  public static ViewController<ThisDayServerSideBannerItem> proxyProvideThisDayServerSideBannerItemViewController(GalleryModule instance, Profiler profiler, GalleryContextBar contextBar) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message, so null never reaches the injection site.
    return Preconditions.checkNotNull(instance.provideThisDayServerSideBannerItemViewController(profiler, contextBar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
