/*
 * Relays ViewPager page-change callbacks down a chain: this tab bar hands each one to its
 * ViewPagerTabHorizontalScrollView, which hands it to a ViewPagerTabStrip.
 * createHorizontalScrollView supplies the pager-aware scroll view type, and the constructor caches
 * it with that type so each callback forwards without casting.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A TabBar that forwards {@link ViewPager} page changes to its tab scroll view.
 */
public class ViewPagerTabBar extends TabBar implements ViewPager.OnPageChangeListener {

    /**
     * Set once in the constructor and used by all three page callbacks; it holds the same view
     * that getTabHorizontalScrollView returns.
     */
    public ViewPagerTabHorizontalScrollView mTabHorizontalScrollView;

    public ViewPagerTabBar(Context context) {
        this(context, null);
    }

    public ViewPagerTabBar(Context context, AttributeSet attrs) {
        // With no explicit style, the theme's f_tabBarStyle attribute supplies the defaults.
        this(context, attrs, R.attr.f_tabBarStyle);
    }

    public ViewPagerTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast throws ClassCastException if getTabHorizontalScrollView returns any other kind
        // of scroll view.
        mTabHorizontalScrollView = (ViewPagerTabHorizontalScrollView) getTabHorizontalScrollView();
    }

    @Override
    public TabHorizontalScrollView createHorizontalScrollView() {
        // Returns the pager-aware scroll view type that the cast in the constructor relies on.
        return new ViewPagerTabHorizontalScrollView(getContext());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the arguments through unchanged; the tab strip at the end of the chain ignores
        // scroll progress.
        mTabHorizontalScrollView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mTabHorizontalScrollView.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mTabHorizontalScrollView.onPageScrollStateChanged(state);
    }
}
