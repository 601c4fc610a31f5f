/*
 * Builds a ReactInitializer from five dependencies: an Android Context, a GalleryReactPackage, a
 * ReactErrorHelper, a Logger and a GlobalBusHelper. get() passes the stored providers to
 * provideInstance, which resolves each one and calls ApplicationModule.provideReactInitializer.
 * Any null result from that method is rejected. The five providers are held by the factory, and
 * their values are fetched again on every call.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.views.ReactErrorHelper;
import com.amazon.uitoolkit.GalleryReactPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideReactInitializerFactory implements Factory<ReactInitializer> {
  public final ApplicationModule module;

  /**
   * Supplies the Context handed to the module method. Which Context it is, application or other,
   * depends on how the Context binding is set up.
   */
  public final Provider<Context> contextProvider;

  public final Provider<GalleryReactPackage> galleryReactPackageProvider;

  public final Provider<ReactErrorHelper> reactErrorHelperProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * The constructor's parameter order must match provideInstance and create, because those methods
   * pass the same five providers positionally. Two providers of the same type swapped in place
   * would still compile.
   */
  public ApplicationModule_ProvideReactInitializerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<GalleryReactPackage> galleryReactPackageProvider,
      Provider<ReactErrorHelper> reactErrorHelperProvider, Provider<Logger> loggerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.galleryReactPackageProvider = galleryReactPackageProvider;
    this.reactErrorHelperProvider = reactErrorHelperProvider;
    this.loggerProvider = loggerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public ReactInitializer get() {
    // Nothing is kept between calls, so every get() resolves all five providers again and calls
    // the module method again.
    return provideInstance(module, contextProvider, galleryReactPackageProvider, reactErrorHelperProvider, loggerProvider, globalBusHelperProvider);
  }

  public static ReactInitializer provideInstance(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<GalleryReactPackage> galleryReactPackageProvider,
      Provider<ReactErrorHelper> reactErrorHelperProvider, Provider<Logger> loggerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // The providers run in argument order: context, package, error helper, logger, then bus
    // helper. If, for example, the error helper provider throws, the logger and bus helper
    // providers are never asked and no initializer is built.
    return proxyProvideReactInitializer(module, contextProvider.get(), galleryReactPackageProvider.get(), reactErrorHelperProvider.get(), loggerProvider.get(), globalBusHelperProvider.get());
  }

  public static ApplicationModule_ProvideReactInitializerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<GalleryReactPackage> galleryReactPackageProvider,
      Provider<ReactErrorHelper> reactErrorHelperProvider, Provider<Logger> loggerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new ApplicationModule_ProvideReactInitializerFactory(module, contextProvider, galleryReactPackageProvider, reactErrorHelperProvider, loggerProvider, globalBusHelperProvider);
  }

  public static ReactInitializer proxyProvideReactInitializer(ApplicationModule instance,
      Context context, GalleryReactPackage galleryReactPackage, ReactErrorHelper reactErrorHelper,
      Logger logger, GlobalBusHelper globalBusHelper) {
    // A null from provideReactInitializer is turned into a NullPointerException with the fixed
    // message.
    return Preconditions.checkNotNull(instance.provideReactInitializer(context, galleryReactPackage, reactErrorHelper, logger, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
