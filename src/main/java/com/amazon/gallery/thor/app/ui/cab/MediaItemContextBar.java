/*
 * Builds the contextual action bar shown while media items are multi-selected. The constructor
 * injects its dependencies, then creates one action per class/menu-id pair from
 * getGalleryActions(), tags it as a multi-select action and registers it under that menu id,
 * adding hide and unhide only when the HIDE feature is on. onPrepareActionMode then adds or
 * removes the family and group actions each time the menu is prepared, based on feature flags,
 * account feature state, the current view context and demo mode. Running an action and deciding
 * whether its menu item is visible both read the selected items from the inherited selectionState.
 * A completed action clears the selection and hides the bar.
 */
package com.amazon.gallery.thor.app.ui.cab;

import android.util.Pair;
import android.view.Menu;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction;
import com.amazon.gallery.framework.gallery.actions.DownloadAction;
import com.amazon.gallery.framework.gallery.actions.GenericShareAction;
import com.amazon.gallery.framework.gallery.actions.HideAction;
import com.amazon.gallery.framework.gallery.actions.ImageRewindAction;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.gallery.actions.UnHideAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction;
import com.amazon.gallery.framework.kindle.action.InfoAction;
import com.amazon.gallery.framework.kindle.action.LockscreenAction;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumAction;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction;
import com.amazon.gallery.thor.app.activity.GalleryActionMode;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction;

import javax.inject.Inject;

public class MediaItemContextBar extends BaseContextBar<MediaItem> {

    /**
     * Maps each action class to the menu item that triggers it. The constructor creates and
     * registers the actions in this array's order. Each first element must be a MediaItemAction
     * subclass and each second element an Integer id, or the casts in the constructor throw.
     */
    public static final Pair[] GALLERY_ACTIONS = {
            new Pair<>(GenericShareAction.class, R.id.share_button),
            new Pair<>(DeleteMediaAction.class, R.id.delete_button),
            new Pair<>(EditMediaItemAction.class, R.id.edit_button),
            new Pair<>(DownloadAction.class, R.id.download_button),
            new Pair<>(AddToAlbumAction.class, R.id.add_to_album_button),
            new Pair<>(RemoveMediaFromAlbumAction.class, R.id.remove_from_album_button),
            new Pair<>(MediaUploadAction.class, R.id.upload_button),
            new Pair<>(ImageRewindAction.class, R.id.rewind_chooser_button),
            new Pair<>(InfoAction.class, R.id.info_button),
            new Pair<>(LockscreenAction.class, R.id.wallpaper_button),
            new Pair<>(SetCoverPhotoAction.class, R.id.set_cover_photo_button),
            new Pair<>(OrderPrintsAction.class, R.id.order_prints_button)
    };

    /**
     * Filled in by the activity component inject call in the constructor, so it is null until that
     * call returns.
     */
    @Inject
    public ActionFactory actionFactory;
    @Inject
    public AccountStateManager accountStateManager;
    @Inject
    public PhotosDemoManager photosDemoManager;

    /**
     * Keeps the tracker passed to the constructor so the selection can be cleared when an action
     * completes.
     */
    public final SelectionTracker<MediaItem> selectionTracker;

    public MediaItemContextBar(final BeanAwareActivity activity, int menuView, TitleUpdater titleUpdater,
                               SelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, selectionTracker);
        // Must run before the loop below, because the loop needs actionFactory.
        activity.getActivityComponent().inject(this);
        this.selectionTracker = selectionTracker;
        // This is an overridable call made during construction, so an override runs before its own
        // subclass constructor body and must not read subclass fields.
        Pair[] galleryActions = getGalleryActions();
        MediaItemAction action;
        for (int i = 0; i < galleryActions.length; i++) {
            // The raw Pair forces this cast; the factory builds the action from its class.
            action = (MediaItemAction) actionFactory.createAction((Class) galleryActions[i].first);
            // Every action created here is marked as coming from multi-select, so actions can tell
            // this entry point apart from other sources.
            action.setActionSource(MediaItemAction.ActionSource.MULTISELECT);
            addAction((Integer) galleryActions[i].second, action);
        }

