/*
 * Popup menu of face actions (add, move, remove) for one GalleryNodeFace at a time. The
 * constructor injects the ActionFactory, then creates one SelectionAction for each
 * NODE_FACE_ACTIONS entry, keyed by menu item id. show records the face before the base class
 * re-evaluates the items. An item appears only when it fits the face's cluster state and its
 * action's canExecute accepts the face. A tap lets an optional listener fill a Bundle of extra
 * arguments, then runs the action on that face.
 */
package com.amazon.gallery.framework.ui.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.Point;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.gallery.actions.NodeFaceAddAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveAction;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;

import java.util.Collections;

public class GalleryNodeFaceMenu extends AbstractContextualPopupMenu {
    /**
     * Maps each action class to the menu item id that triggers it; an item whose id has no entry
     * here is never shown.
     */
    public static final Pair[] NODE_FACE_ACTIONS = new Pair[]{
            new Pair<>(NodeFaceRemoveAction.class, R.id.node_face_remove_button),
            new Pair<>(NodeFaceMoveAction.class, R.id.node_face_move_button),
            new Pair<>(NodeFaceAddAction.class, R.id.node_face_add_button)
    };
    /**
     * Action instances keyed by menu item id, filled once in the constructor.
     */
    public final SparseArray<SelectionAction<GalleryNodeFace>> actions = new SparseArray<>();

    /**
     * The face the menu currently acts on; show sets it and each visibility pass reads it.
     */
    public GalleryNodeFace currentItem;

    public ActionFactory actionFactory;
    public SelectionActionInvocationListener<GalleryNodeFace> actionInvocationListener;

    public interface SelectionActionInvocationListener<T> {
        void onSelectionActionInvoked(SelectionAction<T> action, Bundle context);
    }

    /**
     * Injection has to come before initNodeFaceActions, which uses actionFactory. With
     * hideAfterMenuClick false, the popup stays open after an action runs.
     */
    public GalleryNodeFaceMenu(BeanAwareActivity activity) {
        super(activity, R.menu.node_face_menu, false);
        activity.getActivityComponent().inject(this);

        initNodeFaceActions();
    }

    public final void initNodeFaceActions() {
        for (int i = 0; i < NODE_FACE_ACTIONS.length; i++) {
            // Pair elements are untyped, so both the action class and the int id need casts.
            final SelectionAction<GalleryNodeFace> action = actionFactory.createAction((Class<? extends SelectionAction<GalleryNodeFace>>) NODE_FACE_ACTIONS[i].first);
            actions.put((int)NODE_FACE_ACTIONS[i].second, action);
        }
    }

    public void show(GalleryNodeFace item, Point point) {
        // Must be set before super.show, because the sync there calls canPerformAction, which
        // reads currentItem.
        currentItem = item;
        super.show(point);
    }

    @Override
    public boolean canPerformAction(MenuItem menuItem) {
        // An item passes only when it fits the face's cluster state, an action is registered for
        // its id, and that action accepts the face as a one-element list.
        if (canPerformActionForCurrentFace(menuItem)) {
            final SelectionAction action = actions.get(menuItem.getItemId());
            if (action != null && currentItem != null) {
                return action.canExecute(Collections.singletonList(currentItem));
            }
        }

        return false;
    }

    /**
     * Add applies only to faces without cluster information;
     * move and remove apply only to faces that have it.
     */
    public final boolean canPerformActionForCurrentFace(MenuItem menuItem) {
        if (currentItem == null) return false;

        boolean localOnlyFace = false;
        // Example: a face that has a cluster id but an empty cluster name counts as local-only, so
        // only add is offered for it.
        if (TextUtils.isEmpty(currentItem.getClusterId()) || TextUtils.isEmpty(currentItem.getClusterName())) {
            localOnlyFace = true;
        }

        switch (menuItem.getItemId()) {
            case R.id.node_face_add_button:
                return localOnlyFace;
            case R.id.node_face_move_button:
            case R.id.node_face_remove_button:
                return !localOnlyFace;
            default:
                return false;

        }
    }

    @Override
    public void performAction(ContextualPopupMenuItem menuItem) {
        final SelectionAction action = actions.get(menuItem.getItemId());
        // Items with no registered action do nothing.
        if (action != null) {
            // The listener can put extra arguments into this Bundle. If it stays empty, the
            // one-argument execute runs; otherwise the bundle is passed along.
            Bundle actionContext = new Bundle();

            if (actionInvocationListener != null) {
                actionInvocationListener.onSelectionActionInvoked(action, actionContext);
            }

            if (actionContext.isEmpty()) {
                action.execute(Collections.singletonList(currentItem));
            } else {
                action.execute(Collections.singletonList(currentItem), actionContext);
            }
        }
    }

    @Override
    public ContextualPopupMenuItem prepareMenuItem(MenuItem menuItem) {
        // The row shows the menu item's own title unchanged.
        final CharSequence primaryTitle = menuItem.getTitle();
        return new ContextualPopupMenuItem(menuItem, primaryTitle);
    }

    @Override
    public void destroy() {
        // Also clears the face and the listener; the actions and actionFactory stay set.
        super.destroy();

        currentItem = null;
        actionInvocationListener = null;
    }
}
