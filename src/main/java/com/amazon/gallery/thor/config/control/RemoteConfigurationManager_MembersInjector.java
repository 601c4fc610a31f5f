/*
 * Sets RemoteConfigurationManager's Lazy jobScheduler after construction, because that field is
 * not a constructor argument.
 */
package com.amazon.gallery.thor.config.control;

import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;

import dagger.Lazy;

public final class RemoteConfigurationManager_MembersInjector {
  public static void injectJobScheduler(RemoteConfigurationManager instance,
      Lazy<ScheduledJobsManager> jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }
}
