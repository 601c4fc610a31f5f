/*
 * Builds a GalleryDBConnectionManager from an Android Context, an AuthenticationManager, a
 * Profiler and a GlobalBusHelper. get() passes the module and the four providers to
 * provideInstance. provideInstance reads each provider once and forwards the values to
 * proxyProvideGalleryDBConnectionManager, which calls the module's
 * provideGalleryDBConnectionManager and refuses a null result. The factory holds no connection
 * manager, so calling get() twice calls the module twice.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GalleryDBConnectionManager, from AppDataModule.provideGalleryDBConnectionManager.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideGalleryDBConnectionManagerFactory implements Factory<GalleryDBConnectionManager> {
  /**
   * The module that constructs the connection manager. It is final and set only by the constructor
   * or create.
   */
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * The Profiler is read on every build. Nothing here checks whether two builds receive the same
   * profiler.
   */
  public final Provider<Profiler> profilerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * Assigns the five references without checks or provider reads. Any failure from a provider
   * appears only during get().
   */
  public AppDataModule_ProvideGalleryDBConnectionManagerFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public GalleryDBConnectionManager get() {
    // Delegates with the instance fields, so get() and a direct provideInstance call with the same
    // arguments take identical steps.
    return provideInstance(module, contextProvider, authenticationManagerProvider, profilerProvider, globalBusHelperProvider);
  }

  public static GalleryDBConnectionManager provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Reads the providers in order: Context, AuthenticationManager, Profiler, GlobalBusHelper. If
    // the authentication provider throws, the profiler and bus providers and the module are not
    // called.
    return proxyProvideGalleryDBConnectionManager(module, contextProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), globalBusHelperProvider.get());
  }

  public static AppDataModule_ProvideGalleryDBConnectionManagerFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Same effect as the constructor; the dependencies are not touched until get().
    return new AppDataModule_ProvideGalleryDBConnectionManagerFactory(module, contextProvider, authenticationManagerProvider, profilerProvider, globalBusHelperProvider);
  }

  public static GalleryDBConnectionManager proxyProvideGalleryDBConnectionManager(
      AppDataModule instance,
      Context context,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      GlobalBusHelper globalBusHelper) {
    // Forwards the values in the module's parameter order. A null return becomes a
    // NullPointerException with this message, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideGalleryDBConnectionManager(context, authenticationManager, profiler, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
