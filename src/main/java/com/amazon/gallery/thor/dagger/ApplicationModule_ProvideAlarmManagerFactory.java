/*
 * Supplies an AlarmManager from the module's no-argument provideAlarmManager. Each get() passes
 * through provideInstance to proxyProvideAlarmManager, which throws a NullPointerException rather
 * than return null.
 */
package com.amazon.gallery.thor.dagger;

import android.app.AlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideAlarmManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AlarmManager get() {
        return provideInstance(module);
    }

    public static AlarmManager provideInstance(ApplicationModule module) {
        return proxyProvideAlarmManager(module);
    }

    public static ApplicationModule_ProvideAlarmManagerFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideAlarmManagerFactory(module);
    }

    /**
     * No result is stored in this class, so every call asks the module again.
     */
    public static AlarmManager proxyProvideAlarmManager(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideAlarmManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
