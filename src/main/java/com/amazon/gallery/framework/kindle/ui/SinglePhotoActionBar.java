package com.amazon.gallery.framework.kindle.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.EditTagsMediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tool bar of the single photo view: its menu items run their actions on the item shown. An item
 * is offered only when its action can run on that item; in demo mode, and for items of other
 * family or group members, nothing that changes the item is offered.
 */
public class SinglePhotoActionBar {
    public final Activity activity;
    public final Toolbar toolbar;
    public final boolean isFamilyFeatureEnabled;
    public final boolean isGroupEnabled;
    public final GroupMemberHelper groupMemberHelper;
    public final PhotosDemoManager photosDemoManager;

    /**
     * Menu item id to the action it runs.
     */
    public final Map<Integer, SelectionAction<MediaItem>> actions = new LinkedHashMap<>();

    public Menu menu;
    public MediaItem currentItem;

    public SinglePhotoActionBar(Activity activity, Toolbar toolbar, ActionFactory actionFactory,
                                boolean isFamilyFeatureEnabled, boolean isGroupEnabled,
                                GroupMemberHelper groupMemberHelper, PhotosDemoManager photosDemoManager) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.isFamilyFeatureEnabled = isFamilyFeatureEnabled;
        this.isGroupEnabled = isGroupEnabled;
        this.groupMemberHelper = groupMemberHelper;
        this.photosDemoManager = photosDemoManager;
        actions.put(R.id.edit_tags_button, actionFactory.createAction(EditTagsMediaItemAction.class));
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        updateMenuItems();
    }

    public void onMediaItemChanged(MediaItem mediaItem) {
        this.currentItem = mediaItem;
        updateMenuItems();
    }

    /**
     * @return true when the item is one of the bar's and its action ran
     */
    public boolean onOptionsItemSelected(MenuItem item, Bundle payload) {
        final SelectionAction<MediaItem> action = actions.get(item.getItemId());
        if (action == null || !canChange(currentItem)) {
            return false;
        }
        final List<MediaItem> selection = Collections.singletonList(currentItem);
        if (!action.canExecute(selection)) {
            return false;
        }
        action.execute(selection, payload);
        return true;
    }

    public void hide() {
        toolbar.setVisibility(View.GONE);
    }

    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the bar below the status bar, whose height changes with the orientation.
     */
    public void adjustMargin() {
        final ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        final int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight = statusBarHeightId > 0
                ? activity.getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        ((ViewGroup.MarginLayoutParams) params).topMargin = statusBarHeight;
        toolbar.setLayoutParams(params);
    }

    public final void updateMenuItems() {
        if (menu == null) {
            return;
        }
        final boolean canChange = canChange(currentItem);
        for (Map.Entry<Integer, SelectionAction<MediaItem>> entry : actions.entrySet()) {
            final MenuItem menuItem = menu.findItem(entry.getKey());
            if (menuItem != null) {
                menuItem.setVisible(canChange
                        && entry.getValue().canExecute(Collections.singletonList(currentItem)));
            }
        }
    }

    /**
     * An item can be changed outside demo mode when it is the customer's own; with family or
     * groups on, items of other members are shown too and stay as they are.
     */
    public final boolean canChange(MediaItem mediaItem) {
        if (mediaItem == null || photosDemoManager.isInDemoMode()) {
            return false;
        }
        if ((isFamilyFeatureEnabled || isGroupEnabled) && groupMemberHelper != null) {
            final String customerId = groupMemberHelper.getCustomerId();
            return customerId == null || mediaItem.getOwnerId() == null || customerId.equals(mediaItem.getOwnerId());
        }
        return true;
    }
}
