/*
 * Builds GroupSettingsInviteView instances for the dependency graph. get reads each of the seven
 * providers once per call, in constructor order, and passes the values to
 * newGroupSettingsInviteView, so every call produces a new view object. The static method takes
 * the presenter as Object and casts it, so a value of any other type fails with ClassCastException
 * when the view is built.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.res.Resources;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GroupSettingsInviteView_Factory implements Factory<GroupSettingsInviteView> {
  private final Provider<GalleryGroup> groupProvider;

  private final Provider<GroupSettingsInvitePresenter> presenterProvider;

  private final Provider<Clipboard> clipboardProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * Supplies the scheduler the view uses to observe fetch and refresh results, which must be one
   * where views may be touched.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public GroupSettingsInviteView_Factory(Provider<GalleryGroup> groupProvider,
      Provider<GroupSettingsInvitePresenter> presenterProvider,
      Provider<Clipboard> clipboardProvider, Provider<Resources> resourcesProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.groupProvider = groupProvider;
    this.presenterProvider = presenterProvider;
    this.clipboardProvider = clipboardProvider;
    this.resourcesProvider = resourcesProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GroupSettingsInviteView get() {
    // Each provider's get runs on every call, so whether dependencies such as the presenter are
    // shared depends on how those providers are scoped.
    return newGroupSettingsInviteView(groupProvider.get(), presenterProvider.get(), clipboardProvider.get(), resourcesProvider.get(), groupViewMetricsHelperProvider.get(), dialogManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static GroupSettingsInviteView newGroupSettingsInviteView(GalleryGroup group,
      Object presenter, Clipboard clipboard, Resources resources,
      GroupViewMetricsHelper groupViewMetricsHelper, DialogManager dialogManager,
      Scheduler uiScheduler) {
    return new GroupSettingsInviteView(group, (GroupSettingsInvitePresenter) presenter, clipboard, resources, groupViewMetricsHelper, dialogManager, uiScheduler);
  }
}
