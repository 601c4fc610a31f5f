/*
 * Shows an Android menu resource as a popup window that lists only the items the subclass allows,
 * and sends taps back to the subclass. Callers construct it, call attach once with a Menu, and
 * then toggle show and hide; until attach has created the PopupWindow, show and hide throw
 * IllegalStateException. attach inflates the menu resource into the Menu and builds the popup
 * layout with one list view inside a ViewAnimator. Each show re-filters the items through
 * canPerformAction before display. A tap on an enabled item calls performAction and can then hide
 * the popup.
 */
package com.amazon.gallery.framework.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AbstractContextualPopupMenu {
    /**
     * Menu resource that inflateMenu inflates into the attached Menu.
     */
    public final int menuResId;

    public PopupWindow popupWindow;
    public Activity activity;

    public Menu menu;
    public ViewAnimator viewAnimator;
    /**
     * Starts true so that the first show displays the popup; show and hide check it so a repeated
     * call does nothing.
     */
    public boolean isHidden;
    /**
     * When true, a tap on an enabled item hides the popup after its action has run.
     */
    public boolean hideAfterMenuClick;

    // Views
    public View popupWindowLayout;
    /**
     * Holds the ViewAnimator; the four menuTip views below are toggled one per MenuTipDirection by
     * updateTipVisibility.
     */
    public View container;
    public View menuTipLeft;
    public View menuTipRight;
    public View menuTipTop;
    public View menuTipBottom;

    public AbstractContextualPopupMenu(Activity activity, int menuResId, boolean hideAfterMenuClick) {
        this.activity = activity;
        this.menuResId = menuResId;
        this.hideAfterMenuClick = hideAfterMenuClick;
        isHidden = true;
    }

    /**
     * This method should be called to inflate view and setup menu
     * Make sure to call the method once
     */
    public void attach(final Menu menu) {
        // Order matters: the menu must be inflated before initViews, because the list view built
        // there reads the menu's visible items at once. A second call would inflate the resource
        // into the same Menu again.
        this.menu = menu;

        inflateMenu();
        initViews();
    }

    /**
     * doSyncMenu reruns the visibility checks first, so the items match the current state. With
     * Gravity.CENTER, p gives an offset from the centre of the window. If the popup is already
     * shown, nothing happens.
     */
    public void show(Point p) {
        if (popupWindow != null) {
            if (isHidden) {
                doSyncMenu();
                popupWindow.showAtLocation(popupWindowLayout, Gravity.CENTER, p.x, p.y);
                isHidden = false;
            }
        } else {
            throw new IllegalStateException("Show called before calling attach");
        }
    }

    /**
     * Dismisses only while the popup is shown, so repeated calls do nothing; throws if attach has
     * not run.
     */
    public void hide() {
        if (popupWindow != null) {
            if (!isHidden) {
                popupWindow.dismiss();
                isHidden = true;
            }
        } else {
            throw new IllegalStateException("Hide called before calling attach");
        }
    }

    /**
     * Only makes a tip visible and hides no other tip, so a caller that changes direction must
     * hide the old tip through updateTipVisibility.
     */
    public void showTip(MenuTipDirection d){
        updateTipVisibility(d, View.VISIBLE);
    }

    /**
     * A null or unmatched direction changes nothing. initViews must have run first, or the tip
     * fields are still null.
     */
    public final void updateTipVisibility(MenuTipDirection d, int visibility) {
        if (d == MenuTipDirection.LEFT) {
            menuTipLeft.setVisibility(visibility);
        } else if (d == MenuTipDirection.RIGHT) {
            menuTipRight.setVisibility(visibility);
        } else if (d == MenuTipDirection.TOP) {
            menuTipTop.setVisibility(visibility);
        } else if (d == MenuTipDirection.BOTTOM) {
            menuTipBottom.setVisibility(visibility);
        }
    }

    /**
     * Does nothing before attach. Otherwise it refreshes the animator's current view, which is the
     * single list view that initViews adds at child index 0.
     */
    public final void doSyncMenu() {
        if (menu == null) {
            return;
        }

        ContextualPopupMenuListView listView =  (ContextualPopupMenuListView) viewAnimator.getCurrentView();
        listView.refresh();
    }

    /**
     * Drops the references to the activity, menu and views. Afterwards show and hide throw
     * IllegalStateException because popupWindow is null. The tip views stay set.
     */
    public void destroy() {
        this.activity = null;
        this.menu = null;
        this.popupWindow = null;
        this.popupWindowLayout = null;
        this.container = null;
        this.viewAnimator = null;
    }

    /**
     * Subclass hooks: wrap a visible item for its list row, decide whether an item can act right
     * now, and run an item's action.
     */
    public abstract ContextualPopupMenuItem prepareMenuItem(MenuItem menuItem);
    public abstract boolean canPerformAction(MenuItem menuItem);
    public abstract void performAction(ContextualPopupMenuItem menuItem);

    public void inflateMenu() {
        activity.getMenuInflater().inflate(menuResId, menu);
    }

    /**
     * Re-evaluates every item in the menu and writes the visibility and enabled flags back into
     * each MenuItem, then wraps the visible items in menu order. Example: with three items where
     * only the second passes canPerformAction, the list has one entry and the other two stay
     * hidden in the Menu.
     */
    public List<ContextualPopupMenuItem> getMenuViewVisibleItems(final Menu menu) {
        List<ContextualPopupMenuItem> visibleItems = new ArrayList<>();

        for(int index = 0; index < menu.size(); ++index) {
            final MenuItem item = menu.getItem(index);

            // Update visibility & enable property of menu item
            updateMenuItemVisibility(item);

            if (item.isVisible()) {
                visibleItems.add(prepareMenuItem(item));
            }
        }
        return visibleItems;
    }

    /**
     * Visibility and enabled state come from the same canPerformAction test, so when the test
     * gives a stable answer an item is either shown and enabled or hidden and disabled.
     */
    public final boolean checkMenuItemVisibility(MenuItem menuItem) {
        return canPerformAction(menuItem);
    }

    public final boolean checkMenuItemEnabled(MenuItem menuItem) {
        return canPerformAction(menuItem);
    }

    public final void updateMenuItemVisibility(MenuItem item) {
        boolean visible = checkMenuItemVisibility(item);
        boolean enable = checkMenuItemEnabled(item);
        item.setVisible(visible);
        item.setEnabled(enable);
    }

    /**
     * Builds the popup from its layout, sized to a fixed width dimension and to the height of its
     * content, finds the container, animator and tip views, and installs one list view for the
     * current menu at child index 0.
     */
    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        popupWindowLayout = layoutInflater.inflate(R.layout.contextual_popup_menu_layout, null);
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(popupWindowLayout);
        popupWindow.setWidth(activity.getResources().getDimensionPixelSize(R.dimen.contextual_popup_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);

        container = popupWindowLayout.findViewById(R.id.contextual_popup_menu_view);
        viewAnimator = (ViewAnimator) container.findViewById(R.id.contextual_popup_menu_view_animator);

        menuTipLeft = popupWindowLayout.findViewById(R.id.menu_tip_left);
        menuTipRight = popupWindowLayout.findViewById(R.id.menu_tip_right);
        menuTipTop = popupWindowLayout.findViewById(R.id.menu_tip_top);
        menuTipBottom = popupWindowLayout.findViewById(R.id.menu_tip_bottom);

        // The list view's constructor already reads the menu's visible items, so menu must be set
        // before this line runs.
        ContextualPopupMenuListView menuListView = new ContextualPopupMenuListView(activity, menu);
        viewAnimator.addView(menuListView);
        viewAnimator.setDisplayedChild(0);
    }

    /**
     * Taps on disabled items do nothing. Otherwise the subclass action runs first, then hide
     * follows when hideAfterMenuClick is set.
     */
    public final void onMenuItemClicked(ContextualPopupMenuItem item, int index) {
        if (!item.isEnabled()) return;

        performAction(item);
        if (hideAfterMenuClick) {
            hide();
        }
    }

    /**
     * Kept in each row's tag to cache the title and icon views, so recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {
        public TextView primaryText;
        public ImageView icon;
    }

    /**
     * As an inner class it uses the outer menu's getMenuViewVisibleItems and viewAnimator. Every
     * constructor stores the menu before calling initViews, because the adapter is built from it.
     */
    public class ContextualPopupMenuListView extends ListView {
        public final Menu menu;
        public ContextualPopupMenuViewAdapter menuAdapter;

        public ContextualPopupMenuListView(Context context, Menu menu) {
            super(context);
            this.menu = menu;
            initViews();
        }

        public ContextualPopupMenuListView(Context context, AttributeSet attrs, Menu menu) {
            super(context, attrs);
            this.menu = menu;
            initViews();
        }

        public ContextualPopupMenuListView(Context context, AttributeSet attrs, int defStyleAttr, Menu menu) {
            super(context, attrs, defStyleAttr);
            this.menu = menu;
            initViews();
        }

        public ContextualPopupMenuListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Menu menu) {
            super(context, attrs, defStyleAttr, defStyleRes);
            this.menu = menu;
            initViews();
        }

        @Override
        public String toString() {
            // Adds the menu's item count, formatted with Locale.US so the digits do not change
            // with the device locale.
            if (menu != null)
                return String.format(Locale.US, "%s, %d", super.toString(), menu.size());
            else
                return super.toString();
        }

        /**
         * Makes a focusable, single-choice list with no scroll bars, filled once from the items
         * that are visible at construction.
         */
        public final void initViews() {
            setFocusable(true);
            setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);

            menuAdapter = new ContextualPopupMenuViewAdapter(activity.getApplicationContext(), R.layout.contextual_popup_menu_list_item, AbstractContextualPopupMenu.this.getMenuViewVisibleItems(menu));
            setAdapter(menuAdapter);
        }

        /**
         * Rebuilds the adapter contents from a fresh visibility pass, so items whose state changed
         * since the last show appear or disappear; focus then goes back to the animator.
         */
        public void refresh() {
            List<ContextualPopupMenuItem> menuItems = AbstractContextualPopupMenu.this.getMenuViewVisibleItems(menu);
            menuAdapter.clear();
            menuAdapter.addAll(menuItems);
            menuAdapter.notifyDataSetChanged();
            viewAnimator.requestFocus();
        }
    }

    /**
     * Holds the wrapped visible items and binds each one to a row inflated from resourceId.
     */
    public class ContextualPopupMenuViewAdapter extends ArrayAdapter<ContextualPopupMenuItem> {
        public int resourceId;

        public ContextualPopupMenuViewAdapter(Context context, int resource, List<ContextualPopupMenuItem> items) {
            super(context, resource, items);
            this.resourceId = resource;
        }

        /*
            Refer to use of Viewholder design pattern for item view optimization
        */
        @Override
        public View getView(final int index, final View oldView, ViewGroup viewGroup) {
            View itemView;
            ViewHolder viewHolder;

            // A new row is inflated and tagged only when no recycled view is offered; otherwise
            // the holder stored in the recycled row's tag is reused.
            if (oldView == null) {
                itemView = activity.getLayoutInflater().inflate(resourceId, viewGroup, false);

                viewHolder = new ViewHolder();
                viewHolder.primaryText = (TextView) itemView.findViewById(R.id.contextual_popup_menu_primary_title);
                viewHolder.icon = (ImageView) itemView.findViewById(R.id.contextual_popup_menu_icon);
                itemView.setTag(viewHolder);
            } else {
                itemView = oldView;
                viewHolder = (ViewHolder) itemView.getTag();
            }

            final ContextualPopupMenuItem item = getItem(index);

            // When an item is present, its title, enabled look and icon are bound to the row.
            if (item != null) {
                viewHolder.primaryText.setText(item.getPrimaryTitle());
                viewHolder.primaryText.setEnabled(item.isEnabled());
                viewHolder.icon.setImageDrawable(item.getIcon());
            }

            // A fresh listener is set on every bind and replaces the one from the row's earlier
            // position, so a recycled row acts on the item it now shows.
            itemView.setOnClickListener(view -> {
                if (item != null) {
                    onMenuItemClicked(item, index);
                }
            });

            return itemView;
        }
    }
}
