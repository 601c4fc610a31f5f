/*
 * Builds ShareDialogMetricsRecorder instances for injection. Each call to get takes a Profiler
 * from the provider and constructs a new recorder; nothing is cached here.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareDialogMetricsRecorder_Factory implements Factory<ShareDialogMetricsRecorder> {
  private final Provider<Profiler> profilerProvider;

  public ShareDialogMetricsRecorder_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ShareDialogMetricsRecorder get() {
    return newShareDialogMetricsRecorder(profilerProvider.get());
  }

  /**
   * Lets callers that already hold a Profiler build a recorder without a Provider.
   */
  public static ShareDialogMetricsRecorder newShareDialogMetricsRecorder(Profiler profiler) {
    return new ShareDialogMetricsRecorder(profiler);
  }
}
