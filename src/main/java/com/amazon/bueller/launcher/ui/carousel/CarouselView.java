package com.amazon.bueller.launcher.ui.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.amazon.bueller.LauncherLibrarySettings;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.animation.Animation;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.view.DecoratedCoverView;
import com.amazon.bueller.launcher.ui.list.PagingView;
import com.amazon.bueller.launcher.ui.list.RegionOfInterest;
import com.amazon.bueller.launcher.ui.list.RegionOfInterestListener;
import com.amazon.bueller.launcher.ui.list.handler.ItemListListener;
import com.amazon.bueller.launcher.util.FramerateTest;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * This view is similar to GalleryView but is responsible for arranging its own
 * items. If it is used with a CarouselAdapter, only the items that are shown
 * are kept as views.
 * 
 * To use this view, first set it to a specific item using setSelection then
 * supply a CarouselAdapter. If the same adapter is then updated with additional
 * items, one must invoke onAdapterItemAdded.
 * 
 * To render this view, use onShow() and onHide() methods to notify it that it is
 * currently visible on the screen.
 * 
 * Called methods in this view in order they are typically invoked: - Create
 * adapter to manage content - CarouselView(Context, AttributeSet, int) - onShow() -
 * onEnter() - onLeave() - onHide()
 */
public abstract class CarouselView<AdapterType extends CarouselAdapter> extends AdapterView<AdapterType>
                                                                        implements View.OnLongClickListener, PagingView {

    private static final String TAG = CarouselView.class.getSimpleName();
    private static final String SAVE_STACK = TAG + "_STACK";
    private static final String SAVE_TITLE_STACK = TAG + "_TITLE_STACK";

    private static final FramerateTest.MethodTrace METHOD_TRACE = FramerateTest.MethodTrace.NONE;

    public static enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public static interface AlignmentAdjuster {
        public boolean isAnimating();
        public float getAdjustedOffset(float current);
    }

    private boolean mHorizontal = true;
    private boolean mIsShown = false;
    private boolean mIsEntered = false;
    private final DataSetObserver mDataSetObserver = new CarouselDataSetObserver();

    /** Acts as a padding for content of CarouselView. */
    private Rect mChildPadding = new Rect();

    /** Whether rendering is requested for the next available time. */
    private boolean mUpdateRequested = false;

    /** Tracks if the list of tiles change. */
    private boolean mListChanged = false;

    private boolean mUpdateItemsWhenCarouselViewIsShown = false;

    private final Set<OnItemSelectedListener> mItemSelectedListeners = new HashSet<OnItemSelectedListener>();
    private final Set<ItemListListener> mItemListListeners = new HashSet<ItemListListener>();

    private final class NestedState {
        public CarouselAdapter adapter;
        public int selectedItem;

        public NestedState(CarouselAdapter _adapter, int newSelectedItem) {
            adapter = _adapter;
            selectedItem = newSelectedItem;
        }
    }

    private final Stack<NestedState> mAdapterStack = new Stack<NestedState>();
    private final Stack<String> mTitleStack = new Stack<String>();

    /**
     * Maintains a list of actively pressed keys and their start time (used for
     * long scroll). SparseArray is a better choice than HashMap on devices
     * (more memory efficient, more performant) and can be used safely since we
     * know the key codes.
     */
    private final SparseArray<Long> mKeyDown = new SparseArray<Long>();

    private boolean mClickConsumed = false;

    private int mFrameRateTestDirection = 1;
    private final FramerateTest mFramerateTest = new FramerateTest();
    private boolean mRepeatFrameRateTest = false;
    private boolean mFrameRateTestSlow = false;

    /**
     * The maximum size a child (item) can be. Items do not have to use the
     * entire space, but cannot exceed this maximum. It should be defined based
     * on the CarouselView Orientation. It should be set to
     * -1 to indicate it has not be set.
     */
    private float mContentSize = -1.0f;
    private float mLongScrollThreshold = 0.75f;
    private boolean mKeepViews = true;
    public final CarouselScroller mScroller;

    public CarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CarouselView);
        mContentSize = array.getDimension(R.styleable.CarouselView_content_size, mContentSize);
        mLongScrollThreshold = array.getFloat(R.styleable.CarouselView_long_scroll_threshold, mLongScrollThreshold);

        // The orientation attribute is an ordinal of Orientation; values outside 0..1 throw.
        setOrientation(Orientation.values()[array.getInteger(
                R.styleable.CarouselView_orientation, mHorizontal ? Orientation.HORIZONTAL.ordinal()
                        : Orientation.VERTICAL.ordinal())]);

        mScroller = new CarouselScroller(this, array);
        array.recycle();

        this.setOnLongClickListener(this);
        this.setWillNotDraw(false);
        this.setChildrenDrawingOrderEnabled(true);

        Animation.init();
    }

    public void setKeepViews(boolean keepViews) {
        mKeepViews = keepViews;
    }

    public final void stopAnimation() {
        mScroller.clear();
    }

    /**
     * Stored from the bottom (root) to the top, which is the order restoreStack replays.
     */
    public final void saveStack(Bundle outState) {
        int[] stackArray = new int[mAdapterStack.size()];
        for (int i = 0; i < mAdapterStack.size(); i++) {
            stackArray[i] = mAdapterStack.get(i).selectedItem;
        }
        outState.putIntArray(SAVE_STACK, stackArray);
    }

    public static int[] readStack(Bundle instate) {
        return instate.getIntArray(SAVE_STACK);
    }

    public final void restoreStack(Bundle instate) {
        int[] stack = instate.getIntArray(SAVE_STACK);
        restoreStack(stack);
    }

    /**
     * Each entry except the last is clicked so the adapter can push its nested level. The last
     * entry only sets the selection. An empty array does nothing; a null array throws.
     */
    protected void restoreStack(int[] state) {
        for (int i = 0; i < state.length; i++) {
            setSelection(state[i]);

            // Navigate down the path so that when the user goes back, it will
            // restore the selection in the stack.
            if (i != state.length - 1) {
                getAdapter()
                        .onCarouselItemClicked(this, getSelectedView(), getSelectedItemPosition());
            }
        }
    }

    /**
     * Mark the carousel view for render the next time it can. If the carousel
     * view is not shown, this is a nop.
     */
    public final void requestUpdate() {
        // isShown is overridden to return mIsShown, so before onShow and after onHide this does
        // nothing.
        if (isShown()) {
            invalidate();
            mUpdateRequested = true;
        }
    }

    public final void requestUpdateItem(int position) {
        // While hidden, only a flag is recorded, and onShow refreshes the visible items later. The
        // list change flag is only raised when the item is inside the region of interest.
        if (isShown()) {
            if (mScroller.updateItem(position)) {
                mListChanged = true;
                requestUpdate();
            }
        } else {
            mUpdateItemsWhenCarouselViewIsShown = true;
            if (!mListChanged) {
                mListChanged = mScroller.isItemInRegionOfInterest(position);
            }
        }
    }

    /**
     * Note: Some items may be null.
     * 
     * @return the view of the current items on screen
     */
    public final View getChildView(int idx) {
        return mScroller.getChildView(idx);
    }

    /**
     * Override to perform custom image loading logic.
     */
    public void loadImages() {
    }

    public final void notifyListChanged() {
        mListChanged = true;
        mScroller.updateVisibleItems();
    }

    public void setSelectionOffset(float offset) {
        mScroller.mSelectionOffset = offset;
    }

    public float getSelectionOffset() {
        return mScroller.mSelectionOffset;
    }

    public float getLongScrollThreshold() {
        return mLongScrollThreshold;
    }

    public float getSpacing() {
        return mScroller.mSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //added an explict layout direction to avoid inheriting the wrong 
        // direction from any parent containing this CarouselView
        setLayoutDirection(LAYOUT_DIRECTION_LTR);

        // u is the scrolling axis and v the cross axis. For a vertical carousel, width and height
        // swap roles.
        int uMeasureSpec = mHorizontal ? widthMeasureSpec : heightMeasureSpec;
        int vMeasureSpec = mHorizontal ? heightMeasureSpec : widthMeasureSpec;

        int vMode = MeasureSpec.getMode(vMeasureSpec);
        int uSize = MeasureSpec.getSize(uMeasureSpec);
        int vSize = MeasureSpec.getSize(vMeasureSpec);

        // If contentSize has not been set
        if (mContentSize < 0) {
            /*
             * By default, the content takes the size given along the
             * secondary axis. The children's dimensions are measured based
             * on this size.
             */
            mContentSize = vSize;
        }

        // When not exact, the cross size is the content size plus child padding, at least the
        // suggested minimum, and clamped to the limit for AT_MOST. Example: 200 + 10 + 10 against
        // AT_MOST 210 gives 210.
        if (vMode != MeasureSpec.EXACTLY) {
            vSize = (int) mContentSize + getPaddingV(mChildPadding);
            vSize = Math.max(vSize, (mHorizontal ? getSuggestedMinimumHeight()
                    : getSuggestedMinimumWidth()));

            if (vMode == MeasureSpec.AT_MOST) {
                vSize = Math.min(vSize, MeasureSpec.getSize(vMeasureSpec));
            }
        }

        setMeasuredDimension((mHorizontal ? uSize : vSize), (!mHorizontal ? uSize : vSize));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // These are absolute right and bottom edges inside the padding, not padding amounts.
        // Example: r - l = 1920 with right padding 40 gives 1880.
        int paddingRight = r - l - getPaddingRight();
        int paddingBottom = b - t - getPaddingBottom();
        mScroller.setEdges(paddingLeft, paddingTop, paddingRight, paddingBottom);
        requestUpdate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            mKeyDown.clear();
        }

        super.setEnabled(enabled);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Fades grow with the visible items before the selection and reach full strength at 3 or
        // more. Example: 1 item gives 0.33.
        return mHorizontal ? 1.0f : Math.min(1.0f, (getSelectedItemPosition()
                - getFirstVisiblePosition()) / 3.0f);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return mHorizontal ? 1.0f : Math.min(1.0f, (getLastVisiblePosition()
                - getSelectedItemPosition()) / 3.0f);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return mHorizontal ? Math.min(1.0f, (getSelectedItemPosition() - getFirstVisiblePosition()) / 3.0f) : 1.0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return mHorizontal ? Math.min(1.0f, (getLastVisiblePosition() - getSelectedItemPosition() ) / 3.0f) : 1.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Listeners get the list change on the next draw, not when it happens, so several changes
        // in one frame are merged.
        if (mListChanged) {
            for (ItemListListener listener : mItemListListeners) {
                listener.onItemListChanged(this);
            }
            mListChanged = false;
        }

        // Redrawing invalidates again, so frames keep coming while the scroller animates or
        // another update is requested.
        if (mUpdateRequested || mScroller.isAnimating()) {
            mUpdateRequested = false;
            mScroller.drawItems();
            invalidate();
        }

        if (!Build.TYPE.equals("user")) {
            // Drive the framerate test on non-user builds.
            if (mFramerateTest.isActive()) {
                mFramerateTest.update();

                if (isFrameTestDone()) {
                    mFramerateTest.report();

                    // A repeating test flips direction and starts again. Otherwise a fast test
                    // ends the long scroll it started.
                    if (mRepeatFrameRateTest) {
                        mFrameRateTestDirection *= -1;
                        startStopFrameTest(mFrameRateTestSlow, true);
                    } else if (!mFrameRateTestSlow) {
                        mScroller.endLongScroll();
                    }
                }
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // Draw the selected view last so it is on top of its neighbours.
        int childIndex = Math.round(mScroller.getSelectionFloat());
        View v = mScroller.getViewByIndex(childIndex);

        if (null != v) {
            int drawPosition = indexOfChild(v);

            if (drawPosition >= 0 && drawPosition < childCount) {
                if (index < drawPosition)
                    return index;
                // Only the final slot falls through, and it gets the selected child itself.
                if (index < childCount - 1)
                    return childCount - 1 - (index - drawPosition);

                // Note: if the selected child is the last child in the
                // ViewGroup then
                // the draw position does not change (its drawn last since there
                // are no
                // children after it.)
                return drawPosition;
            }
        }

        // With no selected view, or one that is not a direct child, the default order is used.
        return super.getChildDrawingOrder(childCount, index);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mKeyDown.clear();

        // Don't want to reconsume clicks if it is losing focus since the user
        // is done with the current click.
        if (gainFocus) {
            // Gaining focus marks the click consumed, so the release of the key that moved focus
            // here is not treated as a click.
            mClickConsumed = true;
        }
        // mScroller can still be null if the base constructor triggers focus calls before this
        // constructor assigns it.
        if (mScroller != null) {
            mScroller.endLongScroll();
        }

        View selectedView = getSelectedView();
        if (selectedView instanceof DecoratedCoverView) {
            ((DecoratedCoverView) selectedView).playFocusedAnimation();
        }

        requestUpdate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Force an update of the selection when the window regains focus.
        if (hasWindowFocus && mIsEntered && mScroller != null) {
            setSelection(mScroller.getSelectedIndex());

            View selectedView = getSelectedView();
            if (selectedView instanceof DecoratedCoverView) {
                ((DecoratedCoverView) selectedView).playFocusedAnimation();
            }
        }

        if (mScroller != null) {
            mScroller.endLongScroll();
        }

        requestUpdate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // WRAP_CONTENT makes the layout request dimensions equal to what the
        // tile itself defined in onMeasure.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    // We want to override the setAdapter method so we can better manage the
    // adapter +
    // attach to events on the adapter to indicate when it changes.
    @Override
    public void setAdapter(CarouselAdapter adapter) {
        CarouselAdapter currentAdapter = getAdapter();
        // Setting the same adapter again does not reset the stack. It only signals a list change
        // so listeners rerun.
        if (currentAdapter == adapter) {
            // Ensure that if an adapter is being readded + its content has
            // changed, that the list listener
            // is notified for future calls.
            notifyListChanged();
            requestUpdate();
        } else {
            // A new adapter resets the navigation stack to one root entry. It stores the current
            // selection, which becomes the saved root state.
            mAdapterStack.clear();
            mAdapterStack.push(new NestedState(adapter, getSelectedItemPosition()));
            setAdapterInternal(currentAdapter, adapter, mKeepViews);
        }
    }

    @Override
    public AdapterType getAdapter() {
        return mAdapterStack.isEmpty() ? null : (AdapterType) mAdapterStack.peek().adapter;
    }

    @Override
    public int getSelectedItemPosition() {
        return mScroller.getSelectedIndex();
    }

    @Override
    public View getSelectedView() {
        return mScroller.getSelectedView();
    }

    /**
     * If the request to set the selection to the same location occurs, handle
     * the scenario like the user clicked it.
     * 
     * @param pos
     */
    @Override
    public void setSelection(int pos) {
        // A different position moves the selection with a snap. The same position is handled like
        // a confirmed selection: it records it in the stack entry and notifies the adapter and
        // listeners.
        if (pos != mScroller.getSelectedIndex()) {
            mScroller.setSelection(pos);
            mScroller.snapScroll();
        } else {
            // Calling setSelection should always be treated as a legitimate
            // request to select an item on the list
            mClickConsumed = true;

            if (getAdapter() != null) {
                View v = getSelectedView();
                // peek is safe here because a non-null adapter means the stack is not empty.
                mAdapterStack.peek().selectedItem = pos;
                getAdapter().onCarouselItemSelected(this, v, pos);
                for (OnItemSelectedListener l : mItemSelectedListeners) {
                    l.onItemSelected(this, v, pos, getAdapter().getItemId(pos));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    @Override
    public int getFirstVisiblePosition() {
        return mScroller.getRegionOfInterest().first;
    }

    @Override
    public int getLastVisiblePosition() {
        return mScroller.getRegionOfInterest().second - 1;
    }

    final boolean isHorizontal() {
        return mHorizontal;
    }

    Rect getChildPadding() {
        return mChildPadding;
    }

    final int getPaddingU(Rect padding) {
        return mHorizontal ? padding.left + padding.right : padding.top + padding.bottom;
    }

    private int getPaddingV(Rect padding) {
        return mHorizontal ? padding.top + padding.bottom : padding.left + padding.right;
    }

    /**
     * Set the layout params on the view if there is none, and return the value.
     */
    final LayoutParams setChildLayoutParams(View child) {
        LayoutParams params = child.getLayoutParams();
        if (null == params) {
            params = generateDefaultLayoutParams();
            child.setLayoutParams(params);
        }
        return params;
    }

    final void measureChild(View child) {
        LayoutParams params = setChildLayoutParams(child);

        int uMeasureSpec;
        // WRAP_CONTENT lets the child pick its length. FILL_PARENT uses this view's length along
        // the scroll axis. A fixed size adds the child padding along the scroll axis.
        switch (mHorizontal ? params.width : params.height) {
        case LayoutParams.WRAP_CONTENT:
            uMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            break;
        case LayoutParams.FILL_PARENT:
            uMeasureSpec = MeasureSpec.makeMeasureSpec(mHorizontal ? getWidth() : getHeight(),
                    MeasureSpec.EXACTLY);
            break;
        default:
            uMeasureSpec = mHorizontal ? params.width : params.height;
            uMeasureSpec = MeasureSpec.makeMeasureSpec(uMeasureSpec + getPaddingU(mChildPadding),
                    MeasureSpec.EXACTLY);
            break;
        }
        // The cross axis is always exact: content size plus child padding.
        int vMeasureSpec = MeasureSpec.makeMeasureSpec((int) mContentSize
                + getPaddingV(mChildPadding), MeasureSpec.EXACTLY);

        child.measure(mHorizontal ? uMeasureSpec : vMeasureSpec, !mHorizontal ? uMeasureSpec
                : vMeasureSpec);
    }

    final void addViewInLayout(View child) {
        addViewInLayout(child, -1, child.getLayoutParams());
    }

    public Orientation getOrientation() {
        return mHorizontal ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    }

    public void setOrientation(Orientation orientation) {
        mHorizontal = (orientation == Orientation.HORIZONTAL);
    }

    public void setContentSize(int size) {
        mContentSize = size;
        requestUpdate();
    }

    public float getContentSize() {
        return mContentSize;
    }

    public void setSpacing(float spacing) {
        mScroller.mSpacing = spacing;
        requestUpdate();
    }

    public void setSelectedFlexPaddingStart(float padding) {
        mScroller.mSelectedFlexPaddingStart = padding;
        requestUpdate();
    }

    public float getSelectedFlexPaddingStart() {
        return mScroller.mSelectedFlexPaddingStart;
    }

    public void setUnselectedFlexPaddingStart(float padding) {
        mScroller.mUnselectedFlexPaddingStart = padding;
        requestUpdate();
    }

    public float getUnselectedFlexPaddingStart() {
        return mScroller.mUnselectedFlexPaddingStart;
    }

    public void setSelectedFlexPaddingEnd(float padding) {
        mScroller.mSelectedFlexPaddingEnd = padding;
        requestUpdate();
    }

    public float getSelectedFlexPaddingEnd() {
        return mScroller.mSelectedFlexPaddingEnd;
    }

    public void setUnselectedFlexPaddingEnd(float padding) {
        mScroller.mUnselectedFlexPaddingEnd = padding;
        requestUpdate();
    }

    public float getUnselectedFlexPaddingEnd() {
        return mScroller.mUnselectedFlexPaddingEnd;
    }

    public void setUnselectedItemScale(float scale) {
        mScroller.mUnselectedItemScale = scale;
        requestUpdate();
    }

    public float getUnselectedItemScale() {
        return mScroller.mUnselectedItemScale;
    }

    public void setIgnoreWindowFocusForScale(boolean ignore) {
        mScroller.mIgnoreWindowFocusForScale = ignore;
    }

    public void setKeepLeftAligned(boolean keepLeftAligned) {
        mScroller.mKeepLeftAligned = keepLeftAligned;
        requestUpdate();
    }

    public void setAlignmentAdjuster(AlignmentAdjuster adjuster) {
        mScroller.mAlignmentAdjuster = adjuster;
    }

    public AlignmentAdjuster getAlignmentAdjuster() {
        return mScroller.mAlignmentAdjuster;
    }

    public final boolean tapScroll(int direction) {
        boolean success = mScroller.tapScroll(direction);
        if (success) {
            requestUpdate();
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return success;
    }

    public final boolean isLongScrolling() {
        return mScroller.isLongScrolling();
    }

    /**
     * Skip the selection scale animation. The new selected item will end at
     * full scale and previous item will end at contracted scale. Useful
     * if you do not want to wait for the animation to finish. 
     */
    public final void skipScaleAnim() {
        mScroller.skipScaleAnim();
    }

    /*
     * NOTE: Before using this method, verify adapter does not contain any
     * invalidation/update issues since this relies on the adapter to report
     * change events.
     */
    private void setAdapterInternal(CarouselAdapter oldAdapter, CarouselAdapter newAdapter,
            boolean keepViews) {
        // Handle unset.
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(mDataSetObserver);
            oldAdapter.detachFromView(this);
        }

        // Handle padding update before set since adapter also manages tile size.
        mChildPadding.setEmpty();
        if (newAdapter != null) {
            newAdapter.attachToView(this);
            newAdapter.registerDataSetObserver(mDataSetObserver);

            // -1 marks the scrolling axis as unbounded. Only the cross axis gets the content size.
            int w = mHorizontal ? -1 : (int) mContentSize;
            int h = mHorizontal ? (int) mContentSize : -1;
            mChildPadding = new Rect(newAdapter.getViewPadding(w, h));

            // If the adapter changed while the view is shown, show the new one.
            if ((oldAdapter != newAdapter) && mIsShown) {
                    newAdapter.onShow(this);
            }
        }

        // Since an adapter value or its content has changed, force an update.
        notifyListChanged();
        mScroller.setAdapter(newAdapter, keepViews);
        requestUpdate();
    }

    public CarouselAdapter popAdapter() {
        // The caller must ensure the stack is not empty, because pop throws on an empty Stack.
        // After popping the last entry, getAdapter returns null and the selection falls back to 0.
        NestedState prevAdapter = mAdapterStack.pop();
        NestedState newAdapterState = mAdapterStack.isEmpty() ? null : mAdapterStack.peek();
        int selectedItem = newAdapterState == null ? 0 : newAdapterState.selectedItem;
        // getAdapter now returns the parent, so the popped adapter is detached and the parent
        // reattached. Views are always kept here, whatever mKeepViews says.
        setAdapterInternal(prevAdapter.adapter, getAdapter(), true);
        setSelection(selectedItem);
        return prevAdapter.adapter;
    }

    public final boolean inStack() {
        return mAdapterStack.size() > 1;
    }

    /**
     * Push the title on the stack. If the title is already in the stack, it
     * is not pushed and is returned as given. Otherwise the pushed title is
     * returned.
     */
    public final String pushTitle(String title) {
        // A null title is stored as "", and a title already anywhere on the stack is not pushed
        // again. So restoring a stack with duplicates collapses them.
        if (!mTitleStack.contains(title)) {
            title = mTitleStack.push(title == null ? "" : title);
        }
        return title;
    }

    public final String popTitle() {
        String pop = "";
        if (!mTitleStack.isEmpty()) {
            mTitleStack.pop();

            // Returns the new top after popping, or "" once the stack is empty. Popping an empty
            // stack also returns "".
            pop = mTitleStack.size() == 0 ? "" : mTitleStack.peek();
        }
        return pop;
    }

    public final void saveTitleStack(Bundle outState) {
        String stackArray[] = new String[mTitleStack.size()];
        mTitleStack.toArray(stackArray);

        outState.putStringArray(SAVE_TITLE_STACK, stackArray);
    }
    
    public final void restoreTitleStack(Bundle instate) {
        String[] original = instate.getStringArray(SAVE_TITLE_STACK);

        mTitleStack.clear();
        // A missing array makes getStringArray return null, and this loop then throws.
        for (int i = 0; i < original.length; i++) {
            pushTitle(original[i]);
        }
    }

    protected int getForwardKeyCode() {
        return mHorizontal ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_DOWN;
    }

    protected int getBackwardKeyCode() {
        return mHorizontal ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_UP;
    }

    private boolean isForwardKey(int keyCode) {
        return keyCode == getForwardKeyCode();
    }

    private boolean isBackwardKey(int keyCode) {
        return keyCode == getBackwardKeyCode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            // Track pressed keys that are also repeat key events since we need
            // to know
            // how long the key has been pressed down.
            if (event.getRepeatCount() == 0 || mKeyDown.get(event.getKeyCode()) == null) {
                mKeyDown.put(event.getKeyCode(), event.getEventTime());
            }

            // Give the adapter a chance to handle this first.
            if (getSelectedView() != null
                    && getAdapter() != null
                    && getAdapter().onCarouselKeyDown(this, getSelectedView(),
                            getSelectedItemPosition(), keyCode, event)) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Don't let the base class turn the click back on.
                    mClickConsumed = true;
                    break;
                default:
                    break;
                }

                return true;
            }

            // Only the up, down, left and right cases fall through to the scroll logic below.
            // Every other key returns from inside this switch.
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if(handleStackPop(event)) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_UP:
                // make UP behave as BACK to pop the adapter stack when the setting allows it
                if (LauncherLibrarySettings.getInstance().isUpButtonGoingBackIn1d() &&
                handleStackPop(event)) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                // Only the first press re-arms the click. Repeats leave the consumed state
                // unchanged, so a click consumed elsewhere stays consumed.
                if (event.getRepeatCount() == 0) {
                    mClickConsumed = false;
                }
                return super.onKeyDown(keyCode, event);
            }
            // Debug keys for the frame rate test. They are consumed on every build, but the test
            // itself only runs on non-user builds.
            case KeyEvent.KEYCODE_F:
                startStopFrameTest(false, false);
                return true;
            case KeyEvent.KEYCODE_R:
                startStopFrameTest(false, true);
                return true;
            case KeyEvent.KEYCODE_S:
                startStopFrameTest(true, false);
                return true;
            case KeyEvent.KEYCODE_T:
                startStopFrameTest(true, true);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
            }

            boolean success = false;
            int direction;
            // Handles short and long scrolls. If a key is pressed,
            // determine if it repeated.
            // If it has repeated, begin a long scroll.
            if (isEnabled() && (isForwardKey(keyCode) || isBackwardKey(keyCode))) {
                // To handle cases when both directional keys are pressed.
                boolean isBackKeyPressed = isKeyPressed(getBackwardKeyCode());
                boolean isForwardKeyPressed = isKeyPressed(getForwardKeyCode());
                // Exclusive or: when both direction keys are held, or neither, there is no single
                // direction, so any long scroll is ended instead of scrolling.
                if (isBackKeyPressed ^ isForwardKeyPressed) {
                    // A first press moves one item; repeats only count toward starting a long
                    // scroll.
                    if (event.getRepeatCount() == 0) {
                        direction = isForwardKeyPressed ? 1 : -1;
                        success = tapScroll(direction);
                    } else {
                        // If the long scroll has already started, no need
                        // to check for long scroll.
                        if (!mScroller.isLongScrolling()) {
                            int actionKey = event.getKeyCode();
                            // The press time is kept from the first key-down, so the difference is
                            // in event-time milliseconds, then converted to seconds. A key with no
                            // recorded start counts as 0 and never starts a long scroll.
                            float msDiff = mKeyDown.get(actionKey) == null ? 0 : (event
                                    .getEventTime() - mKeyDown.get(actionKey).longValue()) / 1000f;
                            // The threshold comes from the styleable float, 0.75 by default, and
                            // is compared against the scaled difference above.
                            if (msDiff > mLongScrollThreshold) {
                                direction = isForwardKeyPressed ? 1 : -1;
                                mScroller.longScroll(direction);
                                requestUpdate();
                            }
                        }
                        // Repeats are consumed even before the threshold is reached, so the base
                        // class never sees them.
                        success = true;
                    }
                } else {
                    mScroller.endLongScroll();
                    success = true;
                }
            }
            if (success) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean handleStackPop(KeyEvent event) {
        // Only a first press pops, and never the root adapter, so a held back key climbs at most
        // one level and never leaves the stack empty.
        boolean success = inStack() && (event.getRepeatCount() == 0);
        if(success) {
            popAdapter();
        }
        
        return success;
    }
    private void startStopFrameTest(boolean isSlow, boolean repeat) {
        if (!Build.TYPE.equals("user")) {
            if (mFramerateTest.isActive()) {
                mFramerateTest.report();

                if (!mFrameRateTestSlow) {
                    mScroller.endLongScroll();
                }
            } else {
                mRepeatFrameRateTest = repeat;
                mFrameRateTestSlow = isSlow;

                // A slow test taps once every 760 ms until the end is reached; a fast one uses a
                // single long scroll. Calling this while a test runs reports it instead.
                if (isSlow) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mFramerateTest.isActive()) {
                                if (tapScroll(mFrameRateTestDirection) && !isFrameTestDone()) {
                                    postDelayed(this, 760);
                                }
                            }
                        }
                    }, 760);
                } else {
                    mScroller.longScroll(mFrameRateTestDirection);
                }

                mFramerateTest.start(this, METHOD_TRACE);
                requestUpdate();
            }
        }
    }

    /**
     * A slow test ends at the first or last item, depending on direction. A fast one ends when the
     * scroller stops animating.
     */
    private boolean isFrameTestDone() {
        return mFrameRateTestSlow ?
                (mFrameRateTestDirection < 0 ? mScroller.getSelectedIndex() <= 0
                                             : mScroller.getSelectedIndex() >= getCount()  - 1)
                                             : !mScroller.isAnimating();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            // NOTE: In order to ensure we never get stuck in a long scroll
            // state, we remove the key from mKeyDown whenever we get a key up
            // event no matter what.
            mKeyDown.delete(event.getKeyCode());

            boolean success = false;
            int direction;

            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Handles short and long scrolls. If no directional key is
                // still pressed, end long scroll.
                if (isEnabled() && (isForwardKey(keyCode) || isBackwardKey(keyCode))) {
                    boolean isBackKeyPressed = isKeyPressed(getBackwardKeyCode());
                    boolean isForwardKeyPressed = isKeyPressed(getForwardKeyCode());
                    // To handle the case when both directional keys are
                    // pressed/released.
                    if (isBackKeyPressed || isForwardKeyPressed) {
                        direction = isForwardKeyPressed ? 1 : -1;
                        success = tapScroll(direction);
                    } else {
                        mScroller.endLongScroll();
                        success = true;
                    }
                }
                if (success) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER :
            case KeyEvent.KEYCODE_ENTER : {
                // Send click event if we didn't previously consume a click
                // from outside this widget
                // and a valid view is selected
                if (!mClickConsumed && getSelectedView() != null) {
                    AdapterType adapter = getAdapter();
                    View view = getSelectedView();
                    int position = getSelectedItemPosition();
                    adapter.onCarouselItemClicked(this, view, position);
                    AdapterView.OnItemClickListener l = getOnItemClickListener();
                    if(l != null) {
                        l.onItemClick(this, view, position, adapter.getItemId(position));
                    }
                    mScroller.endLongScroll();
                }
                // The flag is cleared after every center or enter release, so the next press
                // starts unconsumed.
                mClickConsumed = false;
                super.onKeyUp(keyCode, event);
                return true;
            }
            // Menu key-up is swallowed and never reaches the base class.
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                break;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {
        AdapterType adapter = getAdapter();
        if (adapter != null
                && adapter.onCarouselItemLongClicked(this, getSelectedView(),
                        getSelectedItemPosition())) {
            mClickConsumed = true;
            return true;
        }
        return false;
    }

    private boolean isKeyPressed(int key) {
        return mKeyDown.get(key) != null;
    }

    @Override
    public final void addRegionOfInterestListener(RegionOfInterestListener l) {
        mScroller.addRegionOfInterestListener(l);
    }

    @Override
    public final void removeRegionOfInterestListener(RegionOfInterestListener l) {
        mScroller.removeRegionOfInterestListener(l);
    }

    @Override
    public RegionOfInterest getRegionOfInterest() {
        return mScroller.getRegionOfInterest();
    }

    public final void onAdapterItemAdded(int position) {
        mScroller.handleItemAdded(getAdapter(), position);
        notifyListChanged();
        requestUpdate();
    }

    public final void onAdapterCleared() {
        mScroller.handleAdapterCleared();
    }

    @Deprecated
    public final void addItemSelectedListener(OnItemSelectedListener l) {
        if (!mItemSelectedListeners.contains(l)) {
            mItemSelectedListeners.add(l);
        }
    }

    @Override
    public final void addItemListListener(ItemListListener l) {
        if (!mItemListListeners.contains(l)) {
            mItemListListeners.add(l);
        }
    }

    @Override
    public final void removeItemListListener(ItemListListener l) {
        // Removing an absent listener only logs a warning with a stack trace.
        if (!mItemListListeners.remove(l)) {
            Log.w(TAG, "Attempt to remove listener that wasn't present", new Exception());
        }
    }

    @Override
    public boolean getWrap() {
        return false;
    }

    public void setWrap(boolean wrap) {
    }

    /**
     * Unlike saveStack, the order here is top first and root last, because it pops from a copy.
     */
    public int[] getStackSaveState() {
        // A copy is used so popping it leaves the real stack unchanged.
        Stack<NestedState> adapterStack = (Stack<CarouselView<AdapterType>.NestedState>) mAdapterStack.clone();
        int size = mAdapterStack.size();
        int[] indexStack = new int[size];

        for (int i = 0; adapterStack.size() != 0; ++i) {
            NestedState state = adapterStack.pop();
            indexStack[i] = state.selectedItem;
        }

        return indexStack;
    }

    /**
     * Indicate the view is fully shown to the end user and can be further
     * updated than normal.
     */
    public void onShow() {
        // The adapter gets onShow only on a change from hidden to shown, but the focus animation
        // and update run on every call.
        if (!mIsShown && getAdapter() != null) {
            if( mUpdateItemsWhenCarouselViewIsShown ) {
                mScroller.updateVisibleItems();
                mUpdateItemsWhenCarouselViewIsShown = false;
            }
            getAdapter().onShow(this);
        }

        mIsShown = true;
        View newSelectedView = getSelectedView();
        if (newSelectedView instanceof DecoratedCoverView) {
            ((DecoratedCoverView) newSelectedView).playFocusedAnimation();
        }
        requestUpdate();
    }

    /**
     * Indicate the view is no longer shown.
     */
    public void onHide() {
        mIsShown = false;
        mKeyDown.clear();
        // Clears held keys so a key released while hidden cannot leave a long scroll running.
        mScroller.release();
    }

    @Override
    public boolean isShown() {
        return mIsShown;
    }

    /**
     * Indicate the view is actively being used by the end user and is
     * navigable.
     */
    public final void onEnter() {
        mIsEntered = true;
        mKeyDown.clear();
        // Marks the click consumed on entry, so a key-up from the press that brought focus here
        // does not click.
        mClickConsumed = true;

        View newSelectedView = getSelectedView();
        if (newSelectedView instanceof DecoratedCoverView) {
            ((DecoratedCoverView) newSelectedView).playFocusedAnimation();
        }
    }

    /**
     * Indicate that the view is no longer navigable.
     */
    public final void onLeave() {
        mIsEntered = false;
        mKeyDown.clear();
    }

    public final boolean isEntered() {
        return mIsEntered;
    }

    public void onAdapterChanged() {
        requestUpdate();
        mScroller.onAdapterChanged(getAdapter(), true);
    }

    private final class CarouselDataSetObserver extends DataSetObserver {
        @Override
        public final void onChanged() {
            onAdapterChanged();
        }

        @Override
        public final void onInvalidated() {
            onAdapterChanged();
        }
    }

    /**
     * This forces left-to-right on the whole subtree, whatever its name says.
     */
    void setRtlLayoutDirection(View v) {
        v.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int j = 0; j < vg.getChildCount(); j++)
            {
                setRtlLayoutDirection(vg.getChildAt(j));
            }
        }
    }

    @Override
    public int getLayoutDirection() {
        return LAYOUT_DIRECTION_LTR;
    }
}
