/*
 * Wires AddToGroupAction into Dagger from seven providers, and the constructor just keeps them.
 * get() hands them to provideInstance, which reads each provider and calls the action's
 * constructor. create() makes a new factory from providers, and newAddToGroupAction builds an
 * action from plain values.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AddToGroupAction on each get() call, from the current value of each provider.
 */
public final class AddToGroupAction_Factory implements Factory<AddToGroupAction> {
  /**
   * The activity provider is read on every build, so each action holds whatever activity the
   * provider returns at that moment.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Feeds the helper that isValid consults for device-only items.
   */
  public final Provider<GroupUploadHelper> groupUploadHelperProvider;

  /**
   * Feeds the helper that startAction uses to spot Alexa-shared groups.
   */
  public final Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider;

  public final Provider<SocialDevicePersonalizationMetricsHelper> socialDevicePersonalizationMetricsHelperProvider;

  /**
   * Its value ends up in the field inherited from GroupMediaAction, which the action's constructor
   * sets.
   */
  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  /**
   * Only stores the seven providers; none is read until an action is built.
   */
  public AddToGroupAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupUploadHelper> groupUploadHelperProvider,
      Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider,
      Provider<SocialDevicePersonalizationMetricsHelper> socialDevicePersonalizationMetricsHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.groupUploadHelperProvider = groupUploadHelperProvider;
    this.groupAlexaShareHelperProvider = groupAlexaShareHelperProvider;
    this.socialDevicePersonalizationMetricsHelperProvider = socialDevicePersonalizationMetricsHelperProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }

  @Override
  public AddToGroupAction get() {
    // Each get() returns a distinct action; nothing is cached.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, groupUploadHelperProvider, groupAlexaShareHelperProvider, socialDevicePersonalizationMetricsHelperProvider, groupViewMetricsHelperProvider);
  }

  /**
   * Providers are read in constructor order, the activity first and the group view metrics helper
   * last; if one throws, the action is not built.
   */
  public static AddToGroupAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupUploadHelper> groupUploadHelperProvider,
      Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider,
      Provider<SocialDevicePersonalizationMetricsHelper> socialDevicePersonalizationMetricsHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    return new AddToGroupAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), groupUploadHelperProvider.get(), groupAlexaShareHelperProvider.get(), socialDevicePersonalizationMetricsHelperProvider.get(), groupViewMetricsHelperProvider.get());
  }

  /**
   * Each call makes a new factory around the given providers.
   */
  public static AddToGroupAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupUploadHelper> groupUploadHelperProvider,
      Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider,
      Provider<SocialDevicePersonalizationMetricsHelper> socialDevicePersonalizationMetricsHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    return new AddToGroupAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, groupUploadHelperProvider, groupAlexaShareHelperProvider, socialDevicePersonalizationMetricsHelperProvider, groupViewMetricsHelperProvider);
  }

  /**
   * Builds the action the same way provideInstance does, but from values the caller already has,
   * so no provider lookup happens.
   */
  public static AddToGroupAction newAddToGroupAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      Profiler profiler,
      GroupUploadHelper groupUploadHelper,
      GroupAlexaShareHelper groupAlexaShareHelper,
      SocialDevicePersonalizationMetricsHelper socialDevicePersonalizationMetricsHelper,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    // The argument order follows AddToGroupAction's constructor: activity, connectivity, profiler,
    // upload helper, Alexa helper, personalization metrics, group view metrics.
    return new AddToGroupAction(activity, networkConnectivity, profiler, groupUploadHelper, groupAlexaShareHelper, socialDevicePersonalizationMetricsHelper, groupViewMetricsHelper);
  }
}
