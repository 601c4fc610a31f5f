/*
 * Shared base for group banner states. It keeps the group's upload status tracker and refreshes it
 * through a lookup that runs on an IO thread and delivers on the main thread. On each banner event
 * it chooses the next state: a complete tracker always leads to the empty state, and otherwise the
 * event type selects progress, finished or a view refresh. Event-started subscriptions are
 * collected and cleared on detach together with the latest query. Each new state is built with the
 * same context and the current tracker.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueCache;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;
import com.amazon.gallery.thor.uploadbanner.events.GroupUploadProgressChangeEvent;
import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;
import com.amazon.mixtape.upload.UploadRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GroupUploadBannerStateBase extends UploadBannerStateBase {

    /**
     * Replaced whenever a query result arrives, so it can still be the empty placeholder from the
     * one-argument constructor until the first query returns.
     */
    public GroupUploadStatusTracker groupUploadStatusTracker;
    public GroupUploadBannerStateContext stateContext;
    /**
     * Taken from the app component at construction; shouldJumpToFatalState treats a null cache as
     * an unknown state for every file.
     */
    public UploadQueueCache uploadQueueCache;
    /**
     * Holds only the most recent query subscription; each new query overwrites the reference, and
     * earlier event queries stay reachable only through eventDisposables.
     */
    public Disposable groupUploadDisposable;
    private final CompositeDisposable eventDisposables = new CompositeDisposable();

    public GroupUploadBannerStateBase(GroupUploadBannerStateContext stateContext) {
        // Starts with a tracker built from three empty lists, so the field is never null before
        // the query below returns.
        this(stateContext, new GroupUploadStatusTracker(
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList()));
        groupUploadDisposable = queryGroupUploadStatusTracker()
                .subscribe(this::setGroupUploadStatusTracker);
    }

    public GroupUploadBannerStateBase(GroupUploadBannerStateContext stateContext,
                                      GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext);
        this.stateContext = stateContext;
        uploadQueueCache = PhotosApplication.getAppComponent().getUploadStatusTracker();
        this.groupUploadStatusTracker = groupUploadStatusTracker;
    }

    @Override
    public void detachFromView() {
        super.detachFromView();
        // Only the latest query is disposed here; clear then disposes every event subscription but
        // leaves the composite usable, so later events can still add to it.
        if (groupUploadDisposable != null && !groupUploadDisposable.isDisposed()) {
            groupUploadDisposable.dispose();
        }
        eventDisposables.clear();
    }

    @Override
    public void onUploadBannerEvent(UploadBannerEvent bannerEvent) {
        // Each event triggers a fresh tracker query. Every subscription is kept until detach, and
        // dispatch happens on the main thread after the query finishes.
        groupUploadDisposable = queryGroupUploadStatusTracker().subscribe(tracker -> {
            setGroupUploadStatusTracker(tracker);
            int totalSize = tracker.totalSize();
            // For example, with 3 added of 3 the event is not dispatched and the machine goes to
            // the empty group state; otherwise the event type decides what happens.
            if (tracker.getAddedFilePaths().size() == totalSize) {
                getStateMachine().setState(new GroupEmptyBannerState(getStateContext(), groupUploadStatusTracker));
            } else {
                // Event types not listed here leave the state unchanged.
                switch (bannerEvent.getEventType()) {
                    case IntermediateUploadStatus:
                        onIntermediateUploadStatus((IntermediateUploadStatus) bannerEvent);
                        break;
                    case FinalUploadStatus:
                        onFinalUploadStatus((FinalUploadStatus) bannerEvent);
                        break;
                    case GroupUploadProgressChangeEvent:
                        onGroupUploadProgressChangeEvent((GroupUploadProgressChangeEvent) bannerEvent);
                        break;
                }
            }
        });
        eventDisposables.add(groupUploadDisposable);
    }

    public void onIntermediateUploadStatus(IntermediateUploadStatus intermediateUploadStatus) {
        jumpToProgressState(intermediateUploadStatus.getCommonUploadStatus());
    }

    /**
     * Returns false as soon as any not-added file has a queue state other than null or sidelined.
     * Otherwise every not-added file, plus the add-failed paths, goes to the fatal state and the
     * method returns true. For example, a sidelined and b in any other state gives false, while a
     * and b both sidelined with failed path c gives the fatal state with a, b and c.
     */
    public boolean shouldJumpToFatalState() {
        List<String> filesToFix = new ArrayList<>();

        for (String path : groupUploadStatusTracker.getNotAddedFilePaths()) {
            UploadRequest.State state = uploadQueueCache != null ? uploadQueueCache.getUploadStateForFile(path) : null;
            if (state == null || state == UploadRequest.State.SIDELINED) {
                filesToFix.add(path);
            } else {
                return false;
            }
        }

        filesToFix.addAll(groupUploadStatusTracker.getAddFailedPaths());
        jumpToFatalState(filesToFix);
        return true;
    }

    public void jumpToFatalState(List<String> filesToFix) {
        getStateMachine().setState(new GroupUploadFatalBannerState(getStateContext(), filesToFix, groupUploadStatusTracker));
    }

    public void jumpToProgressState(CommonUploadStatus finalUploadStatus) {
        getStateMachine().setState(new GroupUploadProgressBannerState(getStateContext(), finalUploadStatus, groupUploadStatusTracker));
    }

    public void onFinalUploadStatus(FinalUploadStatus finalUploadStatus) {
        getStateMachine().setState(new GroupUploadFinishedBannerState(getStateContext(), finalUploadStatus, groupUploadStatusTracker));
    }

    public void onGroupUploadProgressChangeEvent(GroupUploadProgressChangeEvent event) {
        // Events for other groups are ignored; only a matching group id refreshes the current
        // view.
        if (!event.getGroupIds().contains(getStateContext().group.getGroupId())) return;
        populateView();
    }

    @Override
    public GroupUploadBannerStateContext getStateContext() {
        return stateContext;
    }

    @Override
    public Context getContext() {
        return stateContext.context;
    }

    @Override
    public GroupUploadBannerStateMachine getStateMachine() {
        // The cast throws if the context holds a machine that is not the group machine.
        return (GroupUploadBannerStateMachine) stateContext.stateMachine;
    }

    public GroupUploadStatusTracker getGroupUploadStatusTracker() {
        return groupUploadStatusTracker;
    }

    public void setGroupUploadStatusTracker(GroupUploadStatusTracker groupUploadStatusTracker) {
        this.groupUploadStatusTracker = groupUploadStatusTracker;
    }


    /**
     * Each subscription runs a new lookup by group id on the IO scheduler and delivers the tracker
     * on the Android main thread, where the state changes happen.
     */
    public Observable<GroupUploadStatusTracker> queryGroupUploadStatusTracker() {
        return Observable.fromCallable(() -> stateContext.uploadsDestinationUtil
                .getGroupUploadStatusTrackerForDestination(stateContext.group.getGroupId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
