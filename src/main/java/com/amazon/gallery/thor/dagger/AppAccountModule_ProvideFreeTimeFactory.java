/*
 * Supplies FreeTime objects to the dependency graph by passing a Context, TagDao, Profiler and
 * UiReadyExecutor to AppAccountModule.provideFreeTime. The instance method get() hands its stored
 * module and providers to the static provideInstance. That method resolves each provider and calls
 * proxyProvideFreeTime, the only place here that invokes the module method. No result is kept, so
 * each get() call reaches the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvideFreeTimeFactory implements Factory<FreeTime> {
    public final AppAccountModule module;
    /**
     * Providers are held instead of values, so each dependency is resolved only when get() runs
     * and not when the factory is built.
     */
    public final Provider<Context> contextProvider;
    public final Provider<TagDao> tagDaoProvider;
    public final Provider<Profiler> profilerProvider;
    public final Provider<UiReadyExecutor> uiReadyExecutorProvider;

    public AppAccountModule_ProvideFreeTimeFactory(AppAccountModule module, Provider<Context> contextProvider, Provider<TagDao> tagDaoProvider, Provider<Profiler> profilerProvider, Provider<UiReadyExecutor> uiReadyExecutorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.tagDaoProvider = tagDaoProvider;
        this.profilerProvider = profilerProvider;
        this.uiReadyExecutorProvider = uiReadyExecutorProvider;
    }

    @Override
    public FreeTime get() {
        return provideInstance(module, contextProvider, tagDaoProvider, profilerProvider, uiReadyExecutorProvider);
    }

    public static FreeTime provideInstance(AppAccountModule module, Provider<Context> contextProvider, Provider<TagDao> tagDaoProvider, Provider<Profiler> profilerProvider, Provider<UiReadyExecutor> uiReadyExecutorProvider) {
        // Java evaluates these arguments left to right, so the providers are queried in this
        // order. If one throws, the rest are skipped and the module is never called.
        return proxyProvideFreeTime(module, contextProvider.get(), tagDaoProvider.get(), profilerProvider.get(), uiReadyExecutorProvider.get());
    }

    public static AppAccountModule_ProvideFreeTimeFactory create(AppAccountModule module, Provider<Context> contextProvider, Provider<TagDao> tagDaoProvider, Provider<Profiler> profilerProvider, Provider<UiReadyExecutor> uiReadyExecutorProvider) {
        return new AppAccountModule_ProvideFreeTimeFactory(module, contextProvider, tagDaoProvider, profilerProvider, uiReadyExecutorProvider);
    }

    public static FreeTime proxyProvideFreeTime(AppAccountModule instance, Context context, TagDao tagDao, Profiler profiler, UiReadyExecutor uiReadyExecutor) {
        return Preconditions.checkNotNull(instance.provideFreeTime(context, tagDao, profiler, uiReadyExecutor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
