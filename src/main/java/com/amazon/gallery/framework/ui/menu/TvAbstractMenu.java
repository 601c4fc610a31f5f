/*
 * Shows a TV-style, key-driven menu panel built from an Android Menu. attach stores the Menu,
 * inflates the resource into it and puts the first list into a ViewAnimator found in the container
 * layout; attach must run before show, hide or refresh. Each menu level is a TvMenuListView whose
 * adapter holds only the visible items, which are filtered and enabled through abstract hooks that
 * subclasses supply. Choosing an item that has a submenu pushes a new list onto the animator, and
 * the back key or a leaf choice inside a submenu pops it. show and hide fade and slide the root
 * view, track isHidden and tell the visibility listener.
 */
package com.amazon.gallery.framework.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * An abstract class for providing helper functionalities to {@link TvMenu} to reduce boiler plate code. Menu
 * needs to be attached explicitly using {@link #attach(android.view.Menu)} to hook up
 * {@link TvAbstractMenu} or its subclasses with a Menu. Subclasses can override and provide custom
 * modifications to the base behavior.
 */
public abstract class TvAbstractMenu implements TvMenu {

    public static final String TAG = TvAbstractMenu.class.getName();

    /**
     * Found by initViews during attach and cleared by destroy. A null root or container is how
     * show, hide and refresh detect that attach has not run.
     */
    public View root;
    public View container;
    public TextView headerView;
    /**
     * Starts true in the constructor, so the first show always syncs the menu and runs the
     * animation.
     */
    public boolean isHidden;

    public Menu menu;
    /**
     * Works as a stack of menu levels: child 0 is the top-level list, and each opened submenu is
     * appended after the current child.
     */
    public ViewAnimator viewAnimator;
    public final Context context;
    public final int menuResId;
    public final CharSequence title;
    public final int menuLayoutResId;
    public final LayoutInflater layoutInflater;
    public ItemClickedListener itemClickedListener;
    public VisibilityChangeListener visibilityChangeListener;
    public final ViewGroup containerView;
    public boolean hideAfterMenuClick;

    /**
     * 350 ms, used for both the fade and the slide in show and doHide.
     */
    public static final long TRANSLATION_DURATION_MILLISECONDS = TimeUnit.MILLISECONDS.toMillis(350);

    /**
     * One menu level. It uses the outer menu's context, inflater, viewAnimator and onKey, so it
     * only works inside an attached TvAbstractMenu.
     */
    public class TvMenuListView extends ListView {

        public final Menu menu;
        public CharSequence title;
        public TvMenuViewAdapter menuAdapter;

        public TvMenuListView(Context context, Menu menu, CharSequence title) {
            super(context);
            this.menu = menu;
            this.title = title;
            // menu must be assigned before initViews, because the adapter is built from this
            // menu's items.
            initViews();
        }

        public TvMenuListView(Context context, AttributeSet attrs, Menu menu, String title) {
            super(context, attrs);
            this.menu = menu;
            this.title = title;
            initViews();
        }

        public TvMenuListView(Context context, AttributeSet attrs, int defStyle, Menu menu, String title) {
            super(context, attrs, defStyle);
            this.menu = menu;
            this.title = title;
            initViews();
        }

        public TvMenuListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Menu menu,
                              String title) {
            super(context, attrs, defStyleAttr, defStyleRes);
            this.menu = menu;
            this.title = title;
            initViews();
        }

        public final void initViews() {
            setSelector(R.drawable.tv_list_view_selector);
            setFocusable(true);
            setDividerHeight(0);
            setChoiceMode(CHOICE_MODE_SINGLE);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);

            // Building the list also writes the visible and enabled flags back onto each MenuItem,
            // as a side effect of getTvMenuViewVisibleItems.
            menuAdapter = new
                    TvMenuViewAdapter(context.getApplicationContext(), R.layout.tv_menu_list_item, getTvMenuViewVisibleItems(menu));
            setAdapter(menuAdapter);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    TvMenuItem tvMenuItem = (TvMenuItem) adapterView.getItemAtPosition(position);
                    onMenuItemClicked(tvMenuItem, position);
                }
            });
            // Key events go to the outer onKey, so the back and menu keys move between levels or
            // hide the whole panel instead of acting only on this list.
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    return TvAbstractMenu.this
                            .onKey(view, keyCode, event);
                }
            });
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * Re-runs the visibility and enabled checks against the current state, so items whose
         * actions became possible or impossible appear or disappear.
         */
        public void refresh() {
            menuAdapter.clear();
            menuAdapter.addAll(getTvMenuViewVisibleItems(menu));
            menuAdapter.notifyDataSetChanged();
            viewAnimator.requestFocus();
        }
        @Override
        public String toString() {
            if (menu != null) {
                return String.format("%s, %d", super.toString(), menu.size());
            }
            return super.toString();
        }
    }

    /**
     * Binds TvMenuItems to rows of the layout given as resource, reusing row views through a
     * ViewHolder kept in each view's tag.
     */
    public class TvMenuViewAdapter extends ArrayAdapter<TvMenuItem> {

        public int resourceId;

        public TvMenuViewAdapter(Context context, int resource, List<TvMenuItem> objects) {
                super(context, resource, objects);
                resourceId = resource;
            }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(resourceId, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.primaryText = (TextView) convertView.findViewById(R.id.tv_menu_primary_title);
                viewHolder.secondaryText = (TextView) convertView.findViewById(R.id.tv_menu_secondary_title);
                viewHolder.checkMark = (ImageView) convertView.findViewById(R.id.tv_menu_check_mark);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            TvMenuItem tvMenuItem = getItem(position);
            viewHolder.primaryText.setText(tvMenuItem.getPrimaryTitle());
            viewHolder.primaryText.setEnabled(tvMenuItem.isEnabled());
            viewHolder.secondaryText.setEnabled(tvMenuItem.isEnabled());
            if (tvMenuItem.getSecondaryTitle() == null) {
                // GONE has to be set explicitly because a recycled row may still show the previous
                // item's secondary text.
                viewHolder.secondaryText.setVisibility(View.GONE);
            } else {
                viewHolder.secondaryText.setText(tvMenuItem.getSecondaryTitle());
                viewHolder.secondaryText.setVisibility(View.VISIBLE);
            }

            // A checkable row gets the checked or unchecked string appended to its spoken
            // description. Other rows reset it to null so that a recycled row does not keep an old
            // description.
            if (canBeChecked(tvMenuItem)) {
                if (shouldBeChecked(tvMenuItem)) {
                    viewHolder.checkMark.setVisibility(View.VISIBLE);
                    viewHolder.primaryText.setContentDescription(viewHolder.primaryText.getText() + " " +
                            getContext().getString(R.string.checked));
                } else {
                    viewHolder.checkMark.setVisibility(View.GONE);
                    viewHolder.primaryText.setContentDescription(viewHolder.primaryText.getText() + " " +
                            getContext().getString(R.string.unchecked));
                }
            } else {
                viewHolder.checkMark.setVisibility(View.GONE);
                viewHolder.primaryText.setContentDescription(null);
            }

            return convertView;
        }
    }

    public static class ViewHolder {
        public TextView primaryText;
        public TextView secondaryText;
        public ImageView checkMark;
    }

    public TvAbstractMenu(Context context, ViewGroup containerView, LayoutInflater layoutInflater, int menuResId,
                             CharSequence title, int listLayoutResId) {
        this(context, containerView, layoutInflater, menuResId, title, listLayoutResId, false);
    }

    /**
     * Only stores its arguments; no views are looked up until attach. dismissOnMenuClick becomes
     * hideAfterMenuClick, and the shorter constructor passes false.
     */
    public TvAbstractMenu(Context context, ViewGroup containerView, LayoutInflater layoutInflater, int menuResId,
                             CharSequence title, int listLayoutResId, boolean dismissOnMenuClick) {
        this.context = context;
        this.menuResId = menuResId;
        this.title = title;
        this.menuLayoutResId = listLayoutResId;
        this.hideAfterMenuClick = dismissOnMenuClick;
        this.isHidden = true;
        this.containerView = containerView;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public void attach(Menu menu) {
        this.menu = menu;
        // Inflation comes first because initViews builds the top-level list from the menu's items.
        inflateMenu();
        initViews();
    }

    public final void initViews() {
        // menuLayoutResId is used here as a view id inside containerView, not as a layout to
        // inflate. A missing view fails right away instead of later in show.
        root = containerView.findViewById(menuLayoutResId);
        if (root == null) {
            throw new IllegalStateException("Menu layout file not find for provided menuLayoutResId");
        }

        container = root.findViewById(R.id.tv_menu_view);
        if (container == null) {
            throw new IllegalStateException("Tv menu resource tv_menu_view not found in activity layout. Check activity layout.");
        }

        headerView = (TextView) container.findViewById(R.id.tv_header_view);
        viewAnimator = (ViewAnimator) container.findViewById(R.id.tv_menu_view_animator);
        // With no animations, moving between submenu levels happens instantly.
        viewAnimator.setInAnimation(null);
        viewAnimator.setOutAnimation(null);

        TvMenuListView tvMenuListView = new TvMenuListView(context, menu, title);
        viewAnimator.addView(tvMenuListView);
        headerView.setText(tvMenuListView.getTitle());
        // Shows the top-level list that was just added.
        viewAnimator.setDisplayedChild(0);
    }

    public void setItemClickedListener(final ItemClickedListener listener) {
        itemClickedListener = listener;
    }

    @Override
    public void show() {
        if (container == null) {
            GLogger.w(TAG, "Show called before calling attach");
            return;
        }
        // Calling show while the panel is already visible does nothing; it does not re-sync or
        // re-select.
        if (isHidden) {
            // The menu is synced before the panel becomes visible, so items reflect the current
            // state, and the selection is reset to the first row.
            doSyncMenu();
            selectFirstItemOfList();
            root.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            root.bringToFront();
            // Alpha starts at 0 and is animated to 1 while the slide-in runs over the same 350 ms.
            root.setAlpha(0);
            root.animate().alpha(1).setDuration(TRANSLATION_DURATION_MILLISECONDS);
            Animation translateAnimation = AnimationUtils.
                    loadAnimation(context, R.anim.slide_in_bottom);
            translateAnimation.setDuration(TRANSLATION_DURATION_MILLISECONDS);
            root.startAnimation(translateAnimation);
            isHidden = false;
            if(visibilityChangeListener != null) {
                visibilityChangeListener.onShow(this);
            }
        }
    }

    @Override
    public void hide() {
        if (root == null) {
            throw new IllegalStateException("Hide called before calling attach");
        }
        doHide(true);
    }

    @Override
    public void refresh() {
        if (root == null) {
            throw new IllegalStateException("Refresh called before calling attach");
        }
        // A hidden menu is not synced here; show syncs it anyway before it becomes visible.
        if (!isHidden) {
            doSyncMenu();
        }
    }

    /**
     * With animate true, the views turn INVISIBLE only when the slide-out ends, but isHidden and
     * the listener change at once. With animate false, only root is made invisible and container
     * keeps its visibility.
     */
    public void doHide(boolean animate) {
        if (!isHidden) {
            if (animate) {
                root.animate().alpha(0).setDuration(TRANSLATION_DURATION_MILLISECONDS);
                Animation translateAnimation = AnimationUtils.
                        loadAnimation(context, R.anim.slide_out_bottom);
                translateAnimation.setDuration(TRANSLATION_DURATION_MILLISECONDS);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.setVisibility(View.INVISIBLE);
                        root.setVisibility(View.INVISIBLE);
                    }
                });
                root.startAnimation(translateAnimation);
            } else {
                root.setVisibility(View.INVISIBLE);
            }
            isHidden = true;
            if(visibilityChangeListener!= null) {
                visibilityChangeListener.onHide(this);
            }
        }
    }

    @Override
    public boolean isVisible() {
        return !isHidden;
    }

    /**
     * Setup and sync the Menus with Adapters and make sure there is no stale data
     */
    public final void doSyncMenu() {
        if (menu == null) {
            return;
        }
        if (menu.size() == 0) {
            inflateMenu();
        }
        TvMenuListView tvMenuListView = (TvMenuListView) viewAnimator.getCurrentView();
        tvMenuListView.refresh();
        tvMenuListView.requestFocus();
    }

    public final void selectFirstItemOfList() {
        TvMenuListView tvMenuListView = (TvMenuListView) viewAnimator.getCurrentView();
        tvMenuListView.setSelection(0);
        tvMenuListView.requestFocus();
    }

    /**
     * A disabled item is ignored completely: no action runs, there is no navigation and no
     * listener call. Otherwise the action runs before navigation. A submenu item opens a new
     * level; a leaf inside a submenu returns one level and refreshes; a leaf at the top level
     * refreshes in place. For example, a leaf chosen at depth 1 returns to depth 0 and refreshes,
     * then notifies the listener, and with hideAfterMenuClick set hides the panel without
     * animation.
     */
    public final void onMenuItemClicked(TvMenuItem tvMenuItem, int position) {
        if (!tvMenuItem.isEnabled()) {
            return;
        }

        performAction(tvMenuItem);
        if (tvMenuItem.hasSubMenu()) {
            SubMenu subMenu = tvMenuItem.getSubMenu();
            TvMenuListView tvMenuListView = new TvMenuListView(context, subMenu, tvMenuItem.getPrimaryTitle());
            viewAnimator.addView(tvMenuListView);
            headerView.setText(tvMenuListView.getTitle());
            viewAnimator.showNext();
        } else if (viewAnimator.getDisplayedChild() != 0) {
            showPreviousMenu();
        } else {
            refresh();
        }

        if (itemClickedListener != null) {
            itemClickedListener.onItemClicked(tvMenuItem, position);
        }

        if (hideAfterMenuClick && !tvMenuItem.hasSubMenu()) {
            doHide(false);
        }
    }

    /**
     * Subclasses should override this if they would like to avoid the usage of inflaters from {@link MenuInflater} and
     * like to provide a custom implementation.
     */
    public void inflateMenu() {
        MenuInflater menuInflater = new MenuInflater(context);
        menuInflater.inflate(menuResId, menu);
    }

    public void invalidateMenu() {
        if (menu != null) {
            menu.clear();
            inflateMenu();
        }
    }

    /**
     * Keeps the menu order. For each item it first updates the visible and enabled flags on the
     * MenuItem itself, then wraps only the visible items through prepareTvMenuItem. An empty menu
     * gives an empty list.
     */
    public List<TvMenuItem> getTvMenuViewVisibleItems(Menu menu) {
        List<TvMenuItem> vals = new ArrayList<TvMenuItem>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            updateMenuItemVisibility(menuItem);
            if (menuItem.isVisible()) {
                TvMenuItem tvMenuItem = prepareTvMenuItem(menuItem);
                vals.add(tvMenuItem);
            }
        }
        return vals;
    }

    /**
     * An item is visible when its own action can run. If the subclass opts in for an item that has
     * a submenu, the item is also visible when any submenu item is visible, checked recursively.
     * Example: a parent with no runnable action and children A (false) and B (true) returns true
     * when the loop reaches B.
     */
    public final boolean checkMenuItemVisibility(MenuItem menuItem) {
        boolean isVisible = canPerformAction(menuItem);

        if (!checkSubMenuForVisibility(menuItem)) {
            return isVisible;
        }

        if (!isVisible && menuItem.hasSubMenu()) {
            Menu subMenu = menuItem.getSubMenu();

            for (int i = 0; i < subMenu.size(); i++) {
                isVisible = checkMenuItemVisibility(subMenu.getItem(i));
                if (isVisible) {
                    return true;
                }
            }
        }
        return isVisible;
    }

    public abstract boolean checkSubMenuForVisibility(MenuItem tvMenuItem);

    /**
     * The enabled state does not look at submenu items. A parent that is visible only because of
     * its children stays disabled, and so cannot be opened, unless isActionEnabled is overridden.
     */
    public final boolean checkMenuItemEnabled(MenuItem menuItem) {
        return  isActionEnabled(menuItem);
    }

    public final void updateMenuItemVisibility(MenuItem menuItem) {
        boolean isVisible = checkMenuItemVisibility(menuItem);
        boolean isEnabled = checkMenuItemEnabled(menuItem);
        menuItem.setVisible(isVisible);
        menuItem.setEnabled(isEnabled);
    }

    public abstract TvMenuItem prepareTvMenuItem(MenuItem menuItem);
    public abstract void performAction(TvMenuItem menuItem);

    /**
     * Consulted by onKey before the back or menu key hides the panel; subclasses can return false
     * to keep it open.
     */
    public boolean canHide() {
        return true;
    }

    public abstract boolean canPerformAction(MenuItem menuItem);
    public abstract boolean shouldBeChecked(TvMenuItem tvMenuItem);
    public abstract boolean canBeChecked(TvMenuItem tvMenuItem);

    public boolean isActionEnabled(MenuItem menuItem) {
        return canPerformAction(menuItem);
    }

    /**
     * Only ACTION_UP is handled; key-down events return false. Back at a submenu level pops one
     * level. At the top level, back falls through to the menu-key case and hides the panel if
     * canHide allows it. Any other key returns false so the list keeps its normal D-pad handling.
     */
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (viewAnimator.getDisplayedChild() != 0) {
                    showPreviousMenu();
                    return true;
                }
            case KeyEvent.KEYCODE_MENU:
                if (canHide()) {
                    doHide(true);
                    return true;
                }
        }
        return false;
    }

    public final void showPreviousMenu() {
        // The index is read before showPrevious so that the removed view is the one that was on
        // screen. Example: displayed child 2, showPrevious displays 1, then child 2 is removed.
        int displayedChild = viewAnimator.getDisplayedChild();
        viewAnimator.showPrevious();
        viewAnimator.removeViewAt(displayedChild);
        TvMenuListView tvMenuListView = (TvMenuListView) viewAnimator.getCurrentView();
        // This is the outer refresh, so it syncs the revealed level only while the panel is
        // visible.
        refresh();
        headerView.setText(tvMenuListView.getTitle());
    }

    /**
     * After destroy, show logs a warning and returns, while hide and refresh throw, because root
     * and container are null until attach runs again.
     */
    @Override
    public void destroy() {
        menu = null;
        container = null;
        root = null;
        headerView = null;
        isHidden = true;
        if (viewAnimator != null) {
            viewAnimator.removeAllViews();
        }
        viewAnimator = null;
        visibilityChangeListener = null;
    }
}
