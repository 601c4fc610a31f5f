/*
 * Supplies a CaptiveNetworkDetector by calling the module's no-argument
 * provideCaptiveNetworkDetector each time get() runs, and stores nothing besides the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.mixtape.upload.CaptiveNetworkDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCaptiveNetworkDetectorFactory implements Factory<CaptiveNetworkDetector> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideCaptiveNetworkDetectorFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CaptiveNetworkDetector get() {
        return provideInstance(this.module);
    }

    public static CaptiveNetworkDetector provideInstance(ApplicationModule module) {
        return proxyProvideCaptiveNetworkDetector(module);
    }

    public static ApplicationModule_ProvideCaptiveNetworkDetectorFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideCaptiveNetworkDetectorFactory(module);
    }

    public static CaptiveNetworkDetector proxyProvideCaptiveNetworkDetector(ApplicationModule instance) {
        // This factory keeps no instance, so whether callers share one detector depends entirely
        // on what the module returns per call. A null result becomes a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideCaptiveNetworkDetector(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
