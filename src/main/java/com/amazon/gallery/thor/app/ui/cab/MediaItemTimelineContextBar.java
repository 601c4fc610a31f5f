/*
 * Media-item action bar whose selection must be resolved asynchronously before use. Each path
 * subscribes to the tracker's resolved selection on the io scheduler, then receives the items on
 * the main thread. Running an action and updating many menu items share one disposable, so a new
 * call of either kind cancels whichever one is still pending. Single-item updates keep one
 * subscription per menu id, so only the latest result for each item is applied.
 */
package com.amazon.gallery.thor.app.ui.cab;

import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public class MediaItemTimelineContextBar extends MediaItemContextBar {

    /**
     * Hides the parent's field of the same name with the narrower timeline type. Both fields hold
     * the same tracker object.
     */
    public final TimelineSelectionTracker<MediaItem> selectionTracker;

    /**
     * The one pending resolution shared by executeAction and updateActionSelectables.
     */
    public Disposable selectionResolutionDisposable;

    /**
     * Pending resolutions keyed by menu item id, used only by updateActionSelectable.
     */
    private final SparseArray<Disposable> actionSelectableDisposables = new SparseArray<>();

    public MediaItemTimelineContextBar(final BeanAwareActivity activity, int menuView, TitleUpdater titleUpdater,
                                       MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, selectionTracker);
        this.activity = activity;
        this.selectionTracker = selectionTracker;
    }

    @Override
    public void executeAction(SelectionAction<MediaItem> action) {
        // With no tap arguments, both overloads take the same asynchronous path.
        executeAction(action, null);
    }

    @Override
    public void executeAction(SelectionAction<MediaItem> action, Bundle args) {
        // Stops an earlier pending resolution so its action or update does not fire after this
        // newer request.
        cancelPreviousSelectionResolution();
        selectionResolutionDisposable = selectionTracker.getResolvedItemSelection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedItems -> action.execute(selectedItems, args));
    }

    @Override
    public void updateActionSelectables(Collection<Pair<Integer, SelectionAction<MediaItem>>> actions) {
        cancelPreviousSelectionResolution();
        selectionResolutionDisposable = selectionTracker.getResolvedItemSelection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedItems -> {
                    for (Pair<Integer, SelectionAction<MediaItem>> menuItemIdActionPair : actions) {
                        // Each action's canExecute is checked against the same resolved selection,
                        // so all items update from one result.
                        onPostUpdatedActionSelectable(menuItemIdActionPair.first, menuItemIdActionPair.second.canExecute(selectedItems));
                    }
                });
    }

    @Override
    public void updateActionSelectable(int menuItemId, SelectionAction<MediaItem> action) {
        // The subscription is kept per menu item, so a newer call for the same item disposes the
        // older one and only the latest result is applied.
        Disposable previous = actionSelectableDisposables.get(menuItemId);
        if (previous != null) {
            previous.dispose();
        }
        actionSelectableDisposables.put(menuItemId, selectionTracker.getResolvedItemSelection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedItems -> {
                    boolean isEnabled = action.canExecute(selectedItems);
                    onPostUpdatedActionSelectable(menuItemId, isEnabled);
                }));
    }

    /**
     * Hook run on the main thread after a resolution. By default it shows or hides the item and
     * always marks it enabled.
     */
    public void onPostUpdatedActionSelectable(int menuItemId, boolean isEnabled) {
        setMenuItemVisiblity(menuItemId, isEnabled, true);
    }

    public final void cancelPreviousSelectionResolution() {
        // Clearing the field after dispose lets the next call skip this work; a finished
        // subscription is left in place.
        if (selectionResolutionDisposable != null && !selectionResolutionDisposable.isDisposed()) {
            selectionResolutionDisposable.dispose();
            selectionResolutionDisposable = null;
        }
    }
}
