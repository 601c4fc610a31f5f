/*
 * Supplies a default SearchConfiguration. Unlike the other factories, it holds no module and
 * builds a new SearchConfigurationModule on each get().
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchConfigurationModule_ProvideSearchConfigurationFactory implements Factory<SearchConfiguration> {
  @Override
  public SearchConfiguration get() {
    return proxyProvideSearchConfiguration(new SearchConfigurationModule());
  }

  public static SearchConfiguration proxyProvideSearchConfiguration(
      SearchConfigurationModule instance) {
    // A null configuration from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
