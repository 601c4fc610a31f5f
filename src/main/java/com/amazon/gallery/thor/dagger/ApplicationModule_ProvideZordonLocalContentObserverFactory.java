/*
 * Supplies the ZordonLocalContentObserver that ApplicationModule creates without any injected
 * inputs. get() goes through provideInstance to the static proxy. The proxy calls the module and
 * refuses a null result by throwing a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideZordonLocalContentObserverFactory implements Factory<ZordonLocalContentObserver> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideZordonLocalContentObserverFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ZordonLocalContentObserver get() {
    return provideInstance(module);
  }

  /**
   * Because this method is static, code that holds only the module can get an observer without a
   * factory instance. Each call asks the module again.
   */
  public static ZordonLocalContentObserver provideInstance(ApplicationModule module) {
    return proxyProvideZordonLocalContentObserver(module);
  }

  public static ApplicationModule_ProvideZordonLocalContentObserverFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideZordonLocalContentObserverFactory(module);
  }

  public static ZordonLocalContentObserver proxyProvideZordonLocalContentObserver(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideZordonLocalContentObserver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
