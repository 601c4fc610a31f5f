/*
 * Supplies a BuildFlavorUtil by calling the module's no-argument provideBuildFlavorUtil on each
 * get(), with no dependencies and no caching in this factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBuildFlavorUtilFactory implements Factory<BuildFlavorUtil> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideBuildFlavorUtilFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public BuildFlavorUtil get() {
        return provideInstance(this.module);
    }

    public static BuildFlavorUtil provideInstance(ApplicationModule module) {
        return proxyProvideBuildFlavorUtil(module);
    }

    public static ApplicationModule_ProvideBuildFlavorUtilFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideBuildFlavorUtilFactory(module);
    }

    public static BuildFlavorUtil proxyProvideBuildFlavorUtil(ApplicationModule instance) {
        // With no inputs, the result depends only on the module. A null return is rejected here
        // with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideBuildFlavorUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
