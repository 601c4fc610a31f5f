/*
 * Provides a SearchConfiguration built from a builder with no options set, so every field keeps
 * the builder's defaults.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;

public class SearchConfigurationModule {

  public SearchConfiguration provideSearchConfiguration() {
    return new SearchConfiguration.Builder().build();
  }
}
