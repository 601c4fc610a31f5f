/*
 * Supplies AppAutoSaveReminderManager objects by passing account preferences and an
 * AutoSaveManager to AppAccountModule. get() forwards to provideInstance, which resolves both
 * providers and hands the results to proxyProvideAppAutoSaveReminderManager. That method is the
 * one place that calls the module, and it rejects a null result. The module and the two providers
 * are fixed at construction and shared by every call.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a AppAutoSaveReminderManager through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvideAppAutoSaveReminderManagerFactory implements Factory<AppAutoSaveReminderManager> {
    public final AppAccountModule module;
    /**
     * Read once per get(); the SharedPreferences it returns goes to the module method as its first
     * argument, ahead of the AutoSaveManager.
     */
    public final Provider<SharedPreferences> accountPreferencesProvider;
    public final Provider<AutoSaveManager> autoSaveManagerProvider;

    public AppAccountModule_ProvideAppAutoSaveReminderManagerFactory(AppAccountModule module, Provider<SharedPreferences> accountPreferencesProvider, Provider<AutoSaveManager> autoSaveManagerProvider) {
        this.module = module;
        this.accountPreferencesProvider = accountPreferencesProvider;
        this.autoSaveManagerProvider = autoSaveManagerProvider;
    }

    @Override
    public AppAutoSaveReminderManager get() {
        return provideInstance(module, accountPreferencesProvider, autoSaveManagerProvider);
    }

    /**
     * Resolves accountPreferencesProvider before autoSaveManagerProvider, following Java's
     * left-to-right argument evaluation. If the first provider throws, the second provider and the
     * module are never called.
     */
    public static AppAutoSaveReminderManager provideInstance(AppAccountModule module, Provider<SharedPreferences> accountPreferencesProvider, Provider<AutoSaveManager> autoSaveManagerProvider) {
        return proxyProvideAppAutoSaveReminderManager(module, accountPreferencesProvider.get(), autoSaveManagerProvider.get());
    }

    public static AppAccountModule_ProvideAppAutoSaveReminderManagerFactory create(AppAccountModule module, Provider<SharedPreferences> accountPreferencesProvider, Provider<AutoSaveManager> autoSaveManagerProvider) {
        return new AppAccountModule_ProvideAppAutoSaveReminderManagerFactory(module, accountPreferencesProvider, autoSaveManagerProvider);
    }

    /**
     * Takes already-resolved values, so it can be called without any providers. A null from the
     * module becomes a NullPointerException carrying the message below instead of reaching the
     * caller.
     */
    public static AppAutoSaveReminderManager proxyProvideAppAutoSaveReminderManager(AppAccountModule instance, SharedPreferences accountPreferences, AutoSaveManager autoSaveManager) {
        return Preconditions.checkNotNull(instance.provideAppAutoSaveReminderManager(accountPreferences, autoSaveManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
