/*
 * Exposes a group's pending invites as an Observable of PagedList. The ListInvitesDataSource
 * factory is built once for the group id, but each subscription creates a fresh data source and
 * list and emits that list. The list hands further page fetches to the background executor and
 * posts its notifications on the main-thread executor.
 */
package com.amazon.gallery.thor.app.groups.invite;

import androidx.paging.PagedList;

import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse.Invite;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.ListInvitesDataSource;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

/**
 * Pages the invites of a group that are still pending. Each subscription builds its own data
 * source and list; the first page loads on the IO scheduler.
 */
public class PendingInvitesViewModel {

    /**
     * Number of invites the PagedList asks the data source for per page.
     */
    public static final int PAGE_SIZE = 25;

    public final Observable<PagedList<Invite>> invites;

    public PendingInvitesViewModel(final GroupsDAO groupsDAO, final GalleryGroup group,
                                   final Executor mainThreadExecutor, final Executor backgroundThreadExecutor,
                                   final Scheduler ioScheduler) {
        // These checks fail at construction with a NullPointerException, rather than later when
        // the list is first built.
        Preconditions.checkNotNull(groupsDAO);
        Preconditions.checkNotNull(group);
        Preconditions.checkNotNull(mainThreadExecutor);
        Preconditions.checkNotNull(backgroundThreadExecutor);

        final ListInvitesDataSource.Factory dataSourceFactory = new ListInvitesDataSource.Factory(groupsDAO, group.getGroupId());
        // Each subscriber gets exactly one list, built from a new data source, so resubscribing
        // never reuses an earlier list.
        invites = Observable.<PagedList<Invite>>create(emitter -> {
            final PagedList.Builder<String, Invite> listBuilder =
                    new PagedList.Builder<>(dataSourceFactory.create(), PAGE_SIZE);
            listBuilder.setNotifyExecutor(mainThreadExecutor);
            listBuilder.setFetchExecutor(backgroundThreadExecutor);
            emitter.onNext(listBuilder.build());
        }).subscribeOn(ioScheduler);
    }

    public Observable<PagedList<Invite>> getInvites() {
        return invites;
    }
}
