package com.amazon.gallery.thor.app.ui.cab;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActionMode;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contextual action bar over a selection of items. show() starts an action mode with the menu
 * resource given to the constructor; each menu item id can be bound to a SelectionAction with
 * addAction. While the bar is resumed it follows selection changes (title and which actions can
 * run) and action completions. Ending the action mode clears the selection.
 *
 * @param <T> type of the selected items
 */
public abstract class BaseContextBar<T> implements ContextBar<T> {

    /**
     * Told when the bar's action mode starts and ends.
     */
    public interface OnActionModeListener {
        void onCreateActionMode();

        void onDestroyActionMode();
    }

    /**
     * Told before an action of the bar runs; extras it puts into the bundle are handed to the
     * action.
     */
    public interface SelectionActionInvocationListener {
        void onSelectionActionInvoked(SelectionAction action, Bundle extras);
    }

    public Activity activity;
    public final int menuView;
    public final TitleUpdater titleUpdater;
    public final SelectionTracker<T> selectionState;

    /**
     * Menu item id to the action it runs, in the order the actions were added.
     */
    public final Map<Integer, SelectionAction<T>> actions = new LinkedHashMap<>();

    /**
     * The running action mode; null while the bar is hidden.
     */
    public GalleryActionMode galleryActionMode;
    public OnActionModeListener actionModeListener;
    public SelectionActionInvocationListener selectionActionInvocationListener;

    public PausableDisposableObserver<SelectionChangedEvent> selectionChangedObserver;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusObserver;

    public BaseContextBar(Activity activity, int menuView, TitleUpdater titleUpdater,
                          SelectionTracker<T> selectionTracker) {
        this.activity = activity;
        this.menuView = menuView;
        this.titleUpdater = titleUpdater;
        this.selectionState = selectionTracker;
    }

    public void setActionModeListener(OnActionModeListener actionModeListener) {
        this.actionModeListener = actionModeListener;
    }

    public void setSelectionActionInvocationListener(SelectionActionInvocationListener listener) {
        this.selectionActionInvocationListener = listener;
    }

    /**
     * A later action with the same id replaces the earlier one.
     */
    public void addAction(int menuItemId, SelectionAction<T> action) {
        actions.put(menuItemId, action);
    }

    public void removeAction(int menuItemId) {
        actions.remove(menuItemId);
    }

    @Override
    public void show() {
        if (galleryActionMode == null) {
            activity.startActionMode(actionModeCallback);
            GlobalBusHelper.getInstance().publish(new CabVisibilityNotification(true));
        } else {
            onSelectionChanged();
        }
    }

    /**
     * Ends the action mode; the selection is cleared as the mode is destroyed.
     */
    @Override
    public void hide() {
        if (galleryActionMode != null) {
            galleryActionMode.finish();
        }
    }

    @Override
    public boolean isContextBarActive() {
        return galleryActionMode != null;
    }

    /**
     * Shows the bar again when a restored selection holds items.
     */
    @Override
    public void restoreState() {
        if (selectionState != null && selectionState.isAnySelected()) {
            show();
        }
    }

    @Override
    public void onResume() {
        selectionChangedObserver = PausableDisposableObserver.newIfDisposed(selectionChangedObserver,
                () -> GlobalBusHelper.getInstance().subscribe(SelectionChangedEvent.class,
                        event -> onSelectionChanged(), AndroidSchedulers.mainThread()));
        actionStatusObserver = PausableDisposableObserver.newIfDisposed(actionStatusObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ActionStatusEvent.class,
                        this::onActionStatusEvent, AndroidSchedulers.mainThread()));
    }

    @Override
    public void onPause() {
        if (selectionChangedObserver != null) {
            selectionChangedObserver.dispose();
            selectionChangedObserver = null;
        }
        if (actionStatusObserver != null) {
            actionStatusObserver.dispose();
            actionStatusObserver = null;
        }
    }

    /**
     * Only completions that reach an active bar are handed on.
     */
    public final void onActionStatusEvent(ActionStatusEvent event) {
        if (isContextBarActive()) {
            consumeActionCompleteEvent(event);
        }
    }

    public void onSelectionChanged() {
        if (!isContextBarActive()) {
            return;
        }
        setTitle();
        updateActionSelectables(getActionPairs());
    }

    public void setTitle() {
        if (galleryActionMode == null || titleUpdater == null) {
            return;
        }
        int count = selectionState == null ? 0 : selectionState.getSelectedItemsCount();
        final String title = titleUpdater.getTitle(count);
        final GalleryActionMode actionMode = galleryActionMode;
        activity.runOnUiThread(() -> actionMode.setTitle(title));
    }

    public final List<Pair<Integer, SelectionAction<T>>> getActionPairs() {
        List<Pair<Integer, SelectionAction<T>>> pairs = new ArrayList<>(actions.size());
        for (Map.Entry<Integer, SelectionAction<T>> entry : actions.entrySet()) {
            pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }

    public void updateActionSelectables(Collection<Pair<Integer, SelectionAction<T>>> actions) {
        for (Pair<Integer, SelectionAction<T>> menuItemIdActionPair : actions) {
            updateActionSelectable(menuItemIdActionPair.first, menuItemIdActionPair.second);
        }
    }

    /**
     * Shows or enables the menu item of one action for the current selection.
     */
    public abstract void updateActionSelectable(int menuItemId, SelectionAction<T> action);

    /**
     * Called for each action completion while the bar is active.
     */
    public abstract void consumeActionCompleteEvent(ActionStatusEvent event);

    public void setMenuItemVisiblity(int resourceId, boolean visible, boolean enabled) {
        if (galleryActionMode == null) {
            return;
        }
        MenuItem menuItem = galleryActionMode.getMenu().findItem(resourceId);
        if (menuItem != null) {
            menuItem.setVisible(visible);
            menuItem.setEnabled(enabled);
        }
    }

    public void executeAction(SelectionAction<T> action) {
        action.execute(selectionState.getSelectedItems());
    }

    public void executeAction(SelectionAction<T> action, Bundle args) {
        action.execute(selectionState.getSelectedItems(), args);
    }

    /**
     * Runs the action bound to a menu item. The invocation listener may fill the bundle; an empty
     * bundle runs the action without arguments.
     */
    public boolean onActionItemClicked(int menuItemId) {
        SelectionAction<T> action = actions.get(menuItemId);
        if (action == null) {
            return false;
        }
        Bundle data = new Bundle();
        if (selectionActionInvocationListener != null) {
            selectionActionInvocationListener.onSelectionActionInvoked(action, data);
        }
        if (data.isEmpty()) {
            executeAction(action);
        } else {
            executeAction(action, data);
        }
        return true;
    }

    /**
     * Hook for subclasses to adjust the menu each time the action mode is prepared.
     */
    public void onPrepareActionMode(GalleryActionMode actionMode, Menu menu) {
    }

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            galleryActionMode = new GalleryActionMode(mode);
            if (menuView != 0) {
                mode.getMenuInflater().inflate(menuView, menu);
            }
            if (actionModeListener != null) {
                actionModeListener.onCreateActionMode();
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            BaseContextBar.this.onPrepareActionMode(galleryActionMode, menu);
            setTitle();
            updateActionSelectables(getActionPairs());
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return BaseContextBar.this.onActionItemClicked(item.getItemId());
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            galleryActionMode = null;
            if (selectionState != null) {
                selectionState.clearSelection();
            }
            if (actionModeListener != null) {
                actionModeListener.onDestroyActionMode();
            }
            GlobalBusHelper.getInstance().publish(new CabVisibilityNotification(false));
        }
    };
}
