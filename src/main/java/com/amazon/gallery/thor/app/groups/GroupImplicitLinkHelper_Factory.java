/*
 * Creates GroupImplicitLinkHelper instances through the Dagger Factory interface. The factory
 * holds one Provider for each constructor argument of the helper. get() delegates to the static
 * provideInstance, which calls get() on each provider in constructor order and passes the results
 * to a new helper. create is a static shorthand for the constructor. This class caches nothing, so
 * each get() returns a separate helper.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupImplicitLinkHelper_Factory implements Factory<GroupImplicitLinkHelper> {
  /**
   * Providers are stored rather than resolved, so no dependency is obtained before get() is
   * called.
   */
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GroupsDAO> groupsDAOProvider;

  public final Provider<FamilySharedPrefs> familyPrefsProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  public GroupImplicitLinkHelper_Factory(Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider, Provider<GroupsDAO> groupsDAOProvider,
      Provider<FamilySharedPrefs> familyPrefsProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.familyPrefsProvider = familyPrefsProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }

  @Override
  public GroupImplicitLinkHelper get() {
    // Resolves every provider again on each call, so repeated get() calls build new helpers from
    // fresh provider lookups.
    return provideInstance(
        weblabManagerProvider,
        profilerProvider,
        groupsDAOProvider,
        familyPrefsProvider,
        accountStateManagerProvider,
        mediaItemDaoProvider,
        groupViewMetricsHelperProvider);
  }

  /**
   * Being static, it needs no factory instance. The get() calls below follow the helper
   * constructor's parameter order, and because the seven parameter types all differ, swapping two
   * of them would not compile.
   */
  public static GroupImplicitLinkHelper provideInstance(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<FamilySharedPrefs> familyPrefsProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    return new GroupImplicitLinkHelper(
        weblabManagerProvider.get(),
        profilerProvider.get(),
        groupsDAOProvider.get(),
        familyPrefsProvider.get(),
        accountStateManagerProvider.get(),
        mediaItemDaoProvider.get(),
        groupViewMetricsHelperProvider.get());
  }

  /**
   * Passes the providers through unchanged; a null provider only fails when get() later calls it.
   */
  public static GroupImplicitLinkHelper_Factory create(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<FamilySharedPrefs> familyPrefsProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    return new GroupImplicitLinkHelper_Factory(
        weblabManagerProvider,
        profilerProvider,
        groupsDAOProvider,
        familyPrefsProvider,
        accountStateManagerProvider,
        mediaItemDaoProvider,
        groupViewMetricsHelperProvider);
  }
}
