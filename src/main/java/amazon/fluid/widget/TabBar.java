/*
 * A ViewGroup with exactly one child, a TabHorizontalScrollView built in the constructor, which
 * fills the bar's padded area. Selection, tab count and measure mode calls are forwarded to that
 * child, while the bar itself only keeps the click listener. createHorizontalScrollView is the
 * hook that initContainer calls to build the child.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TabBar extends ViewGroup {

    // MEMBERS
    public TabHorizontalScrollView mTabHorizontalScrollView;
    public OnTabClickListener mOnTabClickListener;

    // CONSTRUCTORS

    public TabBar(final Context context) {
        this(context, null);
    }

    public TabBar(final Context context, final AttributeSet attrs) {
        // Falls back to the f_tabBarStyle theme attribute for default styling.
        this(context, attrs, R.attr.f_tabBarStyle);
    }

    public TabBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final Resources res = context.getResources();
        res.getString(R.string.f_tabbar_tab_content_description);

        // The bar draws nothing itself, so its own drawing is skipped while its child still draws.
        setWillNotDraw(true);

        // This runs inside the base constructor, so in a subclass createHorizontalScrollView is
        // called before that subclass's fields are initialized.
        initContainer();

        // Assigns a default id only when none was set, keeping any id given in XML.
        if (getId() == View.NO_ID) {
            setId(R.id.f_tab_bar);
        }
    }

    // PUBLIC API

    public void setOnTabClickListener(final OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public OnTabClickListener getOnTabClickListener() {
        return mOnTabClickListener;
    }

    public void setSelectedTab(final View view) {
        mTabHorizontalScrollView.setSelectedTab(view);
    }

    public void setSelectedTab(final int position) {
        mTabHorizontalScrollView.setSelectedTab(position);
    }

    public int getSelectedTabPosition() {
        return mTabHorizontalScrollView.getSelectedTabPosition();
    }

    public void setTabMeasureMode(final TabMeasureMode measureMode) {
        mTabHorizontalScrollView.setTabMeasureMode(measureMode);
    }

    public TabMeasureMode getTabMeasureMode() {
        return mTabHorizontalScrollView.getTabMeasureMode();
    }

    public TabContainer getContainer() {
        return mTabHorizontalScrollView;
    }

    public int getTabCount() {
        return mTabHorizontalScrollView.getTabCount();
    }

    // OVERRIDDEN: ViewGroup

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int left = getPaddingLeft();
        // Bounds are in local coordinates, so width is r - l; with l=0, r=400 and right padding
        // 16, the child's right edge is 384.
        final int right = r - l - getPaddingRight();
        final int top = getPaddingTop();
        final int bottom = b - t - getPaddingBottom();

        final View scrollView = mTabHorizontalScrollView.getView();

        scrollView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final View scrollView = mTabHorizontalScrollView.getView();
        // No space is used by other children, so both used-size arguments are 0.
        measureChildWithMargins(scrollView, widthMeasureSpec, 0, heightMeasureSpec, 0);

        // The child's size is raised to the bar's minimum; a 40px-tall child with a 48px minimum
        // height gives 48.
        final int width = Math.max(scrollView.getMeasuredWidth(), getSuggestedMinimumWidth());
        final int height = Math.max(scrollView.getMeasuredHeight(), getSuggestedMinimumHeight());

        // The child's height state is shifted into the height bits so a too-small flag is reported
        // on the right dimension.
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, scrollView.getMeasuredState()),
                resolveSizeAndState(height, heightMeasureSpec, scrollView.getMeasuredState() << View.MEASURED_HEIGHT_STATE_SHIFT));
    }

    public TabHorizontalScrollView createHorizontalScrollView() {
        return new TabHorizontalScrollView(getContext());
    }

    // INTERNAL

    public final void initContainer() {
        mTabHorizontalScrollView = createHorizontalScrollView();
        // MarginLayoutParams are required because measureChildWithMargins reads margins from the
        // child's params.
        final MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        final View v = mTabHorizontalScrollView.getView();
        addView(v, lp);
    }

    /**
     * Returns the same object as getContainer, typed as the concrete scroll view.
     */
    public TabHorizontalScrollView getTabHorizontalScrollView() {
        return mTabHorizontalScrollView;
    }

    // INNER CLASSES / INTERFACES - LISTENERS

    public interface OnTabClickListener {

    }

}
