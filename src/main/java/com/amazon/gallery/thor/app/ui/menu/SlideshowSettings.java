/*
 * styleOf and speedOf map item ids to slideshow values and are the one place where the choices are
 * defined. performAction, canBeChecked and shouldBeChecked all call them, so the items a tap
 * changes are the same items that show check marks. prepareTvMenuItem and shouldBeChecked read the
 * manager's current values on every call, so they always reflect the latest choice. After a
 * change, performAction asks the base menu to refresh.
 */
package com.amazon.gallery.thor.app.ui.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.preferences.SlideSpeed;
import com.amazon.gallery.framework.preferences.SlideStyle;
import com.amazon.gallery.framework.slideshow.SlideshowManager;
import com.amazon.gallery.framework.ui.menu.TvAbstractMenu;
import com.amazon.gallery.framework.ui.menu.TvMenuItem;

/**
 * Options menu of the TV slideshow: its style and speed (each a sub-menu showing the current
 * choice) and shuffle, applied to the running slideshow through the slideshow manager.
 */
public class SlideshowSettings extends TvAbstractMenu {

    private final SlideshowManager slideshowManager;

    public SlideshowSettings(Activity activity, ViewGroup containerView, LayoutInflater layoutInflater,
                             int menuViewId, SlideshowManager slideshowManager) {
        super(activity, containerView, layoutInflater, R.menu.tv_slideshow_settings_menu, null, menuViewId);
        this.slideshowManager = slideshowManager;
    }

    /**
     * Returns null for every id other than the three style choices, including the style sub-menu
     * entry itself. Callers read null as "not a style choice".
     */
    private static SlideStyle styleOf(int itemId) {
        switch (itemId) {
            case R.id.tv_slideshow_style_panzoom:
                return SlideStyle.PANZOOM;
            case R.id.tv_slideshow_style_dissolve:
                return SlideStyle.DISSOLVE;
            case R.id.tv_slideshow_style_mosaic:
                return SlideStyle.MOSAIC;
            default:
                return null;
        }
    }

    /**
     * Works the same way as styleOf for the three speed choices.
     */
    private static SlideSpeed speedOf(int itemId) {
        switch (itemId) {
            case R.id.tv_slideshow_speed_slow:
                return SlideSpeed.SLOW;
            case R.id.tv_slideshow_speed_medium:
                return SlideSpeed.MEDIUM;
            case R.id.tv_slideshow_speed_fast:
                return SlideSpeed.FAST;
            default:
                return null;
        }
    }

    @Override
    public boolean checkSubMenuForVisibility(MenuItem menuItem) {
        // Every sub-menu is shown, whatever the slideshow's state.
        return true;
    }

    @Override
    public boolean canPerformAction(MenuItem menuItem) {
        // Every item can be acted on; there are no disabled entries.
        return true;
    }

    /**
     * The style and speed entries show the current choice as their second line.
     */
    @Override
    public TvMenuItem prepareTvMenuItem(MenuItem menuItem) {
        // Stays null for items other than the two sub-menu entries, so those items get no second
        // line.
        CharSequence secondaryTitle = null;
        if (menuItem.getItemId() == R.id.tv_slideshow_style) {
            // getStyle() and getSpeed() are dereferenced without a check, so the manager must
            // always report a style and a speed.
            secondaryTitle = context.getString(slideshowManager.getStyle().getTitleResourceId());
        } else if (menuItem.getItemId() == R.id.tv_slideshow_speed) {
            secondaryTitle = context.getString(slideshowManager.getSpeed().getTitleResourceId());
        }
        return new TvMenuItem(menuItem, secondaryTitle);
    }

    @Override
    public void performAction(TvMenuItem tvMenuItem) {
        final int itemId = tvMenuItem.getItemId();
        final SlideStyle style = styleOf(itemId);
        final SlideSpeed speed = speedOf(itemId);
        // Each id maps to at most one of style and speed, so the order of these checks does not
        // change the result.
        if (style != null) {
            slideshowManager.setStyle(style);
        } else if (speed != null) {
            slideshowManager.setSpeed(speed);
        } else if (itemId == R.id.tv_slideshow_shuffle) {
            // Shuffle toggles: each tap flips the manager's current flag.
            slideshowManager.setShuffle(!slideshowManager.isShuffle());
        } else {
            // Ids that are not choices, such as the sub-menu entries, leave without refreshing the
            // menu.
            return;
        }
        invalidateMenu();
    }

    @Override
    public boolean canBeChecked(TvMenuItem tvMenuItem) {
        final int itemId = tvMenuItem.getItemId();
        // True for seven items: three styles, three speeds and shuffle.
        return styleOf(itemId) != null || speedOf(itemId) != null || itemId == R.id.tv_slideshow_shuffle;
    }

    @Override
    public boolean shouldBeChecked(TvMenuItem tvMenuItem) {
        final int itemId = tvMenuItem.getItemId();
        if (itemId == R.id.tv_slideshow_shuffle) {
            return slideshowManager.isShuffle();
        }
        // The null checks stop a non-choice item from matching when the manager reports no value.
        // Example: for the fast item, styleOf gives null, so the first clause is false; speedOf
        // gives FAST, which equals a current FAST speed, so the item is checked.
        return styleOf(itemId) == slideshowManager.getStyle() && styleOf(itemId) != null
                || speedOf(itemId) == slideshowManager.getSpeed() && speedOf(itemId) != null;
    }
}
