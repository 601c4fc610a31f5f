/*
 * Middle link of the page-change chain: each ViewPager callback received from the tab bar is
 * passed unchanged to the ViewPagerTabStrip cached in the constructor. createTabStrip supplies
 * that strip type, and the constructor keeps it in mTabStrip.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A TabHorizontalScrollView that forwards {@link ViewPager} page changes to its tab strip.
 */
public class ViewPagerTabHorizontalScrollView extends TabHorizontalScrollView implements ViewPager.OnPageChangeListener {

    public ViewPagerTabStrip mTabStrip;

    public ViewPagerTabHorizontalScrollView(Context context) {
        // The single-argument form passes null attributes and the theme's
        // f_tabHorizontalScrollViewStyle, since no two-argument constructor exists.
        this(context, null, R.attr.f_tabHorizontalScrollViewStyle);
    }

    public ViewPagerTabHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast throws ClassCastException if getTabStrip returns any other kind of strip.
        mTabStrip = (ViewPagerTabStrip) getTabStrip();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mTabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mTabStrip.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mTabStrip.onPageScrollStateChanged(state);
    }

    @Override
    public TabStrip createTabStrip(Context context) {
        // Returns the pager-aware strip type that the constructor's cast expects.
        return new ViewPagerTabStrip(context);
    }
}
