/*
 * Lazily builds the DeviceAttributeStore by resolving a context and calling the module's
 * provideDeviceAttributeStore, which returns a DeviceAttributeStoreWrapper. Each get() creates a
 * new store; no instance is kept here.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideDeviceAttributeStoreFactory implements Factory<DeviceAttributeStore> {
    public final AppMetricsModule module;

    public final Provider<Context> contextProvider;

    public AppMetricsModule_ProvideDeviceAttributeStoreFactory(AppMetricsModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceAttributeStore get() {
        // Routes through the static provideInstance, so both entry points resolve the context the
        // same way.
        return provideInstance(module, contextProvider);
    }

    public static DeviceAttributeStore provideInstance(AppMetricsModule module,
            Provider<Context> contextProvider) {
        // The context is resolved from its provider only when a store is requested.
        return proxyProvideDeviceAttributeStore(module, contextProvider.get());
    }

    public static AppMetricsModule_ProvideDeviceAttributeStoreFactory create(
            AppMetricsModule module, Provider<Context> contextProvider) {
        return new AppMetricsModule_ProvideDeviceAttributeStoreFactory(module, contextProvider);
    }

    public static DeviceAttributeStore proxyProvideDeviceAttributeStore(AppMetricsModule instance,
            Context context) {
        // A null store from the module causes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideDeviceAttributeStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
