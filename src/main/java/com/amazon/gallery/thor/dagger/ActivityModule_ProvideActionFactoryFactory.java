/*
 * Supplies ActionFactory by calling ActivityModule.provideActionFactory with an Activity taken
 * from activityProvider. get delegates to provideInstance, which reads the provider and passes the
 * activity to proxyProvideActionFactory, where a null return is rejected. The constructor and
 * create only store the module and provider, so nothing is resolved until get runs.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;

import com.amazon.gallery.framework.kindle.action.ActionFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideActionFactoryFactory implements Factory<ActionFactory> {
    public final ActivityModule module;
    public final Provider<Activity> activityProvider;

    public ActivityModule_ProvideActionFactoryFactory(final ActivityModule module, final Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public ActionFactory get() {
        return provideInstance(module, activityProvider);
    }

    public static ActionFactory provideInstance(final ActivityModule module, final Provider<Activity> activityProvider) {
        // The activity is fetched on every get call, not when the factory is created.
        return proxyProvideActionFactory(module, activityProvider.get());
    }

    public static ActivityModule_ProvideActionFactoryFactory create(final ActivityModule module, final Provider<Activity> activityProvider) {
        return new ActivityModule_ProvideActionFactoryFactory(module, activityProvider);
    }

    public static ActionFactory proxyProvideActionFactory(final ActivityModule instance, final Activity activity) {
        // A null return makes checkNotNull throw NullPointerException carrying the message shown.
        return Preconditions.checkNotNull(instance.provideActionFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
