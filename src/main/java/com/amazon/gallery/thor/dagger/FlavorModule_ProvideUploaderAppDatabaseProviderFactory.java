/*
 * Supplies an UploaderAppDatabaseProvider straight from the flavor module, which takes no
 * arguments. Each get() calls the module method again through provideInstance and
 * proxyProvideUploaderAppDatabaseProvider.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.uploader.UploaderAppDatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavorModule_ProvideUploaderAppDatabaseProviderFactory implements Factory<UploaderAppDatabaseProvider> {
    public final FlavorModule module;

    public FlavorModule_ProvideUploaderAppDatabaseProviderFactory(FlavorModule module) {
        this.module = module;
    }

    @Override public UploaderAppDatabaseProvider get() {
        return provideInstance(module);
    }

    public static UploaderAppDatabaseProvider provideInstance(FlavorModule module) {
        return proxyProvideUploaderAppDatabaseProvider(module);
    }

    /**
     * Does the same thing as the constructor. Neither calls the module, which is reached only from
     * get() or the static provide methods.
     */
    public static FlavorModule_ProvideUploaderAppDatabaseProviderFactory create(FlavorModule module) {
        return new FlavorModule_ProvideUploaderAppDatabaseProviderFactory(module);
    }

    public static UploaderAppDatabaseProvider proxyProvideUploaderAppDatabaseProvider(FlavorModule instance) {
        UploaderAppDatabaseProvider uploaderAppDatabaseProvider = instance.provideUploaderAppDatabaseProvider();
        // A null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(uploaderAppDatabaseProvider, "Cannot return null from a non-@Nullable @Provides method");
    }
}
