/*
 * Tab strip that follows a ViewPager only on page selection, selecting the tab at the page's
 * position; scroll progress and scroll-state changes have no effect.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerTabStrip extends TabStrip implements TabContainer, ViewPager.OnPageChangeListener {

    public ViewPagerTabStrip(Context context) {
        this(context, null, R.attr.f_tabStripStyle);
    }

    public ViewPagerTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty, so the selection does not move during a drag, only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used directly as the tab index, so tabs must be in the same order as
        // pages.
        setSelectedTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
