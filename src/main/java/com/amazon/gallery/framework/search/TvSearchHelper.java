/*
 * Static helpers that turn a photo search request into a SearchConfiguration and a context name
 * into a SearchContext, falling back to a given default; neither keeps any state.
 */
package com.amazon.gallery.framework.search;

import com.amazon.bueller.photos.search.SearchPhotosRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

public class TvSearchHelper {
    public static final String TAG = TvSearchHelper.class.getName();

    public static SearchConfiguration getSearchConfiguration(SearchPhotosRequest request){
        SearchConfiguration.Builder builder = new SearchConfiguration.Builder();
        // A filter is added only when the request carries it, so a missing field leaves that
        // filter unset on the builder.
        if (request.getClusterId() != null) {
            builder.withFaceClusterIds(request.getClusterId());
        }
        if (request.getLocationId() != null) {
            builder.withLocationIds(request.getLocationId());
        }
        if (request.getThing() !=null ){
            builder.withThingNames(request.getThing());
        }
        if(request.getMediaType() != null){
            builder.withTypeTags(request.getMediaType());
        }
        // The time bounds use isNotEmpty, so an empty string is skipped just like null, while the
        // fields above are checked only for null.
        if (StringUtils.isNotEmpty(request.getStartInstant())){
            builder.withStartInstant(request.getStartInstant());
        }
        if (StringUtils.isNotEmpty(request.getEndInstant())){
            builder.withEndInstant(request.getEndInstant());
        }
        return builder.build();
    }

    public static SearchContext getSearchContext(final String context, final SearchContext defaultContext){
        SearchContext searchContext = defaultContext;
        try {
            if (StringUtils.isNotEmpty(context)) {
                // Upper-casing with Locale.US makes the lookup ignore case whatever the device
                // locale is, e.g. "abc" is looked up as "ABC"; a null or empty name keeps the
                // default without logging.
                searchContext = SearchContext.valueOf(context.toUpperCase(Locale.US));
            }
        } catch (Throwable e) {
            GLogger.i(TAG, "Not able to parse SearchContext from input string");
        }
        return searchContext;
    }

}
