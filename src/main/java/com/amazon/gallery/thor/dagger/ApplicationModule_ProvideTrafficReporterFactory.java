/*
 * Supplies a TrafficReporter by calling the no-argument ApplicationModule.provideTrafficReporter.
 * get() goes through provideInstance to proxyProvideTrafficReporter, which calls the module on
 * each call and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.perf.TrafficReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTrafficReporterFactory implements Factory<TrafficReporter> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideTrafficReporterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override 
  public TrafficReporter get() {
    return provideInstance(module);
  }

  public static TrafficReporter provideInstance(ApplicationModule module) {
    // With no dependencies, this step only forwards the module.
    return proxyProvideTrafficReporter(module);
  }

  public static ApplicationModule_ProvideTrafficReporterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTrafficReporterFactory(module);
  }

  public static TrafficReporter proxyProvideTrafficReporter(ApplicationModule instance) {
    // A null reporter makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTrafficReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
