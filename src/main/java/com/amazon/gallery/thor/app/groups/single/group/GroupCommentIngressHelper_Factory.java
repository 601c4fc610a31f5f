/*
 * Supplies GroupCommentIngressHelper instances by reading a dialog manager, a metrics helper and a
 * network connectivity checker from three providers. get() delegates to provideInstance, which
 * calls each provider once per helper, in constructor order. create only wraps the providers, and
 * newGroupCommentIngressHelper builds a helper from values the caller already holds, with no
 * provider lookups.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupCommentIngressHelper on each get() call, from the current value of each
 * provider.
 */
public final class GroupCommentIngressHelper_Factory implements Factory<GroupCommentIngressHelper> {
  /**
   * The three providers are held for the factory's lifetime and are read only when get() is
   * called.
   */
  public final Provider<DialogManager> dialogManagerProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public GroupCommentIngressHelper_Factory(
      Provider<DialogManager> dialogManagerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public GroupCommentIngressHelper get() {
    return provideInstance(dialogManagerProvider, groupViewMetricsHelperProvider, networkConnectivityProvider);
  }

  /**
   * Java evaluates these arguments left to right, so the dialog manager is requested first and the
   * connectivity checker last.
   */
  public static GroupCommentIngressHelper provideInstance(
      Provider<DialogManager> dialogManagerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new GroupCommentIngressHelper(dialogManagerProvider.get(), groupViewMetricsHelperProvider.get(), networkConnectivityProvider.get());
  }

  /**
   * Storing the providers requests nothing, so building the factory has no side effects on the
   * graph.
   */
  public static GroupCommentIngressHelper_Factory create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new GroupCommentIngressHelper_Factory(dialogManagerProvider, groupViewMetricsHelperProvider, networkConnectivityProvider);
  }

  /**
   * Argument order must match the helper's constructor: dialog manager, then metrics helper, then
   * connectivity.
   */
  public static GroupCommentIngressHelper newGroupCommentIngressHelper(
      DialogManager dialogManager,
      GroupViewMetricsHelper groupViewMetricsHelper,
      NetworkConnectivity networkConnectivity) {
    return new GroupCommentIngressHelper(dialogManager, groupViewMetricsHelper, networkConnectivity);
  }
}
