/*
 * Builds the TV single-view options menu by inflating it into the activity's content view, then
 * registering seven actions from the TV action factory, each under its own menu item id.
 * canPerformAction blocks the favorites, hide and delete items while offline and otherwise defers
 * to the base menu. Items are wrapped as plain action items: none has a sub-menu, and none is ever
 * checkable or checked.
 */
package com.amazon.gallery.thor.app.ui.menu;

import android.view.MenuItem;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.TvSingleViewActivity;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.action.TvAddToFavoritesAction;
import com.amazon.gallery.framework.kindle.action.TvDeleteMediaAction;
import com.amazon.gallery.framework.kindle.action.TvHideAction;
import com.amazon.gallery.framework.kindle.action.TvHideInfoAction;
import com.amazon.gallery.framework.kindle.action.TvRemoveFromFavoritesAction;
import com.amazon.gallery.framework.kindle.action.TvShowInfoAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.menu.TvBaseSelectionActionMenu;
import com.amazon.gallery.framework.ui.menu.TvMenuItem;
import com.amazon.gallery.framework.ui.menu.TvSelectionActionMenuItem;
import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction;

/**
 * Options menu of the TV single item view: slideshow, info overlay, favorites, hide and delete
 * for the item shown. Actions that change the item in the cloud are offered only while the
 * network is connected.
 */
public class MediaItemTvMenu extends TvBaseSelectionActionMenu<MediaItem> {

    /**
     * actionFactory is read in the constructor right after the inject call. networkConnectivity is
     * read each time canPerformAction checks a cloud item.
     */
    public TvActionFactory actionFactory;
    public NetworkConnectivity networkConnectivity;

    public MediaItemTvMenu(TvSingleViewActivity activity, int menuViewId) {
        super(activity, (ViewGroup) activity.findViewById(android.R.id.content), activity.getLayoutInflater(),
                R.menu.tv_single_view_menu, null, menuViewId);
        // Must run before the addAction calls below, which all read actionFactory.
        activity.getTvActivityComponent().inject(this);

        addAction(R.id.tv_menu_start_slideshow, actionFactory.createAction(StartTvSlideshowAction.class));
        addAction(R.id.tv_menu_show_info, actionFactory.createAction(TvShowInfoAction.class));
        addAction(R.id.tv_menu_hide_info, actionFactory.createAction(TvHideInfoAction.class));
        addAction(R.id.tv_menu_add_to_favorites, actionFactory.createAction(TvAddToFavoritesAction.class));
        addAction(R.id.tv_menu_remove_from_favorites, actionFactory.createAction(TvRemoveFromFavoritesAction.class));
        addAction(R.id.tv_menu_hide, actionFactory.createAction(TvHideAction.class));
        addAction(R.id.tv_menu_delete, actionFactory.createAction(TvDeleteMediaAction.class));
    }

    @Override
    public boolean canPerformAction(MenuItem menuItem) {
        // When offline, delete returns false without asking its action. When online, it falls
        // through to the base check, as slideshow and info items always do, since those never look
        // at the network.
        switch (menuItem.getItemId()) {
            case R.id.tv_menu_add_to_favorites:
            case R.id.tv_menu_remove_from_favorites:
            case R.id.tv_menu_hide:
            case R.id.tv_menu_delete:
                if (!networkConnectivity.isNetworkConnected()) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.canPerformAction(menuItem);
    }

    /**
     * The menu's items have no sub-menus.
     */
    @Override
    public boolean checkSubMenuForVisibility(MenuItem menuItem) {
        return false;
    }

    /**
     * The menu's items are actions, never checked.
     */
    @Override
    public boolean canBeChecked(TvMenuItem tvMenuItem) {
        return false;
    }

    @Override
    public boolean shouldBeChecked(TvMenuItem tvMenuItem) {
        // Matches canBeChecked, so no item is ever drawn as checked.
        return false;
    }

    @Override
    public TvSelectionActionMenuItem prepareTvMenuItem(MenuItem menuItem, SelectionAction<MediaItem> selectionAction) {
        // Each item is wrapped with its action and a null third argument. The diamond infers the
        // type, but the declared return is the raw TvSelectionActionMenuItem.
        return new TvSelectionActionMenuItem<>(menuItem, selectionAction, null);
    }
}
