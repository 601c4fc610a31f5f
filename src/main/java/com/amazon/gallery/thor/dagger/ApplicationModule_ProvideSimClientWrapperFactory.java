/*
 * Supplies a SimClientWrapper by calling ApplicationModule.provideSimClientWrapper, which takes no
 * dependencies, and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSimClientWrapperFactory implements Factory<SimClientWrapper> {
  /**
   * This is the only state the factory holds, since the module method needs no inputs.
   */
  public final ApplicationModule module;

  public ApplicationModule_ProvideSimClientWrapperFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Every call goes back to the module. Nothing here keeps the wrapper between calls.
   */
  @Override
  public SimClientWrapper get() {
    return provideInstance(module);
  }

  public static SimClientWrapper provideInstance(ApplicationModule module) {
    return proxyProvideSimClientWrapper(module);
  }

  public static ApplicationModule_ProvideSimClientWrapperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSimClientWrapperFactory(module);
  }

  public static SimClientWrapper proxyProvideSimClientWrapper(ApplicationModule instance) {
    // Throws NullPointerException with the fixed message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSimClientWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
