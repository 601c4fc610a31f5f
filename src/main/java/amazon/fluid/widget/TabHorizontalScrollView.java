/*
 * Horizontally scrolling wrapper around a single TabStrip that forwards TabContainer calls to the
 * strip and keeps the selected tab centered. Selecting by view scrolls at once, and every
 * selection the strip reports through its item-selected listener posts a runnable that scrolls to
 * the strip's current selected tab.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class TabHorizontalScrollView extends HorizontalScrollView implements TabContainer {

    // MEMBERS
    public TabStrip mTabStrip;

    // ***** Constructors *****

    public TabHorizontalScrollView(final Context context) {
        this(context, null, R.attr.f_tabHorizontalScrollViewStyle);
    }

    public TabHorizontalScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The listener field's initializer has already run by this point, since field initializers
        // run after super() and before the rest of the constructor body.
        mTabStrip = createTabStrip(context);
        mTabStrip.addOnItemSelectedListener(mOnItemSelectedListener);

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mTabStrip, lp);

        if (getId() == View.NO_ID) {
            setId(R.id.f_tab_horizontal_scroll_view);
        }
    }

    // PUBLIC API
    public void setSelectedTab(final int position) {
        // Unlike the view overload, this does not scroll directly.
        mTabStrip.setSelectedTab(position);
    }

    public void setSelectedTab(final View view) {
        mTabStrip.setSelectedTab(view);
        scrollToTab(view);
    }

    public int getTabCount() {
        return mTabStrip.getTabCount();
    }

    public int getSelectedTabPosition() {
        return mTabStrip.getSelectedTabPosition();
    }

    public void setTabMeasureMode(final TabMeasureMode measureMode) {
        mTabStrip.setTabMeasureMode(measureMode);
    }

    public TabMeasureMode getTabMeasureMode() {
        return mTabStrip.getTabMeasureMode();
    }

    public void scrollToTab(final View view) {
        // Scroll so that the tab is centered horizontally.
        final int pivotX;
        // Centers the tab in the viewport: a tab at left 500 and 100 wide in a 300-wide view gives
        // 500 - 100 = 400, placing the tab at 100..200 on screen.
        pivotX = view.getLeft() - (getWidth() - view.getWidth()) / 2;

        smoothScrollTo(pivotX, 0);
    }

    public TabStrip getTabStrip() {
        return mTabStrip;
    }

    public TabStrip createTabStrip(final Context context) {
        return new TabStrip(context);
    }

    // PUBLIC API - TabContainer

    public View getView() {
        // Returns itself so TabBar can add and lay it out as a plain child view.
        return this;
    }

 // ***** Internal *****

    public final Runnable mScrollToTabRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToTab(mTabStrip.getSelectedTab());
        }
    };

    public final TabStrip.OnItemSelectedListener mOnItemSelectedListener = new TabStrip.OnItemSelectedListener() {

        @Override
        public void onItemSelected(final View view) {
            // Posting runs the scroll on a later message of the UI thread, after the current
            // selection handling returns.
            TabHorizontalScrollView.this.post(mScrollToTabRunnable);
        }
    };
}
