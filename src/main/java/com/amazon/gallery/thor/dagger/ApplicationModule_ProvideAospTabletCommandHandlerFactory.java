/*
 * Supplies a DeepLinkCommandHandler that the module's provideAospTabletCommandHandler builds from
 * a SyncManager. get() resolves the SyncManager itself and calls
 * proxyProvideAospTabletCommandHandler directly, with no intermediate static step.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommandHandler;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAospTabletCommandHandlerFactory implements Factory<DeepLinkCommandHandler> {
    public final ApplicationModule module;

    public final Provider<SyncManager> syncManagerProvider;

    /**
     * Instances come from this public constructor, which stores the provider unresolved.
     */
    public ApplicationModule_ProvideAospTabletCommandHandlerFactory(ApplicationModule module, Provider<SyncManager> syncManagerProvider) {
        this.module = module;
        this.syncManagerProvider = syncManagerProvider;
    }

    @Override
    public DeepLinkCommandHandler get() {
        return proxyProvideAospTabletCommandHandler(module, syncManagerProvider.get());
    }

    /**
     * A null handler from the module throws a NullPointerException with the given message instead
     * of reaching the caller.
     */
    public static DeepLinkCommandHandler proxyProvideAospTabletCommandHandler(ApplicationModule instance, SyncManager syncManager) {
        return Preconditions.checkNotNull(instance.provideAospTabletCommandHandler(syncManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
