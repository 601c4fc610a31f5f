/*
 * Fetches a group's events for the store in pages of 100, sorted by created date in descending
 * order, and merges several pages into one response. The query's previous token picks the
 * direction. With no previous token it follows next tokens and appends each page; otherwise it
 * follows previous tokens and prepends each page. The merged response keeps the outermost tokens,
 * so the caller can continue from either end.
 */
package com.amazon.gallery.thor.app.groups.events;

import com.amazon.clouddrive.extended.model.GroupEventResponse;
import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.nytimes.android.external.store3.base.Fetcher;

import io.reactivex.Single;

import java.util.List;

public class GroupEventsFetcher implements Fetcher<ListGroupEventsResponse, GroupEventsLoader.GroupEventsQuery> {
    private static final int PAGE_SIZE = 100;
    private static final String TYPE_ORDER = "DESC";
    private static final String SORT_TYPE = "CREATEDDATE";

    public final GroupsDAO groupsDAO;

    public GroupEventsFetcher(GroupsDAO groupsDAO) {
        this.groupsDAO = groupsDAO;
    }


    @Override
    public Single<ListGroupEventsResponse> fetch(GroupEventsLoader.GroupEventsQuery query) {
        return Single.create(emitter -> {
            try {
                // Counts the extra pages after the first: a request size of 250 gives ceil(2.5) -
                // 1 = 2, a size of 100 gives 0, and a size of 0 gives -1, so the loop below never
                // runs.
                int totalPage = (int) Math.ceil(query.getRequestSize() / (double) PAGE_SIZE) - 1;
                boolean isNext = query.getPreviousToken() == null;
                ListGroupEventsResponse response = groupsDAO.listGroupEventsSync(query.getGroupId(), SORT_TYPE, TYPE_ORDER, query.getKindSet(), 6, PAGE_SIZE, query.getPreviousToken(), query.getNextToken());
                String nextToken = isNext ? response.getNextToken() : response.getPreviousToken();
                List<GroupEventResponse> list = response.getEvents();
                ListGroupEventsResponse nextResponse = response;
                // Stops early once the server returns no token in the chosen direction.
                while (totalPage > 0 && nextToken != null) {
                    nextResponse = groupsDAO.listGroupEventsSync(query.getGroupId(), SORT_TYPE, TYPE_ORDER, query.getKindSet(), 6, PAGE_SIZE, isNext ? null : nextToken, isNext ? nextToken : null);
                    nextToken = isNext ? nextResponse.getNextToken() : nextResponse.getPreviousToken();
                    list.addAll(isNext ? list.size() : 0, nextResponse.getEvents());
                    totalPage--;
                }
                ListGroupEventsResponse listResponse = new ListGroupEventsResponse();
                // Going forward, the next token comes from the last page fetched and the previous
                // token from the first page; going backward, the roles swap.
                listResponse.setNextToken(isNext ? nextResponse.getNextToken() : response.getNextToken());
                listResponse.setPreviousToken(isNext ? response.getPreviousToken() : nextResponse.getPreviousToken());
                listResponse.setEvents(list);
                emitter.onSuccess(listResponse);
            } catch (Exception exception) {
                emitter.onError(exception);
            }
        });
    }
}
