/*
 * Loads one page of a group collection's nodes for the Store by calling the groups DAO
 * synchronously inside a Single. Each request asks for 50 nodes ordered by created date
 * descending, and passes the query's group id, collection id and next token through. Any exception
 * from the DAO becomes an error on the Single.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.nytimes.android.external.store3.base.Fetcher;

import io.reactivex.Single;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

public class GroupCollectionFetcher implements Fetcher<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> {

    private final GroupsDAO groupsDAO;

    public GroupCollectionFetcher(GroupsDAO groupsDAO) {
        this.groupsDAO = groupsDAO;
    }

    @Override
    public Single<ListCollectionNodesResponse> fetch(final CollectionQuery collectionQuery) {
        // Single.create defers the DAO call until subscription, so it runs on the subscribing
        // thread.
        return Single.create(emitter -> {
            try {
                ListCollectionNodesResponse response = groupsDAO.listCollectionNodesSync(collectionQuery.getCollectionId(), collectionQuery.getGroupId(),
                        "CREATED_DATE", "DESC", 50, collectionQuery.getNextToken());
                emitter.onSuccess(response);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Lombok's generated equals and hashCode let equal queries share the same Store entry.
     */
    @AllArgsConstructor
    @Data
    @Builder
    public static class CollectionQuery {
        private final String groupId;
        private final String collectionId;
        private final String nextToken;
    }
}
