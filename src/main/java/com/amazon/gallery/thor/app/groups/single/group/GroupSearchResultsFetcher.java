/*
 * Fetches one page of search results from a group through GroupsDAO.searchGroupNodesExtended and
 * turns the returned nodes into a MatrixCursor of media items. Paging state and filters come from
 * CloudSearchResultsFetcher: group id, search context, key and sort filters, year and month filter
 * flags, aggregations and profiler. This class only supplies the group-specific request.
 * Aggregations are kept from the first response that provides them and reused on later pages.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.database.MatrixCursor;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.GroupsData;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchGroupNodesExtendedResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.CloudResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.dagger.Injector;

import java.util.List;

public class GroupSearchResultsFetcher extends CloudSearchResultsFetcher {

    public static final String TAG = GroupSearchResultsFetcher.class.getName();
    /**
     * Set once in the constructor and used by every getPage call.
     */
    public final GroupsDAO groupsDAO;

    public GroupSearchResultsFetcher(Injector<CloudSearchResultsFetcher> appComponent,
                                     SearchConfiguration configuration,
                                     MediaItemSortType sortType, SearchContext searchContext,
                                     SearchProviderContract.SearchViewType searchViewType, String groupId,
                                     GroupsDAO cloudDAO) {
        super(appComponent, configuration, sortType, searchContext, searchViewType, groupId);
        groupsDAO = cloudDAO;
    }

    @Override
    public CloudSearchResultsPage getPage(int page, int searchPageSize)
            throws InterruptedException, CloudDriveException {

        boolean isFirstPage = page == 0;

        // Only page 0 asks for date buckets, at the coarsest level not already filtered. No year
        // filter gives "year", a year filter without a month filter gives "month", and both
        // filters give "day". Later pages pass null.
        String minLevelToSearch = isFirstPage ? (!hasYearFilter ? "year" : (!hasMonthFilter ? "month" : "day")) : null;

        List<NodeExtended> nodeList;
        long total;
        MatrixCursor matrixCursor;
        int actualPageSize;
        try {
            SearchGroupNodesExtendedResponse response = groupsDAO.searchGroupNodesExtended(groupId, page, minLevelToSearch, searchContext, searchPageSize, searchKeyRequestFilter, sortFilter, profiler);

            total = response.getCount();
            nodeList = response.getData();
            // actualPageSize is the number of nodes actually returned, which can differ from
            // searchPageSize. total is the overall count reported by the response.
            actualPageSize = nodeList.size();

            // Once aggregations are set they are not overwritten. A response without aggregations
            // leaves the field null, so the next page tries again.
            if (aggregations == null) {
                aggregations = response.getAggregations();
            }

            GroupsData groupsData = response.getGroupsData();
            matrixCursor =
                    CloudResultsFetcher.convertCloudNodesToMediaItemCursor(appContext, nodeList, familyMembersCache, sortType, groupId, groupsData);
        } catch (CloudDriveException | InterruptedException e) {
            // Failures are logged and rethrown unchanged, so callers still see the original
            // CloudDriveException or InterruptedException.
            GLogger.ex(TAG, "Exception while fetching search results", e);
            throw e;
        }

        // The cursor, aggregations, page index, returned count and total are packed into a page by
        // the superclass helper.
        return buildResultsPage(matrixCursor, aggregations, page, actualPageSize, total);
    }
}
