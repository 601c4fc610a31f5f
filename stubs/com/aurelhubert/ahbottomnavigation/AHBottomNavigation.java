// Stand-in for AHBottomNavigation (the code's version: OnTabSelectedListener.onTabSelected returns void; the served 1.5.1 AAR's returns
// boolean): a bar of items, one of them current, each with an icon, a title and a notification count; a click selects an item and tells
// the listener, a click on the current item tells it as a reselection.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AHBottomNavigation extends FrameLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, boolean wasSelected);
    }

    private static final int HEIGHT_DP = 56;
    private static final int ICON_DP = 24;
    private static final int MAX_ITEMS_WITH_TITLES = 3;

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private final LinearLayout itemsLayout;
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor = 0xFFFF4081;
    private int inactiveColor = 0xFF747474;
    private int notificationBackgroundColor = 0xFFF63D2B;
    private boolean forceTitlesDisplay = false;
    private boolean behaviorTranslationEnabled = true;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemsLayout.setGravity(Gravity.CENTER);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(HEIGHT_DP)));
        setBackgroundColor(0xFF3F51B5);
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        for (int i = 0; i < newItems.size(); i++) {
            notifications.add("");
        }
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        createItems();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateItems();
    }

    public void setForceTitlesDisplay(boolean forceTitlesDisplay) {
        this.forceTitlesDisplay = forceTitlesDisplay;
        updateItems();
    }

    /** Hiding the bar on scroll inside a CoordinatorLayout; this bar keeps its place either way. */
    public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled) {
        this.behaviorTranslationEnabled = behaviorTranslationEnabled;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * Selecting the current item again calls the listener with wasSelected true; a position outside
     * the items is ignored.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (position == currentItem) {
            if (useCallback && tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(position, true);
            }
            return;
        }
        currentItem = position;
        updateItems();
        if (useCallback && tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position, false);
        }
    }

    /** Shows the count over the item's icon; 0 hides it. */
    public void setNotification(int nbNotification, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= items.size()) {
            throw new IndexOutOfBoundsException(String.format(Locale.US,
                    "The position (%d) is out of bounds of the items (%d elements)", itemPosition, items.size()));
        }
        notifications.set(itemPosition, nbNotification == 0 ? "" : String.valueOf(nbNotification));
        updateItems();
    }

    public void setNotificationBackgroundColorResource(int colorRes) {
        notificationBackgroundColor = getContext().getColor(colorRes);
        updateItems();
    }

    private void createItems() {
        itemsLayout.removeAllViews();
        final Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final AHBottomNavigationItem item = items.get(i);
            final FrameLayout itemView = new FrameLayout(context);
            itemView.setFocusable(true);
            itemView.setClickable(true);

            final ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getDrawable(context));
            final LayoutParams iconParams = new LayoutParams(dp(ICON_DP), dp(ICON_DP),
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            iconParams.topMargin = dp(8);
            itemView.addView(icon, iconParams);

            final TextView title = new TextView(context);
            title.setText(item.getTitle(context));
            title.setLines(1);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            final LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            titleParams.bottomMargin = dp(7);
            itemView.addView(title, titleParams);

            final TextView notification = new TextView(context);
            notification.setGravity(Gravity.CENTER);
            notification.setTextColor(0xFFFFFFFF);
            notification.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            notification.setMinWidth(dp(16));
            notification.setPadding(dp(3), 0, dp(3), 0);
            final LayoutParams notificationParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16),
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            notificationParams.leftMargin = dp(16);
            notificationParams.topMargin = dp(4);
            itemView.addView(notification, notificationParams);

            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            itemsLayout.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateItems();
    }

    /** Colours the current item with the accent colour and the others with the inactive one. */
    private void updateItems() {
        // Colours and title visibility change at once when the current item changes. The library
        // animates that change.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            final FrameLayout itemView = (FrameLayout) itemsLayout.getChildAt(i);
            final boolean selected = i == currentItem;
            // Each item's own colour from AHBottomNavigationItem is never used here. The library
            // uses it for the bar background when coloured navigation is turned on with
            // setColored, which this stub does not offer.
            final int color = selected ? accentColor : inactiveColor;
            itemView.setSelected(selected);

            ((ImageView) itemView.getChildAt(0)).setColorFilter(color);

            final TextView title = (TextView) itemView.getChildAt(1);
            title.setTextColor(color);
            title.setVisibility(forceTitlesDisplay || items.size() <= MAX_ITEMS_WITH_TITLES || selected
                    ? VISIBLE : INVISIBLE);

            final TextView notification = (TextView) itemView.getChildAt(2);
            final String text = notifications.get(i);
            notification.setText(text);
            notification.setVisibility(text.isEmpty() ? GONE : VISIBLE);
            final GradientDrawable background = new GradientDrawable();
            background.setColor(notificationBackgroundColor);
            background.setCornerRadius(dp(8));
            notification.setBackground(background);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
