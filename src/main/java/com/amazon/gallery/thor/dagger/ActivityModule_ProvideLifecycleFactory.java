/*
 * Supplies the Lifecycle of the module's activity by calling provideLifecycle, which calls
 * getLifecycle on the stored AppCompatActivity. The result passes through a null check that throws
 * NullPointerException with the shown message.
 */
package com.amazon.gallery.thor.dagger;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
    public final ActivityModule module;

    public ActivityModule_ProvideLifecycleFactory(final ActivityModule module) {
        this.module = module;
    }

    /**
     * Each get asks the activity again rather than caching a value in this factory.
     */
    public Lifecycle get() {
        return provideInstance(module);
    }

    public static Lifecycle provideInstance(final ActivityModule module) {
        return proxyProvideLifecycle(module);
    }

    public static ActivityModule_ProvideLifecycleFactory create(final ActivityModule module) {
        return new ActivityModule_ProvideLifecycleFactory(module);
    }

    public static Lifecycle proxyProvideLifecycle(final ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
