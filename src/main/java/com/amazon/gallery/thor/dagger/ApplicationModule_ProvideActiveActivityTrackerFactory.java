/*
 * Supplies an ActiveActivityTracker built by the module's provideActiveActivityTracker from a
 * Context taken from the injected provider. get() goes through provideInstance, which resolves the
 * context, and then through proxyProvideActiveActivityTracker, which makes the module call and
 * rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.reactnative.utils.ActiveActivityTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideActiveActivityTrackerFactory implements Factory<ActiveActivityTracker> {
    public final ApplicationModule module;

    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideActiveActivityTrackerFactory(ApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ActiveActivityTracker get() {
        return provideInstance(module, contextProvider);
    }

    /**
     * The context is resolved on every call, not when the factory is built. Each tracker is made
     * from whatever the context provider returns at that moment.
     */
    public static ActiveActivityTracker provideInstance(ApplicationModule module, Provider<Context> contextProvider) {
        return proxyProvideActiveActivityTracker(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideActiveActivityTrackerFactory create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideActiveActivityTrackerFactory(module, contextProvider);
    }

    /**
     * A caller that already has a Context can call this directly and skip the provider. A null
     * result from the module throws a NullPointerException with the message given.
     */
    public static ActiveActivityTracker proxyProvideActiveActivityTracker(ApplicationModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideActiveActivityTracker(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
