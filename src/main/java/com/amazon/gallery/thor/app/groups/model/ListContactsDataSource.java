/*
 * Pages contact search results for the Android Paging library. The nested Factory keeps the search
 * term and filters and creates a fresh data source whenever paging asks for one; each source calls
 * the DAO's blocking search with the same settings, passing a null token for the first page and
 * the previous page's next token afterwards. Each load pushes loading, then loaded or error, to
 * the loadingState subject. Only forward paging is supported.
 */
package com.amazon.gallery.thor.app.groups.model;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.amazon.clouddrive.extended.model.ListContactsResponse;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class ListContactsDataSource extends PageKeyedDataSource<String, GalleryContact> {
    public final GroupsDAO dao;
    public final String term;
    public final GalleryContact.ContactType kindFilter;
    public final Iterable<String> memberFilter;
    public final Iterable<String> inviteFilter;
    public final boolean isAlbumShare;

    /**
     * A PublishSubject only delivers states emitted after subscribing, and every new data source
     * has its own subject, so observers must subscribe to each new instance to see its states.
     */
    public final Subject<LoadingState> loadingState = PublishSubject.create();

    private ListContactsDataSource(GroupsDAO dao, String term,
                                   GalleryContact.ContactType kindFilter, Iterable<String> memberFilter,
                                   Iterable<String> inviteFilter, boolean isAlbumShare) {
        this.dao = Preconditions.checkNotNull(dao);
        this.term = term;
        this.kindFilter = kindFilter;
        this.memberFilter = memberFilter;
        this.inviteFilter = inviteFilter;
        this.isAlbumShare = isAlbumShare;
    }

    public Observable<LoadingState> getLoadingState() {
        return loadingState;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params,
                            @NonNull LoadInitialCallback<String, GalleryContact> callback) {
        loadingState.onNext(LoadingState.loading());
        try {
            // A null token asks for the first page; searchContactsSync blocks the calling thread.
            ListContactsResponse response = dao.searchContactsSync(
                    term, null, kindFilter, memberFilter, inviteFilter, isAlbumShare);
            loadingState.onNext(LoadingState.loaded());
            // The first page starts at position 0 with the server's count as total, and has no
            // previous key; a null next token tells paging there is nothing more to load.
            callback.onResult(
                    GalleryContact.fromContacts(response.getContacts()),
                    /* position */ 0,
                    /* totalCount */ response.getCount(),
                    /* previousPageKey */ null,
                    /* nextPageKey */ response.getNextToken());
        } catch (Exception e) {
            // The callback is never called on failure, so the list receives no initial page and
            // the error reaches only loadingState subscribers.
            loadingState.onNext(LoadingState.error(e));
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params,
                           @NonNull LoadCallback<String, GalleryContact> callback) {
        // loadInitial always passes a null previous key, so paging has no key to call this with.
        throw new UnsupportedOperationException("No previous token");
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params,
                          @NonNull LoadCallback<String, GalleryContact> callback) {
        loadingState.onNext(LoadingState.loading());
        try {
            ListContactsResponse response = dao.searchContactsSync(
                    term, params.key, kindFilter, memberFilter, inviteFilter, isAlbumShare);
            loadingState.onNext(LoadingState.loaded());
            callback.onResult(
                    GalleryContact.fromContacts(response.getContacts()),
                    response.getNextToken());
        } catch (Exception e) {
            // As in loadInitial, failure skips the callback and is reported only through
            // loadingState.
            loadingState.onNext(LoadingState.error(e));
        }
    }

    /**
     * Holds the query settings so each data source created after an invalidation repeats the same
     * search.
     */
    public static class Factory extends DataSource.Factory<String, GalleryContact> {
        public final GroupsDAO dao;
        public final String term;
        public final GalleryContact.ContactType kindFilter;
        public final Iterable<String> memberFilter;
        public final Iterable<String> inviteFilter;
        public final boolean isAlbumShare;

        public Factory(GroupsDAO dao, String term,
                       GalleryContact.ContactType kindFilter, Iterable<String> memberFilter,
                       Iterable<String> inviteFilter, boolean isAlbumShare) {
            this.dao = Preconditions.checkNotNull(dao);
            this.term = term;
            this.kindFilter = kindFilter;
            this.memberFilter = memberFilter;
            this.inviteFilter = inviteFilter;
            this.isAlbumShare = isAlbumShare;
        }

        @Override
        public ListContactsDataSource create() {
            return new ListContactsDataSource(
                    dao, term, kindFilter, memberFilter, inviteFilter, isAlbumShare);
        }
    }
}
