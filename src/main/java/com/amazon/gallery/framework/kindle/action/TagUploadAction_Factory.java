/*
 * Dagger factory for TagUploadAction that stores four providers and resolves them into a new
 * action on each get. get forwards the fields to the static provideInstance, which calls the
 * constructor with activity, profiler, upload helper and sync manager in that order. create only
 * wraps the providers in a new factory.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagUploadAction_Factory
  implements Factory<TagUploadAction>
{
  /**
   * Held unresolved, so each get asks every provider again; a provider that returns fresh objects
   * gives each action its own dependencies.
   */
  public final Provider<Activity> activityProvider;
  public final Provider<Profiler> profilerProvider;
  public final Provider<ManualUploadHelper> uploadHelperProvider;
  public final Provider<SyncManager> syncManagerProvider;
  
  public TagUploadAction_Factory(Provider<Activity> activityProvider, Provider<Profiler> profilerProvider, Provider<ManualUploadHelper> uploadHelperProvider, Provider<SyncManager> syncManagerProvider)
  {
    this.activityProvider = activityProvider;
    this.profilerProvider = profilerProvider;
    this.uploadHelperProvider = uploadHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
  }
  
  @Override
  public TagUploadAction get()
  {
    return provideInstance(activityProvider, profilerProvider, uploadHelperProvider, syncManagerProvider);
  }
  
  public static TagUploadAction provideInstance(Provider<Activity> activityProvider, Provider<Profiler> profilerProvider, Provider<ManualUploadHelper> uploadHelperProvider, Provider<SyncManager> syncManagerProvider)
  {
    // Constructor order here is activity, profiler, helper, sync manager. Any reordering of the
    // TagUploadAction constructor must be mirrored in this call, or types will mismatch.
    return new TagUploadAction(activityProvider.get(), profilerProvider.get(), uploadHelperProvider.get(), syncManagerProvider.get());
  }
  
  public static TagUploadAction_Factory create(Provider<Activity> activityProvider, Provider<Profiler> profilerProvider, Provider<ManualUploadHelper> uploadHelperProvider, Provider<SyncManager> syncManagerProvider)
  {
    return new TagUploadAction_Factory(activityProvider, profilerProvider, uploadHelperProvider, syncManagerProvider);
  }
}
