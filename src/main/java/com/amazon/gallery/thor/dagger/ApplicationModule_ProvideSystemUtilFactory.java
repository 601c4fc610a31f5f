/*
 * Supplies a SystemUtil by calling ApplicationModule.provideSystemUtil, which takes no arguments,
 * so the factory holds only the module. get() goes through provideInstance to
 * proxyProvideSystemUtil, which calls the module on each call and throws a NullPointerException if
 * it returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.util.SystemUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSystemUtilFactory implements Factory<SystemUtil> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideSystemUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override 
  public SystemUtil get() {
    return provideInstance(module);
  }

  public static SystemUtil provideInstance(ApplicationModule module) {
    // There are no providers to resolve, so this only forwards the module.
    return proxyProvideSystemUtil(module);
  }

  public static ApplicationModule_ProvideSystemUtilFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSystemUtilFactory(module);
  }

  public static SystemUtil proxyProvideSystemUtil(ApplicationModule instance) {
    // Nothing is cached here; any reuse of a SystemUtil depends on the module method itself.
    return Preconditions.checkNotNull(instance.provideSystemUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
