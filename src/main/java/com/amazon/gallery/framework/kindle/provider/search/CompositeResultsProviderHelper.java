/*
 * Adds a facet lookup to the composite helper. getFacets is sent to the same helper that
 * routeRequest would pick for the given view type.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract.SearchViewType;

import java.util.List;
import java.util.Map;

public class CompositeResultsProviderHelper extends CompositeProviderHelper implements CloudSearchFacetsCache {

    public CompositeResultsProviderHelper(final SearchProviderHelper basicProviderHelper,
                                          SearchProviderHelper timelineProviderHelper) {
        super(basicProviderHelper, timelineProviderHelper);
    }

    @Override
    public Map<String, List<SearchAggregation>> getFacets(
            final SearchConfiguration searchConfig, SearchViewType searchViewType) {
        // The chosen helper must be a SearchResultsProviderHelper; any other kind makes this cast
        // throw ClassCastException. The choice depends on the view type argument, not on a URI.
        final SearchResultsProviderHelper resultsProviderHelper = (SearchResultsProviderHelper) ((searchViewType == SearchViewType.FILTERED_VIEW) ? timelineProviderHelper : basicProviderHelper);
        return resultsProviderHelper.getFacets(searchConfig, searchViewType);
    }
}
