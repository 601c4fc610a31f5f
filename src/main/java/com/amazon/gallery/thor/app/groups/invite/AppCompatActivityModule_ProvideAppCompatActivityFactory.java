/*
 * Dagger factory for the module's activity: get and provideInstance both end in
 * proxyProvideAppCompatActivity, which calls the module's provider method.
 */
package com.amazon.gallery.thor.app.groups.invite;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppCompatActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final AppCompatActivityModule module;

  public AppCompatActivityModule_ProvideAppCompatActivityFactory(AppCompatActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideInstance(module);
  }

  public static AppCompatActivity provideInstance(AppCompatActivityModule module) {
    return proxyProvideAppCompatActivity(module);
  }

  public static AppCompatActivityModule_ProvideAppCompatActivityFactory create(
      AppCompatActivityModule module) {
    // create wraps a module so the graph can call get on demand.
    return new AppCompatActivityModule_ProvideAppCompatActivityFactory(module);
  }

  public static AppCompatActivity proxyProvideAppCompatActivity(AppCompatActivityModule instance) {
    // A null result throws with this message, since the provider is not marked @Nullable; the
    // module's constructor check already rules null out.
    return Preconditions.checkNotNull(instance.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
