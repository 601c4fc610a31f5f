/*
 * Supplies AutoSaveDialogContainer by calling provideAutoSaveDialogContainer on the stored module.
 * That method constructs a new container from the module's activity on each call, so two get calls
 * yield two distinct containers unless the graph caches this factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAutoSaveDialogContainerFactory implements Factory<AutoSaveDialogContainer> {
    public final ActivityModule module;

    public ActivityModule_ProvideAutoSaveDialogContainerFactory(final ActivityModule module) {
        this.module = module;
    }

    public AutoSaveDialogContainer get() {
        return provideInstance(module);
    }

    public static AutoSaveDialogContainer provideInstance(final ActivityModule module) {
        return proxyProvideAutoSaveDialogContainer(module);
    }

    public static ActivityModule_ProvideAutoSaveDialogContainerFactory create(final ActivityModule module) {
        return new ActivityModule_ProvideAutoSaveDialogContainerFactory(module);
    }

    public static AutoSaveDialogContainer proxyProvideAutoSaveDialogContainer(final ActivityModule instance) {
        // A null return causes NullPointerException carrying the message shown.
        return Preconditions.checkNotNull(instance.provideAutoSaveDialogContainer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