        //Add the hide, unhide buttons only if the HIDE feature is enabled
        if (FeatureManager.isFeatureEnabled(Features.HIDE)) {
            action = actionFactory.createAction(HideAction.class);
            action.setActionSource(MediaItemAction.ActionSource.MULTISELECT);
            addAction(R.id.hide_button, action);
            action = actionFactory.createAction(UnHideAction.class);
            action.setActionSource(MediaItemAction.ActionSource.MULTISELECT);
            addAction(R.id.unhide_button, action);
        }
    }

    @Override
    public void executeAction(SelectionAction<MediaItem> action) {
        // Runs synchronously with whatever is selected at the moment of the tap.
        action.execute(selectionState.getSelectedItems());
    }

    @Override
    public void updateActionSelectable(int menuItemId, SelectionAction<MediaItem> action) {
        // The action's own canExecute check on the current selection decides whether the item is
        // visible; the last argument always passes true for enabled.
        setMenuItemVisiblity(menuItemId, action.canExecute(selectionState.getSelectedItems()), true);
    }

    /**
     * Subclasses override this to replace the whole action table, since the constructor reads it.
     */
    public Pair[] getGalleryActions() {
        return GALLERY_ACTIONS;
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        // The selection is cleared before hiding, so the bar closes with nothing still selected.
        selectionTracker.clearSelection();
        hide();
    }

    @Override
    public void onPrepareActionMode(GalleryActionMode actionMode, Menu menu) {
        ViewContext viewContext = ViewContext.get();

        // Family actions need all four conditions: the app feature flag, the account feature in
        // the ENABLED state, and a view that is neither a group view nor a group collection view.
        if (FeatureManager.isFeatureEnabled(Features.FAMILY_ARCHIVE) &&
                accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED) &&
                !viewContext.isGroupViewContext() && !viewContext.isGroupCollectionViewContext()) {
            MediaItemAction action = actionFactory.createAction(FamilyAddAction.class);
            MediaItemAction removeAction = actionFactory.createAction(FamilyRemoveAction.class);
            action.setActionSource(MediaItemAction.ActionSource.MULTISELECT);
            removeAction.setActionSource(MediaItemAction.ActionSource.MULTISELECT);
            addAction(R.id.family_add_action, action);
            addAction(R.id.family_remove_action, removeAction);
        } else {
            // The menu may not define this item, so the item is only hidden, and its action
            // removed, when it exists. Removing it keeps a disabled feature's action out of later
            // visibility updates.
            if(menu.findItem(R.id.family_add_action) != null) {
                menu.findItem(R.id.family_add_action).setVisible(false);

                removeAction(R.id.family_add_action);
            }
            if(menu.findItem(R.id.family_remove_action) != null) {
                menu.findItem(R.id.family_remove_action).setVisible(false);
                removeAction(R.id.family_remove_action);
            }
        }

        boolean isGroupsFeatureEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED);
        boolean isDemoMode = photosDemoManager.isInDemoMode();
        // Both conditions are needed; for example, an account with groups enabled that is in demo
        // mode still gets no group-add action.
        if(isGroupsFeatureEnabled && !isDemoMode) {
            //Do not allow people to create groups in demo mode
            MediaItemAction groupAddAction = actionFactory.createAction(ShowGroupToAddAction.class);
            groupAddAction.setActionSource(MediaItemAction.ActionSource.MULTISELECT);
            addAction(R.id.group_add_action, groupAddAction);
        } else {
            if(menu.findItem(R.id.group_add_action) != null) {
                menu.findItem(R.id.group_add_action).setVisible(false);
                removeAction(R.id.group_add_action);
            }
        }

        // This check runs on every prepare, whatever the flags, so the group-remove item is never
        // shown from this bar.
        if(menu.findItem(R.id.group_remove_action) != null) {
            // Only hide the button; the action itself stays registered.
            menu.findItem(R.id.group_remove_action).setVisible(false);
        }

    }
}
