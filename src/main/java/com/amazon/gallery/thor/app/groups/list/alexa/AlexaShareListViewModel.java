/*
 * Turns load requests into freshly built paged lists of Alexa groups. Each loadContent call pushes
 * a value into loadSubject, and groupsObservable turns that value into a new subscription to
 * source, which builds a PagedList over a new AlexaGroupsDataSource and emits it.
 */
package com.amazon.gallery.thor.app.groups.list.alexa;

import androidx.paging.PagedList;

import com.amazon.gallery.thor.app.groups.model.AlexaGroupsDataSource;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.Executor;

public class AlexaShareListViewModel {

    public final Subject<String> loadSubject;
    public final Observable<PagedList<GalleryGroup>> groupsObservable;

    public AlexaShareListViewModel(final GroupsDAO groupsDAO, final Executor mainThreadExecutor,
                                   final Executor backgroundThreadExecutor) {
        Preconditions.checkNotNull(groupsDAO);
        Preconditions.checkNotNull(mainThreadExecutor);
        Preconditions.checkNotNull(backgroundThreadExecutor);

        loadSubject = PublishSubject.create();
        // Each subscription builds a new data source and list and emits it once. groupsObservable
        // subscribes to it on the io scheduler through switchMap, which drops the previous list's
        // subscription when a new load arrives.
        final Observable<PagedList<GalleryGroup>> source = Observable.create(emitter -> {
            final AlexaGroupsDataSource dataSource = new AlexaGroupsDataSource(groupsDAO);

            // Pages hold 50 groups. Pages are fetched on the background executor, and change
            // notifications are delivered on the main-thread one.
            final PagedList.Builder<?, GalleryGroup> listBuilder =
                    new PagedList.Builder<>(dataSource, 50);
            listBuilder.setNotifyExecutor(mainThreadExecutor);
            listBuilder.setFetchExecutor(backgroundThreadExecutor);

            emitter.onNext(listBuilder.build());
        });

        // Actually make the call when told to 'load'
        groupsObservable = loadSubject.switchMap(ignored -> source.subscribeOn(Schedulers.io()));
    }

    /**
     * The emitted string is ignored. Because loadSubject is a PublishSubject, a load sent before
     * anything subscribes to getGroupsObservable's result is lost.
     */
    public void loadContent() {
        loadSubject.onNext("load");
    }

    public Observable<PagedList<GalleryGroup>> getGroupsObservable() {
        return groupsObservable;
    }
}
