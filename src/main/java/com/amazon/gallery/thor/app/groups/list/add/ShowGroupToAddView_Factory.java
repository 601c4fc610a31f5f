/*
 * Creates ShowGroupToAddView instances from eight providers, one for each constructor dependency.
 * get asks every provider for a value on each call and passes the values in the constructor's
 * parameter order, so each call builds a new view. Whether the dependencies themselves are shared
 * between views depends on the providers. newShowGroupToAddView does the same construction from
 * instances the caller already holds.
 */
package com.amazon.gallery.thor.app.groups.list.add;

import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.empty.AddToGroupEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupListErrorView;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowGroupToAddView_Factory implements Factory<ShowGroupToAddView> {
  /**
   * The providers are stored rather than resolved in the constructor, so no dependency is looked
   * up until get is called.
   */
  private final Provider<GalleryActivity> activityProvider;
  private final Provider<GroupPresenter> presenterProvider;
  private final Provider<GalleryContentPresenter> parentPresenterProvider;
  private final Provider<GroupAdapter> groupAdapterProvider;
  private final Provider<AddToGroupEmptyView> emptyViewProvider;
  private final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;
  private final Provider<AccountStateManager> accountStateManagerProvider;
  private final Provider<GroupListErrorView> listErrorViewProvider;

  public ShowGroupToAddView_Factory(Provider<GalleryActivity> activityProvider,
      Provider<GroupPresenter> presenterProvider,
      Provider<GalleryContentPresenter> parentPresenterProvider,
      Provider<GroupAdapter> groupAdapterProvider,
      Provider<AddToGroupEmptyView> emptyViewProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupListErrorView> listErrorViewProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.parentPresenterProvider = parentPresenterProvider;
    this.groupAdapterProvider = groupAdapterProvider;
    this.emptyViewProvider = emptyViewProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.listErrorViewProvider = listErrorViewProvider;
  }

  @Override
  public ShowGroupToAddView get() {
    // Every parameter has a distinct type, so swapping two would not compile; adding a constructor
    // parameter means updating both this call and newShowGroupToAddView.
    return newShowGroupToAddView(activityProvider.get(), presenterProvider.get(),
        parentPresenterProvider.get(), groupAdapterProvider.get(), emptyViewProvider.get(),
        groupViewMetricsHelperProvider.get(), accountStateManagerProvider.get(),
        listErrorViewProvider.get());
  }

  /**
   * Skips the providers, for callers that already have every dependency in hand.
   */
  public static ShowGroupToAddView newShowGroupToAddView(GalleryActivity activity,
      GroupPresenter presenter, GalleryContentPresenter parentPresenter, GroupAdapter groupAdapter,
      AddToGroupEmptyView emptyView, GroupViewMetricsHelper groupViewMetricsHelper,
      AccountStateManager accountStateManager, GroupListErrorView listErrorView) {
    return new ShowGroupToAddView(activity, presenter, parentPresenter, groupAdapter, emptyView, groupViewMetricsHelper, accountStateManager, listErrorView);
  }
}
