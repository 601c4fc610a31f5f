/*
 * Supplies an ImgLyLauncher by resolving a Context and passing it to the module's
 * provideLaunchImgly. get() goes through provideInstance to proxyProvideLaunchImgly, which throws
 * a NullPointerException if the module returns null. Each get() asks the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ImgLyLauncher, from ApplicationModule.provideLaunchImgly.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideLaunchImglyFactory implements Factory<ImgLyLauncher> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLaunchImglyFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImgLyLauncher get() {
    return provideInstance(module, contextProvider);
  }

  public static ImgLyLauncher provideInstance(
      ApplicationModule module, Provider<Context> contextProvider) {
    // The Context is resolved once per call and passed on directly.
    return proxyProvideLaunchImgly(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideLaunchImglyFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLaunchImglyFactory(module, contextProvider);
  }

  public static ImgLyLauncher proxyProvideLaunchImgly(ApplicationModule instance, Context context) {
    // A null launcher from the module fails here with this message.
    return Preconditions.checkNotNull(instance.provideLaunchImgly(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
