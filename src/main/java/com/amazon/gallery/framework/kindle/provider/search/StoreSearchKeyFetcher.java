/*
 * Fetches one page of cloud search results for a store key by turning the key into a search-key
 * request and running it on the foreground cloud drive client. fetch defers both steps into a
 * Single, so nothing runs until the Single is subscribed. Any exception from building or executing
 * the request is logged and delivered as the Single's error. createRequest chooses between an
 * initial grouped request and an offset request and fixes the page size at 50. It attaches
 * filters, sort, group id and a metrics session id only when they are present.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.BaseExtraMetricsProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.CdsSearchApiUtils;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.ThorProfiler;
import com.nytimes.android.external.store3.base.Fetcher;

import io.reactivex.Single;

import java.util.Locale;

public class StoreSearchKeyFetcher implements Fetcher<SearchKeyResponse, StoreSearchKey> {
    public static final String TAG = "StoreSearchKeyFetcher";
    public final CloudDriveServiceClientManager cdsManager;
    public final Profiler profiler;

    public StoreSearchKeyFetcher(CloudDriveServiceClientManager cdsManager, Profiler profiler) {
        this.cdsManager = cdsManager;
        this.profiler = profiler;
    }

    @Override
    public Single<SearchKeyResponse> fetch(StoreSearchKey storeSearchKey) {
        // Single.create runs the lambda for each subscription, so each subscriber triggers its own
        // service call.
        return Single.create(emitter -> {
            try {
                SearchKeyRequest searchKeyRequest = createRequest(storeSearchKey);
                SearchKeyResponse response = executeRequest(searchKeyRequest);
                emitter.onSuccess(response);
            } catch (Exception e) {
                logError("Exception while fetching search results", e);
                emitter.onError(e);
            }
        });
    }

    public void logError(String errorString, Exception e) {
        GLogger.ex(TAG, errorString, e);
    }

    /**
     * This call is synchronous and blocks until the service responds. Through fetch it runs on
     * whatever thread subscribes.
     */
    public final SearchKeyResponse executeRequest(SearchKeyRequest request) throws InterruptedException, CloudDriveException {
        return cdsManager
                .getForegroundCdsClient()
                .searchKey(request);
    }

    public final SearchKeyRequest createRequest(StoreSearchKey storeSearchKey) {
        final SearchConfiguration searchConfig = storeSearchKey.getConfiguration();
        // Only whether each category holds at least one value matters here, and that is tested by
        // asking the iterator for a first element.
        final boolean hasYearCategory = searchConfig
                .getValuesForCategory(GallerySearchCategory.DATE_YEAR).iterator().hasNext();
        final boolean hasMonthCategory = searchConfig
                .getValuesForCategory(GallerySearchCategory.DATE_MONTH).iterator().hasNext();
        // An offset of 0 marks the first page. That page is sent with a time grouping and no
        // offset, while later pages send only their offset.
        final boolean initialLoad = storeSearchKey.getOffset() == 0;
        String filters = CdsSearchApiUtils
                .getMediaSearchRequestFilter(searchConfig); // null values okay
        String sort = CdsSearchApiUtils
                .getSearchRequestSortFilter(storeSearchKey.getSortType()); // null values okay
        String groupId = storeSearchKey.getGroupId();
        SearchKeyRequest request;
        // Grouping gets finer as the date filter narrows: no year gives "year", a year gives
        // "month", and a year plus a month gives "day". A month with no year still gives "year",
        // because the month check sits inside the year check.
        if (initialLoad) {
            String groupByParam = "year";
            if (hasYearCategory) {
                groupByParam = "month";
                if (hasMonthCategory) {
                    groupByParam = "day";
                }
            }
            request = new SearchKeyRequest().withGroupByForTime(groupByParam);
        } else {
            request = new SearchKeyRequest().withOffset(storeSearchKey.getOffset());
        }
        // Locale.ROOT keeps the lowercased enum name the same whatever locale the device uses.
        request.setSearchContext(storeSearchKey.getContext().name().toLowerCase(Locale.ROOT));
        request.setLimit(50);
        // Locale.toString gives underscore forms such as "en_US".
        request.setLanguage(Locale.getDefault().toString());
        // Filters and the group id are left unset when they are null or empty, but sort is set
        // whenever it is non-null, even if it is empty.
        if (!isEmpty(filters)) {
            request.setFilters(filters);
        }

        if (sort != null) {
            request.setSort(sort);
        }

        if (!isEmpty(groupId)) {
            request.setGroupId(groupId);
        }

        // A session id is attached only when the profiler is a ThorProfiler whose customer metrics
        // profiler exists and reports a non-empty id.
        if (profiler instanceof ThorProfiler) {
            BaseExtraMetricsProfiler customerMetricsProfiler =
                    ((ThorProfiler) profiler).getCustomerMetricsProfiler();
            if (customerMetricsProfiler != null) {
                final String sessionId = customerMetricsProfiler.getCurrentSessionId();
                if (!isEmpty(sessionId)) {
                    request.setSessionId(sessionId);
                }
            }
        }

        return request;
    }

    public final boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
