/*
 * Pages a group's invites for the Android Paging library. The nested Factory keeps the DAO and
 * group id and creates a new data source on request; the source asks the DAO's blocking list call
 * for the first page with a null token and for later pages with the previous page's next token. It
 * reports no loading state, and failures are rethrown from the load methods.
 */
package com.amazon.gallery.thor.app.groups.model;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.ListInvitesResponse;
import com.google.common.base.Preconditions;

import io.reactivex.exceptions.Exceptions;

public class ListInvitesDataSource extends PageKeyedDataSource<String, BatchCreateInviteResponse.Invite> {
    public final GroupsDAO dao;
    public final String groupId;

    private ListInvitesDataSource(GroupsDAO dao, String groupId) {
        this.dao = Preconditions.checkNotNull(dao);
        // A null group id fails here at construction rather than later during loading.
        this.groupId = Preconditions.checkNotNull(groupId);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params,
                            @NonNull LoadInitialCallback<String, BatchCreateInviteResponse.Invite> callback) {
        try {
            ListInvitesResponse response = dao.listInvitesSync(groupId, null);
            // Position 0, the server's count as total and no previous key; a null next token ends
            // paging.
            callback.onResult(
                    response.getInvites(),
                    /* position */ 0,
                    /* totalCount */ response.getCount(),
                    /* previousPageKey */ null,
                    /* nextPageKey */ response.getNextToken());
        } catch (Exception e) {
            // Exceptions.propagate rethrows runtime exceptions as they are and wraps checked ones
            // in a RuntimeException, so the failure escapes loadInitial instead of being reported
            // through the callback.
            Exceptions.propagate(e);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params,
                           @NonNull LoadCallback<String, BatchCreateInviteResponse.Invite> callback) {
        // No previous key is ever handed to paging, so there is nothing to call this with.
        throw new UnsupportedOperationException("No previous token");
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params,
                          @NonNull LoadCallback<String, BatchCreateInviteResponse.Invite> callback) {
        try {
            ListInvitesResponse response = dao.listInvitesSync(groupId, params.key);
            callback.onResult(
                    response.getInvites(),
                    response.getNextToken());
        } catch (Exception e) {
            // Same rethrow as loadInitial; the callback is not called for the failed page.
            Exceptions.propagate(e);
        }
    }

    public static class Factory
    extends DataSource.Factory<String, BatchCreateInviteResponse.Invite> {
        public final GroupsDAO dao;
        public final String groupId;

        public Factory(GroupsDAO dao, String groupId) {
            this.dao = Preconditions.checkNotNull(dao);
            this.groupId = Preconditions.checkNotNull(groupId);
        }

        @Override
        public ListInvitesDataSource create() {
            return new ListInvitesDataSource(dao, groupId);
        }
    }
}
