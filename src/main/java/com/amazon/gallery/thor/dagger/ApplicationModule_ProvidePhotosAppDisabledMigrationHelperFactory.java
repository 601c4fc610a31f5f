/*
 * Supplies PhotosAppDisabledMigrationHelper from
 * ApplicationModule.providePhotosAppDisabledMigrationHelper, with get, provideInstance and the
 * proxy method each forwarding to the next.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.preferences.PhotosAppDisabledMigrationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePhotosAppDisabledMigrationHelperFactory implements Factory<PhotosAppDisabledMigrationHelper> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidePhotosAppDisabledMigrationHelperFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PhotosAppDisabledMigrationHelper get() {
    return provideInstance(module);
  }

  public static PhotosAppDisabledMigrationHelper provideInstance(ApplicationModule module) {
    return proxyProvidePhotosAppDisabledMigrationHelper(module);
  }

  public static ApplicationModule_ProvidePhotosAppDisabledMigrationHelperFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePhotosAppDisabledMigrationHelperFactory(module);
  }

  public static PhotosAppDisabledMigrationHelper proxyProvidePhotosAppDisabledMigrationHelper(
      ApplicationModule instance) {
    // The module method takes no arguments, so this factory hands it none of the helper's
    // dependencies; its seven fields are assigned by the static methods of
    // PhotosAppDisabledMigrationHelper_MembersInjector. A null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.providePhotosAppDisabledMigrationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
