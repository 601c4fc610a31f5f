/*
 * Produces an AutoSaveDialogManager each time get() is called. It resolves a Context, a TagDao and
 * a RemovableStorageManager from injected providers and hands them to
 * ApplicationModule.provideAutoSaveDialogManager. Control runs from get() to provideInstance to
 * proxyProvideAutoSaveDialogManager. The two static methods let callers that hold only a module
 * and providers, or already resolved values, reach the same construction without an instance. No
 * result is cached here.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAutoSaveDialogManagerFactory implements Factory<AutoSaveDialogManager> {
    public final ApplicationModule module;
    public final Provider<Context> contextProvider;
    public final Provider<TagDao> tagDaoProvider;
    public final Provider<RemovableStorageManager> removableStorageManagerProvider;

    public ApplicationModule_ProvideAutoSaveDialogManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<TagDao> tagDaoProvider, Provider<RemovableStorageManager> removableStorageManagerProvider) {
        // Only references are stored, and no provider is asked for a value until get() runs, so
        // building this factory never constructs its dependencies.
        this.module = module;
        this.contextProvider = contextProvider;
        this.tagDaoProvider = tagDaoProvider;
        this.removableStorageManagerProvider = removableStorageManagerProvider;
    }

    @Override
    public AutoSaveDialogManager get() {
        return provideInstance(this.module, this.contextProvider, this.tagDaoProvider, this.removableStorageManagerProvider);
    }

    public static AutoSaveDialogManager provideInstance(ApplicationModule module, Provider<Context> contextProvider, Provider<TagDao> tagDaoProvider, Provider<RemovableStorageManager> removableStorageManagerProvider) {
        // Providers are resolved left to right on every call: context, then tag DAO, then storage
        // manager.
        return proxyProvideAutoSaveDialogManager(module, contextProvider.get(), tagDaoProvider.get(), removableStorageManagerProvider.get());
    }

    public static ApplicationModule_ProvideAutoSaveDialogManagerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<TagDao> tagDaoProvider, Provider<RemovableStorageManager> removableStorageManagerProvider) {
        return new ApplicationModule_ProvideAutoSaveDialogManagerFactory(module, contextProvider, tagDaoProvider, removableStorageManagerProvider);
    }

    public static AutoSaveDialogManager proxyProvideAutoSaveDialogManager(ApplicationModule instance, Context context, TagDao tagDao, RemovableStorageManager removableStorageManager) {
        // A null from the module becomes a NullPointerException with this message instead of
        // reaching the injection site.
        return Preconditions.checkNotNull(instance.provideAutoSaveDialogManager(context, tagDao, removableStorageManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
