/*
 * Context bar for the collage timeline that switches between a selection behaviour and an edit
 * behaviour through a replaceable delegate. setEditMode and setSelectionMode swap the delegate.
 * Menu preparation, selectability updates and titles are routed to the delegate, and while none is
 * set the base bar's behaviour is used. The edit delegate hides share and overflow and registers
 * the done and deselect-all actions; the selection delegate hides those two and shows share only
 * while something is selected.
 */
package com.amazon.gallery.thor.app.thisday.cab;

import android.view.Menu;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActionMode;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TitleUpdater;

public class ThisDayCollageTimelineContextBar extends MediaItemTimelineContextBar {

    /**
     * Null until a mode setter runs. Each setter replaces it with a new delegate, and the change
     * takes effect on the next prepare, title or selectability call.
     */
    public ActionDelegate actionDelegate;

    public ThisDayCollageTimelineContextBar(GalleryActivity activity, int actionModeLayout,
                                               TitleUpdater titleUpdator, MediaItemDao dao,
                                               TimelineSelectionTracker<MediaItem> selectionState) {
        super(activity, actionModeLayout, titleUpdator, dao, selectionState);
    }

    public void setEditMode() {
        actionDelegate = new EditActionDelegate();
    }

    public void setSelectionMode() {
        actionDelegate = new SelectionActionDelegate();
    }

    @Override
    public void onPrepareActionMode(GalleryActionMode mode, Menu menu) {
        super.onPrepareActionMode(mode, menu);

        // The upload button is hidden and its action removed in every mode, before the delegate
        // adjusts the rest of the menu.
        removeMenuItems(new int[] { R.id.upload_button }, menu);

        if(actionDelegate != null) {
            // The delegate works on the action mode's own menu, galleryActionMode.getMenu(),
            // rather than on the menu argument.
            actionDelegate.prepareActionMode(galleryActionMode.getMenu());
        }
    }

    @Override
    public void onPostUpdatedActionSelectable(int actionId, boolean isSelectable) {
        if(actionDelegate != null) {
            actionDelegate.onPostUpdatedActionSelectable(actionId, isSelectable);
        } else {
            super.onPostUpdatedActionSelectable(actionId, isSelectable);
        }
    }

    @Override
    public void restoreState() {
        // The test compares name strings, so changing the string EditActionDelegate returns
        // changes this branch. In selection mode, or with no delegate, the base restore runs.
        if(actionDelegate != null && actionDelegate.getActionDelegateName().equals("EditActionDelegate")) {
            // In edit mode, just show the bar again
            show();
        } else {
            super.restoreState();
        }
    }

    @Override
    public void setTitle() {
        if(actionDelegate != null) {
            actionDelegate.setTitle();
        } else {
            super.setTitle();
        }
    }

    /**
     * Ids missing from the menu are skipped. Each item that is found is hidden and its action is
     * removed through removeAction.
     */
    public final void removeMenuItems(final int[] menuItems, final Menu menu) {
        for(int menuItem : menuItems) {
            if(menu.findItem(menuItem) != null) {
                menu.findItem(menuItem).setVisible(false);
                // Also drop the action so the hidden item does not come back when switching delegates
                removeAction(menuItem);
            }
        }
    }

    /**
     * Shows and enables each id present in the menu. Unlike removeMenuItems it registers no
     * action, so callers must add the actions themselves.
     */
    public final void addMenuItems(final int[] menuItems, final Menu menu) {
        for(int menuItem : menuItems) {
            if(menu.findItem(menuItem) != null) {
                menu.findItem(menuItem).setVisible(true);
                menu.findItem(menuItem).setEnabled(true);
            }
        }
    }


    /**
     * Each mode supplies all four behaviours, and getActionDelegateName is what restoreState uses
     * to recognise edit mode.
     */
    public interface ActionDelegate {
        void prepareActionMode(Menu menu);
        void onPostUpdatedActionSelectable(int actionId, boolean isSelectable);
        void setTitle();
        String getActionDelegateName();
    }

    public class SelectionActionDelegate implements ActionDelegate {

        private SelectionActionDelegate() {}

        @Override
        public void prepareActionMode(Menu menu) {
            // Hides done and deselect-all and removes their actions; the edit delegate registers
            // them again on its next prepare.
            removeMenuItems(new int[] { R.id.action_done, R.id.action_deselect_all }, menu);
            MenuItem shareButton = menu.findItem(R.id.share_button);
            if(shareButton != null) {
                // Share is visible only while at least one item is selected, and this is
                // re-checked on every prepare.
                shareButton.setVisible(selectionState.isAnySelected());
            }
        }

        @Override
        public void setTitle() {
            ThisDayCollageTimelineContextBar.super.setTitle();
        }

        @Override
        public void onPostUpdatedActionSelectable(int actionId, boolean isSelectable) {
            ThisDayCollageTimelineContextBar.super.onPostUpdatedActionSelectable(actionId, isSelectable);
        }

        @Override
        public String getActionDelegateName() {
            return "SelectionActionDelegate";
        }
    }

    public class EditActionDelegate implements ActionDelegate {

        private EditActionDelegate() {}

        @Override
        public void prepareActionMode(Menu menu) {
            // Share and overflow are hidden and their actions dropped while editing.
            removeMenuItems(new int[] { R.id.share_button, R.id.menu_overflow }, menu);

            // On every prepare in edit mode, a new done action and a new deselect-all action are
            // created through actionFactory and registered, before their two menu items are made
            // visible and enabled.
            MediaItemAction doneAction = actionFactory.createAction(ThisDayCollageDoneAction.class);
            addAction(R.id.action_done, doneAction);

            MediaItemAction deselectAllAction = actionFactory.createAction(ThisDayCollageDeselectAllAction.class);
            addAction(R.id.action_deselect_all, deselectAllAction);
            addMenuItems(new int[] { R.id.action_done, R.id.action_deselect_all }, menu);

        }

        @Override
        public void onPostUpdatedActionSelectable(int actionId, boolean isSelectable) {
            // Calls setMenuItemVisiblity with true and isSelectable in place of the base bar's
            // handling.
            setMenuItemVisiblity(actionId, true, isSelectable);
        }

        @Override
        public void setTitle() {
            // runOnUiThread runs the empty-title update at once when already on the UI thread and
            // otherwise posts it there.
            activity.runOnUiThread(() -> galleryActionMode.setTitle(""));
        }

        @Override
        public String getActionDelegateName() {
            return "EditActionDelegate";
        }
    }

}
