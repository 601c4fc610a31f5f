/*
 * Lays out adapter items along one axis, horizontal or vertical, and passes item placement,
 * scaling, scrolling and drawing to a CarouselScroller. This view handles measuring, key input,
 * focus and the adapter lifecycle. Adapters sit on a stack: setAdapter resets it to one level, and
 * popAdapter, reached from Back, Escape or optionally Up, returns to the level beneath with its
 * saved selection. Setters and adapter callbacks call requestUpdate, which invalidates once per
 * frame. onDraw then notifies list listeners, has the scroller draw, and keeps invalidating while
 * it animates. Key-down times in mKeyDown decide when holding a direction turns single-step tap
 * scrolls into a continuous long scroll.
 */
package com.amazon.tv.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.animation.Animation;
import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.FramerateTest;
import com.amazon.tv.util.Utils;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * Generic over the adapter type so getAdapter returns the subclass's adapter type; the stack
 * stores plain CarouselAdapter values, and getAdapter casts them unchecked.
 */
public abstract class CarouselView<AdapterType extends CarouselAdapter> extends AdapterView<AdapterType>
  implements View.OnLongClickListener, PagingView {
  private static final String TAG = CarouselView.class.getSimpleName();
  /**
   * Bundle keys come from the simple class name, so two instances of the same class saving into
   * one Bundle overwrite each other's entries.
   */
  private static final String SAVE_STACK = TAG + "_STACK";
  private static final String SAVE_TITLE_STACK = TAG + "_TITLE_STACK";
  private static final FramerateTest.MethodTrace METHOD_TRACE = FramerateTest.MethodTrace.NONE;

  /**
   * Both data-set events take the same path: request a redraw and have the scroller rebuild from
   * the current top-of-stack adapter.
   */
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
   * The constructor indexes values() by the stored attribute integer, so the declared order
   * matters: HORIZONTAL is 0 and VERTICAL is 1.
   */
  public static enum Orientation {
    HORIZONTAL, VERTICAL,
  }

  /**
   * Stored on the scroller by setAlignmentAdjuster; this class only stores and returns it and
   * never calls it.
   */
  public static interface AlignmentAdjuster {
    float getAdjustedOffset(float offset);

    boolean isAnimating();
  }

  /**
   * One stack level: the adapter shown at that level and the selection to restore when the level
   * above it is popped. setSelection writes selectedItem on the top entry when the current index
   * is selected again.
   */
  private final class NestedState {
    public NestedState(CarouselAdapter newAdapter, int selectedItem) {
      adapter = newAdapter;
      this.selectedItem = selectedItem;
    }

    public CarouselAdapter adapter;
    public int selectedItem;
  }

  /**
   * Built in the constructor after orientation is set. Many setters below write straight into its
   * fields and then call requestUpdate.
   */
  public final CarouselScroller mScroller;
  private boolean mHorizontal = true;
  /**
   * Returned by the isShown override, so requestUpdate does nothing until onShow has run and again
   * after onHide.
   */
  private boolean mIsShown = false;
  /**
   * Combined with window focus in onFocusOrEnterChanged; onEnter sets it and onLeave clears it.
   */
  private boolean mIsEntered = false;
  private final DataSetObserver mDataSetObserver = new CarouselDataSetObserver();
  /**
   * Emptied on every adapter switch and replaced with the new adapter's getViewPadding result;
   * onMeasure and measureChild read it.
   */
  private Rect mChildPadding = new Rect();
  /**
   * Coalesces redraw requests: set by requestUpdate and cleared in onDraw just before the scroller
   * draws.
   */
  private boolean mUpdateRequested = false;
  /**
   * Makes the next onDraw call onItemListChanged on every ItemListListener once, then resets.
   */
  private boolean mListChanged = false;
  /**
   * Set when an item update arrives while hidden; onShow then refreshes all visible items once and
   * clears it.
   */
  private boolean mUpdateItemsWhenCarouselViewIsShown = false;

  private final Set<OnItemSelectedListener> mItemSelectedListeners = new HashSet<OnItemSelectedListener>();
  private final Set<ItemListListener> mItemListListeners = new HashSet<ItemListListener>();
  /**
   * The bottom entry is the adapter given to setAdapter and the top is the one on display;
   * getAdapter and getCount read only the top.
   */
  private final Stack<NestedState> mAdapterStack = new Stack<NestedState>();
  private final Stack<String> mTitleStack = new Stack<String>();

  /**
   * Maps a key code to the event time of its first down. A key counts as held while an entry
   * exists. The map is cleared on focus change, disable, hide, enter and leave, so a press from
   * before those events cannot drive a scroll.
   */
  private final SparseArray<Long> mKeyDown = new SparseArray<Long>();

  /**
   * True when the current press has already been acted on. onKeyUp swallows the up event of a
   * media key while this is set, and Enter or Center key-up clears it.
   */
  private boolean mClickConsumed = false;
  /**
   * +1 or -1; passed to tapScroll or longScroll by the frame-rate test and flipped each time a
   * repeating test restarts.
   */
  private int mFrameRateTestDirection = 1;
  private final FramerateTest mFramerateTest = new FramerateTest();
  private boolean mRepeatFrameRateTest = false;
  private boolean mFrameRateTestSlow = false;

  /**
   * -1 means unset; the first onMeasure then adopts the measured cross-axis size.
   */
  private float mContentSize = -1;
  private float mLongScrollThreshold = 0.75f;
  private boolean mKeepViews = true;
  private boolean mIsFocused = false;

  public CarouselView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CarouselView);
    mContentSize = a.getDimension(R.styleable.CarouselView_content_size, mContentSize);
    mLongScrollThreshold =
      a.getFloat(R.styleable.CarouselView_long_scroll_threshold, mLongScrollThreshold);
    // The default is the ordinal of the current mHorizontal (true, so HORIZONTAL); the stored
    // integer must be 0 or 1 to index values().
    setOrientation(Orientation.values()[a.getInteger(R.styleable.CarouselView_orientation, mHorizontal
      ? Orientation.HORIZONTAL.ordinal() : Orientation.VERTICAL.ordinal())]);
    // Orientation is resolved before the scroller is built, and the TypedArray is recycled only
    // after the scroller's constructor has read it.
    mScroller = new CarouselScroller(this, a);
    a.recycle();
    setOnLongClickListener(this);
    // setWillNotDraw(false) lets onDraw run, which drives the whole update loop; custom drawing
    // order makes getChildDrawingOrder take effect.
    setWillNotDraw(false);
    setChildrenDrawingOrderEnabled(true);
    Animation.init();
  }

  public void setKeepViews(boolean keep) {
    mKeepViews = keep;
  }

  public final void resetScroll() {
    mScroller.snapScroll();
  }

  /**
   * Writes the selection index of every level, bottom to top; a root at item 3 with a nested level
   * at item 1 saves {3, 1}.
   */
  public final void saveStack(Bundle bundle) {
    int[] stackState = new int[mAdapterStack.size()];
    for (int i = 0; i < mAdapterStack.size(); i++) {
      stackState[i] = mAdapterStack.get(i).selectedItem;
    }
    bundle.putIntArray(SAVE_STACK, stackState);
  }

  public static int[] readStack(Bundle bundle) {
    return bundle.getIntArray(SAVE_STACK);
  }

  public final void restoreStack(Bundle state) {
    restoreStack(state.getIntArray(SAVE_STACK));
  }

  /**
   * Replays a saved stack. Each index is selected on the adapter current at that moment, and on
   * every level but the last a click is sent through the adapter on the item just selected. The
   * next index then applies to whatever adapter is current after that click. A null array throws.
   */
  protected void restoreStack(int[] stack) {
    for (int i = 0; i < stack.length; i++) {
      setSelection(stack[i]);
      if (i != stack.length - 1) {
        getAdapter().onCarouselItemClicked(this, getSelectedView(), getSelectedItemPosition());
      }
    }
  }

  public void setIgnoreFocusForScale(boolean ignoreFocus) {
    mScroller.mIgnoreFocusForScale = ignoreFocus;
  }

  /**
   * Invalidates at most once until the next onDraw. While hidden the request is dropped, not
   * queued, which is why onShow calls it again.
   */
  public final void requestUpdate() {
    if (isShown() && !mUpdateRequested) {
      invalidate();
      mUpdateRequested = true;
    }
  }

  /**
   * When shown, the scroller decides whether the index needs redrawing, and only then is the list
   * marked changed. When hidden, a full visible refresh is deferred to onShow, and the list is
   * marked changed only if the index lies in the region of interest. Once set, the flag stays true
   * until the next draw.
   */
  public final void requestUpdateItem(int index) {
    if (isShown()) {
      if (mScroller.updateItem(index)) {
        mListChanged = true;
        requestUpdate();
      }
    } else {
      mUpdateItemsWhenCarouselViewIsShown = true;
      if (!mListChanged) {
        mListChanged = mScroller.isItemInRegionOfInterest(index);
      }
    }
  }

  public final View getChildView(int index) {
    return mScroller.getChildView(index);
  }

  public void loadImages() {
  }

  /**
   * Only flags listeners for the next onDraw and refreshes the scroller's visible items; it does
   * not invalidate, so callers pair it with requestUpdate.
   */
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

  /**
   * Works in carousel terms: the p-width is the scroll axis and the p-height is the cross axis,
   * swapped when vertical. For a cross axis that is not EXACTLY, the size is the cross-axis child
   * padding plus content size, at least the suggested minimum, capped by an AT_MOST limit.
   * Example: horizontal, height AT_MOST 400, content 300, top+bottom padding 20 gives a height of
   * 320. When vertical, the measured width is that cross size and the height is the given height
   * size.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setLayoutDirection(LAYOUT_DIRECTION_LTR);
    final int pWidthSpec = mHorizontal ? widthMeasureSpec : heightMeasureSpec;
    final int pHeightSpec = mHorizontal ? heightMeasureSpec : widthMeasureSpec;
    final int pHeightMode = MeasureSpec.getMode(pHeightSpec);
    final int pWidthSize = MeasureSpec.getSize(pWidthSpec);
    final int pHeightSize = MeasureSpec.getSize(pHeightSpec);
    // Only the first measure fills an unset content size; later size changes arrive only through
    // setContentSize.
    if (mContentSize < 0) {
      mContentSize = pHeightSize;
    }
    int h;
    if (pHeightMode == MeasureSpec.EXACTLY) {
      h = pHeightSize;
    } else {
      final int minHeight =
        getPaddingV(mChildPadding) + (int) mContentSize;
      h =
        Math.max(minHeight, mHorizontal ? getSuggestedMinimumHeight() : getSuggestedMinimumWidth());
      if (pHeightMode == MeasureSpec.AT_MOST) {
        h = Math.min(h, MeasureSpec.getSize(pHeightSpec));
      }
    }
    final int w;
    if (mHorizontal) {
      w = pWidthSize;
    } else {
      w = h;
    }
    final int h1;
    if (mHorizontal) {
      h1 = h;
    } else {
      h1 = pWidthSize;
    }
    setMeasuredDimension(w, h1);
  }

  /**
   * Gives the scroller the content box in this view's own coordinates, right and bottom already
   * minus padding, then redraws with the new edges.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    final int left = getPaddingLeft();
    final int top = getPaddingTop();
    final int right = r - l - getPaddingRight();
    final int bottom = b - t - getPaddingBottom();
    mScroller.setEdges(left, top, right, bottom);
    requestUpdate();
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Clearing held keys on disable stops keys that were held across a disable/enable cycle from
    // being read as still pressed.
    if (!enabled) {
      mKeyDown.clear();
    }
    super.setEnabled(enabled);
  }

  public float getLeftFadingEdgeConstantStrength() {
    return mScroller.mLeftFadingEdgeConstantStrength;
  }

  public void setLeftFadingEdgeConstantStrength(float constantStrength) {
    mScroller.mLeftFadingEdgeConstantStrength = constantStrength;
  }

  public float getRightFadingEdgeConstantStrength() {
    return mScroller.mRightFadingEdgeConstantStrength;
  }

  public void setRightFadingEdgeConstantStrength(float constantStrength) {
    mScroller.mRightFadingEdgeConstantStrength = constantStrength;
  }

  public float getTopFadingEdgeConstantStrength() {
    return mScroller.mTopFadingEdgeConstantStrength;
  }

  public void setTopFadingEdgeConstantStrength(float constantStrength) {
    mScroller.mTopFadingEdgeConstantStrength = constantStrength;
  }

  public float getBottomFadingEdgeConstantStrength() {
    return mScroller.mBottomFadingEdgeConstantStrength;
  }

  public void setBottomFadingEdgeConstantStrength(float constantStrength) {
    mScroller.mBottomFadingEdgeConstantStrength = constantStrength;
  }

  /**
   * A non-negative constant from the scroller wins. Otherwise a horizontal carousel is always
   * fully faded on top and bottom. A vertical one fades by how many items lie above the selection,
   * reaching full strength at 3: selected 5 with first visible 3 gives 2/3.
   */
  @Override
  protected float getTopFadingEdgeStrength() {
    if (mScroller.mTopFadingEdgeConstantStrength >= 0) {
      return mScroller.mTopFadingEdgeConstantStrength;
    } else {
      return mHorizontal ? 1
        : Math.min(1, (getSelectedItemPosition() - getFirstVisiblePosition()) / 3f);
    }
  }

  /**
   * Same rule as the top edge, counting items below the selection: last visible 10 with selected 9
   * gives 1/3 when vertical.
   */
  @Override
  protected float getBottomFadingEdgeStrength() {
    if (mScroller.mBottomFadingEdgeConstantStrength >= 0) {
      return mScroller.mBottomFadingEdgeConstantStrength;
    } else {
      return mHorizontal ? 1 : Math.min(1, (getLastVisiblePosition() - getSelectedItemPosition()) / 3f);
    }
  }

  /**
   * Mirror of the top edge for the scroll axis: full strength when vertical, and when horizontal
   * it grows with the count of items before the selection, capped at 3.
   */
  @Override
  protected float getLeftFadingEdgeStrength() {
    if (mScroller.mLeftFadingEdgeConstantStrength >= 0) {
      return mScroller.mLeftFadingEdgeConstantStrength;
    } else {
      return !mHorizontal ? 1
        : Math.min(1, (getSelectedItemPosition() - getFirstVisiblePosition()) / 3f);
    }
  }

  @Override
  protected float getRightFadingEdgeStrength() {
    if (mScroller.mRightFadingEdgeConstantStrength >= 0) {
      return mScroller.mRightFadingEdgeConstantStrength;
    } else {
      return !mHorizontal ? 1
        : Math.min(1, (getLastVisiblePosition() - getSelectedItemPosition()) / 3f);
    }
  }

  /**
   * Order matters. List listeners fire first so they see the new list before this frame is drawn.
   * The update flag is cleared before drawItems, so a request made during drawing schedules
   * another frame. invalidate keeps frames coming while the scroller animates.
   */
  @Override
  public void onDraw(Canvas canvas) {

    if (mListChanged) {
      for (ItemListListener listener : mItemListListeners) {
        listener.onItemListChanged(this);
      }
      mListChanged = false;
    }

    if (mUpdateRequested || mScroller.isAnimating()) {
      mUpdateRequested = false;
      mScroller.drawItems();
      invalidate();
    }
    // When a running frame test reaches its end, its result is reported. A repeating test reverses
    // direction and starts again. A slow test needs nothing more because its posted tapper stops
    // by itself, and a fast one stops its long scroll.
    if (!Utils.isUserBuild() && mFramerateTest.isActive()) {
      mFramerateTest.update();
      if (isFrameTestDone()) {
        mFramerateTest.report();
        if (mRepeatFrameRateTest) {
          mFrameRateTestDirection *= -1;
          startStopFrameTest(mFrameRateTestSlow, true);
        } else if (mFrameRateTestSlow) {
          // nothing
        } else {
          mScroller.endLongScroll();
        }
      }
    }

    CarouselScroller.drawDebug();
    super.onDraw(canvas);
  }

  /**
   * Draws the selected child last so it sits on top. Children before it keep their order and those
   * after it are drawn in reverse. Example: 5 children with the selected one at index 1 draws 0,
   * 4, 3, 2, 1. If the selected view is not a current child, default order is used.
   */
  @Override
  protected int getChildDrawingOrder(int childCount, int i) {
    int cur = Math.round(mScroller.getSelectionFloat());
    View sel = mScroller.getViewByIndex(cur);
    int selNdx = sel != null ? indexOfChild(sel) : -1;
    if (selNdx < 0 || selNdx >= childCount) {
      return super.getChildDrawingOrder(childCount, i);
    } else {
      if (i < selNdx) {
        return i;
      } else {
        if (i < childCount - 1) {
          return childCount - 1 - (i - selNdx);
        } else {
          return selNdx;
        }
      }
    }
  }

  /**
   * Gaining focus marks the click consumed, so a media key-up from a press made before focus
   * arrived is swallowed. Any long scroll is stopped and held keys are forgotten.
   */
  @Override
  public void onFocusChanged(boolean gained, int direction, Rect rect) {
    super.onFocusChanged(gained, direction, rect);
    mKeyDown.clear();
    if (gained) {
      mClickConsumed = true;
    }
    mScroller.endLongScroll();

    View selectedView = getSelectedView();
    if (selectedView instanceof DecoratedCoverView) {
      ((DecoratedCoverView) selectedView).playFocusedAnimation();
    }

    requestUpdate();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    onFocusOrEnterChanged();
  }

  /**
   * Effective focus means window focus while entered. On a change from unfocused to focused, the
   * current index is selected again. That takes the same-index branch of setSelection, so the
   * adapter and selection listeners are told. The long scroll is ended on every call.
   */
  private void onFocusOrEnterChanged() {
    final boolean focused = hasWindowFocus() && mIsEntered;
    if (!mIsFocused && focused) {
      setSelection(mScroller.getSelectedIndex());
      View selectedView = getSelectedView();
      if (selectedView instanceof DecoratedCoverView) {
        ((DecoratedCoverView) selectedView).playFocusedAnimation();
      }
    }
    mIsFocused = focused;
    mScroller.endLongScroll();
    requestUpdate();
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Setting the same adapter only refreshes and leaves the stack alone. Layout is requested only
   * when the view switches between showing no items and showing some. The stack is then reset to a
   * single level whose saved selection is the old adapter's current index.
   */
  @Override
  public void setAdapter(CarouselAdapter newAdapter) {
    final CarouselAdapter oldAdapter = getAdapter();
    if (oldAdapter == newAdapter) {
      notifyListChanged();
      requestUpdate();
      return;
    }

    if (((oldAdapter == null || oldAdapter.isEmpty()) && newAdapter != null && !newAdapter
      .isEmpty())
      || (oldAdapter != null && !oldAdapter.isEmpty() && (newAdapter == null || newAdapter
      .isEmpty()))) {
      requestLayout();
    }

    mAdapterStack.clear();
    mAdapterStack.push(new NestedState(newAdapter, getSelectedItemPosition()));
    setAdapterInternal(oldAdapter, newAdapter, mKeepViews);
  }

  /**
   * Top of the adapter stack, or null before any adapter has been set.
   */
  @SuppressWarnings("unchecked")
  @Override
  public AdapterType getAdapter() {
    //noinspection unchecked
    return mAdapterStack.isEmpty() ? null
      : (AdapterType) mAdapterStack.peek().adapter;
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
   * A new index moves the scroller and snaps without notifying anyone. Selecting the current index
   * again counts as confirming it: the index is recorded in the top stack entry, and the adapter
   * and every OnItemSelectedListener are notified.
   */
  @Override
  public void setSelection(int position) {
    if (position != mScroller.getSelectedIndex()) {
      mScroller.setSelection(position);
      mScroller.snapScroll();
    } else {
      mClickConsumed = true;
      if (getAdapter() != null) {
        View view = getSelectedView();
        mAdapterStack.peek().selectedItem = position;
        getAdapter().onCarouselItemSelected(this, view, position);
        for (OnItemSelectedListener listener : mItemSelectedListeners) {
          listener.onItemSelected(this, view, position, getAdapter().getItemId(position));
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

  /**
   * The region's second value is treated as an exclusive end, hence the minus one.
   */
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

  /**
   * Sum of child padding along the scroll axis; getPaddingV below sums it across the axis.
   */
  final int getPaddingU(Rect pad) {
    return mHorizontal ? pad.left + pad.right : pad.top + pad.bottom;
  }

  private int getPaddingV(Rect pad) {
    return mHorizontal ? pad.top + pad.bottom : pad.left + pad.right;
  }

  /**
   * Children without params get WRAP_CONTENT in both directions, stored on the child so later
   * reads see them.
   */
  final ViewGroup.LayoutParams setChildLayoutParams(View child) {
    ViewGroup.LayoutParams lp = child.getLayoutParams();
    if (lp == null) {
      lp = generateDefaultLayoutParams();
      child.setLayoutParams(lp);
    }
    return lp;
  }

  /**
   * The scroll-axis spec comes from the child's own size: WRAP_CONTENT is unspecified,
   * MATCH_PARENT is exactly this view's length along the scroll axis, and a fixed size adds the
   * scroll-axis padding. The cross axis is always exactly content size plus cross padding.
   * Example: horizontal, width 200, left+right 10, content 300, top+bottom 20 measures 210 by 320.
   */
  final void measureChild(View view) {
    final ViewGroup.LayoutParams lp = setChildLayoutParams(view);
    final int uSize = mHorizontal ? lp.width : lp.height;
    int childUSpec;
    switch (uSize) {
      case ViewGroup.LayoutParams.WRAP_CONTENT:
        childUSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        break;
      case ViewGroup.LayoutParams.MATCH_PARENT:
        childUSpec = MeasureSpec.makeMeasureSpec(mHorizontal ? getWidth() : getHeight(),
          MeasureSpec.EXACTLY);
        break;
      default:
        childUSpec = MeasureSpec.makeMeasureSpec(uSize + getPaddingU(mChildPadding),
          MeasureSpec.EXACTLY);
    }
    final int childVSpec = MeasureSpec.makeMeasureSpec(
      (int) mContentSize + getPaddingV(mChildPadding), MeasureSpec.EXACTLY);
    if (mHorizontal) {
      view.measure(childUSpec, childVSpec);
    } else {
      view.measure(childVSpec, childUSpec);
    }
  }

  /**
   * Appends at the end without requesting layout, using whatever params the view already carries.
   */
  final void addViewInLayout(View view) {
    addViewInLayout(view, -1, view.getLayoutParams());
  }

  public Orientation getOrientation() {
    return mHorizontal ? Orientation.HORIZONTAL : Orientation.VERTICAL;
  }

  /**
   * Only changes the flag and does not relayout; the constructor calls it before mScroller exists,
   * so it must not touch the scroller.
   */
  public void setOrientation(Orientation orientation) {
    mHorizontal = orientation == Orientation.HORIZONTAL;
  }

  /**
   * Triggers a redraw but no new measure, so onMeasure keeps sizing with the value it last read
   * until the next layout pass.
   */
  public void setContentSize(int contentSize) {
    if (contentSize != mContentSize) {
      mContentSize = contentSize;
      requestUpdate();
    }
  }

  public float getContentSize() {
    return mContentSize;
  }

  public void setSpacing(float spacing) {
    if (spacing != mScroller.mSpacing) {
      mScroller.mSpacing = spacing;
      requestUpdate();
    }
  }

  /**
   * Each flex-padding and scale setter here follows one rule: write the scroller field and request
   * a redraw only when the value actually changes.
   */
  public void setSelectedFlexPaddingStart(float paddingStart) {
    if (paddingStart != mScroller.mSelectedFlexPaddingStart) {
      mScroller.mSelectedFlexPaddingStart = paddingStart;
      requestUpdate();
    }
  }

  public float getSelectedFlexPaddingStart() {
    return mScroller.mSelectedFlexPaddingStart;
  }

  public void setUnselectedFlexPaddingStart(float paddingStart) {
    if (paddingStart != mScroller.mUnselectedFlexPaddingStart) {
      mScroller.mUnselectedFlexPaddingStart = paddingStart;
      requestUpdate();
    }
  }

  public float getUnselectedFlexPaddingStart() {
    return mScroller.mUnselectedFlexPaddingStart;
  }

  public void setSelectedFlexPaddingEnd(float paddingEnd) {
    if (paddingEnd != mScroller.mSelectedFlexPaddingEnd) {
      mScroller.mSelectedFlexPaddingEnd = paddingEnd;
      requestUpdate();
    }
  }

  public float getSelectedFlexPaddingEnd() {
    return mScroller.mSelectedFlexPaddingEnd;
  }

  public void setUnselectedFlexPaddingEnd(float paddingEnd) {
    if (paddingEnd != mScroller.mUnselectedFlexPaddingEnd) {
      mScroller.mUnselectedFlexPaddingEnd = paddingEnd;
      requestUpdate();
    }
  }

  public float getUnselectedFlexPaddingEnd() {
    return mScroller.mUnselectedFlexPaddingEnd;
  }

  public void setBumpAtEnd(boolean bumpAtEnd) {
    mScroller.setBumpAtEnd(bumpAtEnd);
  }

  public boolean getBumpAtEnd() {
    return mScroller.getBumpAtEnd();
  }

  public void setUnselectedItemScale(float scale) {
    if (scale != mScroller.mUnselectedItemScale) {
      mScroller.mUnselectedItemScale = scale;
      requestUpdate();
    }
  }

  public void setSelectedItemScale(float scale) {
    if (scale != mScroller.mSelectedItemScale) {
      mScroller.mSelectedItemScale = scale;
      requestUpdate();
    }
  }

  public float getUnselectedItemScale() {
    return mScroller.getUnselectedItemScale();
  }

  public void setIgnoreWindowFocusForScale(boolean ignoreWindowFocus) {
    mScroller.mIgnoreWindowFocusForScale = ignoreWindowFocus;
  }

  public void setKeepLeftAligned(boolean keep) {
    if (keep != mScroller.mKeepLeftAligned) {
      mScroller.mKeepLeftAligned = keep;
      requestUpdate();
    }
  }

  public void setAlignmentAdjuster(AlignmentAdjuster adjuster) {
    mScroller.mAlignmentAdjuster = adjuster;
  }

  public AlignmentAdjuster getAlignmentAdjuster() {
    return mScroller.mAlignmentAdjuster;
  }

  public boolean getExternalAnimation() {
    return mScroller.mExternalAnimation;
  }

  public void setExternalAnimation(boolean external) {
    mScroller.mExternalAnimation = external;
  }

  /**
   * Sound and redraw happen only when the scroller reports that it moved; the key handlers return
   * that same result as handled.
   */
  public final boolean tapScroll(int newDir) {
    boolean scrolled = mScroller.tapScroll(newDir);
    if (scrolled) {
      requestUpdate();
      playSoundEffect(SoundEffectConstants.CLICK);
    }
    return scrolled;
  }

  public final boolean isLongScrolling() {
    return mScroller.isLongScrolling();
  }

  public void setFirstItemBoundaryIndex(int index) {
    mScroller.setFirstItemBoundaryIndex(index);
  }

  public final void skipScaleAnim() {
    mScroller.skipScaleAnim();
  }

  /**
   * The old adapter is unregistered and detached before the new one attaches, so one view never
   * observes two adapters. Padding is queried with -1 for the scroll axis and the content size for
   * the cross axis. onShow is sent only while shown and only for a different adapter, which keeps
   * a pop to the same adapter from showing it twice.
   */
  private void setAdapterInternal(CarouselAdapter oldAdapter, CarouselAdapter newAdapter,
    boolean keepViews) {
    if (oldAdapter != null) {
      oldAdapter.unregisterDataSetObserver(mDataSetObserver);
      oldAdapter.detachFromView(this);
    }
    mChildPadding.setEmpty();
    if (newAdapter != null) {
      newAdapter.attachToView(this);
      newAdapter.registerDataSetObserver(mDataSetObserver);

      int widthHint = (mHorizontal ? -1 : (int) mContentSize);
      int heightHint = (mHorizontal ? (int) mContentSize : -1);
      mChildPadding =
        new Rect(newAdapter.getViewPadding(widthHint, heightHint));

      if (oldAdapter != newAdapter && mIsShown) {
        newAdapter.onShow(this);
      }
    }
    notifyListChanged();
    mScroller.setAdapter(newAdapter, keepViews);
    requestUpdate();
  }

  /**
   * Precondition: the stack is not empty, or pop throws. The removed level's adapter is detached,
   * the level beneath becomes current, and that level's saved selection is reapplied (0 if nothing
   * is left). The key handlers call this only through handleStackPop, which never pops the root
   * level.
   */
  public CarouselAdapter popAdapter() {
    NestedState prev = mAdapterStack.pop();
    NestedState top = mAdapterStack.isEmpty() ? null : mAdapterStack
      .peek();
    int position = top == null ? 0 : top.selectedItem;
    setAdapterInternal(prev.adapter, getAdapter(), true);
    setSelection(position);
    return prev.adapter;
  }

  public final boolean inStack() {
    return mAdapterStack.size() > 1;
  }

  /**
   * A title already on the stack is not pushed again; null is stored as an empty string. Returns
   * the pushed value, or the argument when it was skipped.
   */
  public final String pushTitle(String title) {
    if (!mTitleStack.contains(title)) {
      title = mTitleStack.push(title == null ? "" : title);
    }
    return title;
  }

  /**
   * Removes the top title and returns the new top, or an empty string when nothing remains.
   */
  public final String popTitle() {
    String title;
    if (mTitleStack.isEmpty()) {
      title = "";
    } else {
      mTitleStack.pop();
      title = mTitleStack.size() == 0 ? "" : mTitleStack.peek();
    }
    return title;
  }

  /**
   * Saves bottom to top; restoreTitleStack pushes in that same order, so the order survives, but
   * duplicates are dropped again.
   */
  public final void saveTitleStack(Bundle bundle) {
    bundle.putStringArray(SAVE_TITLE_STACK, mTitleStack.toArray(new String[mTitleStack.size()]));
  }

  public final void restoreTitleStack(Bundle savedInstanceState) {
    String[] title = savedInstanceState.getStringArray(SAVE_TITLE_STACK);
    mTitleStack.clear();
    for (int i = 0; i < title.length; i++) {
      pushTitle(title[i]);
    }
  }

  /**
   * Forward and backward depend on orientation; Up and Down are off-axis when horizontal, and Left
   * and Right when vertical.
   */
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

  /**
   * The first down time is kept through auto-repeat, so the held duration is measured from the
   * real press. The adapter gets the first chance. If it handles the key, Enter and Center and the
   * media keys are marked consumed, media keys are also tracked for long press, and every handled
   * key returns true.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    if (isEnabled()) {
      if (event.getRepeatCount() == 0 || mKeyDown.get(event.getKeyCode()) == null) {
        mKeyDown.put(event.getKeyCode(), event.getEventTime());
      }
      if (getSelectedView() != null && getAdapter() != null
        && getAdapter()
        .onCarouselKeyDown(this, getSelectedView(), getSelectedItemPosition(), keyCode,
          event)) {
        switch (keyCode) {
          case KeyEvent.KEYCODE_DPAD_CENTER:
          case KeyEvent.KEYCODE_ENTER:
            mClickConsumed = true;
            return true;
          case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
          case KeyEvent.KEYCODE_MEDIA_STOP:
          case KeyEvent.KEYCODE_MEDIA_NEXT:
          case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
          case KeyEvent.KEYCODE_MEDIA_REWIND:
          case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
          case KeyEvent.KEYCODE_MUTE:
            event.startTracking();
            mClickConsumed = true;
            return true;
        }
        return true;
      }
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
          // When the setting is on, the first Up press pops a nested level; otherwise Up is
          // handled like any direction key, which scrolls only when vertical.
          if (LauncherLibrarySettings.getInstance().isUpButtonGoingBackIn1d()) {
            if (handleStackPop(event)) {
              return true;
            }
          }
          // fall through to the scroll handling
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
          // Off-axis directions skip scrolling and break out to super.onKeyDown.
          if (isEnabled() && (isForwardKey(keyCode) || isBackwardKey(keyCode))) {
            boolean lDown = isKeyPressed(getBackwardKeyCode());
            boolean rDown = isKeyPressed(getForwardKeyCode());
            // Exactly one of forward or backward must be held. Both or neither ends any long
            // scroll. A first press does a single tap step, and auto-repeats may start a long
            // scroll.
            if (lDown ^ rDown) {
              if (event.getRepeatCount() == 0) {
                handled = tapScroll(rDown ? 1 : -1);
              } else {
                if (!mScroller.isLongScrolling()) {
                  // The held time, in seconds, is compared with mLongScrollThreshold. A
                  // missing down time counts as 0, so no long scroll starts from it. The repeat
                  // counts as handled either way.
                  Long downTime = mKeyDown.get(event.getKeyCode());
                  float thresh = downTime == null ? 0f
                    : (event.getEventTime() - downTime.longValue()) / 1000f;
                  if (thresh > mLongScrollThreshold) {
                    int direction = (rDown ? 1 : -1);
                    mScroller.longScroll(direction);
                    requestUpdate();
                  }
                }
                handled = true;
              }
            } else {
              mScroller.endLongScroll();
              handled = true;
            }
          }
          break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
          // Only the first press clicks, notifying the adapter and then any OnItemClickListener.
          // The key is reported handled even on repeats or with nothing selected.
          if (event.getRepeatCount() == 0) {
            if (getSelectedView() != null) {
              AdapterType adapter = getAdapter();
              View view = getSelectedView();
              int position = getSelectedItemPosition();
              adapter.onCarouselItemClicked(this, view, position);
              OnItemClickListener listener = getOnItemClickListener();
              if (listener != null) {
                listener.onItemClick(this, view, position, adapter.getItemId(position));
              }
              mScroller.endLongScroll();
              mClickConsumed = true;
            }
          }
          return true;
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
          if (handleStackPop(event)) {
            return true;
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_MEDIA_STOP:
        case KeyEvent.KEYCODE_MEDIA_NEXT:
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
        case KeyEvent.KEYCODE_MEDIA_REWIND:
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
        case KeyEvent.KEYCODE_MUTE:
          // A fresh media press that the adapter did not handle clears the consumed flag, so its
          // key-up reaches super.
          if (event.getRepeatCount() == 0) {
            mClickConsumed = false;
          }
          break;
        // Letter keys pick the test mode from the two flags: F is fast once, R is fast repeating,
        // S is slow once, T is slow repeating.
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
          break;
      }
    }
    return handled || super.onKeyDown(keyCode, event);
  }

  /**
   * Pops only on the first press of a key and only when a nested level exists, so holding Back
   * cannot unwind several levels.
   */
  private boolean handleStackPop(KeyEvent event) {
    boolean handle = inStack() && event.getRepeatCount() == 0;
    if (handle) {
      popAdapter();
    }
    return handle;
  }

  /**
   * A second start request while a test runs reports it and, in fast mode, ends the long scroll. A
   * slow test posts a tapper that steps every 760 ms while the test is active, the step moved, and
   * the end was not reached. A fast test starts one long scroll. Nothing runs on user builds.
   */
  private void startStopFrameTest(boolean slow, boolean repeat) {
    if (!Utils.isUserBuild()) {
      if (mFramerateTest.isActive()) {
        mFramerateTest.report();
        if (mFrameRateTestSlow) {
          // nothing
        } else {
          mScroller.endLongScroll();
        }
      } else {
        mRepeatFrameRateTest = repeat;
        mFrameRateTestSlow = slow;
        if (slow) {
          postDelayed(new Runnable() {
            @Override
            public void run() {
              if (mFramerateTest.isActive()) {
                if (tapScroll(mFrameRateTestDirection) && !isFrameTestDone()) {
                  postDelayed(this, 760L);
                }
              }
            }
          }, 760L);
        } else {
          mScroller.longScroll(mFrameRateTestDirection);
        }
        mFramerateTest.start(this, METHOD_TRACE);
        requestUpdate();
      }
    }
  }

  /**
   * A slow test is done at the far end in its direction: with 10 items and direction +1 it ends at
   * index 9. A fast test is done once the scroller stops animating.
   */
  private boolean isFrameTestDone() {
    boolean done = true;
    if (mFrameRateTestSlow) {
      if (mFrameRateTestDirection < 0) {
        if (mScroller.getSelectedIndex() > 0) {
          done = false;
        }
      } else {
        if (mScroller.getSelectedIndex() < getCount() - 1) {
          done = false;
        }
      }
    } else {
      if (mScroller.isAnimating()) {
        done = false;
      }
    }
    return done;
  }

  /**
   * The released key is forgotten first, so the checks below see only keys still held.
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    boolean handled = false;

    if (isEnabled()) {
      mKeyDown.delete(event.getKeyCode());
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
          // Releasing Enter or Center resets the consumed flag and is always reported handled.
          mClickConsumed = false;
          super.onKeyUp(keyCode, event);
          return true;
        case KeyEvent.KEYCODE_MENU:
          return true;
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
          if (isEnabled() && (isForwardKey(keyCode) || isBackwardKey(keyCode))) {
            boolean lDown = isKeyPressed(getBackwardKeyCode());
            boolean rDown = isKeyPressed(getForwardKeyCode());
            // If the opposite direction is still held after this release, one tap step goes toward
            // it; forward wins if both read as held. Otherwise the long scroll ends.
            if (lDown || rDown) {
              handled = tapScroll(rDown ? 1 : -1);
            } else {
              mScroller.endLongScroll();
              handled = true;
            }
          }
          if (handled) {
            return true;
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_MEDIA_STOP:
        case KeyEvent.KEYCODE_MEDIA_NEXT:
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
        case KeyEvent.KEYCODE_MEDIA_REWIND:
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
        case KeyEvent.KEYCODE_MUTE:
          // Swallows the up event of a media press already acted on, and resets the flag for the
          // next press.
          if (mClickConsumed) {
            mClickConsumed = false;
            return true;
          }
          break;
        default:
          break;
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Long clicks always target the selected item, whichever view fired; returning false lets the
   * framework continue its default handling.
   */
  @Override
  public boolean onLongClick(View v) {
    boolean handled = false;
    if (getAdapter() != null
      && getAdapter()
      .onCarouselItemLongClicked(this, getSelectedView(), getSelectedItemPosition())) {
      mClickConsumed = true;
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }

  private boolean isKeyPressed(int keyCode) {
    return mKeyDown.get(keyCode) != null;
  }

  @Override
  public final void addRegionOfInterestListener(
    RegionOfInterestListener listener) {
    mScroller.addRegionOfInterestListener(listener);
  }

  @Override
  public final void removeRegionOfInterestListener(
    RegionOfInterestListener listener) {
    mScroller.removeRegionOfInterestListener(listener);
  }

  @Override
  public RegionOfInterest getRegionOfInterest() {
    return mScroller.getRegionOfInterest();
  }

  /**
   * Added and removed items adjust the scroller's bookkeeping first, then flag listeners and
   * redraw.
   */
  public final void onAdapterItemAdded(int index) {
    mScroller.handleItemAdded(getAdapter(), index);
    notifyListChanged();
    requestUpdate();
  }

  public final void onAdapterItemRemoved(int index) {
    mScroller.handleItemRemoved(index);
    notifyListChanged();
    requestUpdate();
  }

  /**
   * Only the scroller is told; no list-changed notification or redraw is requested here.
   */
  public final void onAdapterCleared() {
    mScroller.handleAdapterCleared();
  }

  /**
   * Deprecated. Registered listeners are notified from {@link #setSelection(int)}
   * when the current selection is set again.
   */
  @Deprecated
  public final void addItemSelectedListener(OnItemSelectedListener listener) {
    if (!mItemSelectedListeners.contains(listener)) {
      mItemSelectedListeners.add(listener);
    }
  }

  @Override
  public final void addItemListListener(ItemListListener listener) {
    if (!mItemListListeners.contains(listener)) {
      mItemListListeners.add(listener);
    }
  }

  @Override
  public final void removeItemListListener(ItemListListener listener) {
    // Removing an absent listener logs a warning with a stack trace of the caller rather than
    // throwing.
    if (!mItemListListeners.remove(listener)) {
      Log.w(
        TAG,
        "Attempt to remove listener that wasn't present",
        new Exception());
    }

  }

  /**
   * Always reports no wrap, and setWrap ignores its argument.
   */
  @Override
  public boolean getWrap() {
    return false;
  }

  public void setWrap(boolean wrap) {
  }

  /**
   * Pops a clone so the real stack is kept; the result is ordered top to bottom, the reverse of
   * saveStack's bottom-to-top array.
   */
  public int[] getStackSaveState() {
    Stack<NestedState> stack = (Stack<NestedState>) mAdapterStack.clone();
    int[] state = new int[mAdapterStack.size()];
    int i = 0;
    while (stack.size() != 0) {
      int selectedItem = stack.pop().selectedItem;
      state[i] = selectedItem;
      i++;
    }
    return state;
  }

  public void onShow() {
    // Adapter work runs only on a change from hidden to shown with an adapter present: the
    // deferred visible-item refresh first, then the adapter's onShow. The shown flag is set before
    // requestUpdate so that request is not dropped.
    if (!mIsShown && getAdapter() != null) {
      if (mUpdateItemsWhenCarouselViewIsShown) {
        mScroller.updateVisibleItems();
        mUpdateItemsWhenCarouselViewIsShown = false;
      }

      getAdapter().onShow(this);
    }
    mIsShown = true;

    View selectedView = getSelectedView();
    if (selectedView instanceof DecoratedCoverView) {
      ((DecoratedCoverView) selectedView).playFocusedAnimation();
    }

    requestUpdate();
  }

  /**
   * After this, requestUpdate is ignored and item updates are deferred until the next onShow; the
   * scroller releases its resources.
   */
  public void onHide() {
    mIsShown = false;
    mKeyDown.clear();
    mScroller.release();
  }

  @Override
  public boolean isShown() {
    return mIsShown;
  }

  public final void onEnter() {
    // The adapter hears onCarouselEnter only on a change from not entered to entered. Marking the
    // click consumed swallows the media key-up of a press made before entry, and focus is then
    // recomputed.
    boolean prevEntered = mIsEntered;
    mIsEntered = true;
    if (!prevEntered && getAdapter() != null) {
      getAdapter().onCarouselEnter(this);
    }
    mKeyDown.clear();
    mClickConsumed = true;
    onFocusOrEnterChanged();
  }

  /**
   * Does not recompute focus, so mIsFocused stays as it was until the next window-focus change or
   * onEnter.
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
    mScroller.onAdapterChanged(getAdapter(), true, true);
  }

  /**
   * Recursively forces LTR layout direction on the view and its whole subtree.
   */
  void setRtlLayoutDirection(View view) {
    view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        setRtlLayoutDirection(group.getChildAt(i));
      }
    }
  }

  @Override
  public int getLayoutDirection() {
    return LAYOUT_DIRECTION_LTR;
  }

  public final boolean isRecycling() {
    return mScroller.isRecycling();
  }
}
