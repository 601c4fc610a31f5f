/*
 * Returns the AndroidNativeDeleteApiAgent made by
 * GalleryModule.provideAndroidNativeDeleteApiAgent, which takes no arguments. The get(),
 * provideInstance and proxy chain holds no state beyond the module, so each call reaches the
 * module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.activity.AndroidNativeDeleteApiAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideAndroidNativeDeleteApiAgentFactory implements Factory<AndroidNativeDeleteApiAgent> {
  public final GalleryModule module;

  public GalleryModule_ProvideAndroidNativeDeleteApiAgentFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public AndroidNativeDeleteApiAgent get() {
    return provideInstance(module);
  }

  public static AndroidNativeDeleteApiAgent provideInstance(GalleryModule module) {
    return proxyProvideAndroidNativeDeleteApiAgent(module);
  }

  public static GalleryModule_ProvideAndroidNativeDeleteApiAgentFactory create(GalleryModule module) {
    return new GalleryModule_ProvideAndroidNativeDeleteApiAgentFactory(module);
  }

  public static AndroidNativeDeleteApiAgent proxyProvideAndroidNativeDeleteApiAgent(GalleryModule instance) {
    // A null agent from the module triggers a NullPointerException here instead of being handed
    // out.
    return Preconditions.checkNotNull(instance.provideAndroidNativeDeleteApiAgent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
