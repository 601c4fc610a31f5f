/*
 * Supplies the activity's support FragmentManager. get resolves an AppCompatActivity from
 * activityProvider, hands it to ActivityModule.provideFragmentManager, which calls
 * getSupportFragmentManager on it, and checks the result for null. The manager belongs to
 * whichever activity the provider yields, not necessarily the module's own field.
 */
package com.amazon.gallery.thor.dagger;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
    public final ActivityModule module;
    public final Provider<AppCompatActivity> activityProvider;

    public ActivityModule_ProvideFragmentManagerFactory(final ActivityModule module, final Provider<AppCompatActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public FragmentManager get() {
        return provideInstance(module, activityProvider);
    }

    public static FragmentManager provideInstance(final ActivityModule module, final Provider<AppCompatActivity> activityProvider) {
        // Resolution happens here, inside get, so a failing provider raises its exception at the
        // point of injection, not at construction.
        return proxyProvideFragmentManager(module, activityProvider.get());
    }

    public static ActivityModule_ProvideFragmentManagerFactory create(final ActivityModule module, final Provider<AppCompatActivity> activityProvider) {
        return new ActivityModule_ProvideFragmentManagerFactory(module, activityProvider);
    }

    public static FragmentManager proxyProvideFragmentManager(final ActivityModule instance, final AppCompatActivity activity) {
        return Preconditions.checkNotNull(instance.provideFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
