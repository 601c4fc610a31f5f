/*
 * Supplies the GlobalBusHelper from ApplicationModule.provideGlobalBusHelper. get() calls
 * provideInstance, which calls the static proxy, which calls the module and null-checks the
 * result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGlobalBusHelperFactory implements Factory<GlobalBusHelper> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideGlobalBusHelperFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public GlobalBusHelper get() {
        return provideInstance(module);
    }

    public static GlobalBusHelper provideInstance(ApplicationModule module) {
        return proxyProvideGlobalBusHelper(module);
    }

    public static ApplicationModule_ProvideGlobalBusHelperFactory create(
            ApplicationModule module) {
        return new ApplicationModule_ProvideGlobalBusHelperFactory(module);
    }

    public static GlobalBusHelper proxyProvideGlobalBusHelper(ApplicationModule instance) {
        // A null helper stops here with a NullPointerException carrying the message below; the
        // module is asked again on each get().
        return Preconditions.checkNotNull(instance.provideGlobalBusHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
