/*
 * Provides search aggregations grouped by string key for a given search configuration and search
 * view type.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.extended.model.SearchAggregation;

import java.util.List;
import java.util.Map;

public interface CloudSearchFacetsCache {

    Map<String, List<SearchAggregation>> getFacets(SearchConfiguration searchConfiguration, SearchProviderContract.SearchViewType searchViewType);

}
