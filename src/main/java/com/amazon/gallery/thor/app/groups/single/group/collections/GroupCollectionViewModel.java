/*
 * Turns refresh signals into PagedLists built on GroupCollectionDataSource, which loads through
 * the given Store and FamilyMembersCache for one group id and collection id. A view subscribes to
 * getMediaItems for the lists, listens to getMediaItemsAppended for page notifications, and calls
 * onViewRefresh to start a new load.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import androidx.paging.PagedList;

import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.Notification;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher.CollectionQuery;
import com.google.common.base.Preconditions;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.Executor;

/**
 * Pages the media items of one collection of a group. Each refresh builds a new data source and a
 * newer refresh replaces the one still loading; pages appended by any data source are passed on
 * through getMediaItemsAppended.
 */
public class GroupCollectionViewModel {

    /**
     * Used as the PagedList page size for every data source.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Starts with one value, so the first subscriber loads at once.
     */
    public final Subject<String> refreshSubject = BehaviorSubject.createDefault("load");
    /**
     * Shared by all data sources; each new data source forwards into it, so a subscriber only
     * needs to subscribe once.
     */
    public final Subject<Notification> mediaItemsAppended = PublishSubject.create();
    public final Observable<PagedList<MediaItem>> mediaItems;

    public GroupCollectionViewModel(final Executor mainThreadExecutor, final Executor backgroundThreadExecutor,
                                    final Store<ListCollectionNodesResponse, CollectionQuery> store,
                                    final FamilyMembersCache familyMembersCache,
                                    final GalleryGroup group, final String collectionId) {
        // A null executor, store or group fails at construction rather than at the first load.
        Preconditions.checkNotNull(mainThreadExecutor);
        Preconditions.checkNotNull(backgroundThreadExecutor);
        Preconditions.checkNotNull(store);
        Preconditions.checkNotNull(group);

        // The body runs once per subscription, so every refresh builds a new data source and
        // PagedList. The emitter only emits and never completes.
        final Observable<PagedList<MediaItem>> source = Observable.create(emitter -> {
            final GroupCollectionDataSource dataSource =
                    new GroupCollectionDataSource(store, familyMembersCache, group.getGroupId(), collectionId);
            dataSource.getMediaItemsAppended().subscribe(mediaItemsAppended::onNext);

            final PagedList.Builder<String, MediaItem> listBuilder = new PagedList.Builder<>(dataSource, PAGE_SIZE);
            listBuilder.setNotifyExecutor(mainThreadExecutor);
            // Page results are delivered on the main executor, while page fetches run on the
            // background executor.
            listBuilder.setFetchExecutor(backgroundThreadExecutor);

            // Built on the io scheduler chosen through subscribeOn below.
            emitter.onNext(listBuilder.build());
        });

        // switchMap drops the previous inner subscription on each new refresh value. Each
        // subscriber to mediaItems gets its own chain, so two subscribers build two separate data
        // sources for the same refresh.
        mediaItems = refreshSubject.switchMap(ignored -> source.subscribeOn(Schedulers.io()));
    }

    public Observable<PagedList<MediaItem>> getMediaItems() {
        return mediaItems;
    }

    public Observable<Notification> getMediaItemsAppended() {
        // hide keeps callers from pushing values into the subject.
        return mediaItemsAppended.hide();
    }

    public void onViewRefresh() {
        // The string value is ignored by switchMap; only the emission matters.
        refreshSubject.onNext("refresh");
    }
}
