/*
 * A FrameLayout that inflates the navigation_view layout and keeps an ordered list of
 * NavigationItems. After each successful add or remove it rebuilds items_layout with one inflated
 * child per item. Focus changes and clicks on those children go to a listener held through a
 * WeakReference. Every constructor runs init, so the list and the layout exist before any other
 * method is called.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NavigationView extends FrameLayout {
    public List<NavigationItem> navigationItems;
    public ViewGroup itemsLayout;
    /**
     * Must be set through setNavigationListener before any item gains focus or is clicked, because
     * the handlers call get on this reference directly. If the reference has been cleared, the
     * callback is simply dropped.
     */
    public WeakReference<NavigationView.NavigationListener> navigationListener;

    public NavigationView(Context context) {
        super(context);
        init();
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setNavigationListener(WeakReference<NavigationListener> navigationListener) {
        this.navigationListener = navigationListener;
    }

    public final void init() {
        navigationItems = new ArrayList<NavigationItem>();
        inflate(getContext(), R.layout.navigation_view, this);

        itemsLayout = (ViewGroup) findViewById(R.id.items_layout);
    }

    public boolean addNavigationItem(NavigationItem navigationItem) {
        // Duplicates under equals, which compares id and textResId, are refused with false. The id
        // also serves as the insertion index when it is below the current size; otherwise the item
        // is appended. With [A(id 0), B(id 1)], adding C(id 1) gives [A, C, B], and adding D(id 5)
        // goes last.
        if (!navigationItems.contains(navigationItem)) {
            if (navigationItem.id < navigationItems.size()) {
                navigationItems.add(navigationItem.id, navigationItem);
            } else {
                navigationItems.add(navigationItem);
            }
            populateNavigationItems();
            return true;
        }
        return false;
    }

    public boolean removeNavigationItem(NavigationItem navigationItem) {
        // Removal matches on id and textResId as well.
        if (navigationItems.remove(navigationItem)) {
            populateNavigationItems();
            return true;
        }
        return false;
    }

    public View getDefaultFocusView() {
        // Returns null while no items are shown.
        if (itemsLayout.getChildCount() > 0) {
            return itemsLayout.getChildAt(0);
        }
        return null;
    }

    public final void populateNavigationItems() {
        // All child views are thrown away and rebuilt in list order, so the listeners always refer
        // to the current items.
        itemsLayout.removeAllViews();
        for (final NavigationItem navigationItem : navigationItems) {
            View navigationItemLayout = LayoutInflater.from(getContext())
                    .inflate(R.layout.navigation_item, itemsLayout, false);
            TextView navigationItemText = navigationItemLayout.findViewById(R.id.textView);
            navigationItemText.setText(navigationItem.textResId);
            navigationItemLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    NavigationListener listener = navigationListener.get();
                    if (listener != null) {
                        listener.onNavigationItemFocusChanged(view, hasFocus);
                    }
                }
            });
            navigationItemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationListener listener = navigationListener.get();
                    if (listener != null) {
                        // Reports the item's id rather than its position; the two can differ after
                        // index-based inserts.
                        listener.onNavigationItemSelected(navigationItem.id);
                    }
                }
            });
            itemsLayout.addView(navigationItemLayout);
        }
    }

    public static class NavigationItem {
        public int id;
        public int textResId;

        public NavigationItem(int id, int textResId) {
            this.id = id;
            this.textResId = textResId;

        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof NavigationItem)) {
                return false;
            }
            NavigationItem other = (NavigationItem) obj;
            return this.id == other.id && this.textResId == other.textResId;
        }
    }

    public interface NavigationListener {
        void onNavigationItemFocusChanged(View view, boolean hasFocus);

        void onNavigationItemSelected(int navigationItemId);
    }
}
