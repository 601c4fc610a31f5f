/*
 * Builds a selection bar for tags. Its actions come from pairs of action class and menu id and are
 * created through the injected factory during construction. On each prepare, the group item is
 * either given a fresh action, or hidden and unregistered. The nested title updater keeps a
 * back-reference to the bar and reads its tagType to pick the subtitle wording.
 */
package com.amazon.gallery.thor.app.ui.cab;

import android.view.Menu;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.gallery.actions.DeleteTagAction;
import com.amazon.gallery.framework.gallery.actions.RenameAction;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.TagUploadAction;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActionMode;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction;

import javax.inject.Inject;

/**
 * Context bar for selected tags (albums and folders). The actions come from getGroupTagActions(),
 * which subclasses replace; the add-to-group action is offered while the groups feature is on and
 * the app is not in demo mode.
 */
public class TagContextBar extends BaseContextBar<Tag> {

    /**
     * Actions are added in this order. androidx Pair.create keeps each class together with its
     * button id.
     */
    public static final Pair[] TAG_ACTIONS = {
            Pair.create(TagUploadAction.class, R.id.cab_upload_button),
            Pair.create(RenameAction.class, R.id.cab_rename_button),
            Pair.create(ShareAlbumAction.class, R.id.cab_share_album_button),
            Pair.create(DeleteTagAction.class, R.id.cab_delete_button)};

    @Inject
    public ActionFactory actionFactory;
    @Inject
    public AccountStateManager accountStateManager;
    @Inject
    public PhotosDemoManager photosDemoManager;

    public final SelectionTracker<Tag> selectionTracker;

    /**
     * Type of the tag that started the selection; folders are counted as folders in the title.
     */
    public TagType tagType;

    public TagContextBar(BeanAwareActivity activity, int menuView, SelectionTracker<Tag> selectionTracker) {
        this(activity, menuView, new TagTitleUpdater(activity), selectionTracker);
    }

    public TagContextBar(BeanAwareActivity activity, int menuView, TagTitleUpdater titleUpdater,
                         SelectionTracker<Tag> selectionTracker) {
        super(activity, menuView, titleUpdater, selectionTracker);
        // Injection must come before the action loop below, because actionFactory is read there
        // and would otherwise be null.
        activity.getActivityComponent().inject(this);
        this.selectionTracker = selectionTracker;
        // Until this link is set, the updater's subtitle falls back to the base wording.
        titleUpdater.contextBar = this;

        // Called from the constructor, so an override must return constants only.
        Pair[] tagActions = getGroupTagActions();
        for (Pair tagAction : tagActions) {
            // The raw pair is cast. first must be an action class and second a boxed Integer id,
            // or the cast throws ClassCastException while the bar is being built.
            SelectionAction<Tag> action = actionFactory.createAction((Class) tagAction.first);
            addAction((Integer) tagAction.second, action);
        }
    }

    public Pair[] getGroupTagActions() {
        return TAG_ACTIONS;
    }

    /**
     * Only stores the type. The subtitle changes the next time the title updater computes it.
     */
    public void updateTagType(TagType tagType) {
        this.tagType = tagType;
    }

    @Override
    public void updateActionSelectable(int menuItemId, SelectionAction<Tag> action) {
        // Items whose action cannot run on the current selection are hidden, not disabled. The
        // last argument keeps every shown item enabled.
        setMenuItemVisiblity(menuItemId, action.canExecute(selectionTracker.getSelectedItems()), true);
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        selectionTracker.clearSelection();
        hide();
    }

    @Override
    public void onPrepareActionMode(GalleryActionMode actionMode, Menu menu) {
        // Checked on every prepare, so a change in feature state shows up the next time the menu
        // is prepared.
        boolean isGroupsFeatureEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS,
                AccountFeatureState.ENABLED);
        if (isGroupsFeatureEnabled && !photosDemoManager.isInDemoMode()) {
            SelectionAction<Tag> groupAddAction = actionFactory.createAction(ShowGroupToAddTagAction.class);
            addAction(R.id.group_add_action, groupAddAction);
        } else if (menu.findItem(R.id.group_add_action) != null) {
            menu.findItem(R.id.group_add_action).setVisible(false);
            removeAction(R.id.group_add_action);
        }
    }

    /**
     * Counts selected folders as folders and anything else as items.
     */
    public static class TagTitleUpdater extends MultiSelectTitleUpdater {
        public TagContextBar contextBar;

        public TagTitleUpdater(BeanAwareActivity activity) {
            super(activity);
        }

        @Override
        public String getSubTitle(int numItemsSelected) {
            // A null bar or a null tagType falls through to the base wording. For three selected
            // folders, 3 is passed both as the plural quantity and as the format argument.
            if (contextBar != null && contextBar.tagType == TagType.FOLDER) {
                return context.getResources().getQuantityString(R.plurals.folder_selection_count_subtitle,
                        numItemsSelected, numItemsSelected);
            }
            return super.getSubTitle(numItemsSelected);
        }
    }
}
