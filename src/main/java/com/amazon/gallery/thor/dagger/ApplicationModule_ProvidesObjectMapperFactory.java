/*
 * Supplies the Jackson ObjectMapper that ApplicationModule returns from providesObjectMapper.
 * get() reaches the module through provideInstance and the static proxy, which throws a
 * NullPointerException if the mapper is null.
 */
package com.amazon.gallery.thor.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesObjectMapperFactory implements Factory<ObjectMapper> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesObjectMapperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // No mapper is stored here, so whether callers share one mapper depends on the module method,
    // not on this factory.
    return provideInstance(module);
  }

  public static ObjectMapper provideInstance(ApplicationModule module) {
    return proxyProvidesObjectMapper(module);
  }

  public static ApplicationModule_ProvidesObjectMapperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesObjectMapperFactory(module);
  }

  public static ObjectMapper proxyProvidesObjectMapper(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.providesObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
