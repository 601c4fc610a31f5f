/*
 * Dagger factory for the PermissionsManager binding: get() reads the PermissionsManagerImpl
 * provider and passes the impl through the module's provide method, which returns it as the
 * interface. A null result is rejected with a NullPointerException carrying the message shown.
 * Nothing is cached, so each get() yields whatever the impl provider gives at that time.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the PermissionsManager binding; each get() hands on the current value of the impl
 * provider.
 */
public final class PermissionsModule_ProvidePermissionsManagerFactory implements Factory<PermissionsManager> {
  private final PermissionsModule module;

  private final Provider<PermissionsManagerImpl> permissionsManagerProvider;

  public PermissionsModule_ProvidePermissionsManagerFactory(PermissionsModule module,
      Provider<PermissionsManagerImpl> permissionsManagerProvider) {
    this.module = module;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public PermissionsManager get() {
    return provideInstance(module, permissionsManagerProvider);
  }

  public static PermissionsManager provideInstance(PermissionsModule module,
      Provider<PermissionsManagerImpl> permissionsManagerProvider) {
    // Reads the impl provider once per call.
    return proxyProvidePermissionsManager(module, permissionsManagerProvider.get());
  }

  public static PermissionsModule_ProvidePermissionsManagerFactory create(PermissionsModule module,
      Provider<PermissionsManagerImpl> permissionsManagerProvider) {
    return new PermissionsModule_ProvidePermissionsManagerFactory(module, permissionsManagerProvider);
  }

  public static PermissionsManager proxyProvidePermissionsManager(PermissionsModule instance,
      PermissionsManagerImpl permissionsManager) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when the
    // module method returns null.
    return Preconditions.checkNotNull(instance.providePermissionsManager(permissionsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
