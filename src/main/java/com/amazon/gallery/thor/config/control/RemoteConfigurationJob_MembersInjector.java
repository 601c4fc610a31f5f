/*
 * Assigns RemoteConfigurationJob's injected fields directly, one static method per field, which is
 * why those fields are public.
 */
package com.amazon.gallery.thor.config.control;

import io.reactivex.Scheduler;

public final class RemoteConfigurationJob_MembersInjector {
  public static void injectRemotePrefs(RemoteConfigurationJob instance,
      RemoteConfigurationPrefs remotePrefs) {
    instance.remotePrefs = remotePrefs;
  }

  public static void injectRemoteConfigurationManager(RemoteConfigurationJob instance,
      RemoteConfigurationManager remoteConfigurationManager) {
    instance.remoteConfigurationManager = remoteConfigurationManager;
  }

  /**
   * This is the scheduler onStartJob subscribes the fetch on.
   */
  public static void injectIoScheduler(RemoteConfigurationJob instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
