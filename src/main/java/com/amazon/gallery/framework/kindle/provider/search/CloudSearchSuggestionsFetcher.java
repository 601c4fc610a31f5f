/*
 * Requests search suggestions for a partial query from the cloud drive service, asynchronously on
 * the foreground client.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;

import com.amazon.clouddrive.extended.model.GetSearchSuggestionsRequest;
import com.amazon.clouddrive.extended.model.GetSearchSuggestionsResponse;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.Locale;
import java.util.concurrent.Future;

import javax.inject.Inject;

public class CloudSearchSuggestionsFetcher {

    @Inject public CloudDriveServiceClientManager cdsManager;
    @Inject public Context appContext;


    /**
     * Injects from the application component during construction, so cdsManager is set before
     * fetchSuggestions can run.
     */
    public CloudSearchSuggestionsFetcher() {
        PhotosApplication.getAppComponent().inject(this);
    }

    /**
     * Returns at once with a Future. The request carries the query, the maximum number of
     * suggestions and the default locale string, such as en_US.
     */
    public Future<GetSearchSuggestionsResponse> fetchSuggestions(String query, long limit) {
        final GetSearchSuggestionsRequest request = new GetSearchSuggestionsRequest();
        request.withQueryString(query);
        request.withLimit(limit);
        request.withLanguage(Locale.getDefault().toString());

        return cdsManager.getForegroundCdsClient().getSearchSuggestionsAsync(request, null);
    }
}
