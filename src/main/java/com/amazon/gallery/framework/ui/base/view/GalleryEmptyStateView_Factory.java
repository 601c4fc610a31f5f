/*
 * Builds a GalleryEmptyStateView for Dagger from four providers. get delegates to the static
 * provideInstance, which passes the context and lifecycle to the constructor and then sets
 * profiler and autoSaveManager through GalleryEmptyStateView_MembersInjector.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryEmptyStateView_Factory implements Factory<GalleryEmptyStateView> {
  public final Provider<Context> contextProvider;

  public final Provider<Lifecycle> lifecycleProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<AutoSaveManager> autoSaveManagerProvider;

  public GalleryEmptyStateView_Factory(Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<Profiler> profilerProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.profilerProvider = profilerProvider;
    this.autoSaveManagerProvider = autoSaveManagerProvider;
  }

  @Override
  public GalleryEmptyStateView get() {
    return provideInstance(contextProvider, lifecycleProvider, profilerProvider, autoSaveManagerProvider);
  }

  public static GalleryEmptyStateView provideInstance(Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<Profiler> profilerProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    // A new view is created on every call. The two injected fields are null during the
    // constructor; the constructor only stores context and lifecycle, and the view reads profiler
    // and autoSaveManager later, when it creates its header or checks state.
    GalleryEmptyStateView instance = new GalleryEmptyStateView(contextProvider.get(), lifecycleProvider.get());
    GalleryEmptyStateView_MembersInjector.injectProfiler(instance, profilerProvider.get());
    GalleryEmptyStateView_MembersInjector.injectAutoSaveManager(instance, autoSaveManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the four providers; none of them is called until get.
   */
  public static GalleryEmptyStateView_Factory create(Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<Profiler> profilerProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    return new GalleryEmptyStateView_Factory(contextProvider, lifecycleProvider, profilerProvider, autoSaveManagerProvider);
  }
}
