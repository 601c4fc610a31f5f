/*
 * Produces a NodeIdContextResolver by resolving FamilySharedPrefs from its provider and passing
 * them to GalleryModule.provideNodeIdContextResolver. get() goes through provideInstance to the
 * proxy method, which turns a null result into a NullPointerException. Nothing is cached between
 * calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.ui.selection.NodeIdContextResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideNodeIdContextResolverFactory implements Factory<NodeIdContextResolver> {
  public final GalleryModule module;

  public final Provider<FamilySharedPrefs> familyPrefsProvider;

  public GalleryModule_ProvideNodeIdContextResolverFactory(GalleryModule module,
      Provider<FamilySharedPrefs> familyPrefsProvider) {
    this.module = module;
    this.familyPrefsProvider = familyPrefsProvider;
  }

  @Override
  public NodeIdContextResolver get() {
    return provideInstance(module, familyPrefsProvider);
  }

  /**
   * Because it is static, it can run without a factory object. It fetches the prefs once per call
   * and returns whatever the proxy returns.
   */
  public static NodeIdContextResolver provideInstance(GalleryModule module,
      Provider<FamilySharedPrefs> familyPrefsProvider) {
    return proxyProvideNodeIdContextResolver(module, familyPrefsProvider.get());
  }

  /**
   * Does the same as the constructor; neither checks its arguments for null.
   */
  public static GalleryModule_ProvideNodeIdContextResolverFactory create(GalleryModule module,
      Provider<FamilySharedPrefs> familyPrefsProvider) {
    return new GalleryModule_ProvideNodeIdContextResolverFactory(module, familyPrefsProvider);
  }

  public static NodeIdContextResolver proxyProvideNodeIdContextResolver(GalleryModule instance,
      FamilySharedPrefs familyPrefs) {
    return Preconditions.checkNotNull(instance.provideNodeIdContextResolver(familyPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
