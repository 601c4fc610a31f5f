/*
 * Supplies GroupsShareDialogMetricsRecorder objects for dependency injection. get() reads a
 * Profiler from the provider stored at construction and hands it to the static
 * newGroupsShareDialogMetricsRecorder, which calls the recorder's constructor.
 */
package com.amazon.gallery.thor.app.groups.share;

import com.amazon.gallery.foundation.metrics.Profiler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GroupsShareDialogMetricsRecorder_Factory implements Factory<GroupsShareDialogMetricsRecorder> {
  private final Provider<Profiler> profilerProvider;

  public GroupsShareDialogMetricsRecorder_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GroupsShareDialogMetricsRecorder get() {
    // A new recorder is built on every call.
    return newGroupsShareDialogMetricsRecorder(profilerProvider.get());
  }

  public static GroupsShareDialogMetricsRecorder newGroupsShareDialogMetricsRecorder(
      Profiler profiler) {
    return new GroupsShareDialogMetricsRecorder(profiler);
  }
}
