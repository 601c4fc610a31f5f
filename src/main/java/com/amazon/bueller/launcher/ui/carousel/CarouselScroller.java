/*
 * Lays out and animates a carousel's children along one axis, keeping one selected item at an
 * anchor point and placing its neighbours outward from it. Geometry uses a u axis along the scroll
 * direction and a v axis across it, so the same code serves horizontal and vertical carousels.
 * tapScroll, longScroll and endLongScroll only set up scroll or bump animations; each drawItems
 * call advances them, moves the selection and scroll cursors, positions and scales items, recycles
 * views that left the visible range and reports range changes to listeners. setEdges must run
 * before drawing so the anchor matches the viewport, and setAdapter or onAdapterChanged rebuild
 * the item list.
 */
package com.amazon.bueller.launcher.ui.carousel;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.amazon.bueller.LauncherLibrarySettings;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.animation.AccelerateAndCoast;
import com.amazon.bueller.launcher.ui.animation.Animation;
import com.amazon.bueller.launcher.ui.animation.Arrive;
import com.amazon.bueller.launcher.ui.animation.Decelerate;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.view.DecoratedCoverView;
import com.amazon.bueller.launcher.ui.list.RegionOfInterest;
import com.amazon.bueller.launcher.ui.list.RegionOfInterestListener;
import com.amazon.bueller.launcher.util.Releasable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CarouselScroller implements Releasable
{
  private static final String TAG = CarouselScroller.class.getSimpleName();
  /**
   * ON bounces when scrolling before the first item; CHECK_LEFT_GOES_BACK bounces there only when
   * the library setting says left navigation is not "back"; OFF never bounces at the start. The
   * bounce at the end does not depend on this value.
   */
  public enum BumpAtStart {ON, OFF, CHECK_LEFT_GOES_BACK};
  private static final CarouselView.Orientation DEBUG_DRAW_ORIENTATION = CarouselView.Orientation.HORIZONTAL;

  /**
   * Viewport edges in u/v terms, written by setEdges: u runs along the scroll direction and v
   * across it, whatever the orientation.
   */
  private int mU0 = 0;
  private int mU1 = 0;
  private int mV0 = 0;
  private int mV1 = 0;

  /**
   * One CarouselItem per adapter position, so a list index is also an adapter position;
   * mUnusedViews pools detached views for createView and recycleView to reuse.
   */
  private final List<CarouselItem> mItems = new ArrayList<>();
  private final Queue<View> mUnusedViews = new ArrayDeque<>();

  /**
   * Half-open range [first, second) of items that currently own views; drawItems replaces it at
   * the end of a pass.
   */
  private final RegionOfInterest mRegionOfInterest = new RegionOfInterest();

  private int mSelectedIndex = 0;
  /**
   * mSelectionTarget is the u coordinate where the selected item's anchor should rest, and
   * mSelectionAlign is the placeItem mode for it (1 = start edge, 0 = centre). mSelectionCursor is
   * where that anchor is now; the scroll animation moves it onto the target.
   */
  private int mSelectionTarget = 0;
  private int mSelectionAlign = 0;
  private float mSelectionCursor = 0.0f;
  private float mSelectionScaleOrigin = 0.0f;
  /**
   * Fractional scroll position, mScrollIndex plus the interpolation computed in drawItems.
   */
  private float mSelectionFloat = 0.0f;

  private boolean mIsFocused = false;
  /**
   * Set by updateVisibleItems so the next drawItems rebinds every drawn item; cleared at the end
   * of that pass.
   */
  private boolean mUpdateItems = false;

  /**
   * mScrollPosition is the last value read from mScrollAnim, so drawItems applies only the change
   * since then. mScrollCursor is the anchor of the item at mScrollIndex, and mScrollDistance is
   * how far that anchor was from the target when the index last advanced.
   */
  private Animation mScrollAnim = null;
  private float mScrollCursor = 0.0f;
  private int mScrollIndex = 0;
  private int mScrollDirection = 0;
  private float mScrollPosition = 0.0f;
  private float mScrollDistance = 0.0f;
  /**
   * True only within the drawItems pass in which the scroll index advanced; updateFlexOffset uses
   * it to decide whether to start an interpolation.
   */
  private boolean mScrollStarted = false;

  /**
   * While mFlexInterp is set, the FLEX edge offset is blended from mFlexInterpStart to
   * mFlexInterpEnd as the scroll cursor covers mScrollDistance.
   */
  private boolean mLongScrolling = false;
  private boolean mFlexInterp = false;
  private float mFlexInterpStart = 0.0f;
  private float mFlexInterpEnd = 0.0f;
  private float mFlexOffset = 0.0f;

  /**
   * Index 0 holds the walk start and scale origin for items before the selection, index 1 those
   * for items after it.
   */
  private final float[] mStartCursor = new float[2];
  private final float[] mScaleOrigin = new float[2];

  private boolean mScaleSelection = false;
  /**
   * One-shot flag: the next focus change in updateScale switches scale without animating, and the
   * flag is cleared on every updateScale call.
   */
  private boolean mSkipScaleAnim = false;
  private Animation mScaleAnim = null;
  private Animation mBumpAnim = null;

  /**
   * Configuration loaded in the constructor; these initial values are the fallbacks when an
   * attribute is absent.
   */
  float mSpacing = 20.0f;
  float mSelectedItemSpacing = mSpacing;
  float mUnselectedItemScale;
  boolean mConstantSpacing = false;
  boolean mNoRecycle = false;
  boolean mIgnoreWindowFocusForScale = false;
  float mSelectedItemScale = 1.0f;
  SelectionAlignment mSelectionAlignment = SelectionAlignment.LEFT;
  CarouselView.AlignmentAdjuster mAlignmentAdjuster;
  float mSelectionOffset = 0.0f;
  float mTapScrollDuration = 0.25f;
  float mLongScrollSpeed = 700.0f;
  float mLongScrollTransitionDuration = 1.2f;
  float mUnselectedFlexPaddingStart = 0.0f;
  float mUnselectedFlexPaddingEnd = 0.0f;
  float mSelectedFlexPaddingStart = 0.0f;
  float mSelectedFlexPaddingEnd = 0.0f;
  float mVScaleOrigin = 0.5f;
  boolean mKeepLeftAligned = false;
  BumpAtStart mBumpAtStart = BumpAtStart.OFF;

  private final List<DebugLine> mDebugLines = new LinkedList<>();
  private final CarouselView<?> mCarousel;

  /**
   * LEFT anchors the selected item's start edge at the viewport start plus mSelectionOffset;
   * CENTER and FLEX anchor its centre at the viewport midpoint, and FLEX also adds an offset that
   * keeps the first and last items against padded edges.
   */
  public enum SelectionAlignment {LEFT, CENTER, FLEX}

  private static class DebugLine
  {
    public double mU0;
    public double mV0;
    public double mU1;
    public double mV1;
    public int mColor;
    public double mWidth;
  }

  /**
   * Each attribute falls back to the current field value, except the unselected scale, whose
   * fallback is a string resource read as a float.
   */
  public CarouselScroller(CarouselView<?> carousel, TypedArray a)
  {
    mCarousel = carousel;

    mSpacing = a.getDimension(R.styleable.CarouselView_spacing, mSpacing);
    mSelectedItemSpacing = a.getDimension(R.styleable.CarouselView_selected_item_spacing, mSpacing);
    mConstantSpacing = a.getBoolean(R.styleable.CarouselView_constant_spacing, mConstantSpacing);
    mNoRecycle = a.getBoolean(R.styleable.CarouselView_no_recycle, mNoRecycle);
    mIgnoreWindowFocusForScale = a.getBoolean(R.styleable.CarouselView_ignore_focus_scale, mIgnoreWindowFocusForScale);
    mSelectedItemScale = a.getFloat(R.styleable.CarouselView_selected_item_scale, mSelectedItemScale);
    TypedValue typedValue = new TypedValue();
    carousel.getResources().getValue(R.string.carousel_unselected_item_scale, typedValue, true);
    mUnselectedItemScale = a.getFloat(R.styleable.CarouselView_unselected_item_scale, typedValue.getFloat());
    mTapScrollDuration = a.getFloat(R.styleable.CarouselView_tap_scroll_duration, mTapScrollDuration);
    mLongScrollSpeed = a.getFloat(R.styleable.CarouselView_long_scroll_speed, mLongScrollSpeed);
    mLongScrollTransitionDuration = a.getFloat(R.styleable.CarouselView_long_scroll_transition_duration,
      mLongScrollTransitionDuration);
    mUnselectedFlexPaddingStart = a.getDimension(R.styleable.CarouselView_flex_padding_start_unselected,
      mUnselectedFlexPaddingStart);
    mUnselectedFlexPaddingEnd = a.getDimension(R.styleable.CarouselView_flex_padding_end_unselected,
      mUnselectedFlexPaddingEnd);
    mSelectedFlexPaddingStart = a.getDimension(R.styleable.CarouselView_flex_padding_start_selected,
      mSelectedFlexPaddingStart);
    mSelectedFlexPaddingEnd = a.getDimension(R.styleable.CarouselView_flex_padding_end_selected,
      mSelectedFlexPaddingEnd);
    mVScaleOrigin = a.getFloat(R.styleable.CarouselView_v_scale_origin, mVScaleOrigin);
    // The stored integer is used directly as an index into values(), so it must be 0 to 2 or
    // values()[...] throws ArrayIndexOutOfBoundsException.
    mSelectionAlignment = SelectionAlignment.values()[a.getInteger(R.styleable.CarouselView_selection_alignment,
      mSelectionAlignment.ordinal())];
    mSelectionOffset = a.getDimension(R.styleable.CarouselView_selection_offset, mSelectionOffset);
    mKeepLeftAligned = a.getBoolean(33, mKeepLeftAligned);

    // Null leaves the default OFF; "true" gives ON, "check_left_goes_back" gives
    // CHECK_LEFT_GOES_BACK, and any other string logs a warning and sets OFF.
    final String attribValue = a.getString(R.styleable.CarouselView_enable_bump_at_start);

    if (attribValue != null) {
      if (attribValue.equals("true")) {
        mBumpAtStart = BumpAtStart.ON;
      } else if (attribValue.equals("check_left_goes_back")) {
        mBumpAtStart = BumpAtStart.CHECK_LEFT_GOES_BACK;
      } else {
        Log.w(TAG, "Unknown enable_bump_at_start carousel attribute value: " +
              attribValue + ". Acceptable values are true, false, and check_left_goes_back");
        // Log the error and disable the bump behavior.
        mBumpAtStart = BumpAtStart.OFF;
      }
    }
  }

  /**
   * Stops the scroll, scale and bump animations without touching items or views; unlike release it
   * neither calls updateScale nor releases item views.
   */
  public final void clear()
  {
    if (mScrollAnim != null) {
      releaseScrollAnimation();
    }
    if (mScaleAnim != null) {
      mScaleAnim.release();
      mScaleAnim = null;
    }
    if (mBumpAnim != null) {
      releaseBumpAnimation();
    }
  }

  /**
   * Clamps into [0, size - 1]; with 5 items, 9 becomes 4, and with no items min gives -1 and max
   * raises it to 0. Cursors are not moved here, so callers must set them or snap.
   */
  public final void setSelection(int index)
  {
    mSelectedIndex = Math.max(0, Math.min(mItems.size() - 1, index));
    mCarousel.setSelection(mSelectedIndex);
  }

  public final View getSelectedView()
  {
    return getViewByIndex(mSelectedIndex);
  }

  public final int getSelectedIndex()
  {
    return mSelectedIndex;
  }

  public final float getSelectionFloat()
  {
    return mSelectionFloat;
  }

  /**
   * Returns null for an out-of-range index as well as for an item that has no view yet.
   */
  public final View getViewByIndex(int index)
  {
    return (index < 0 || index >= mItems.size()) ? null : mItems.get(index).mView;
  }

  public final boolean isItemInRegionOfInterest(int index)
  {
    return index >= mRegionOfInterest.first && index < mRegionOfInterest.second;
  }

  /**
   * Rebinds only items inside the region of interest and reports whether it did.
   */
  public final boolean updateItem(int index)
  {
    boolean ret = false;

    if (isItemInRegionOfInterest(index)) {
      mItems.get(index).updateView(index);
      ret = true;
    }

    return ret;
  }

  /**
   * Rebinds the current region now and also flags the next drawItems to rebind whatever it draws.
   * The region is clamped first so a shrunken list is not indexed past its end.
   */
  public final void updateVisibleItems()
  {
    mUpdateItems = true;
    mRegionOfInterest.clamp(mItems.size());

    for (int i = mRegionOfInterest.first; i < mRegionOfInterest.second; ++i) {
      (mItems.get(i)).updateView(i);
    }
  }

  /**
   * No bounds check here, unlike getViewByIndex: an out-of-range position throws
   * IndexOutOfBoundsException from the list.
   */
  public final View getChildView(int position)
  {
    return mItems.get(position).mView;
  }

  /**
   * Maps start/end to u and cross edges to v when horizontal, and the reverse when vertical, then
   * recomputes the anchor. Example: horizontal start 0, end 1000, CENTER with offset 0 gives a
   * target of 500.
   */
  public final void setEdges(int start, int crossStart, int end, int crossEnd)
  {
    mU0 = mCarousel.isHorizontal() ? start : crossStart;
    mU1 = mCarousel.isHorizontal() ? end : crossEnd;
    mV0 = mCarousel.isHorizontal() ? crossStart : start;
    mV1 = mCarousel.isHorizontal() ? crossEnd : end;

    final int oldSelectionTarget = mSelectionTarget;
    mSelectionTarget = mU0;

    switch (mSelectionAlignment) {
    // Unknown alignments fall through to the LEFT rules.
    default:
    case LEFT:
      mSelectionTarget = (int)((float)mSelectionTarget + mSelectionOffset);
      mSelectionScaleOrigin = 0.0f;
      mSelectionAlign = 1;
      break;
    case CENTER:
    case FLEX:
      // Uses the centre of the viewport span (mU0 to mU1) as an absolute position.
      mSelectionTarget = (int)(mU0 + (mU1 - mU0) / 2 + mSelectionOffset);
      mSelectionScaleOrigin = 0.5f;
      mSelectionAlign = 0;
    }

    // Both cursors move by the same change as the target, so items keep their offset from it; old
    // target 0, new 500 and cursor 0 give a cursor of 500.
    mSelectionCursor += (float)(mSelectionTarget - oldSelectionTarget);
    mScrollCursor += (float)(mSelectionTarget - oldSelectionTarget);
  }

  public final void setAdapter(CarouselAdapter adapter, boolean recycleViews)
  {
    // Zeroing the index first makes the rebuild in onAdapterChanged select the first item.
    mSelectedIndex = 0;
    onAdapterChanged(adapter, recycleViews);
    setSelection(0);
    snapScroll();
  }

  /**
   * Returns views in the old region to the pool when recycling, or empties the pool otherwise,
   * before mItems.clear(), because recycling reads the old items. Then it removes all child views,
   * empties the region, builds one item per adapter position, re-clamps the selection and snaps
   * without animation.
   */
  public final void onAdapterChanged(CarouselAdapter adapter, boolean recycleViews)
  {
    if (recycleViews) {
      for (int i = mRegionOfInterest.first; i < mRegionOfInterest.second; ++i) {
        mItems.get(i).recycleView(mUnusedViews);
      }
    } else {
      mUnusedViews.clear();
    }

    mItems.clear();
    mCarousel.removeAllViewsInLayout();
    mRegionOfInterest.first = 0;
    mRegionOfInterest.second = 0;

    if (adapter != null) {
      for (int i = 0; i < adapter.getCount(); ++i) {
        mItems.add(new CarouselItem(mCarousel, adapter, mSelectedItemScale, mUnselectedItemScale));
      }
    }

    setSelection(mSelectedIndex);
    snapScroll();
  }

  /**
   * Inserts an item and shifts every index at or after the insertion point by one. Example:
   * selection 3, insert at 2 gives 4; region [2, 6) with an insert at 4 becomes [2, 7), and with
   * an insert at 1 becomes [3, 7).
   */
  public final void handleItemAdded(CarouselAdapter adapter, int index)
  {
    mItems.add(index, new CarouselItem(mCarousel, adapter, mSelectedItemScale, mUnselectedItemScale));

    if (mSelectedIndex >= index) {
      mSelectedIndex = Math.min(mItems.size() - 1, mSelectedIndex + 1);
      setSelection(mSelectedIndex);
    }

    if (mScrollIndex >= index) {
      mScrollIndex = Math.min(mItems.size() - 1, mScrollIndex + 1);
    }

    if (mRegionOfInterest.second >= index) {
      ++mRegionOfInterest.second;
      if (mRegionOfInterest.first >= index) {
        ++mRegionOfInterest.first;
      }
    }

    mRegionOfInterest.clamp(mItems.size());
  }

  public final void handleAdapterCleared()
  {
    // Rebuilds from the carousel's current adapter, pooling the old views.
    setAdapter(mCarousel.getAdapter(), true);
  }

  /**
   * True while any scroll, scale, bump, flex interpolation or alignment-adjuster animation is
   * pending, so callers know to keep calling drawItems.
   */
  public final boolean isAnimating()
  {
    return (mScrollAnim != null) || (mScaleAnim != null) || (mBumpAnim != null) || mFlexInterp ||
      (mAlignmentAdjuster != null && mAlignmentAdjuster.isAnimating());
  }

  public final boolean isLongScrolling()
  {
    return mLongScrolling;
  }

  /**
   * Ends scrolling: the scroll index catches up with the selection and both cursors snap to the
   * target. A decorated selected view starts its focused animation.
   */
  private void resetScroll()
  {
    releaseScrollAnimation();
    mScrollIndex = mSelectedIndex;
    mScrollDirection = 0;
    mScrollCursor = mSelectionTarget;
    mSelectionCursor = mSelectionTarget;

    final View selectedView = getSelectedView();

    if (selectedView instanceof DecoratedCoverView) {
      ((DecoratedCoverView)selectedView).playFocusedAnimation();
    }
  }

  /**
   * Anchor of an item in the same terms as mSelectionTarget: its start edge for LEFT, its centre
   * for CENTER and FLEX.
   */
  private float getCursorTarget(CarouselItem item)
  {
    float result;

    switch (mSelectionAlignment) {
    default:
    case LEFT:
      result = item.getU0();
      break;
    case CENTER:
    case FLEX:
      result = item.getCenter();
    }

    return result;
  }

  /**
   * Jumps to the current selection with no animation and redraws at once.
   */
  public final void snapScroll()
  {
    resetScroll();
    drawItems();
  }

  /**
   * Returns false for an empty list or for a move past either end that produces no bump. Past the
   * end a bump starts if none is running; before the start it starts only when bounceAtStart
   * allows. Bump speed is half the selected item's scaled size over the tap duration: size 200 and
   * 0.25 s give 400, negative at the end and positive at the start. While a bump runs, further
   * out-of-range taps return false.
   */
  public final boolean tapScroll(int direction)
  {
    if (mItems.isEmpty()) {
      return false;
    }

    final int nextSelectedIndex = mSelectedIndex + direction;
    boolean ret = true;

    if (nextSelectedIndex < 0 || nextSelectedIndex > mItems.size() - 1) {
      final boolean bounceAtStart = (mBumpAtStart == BumpAtStart.ON || (mBumpAtStart == BumpAtStart.CHECK_LEFT_GOES_BACK &&
                                     !LauncherLibrarySettings.getInstance().getNavLeftBehaviorIsBack()));
      if (nextSelectedIndex > mItems.size() - 1 && mBumpAnim == null) {
        float duration = mTapScrollDuration;
        float currentVelocity = 0.0F;
        float startVelocity = mItems.get(mSelectedIndex).getScaledSize() * 0.5F / duration;
        mBumpAnim = Arrive.transition(duration, currentVelocity, 0.0F, -startVelocity, mBumpAnim);
      } else if (nextSelectedIndex < 0 && bounceAtStart && mBumpAnim == null) {
        float duration = mTapScrollDuration;
        float currentVelocity = 0.0F;
        float startVelocity = mItems.get(mSelectedIndex).getScaledSize() * 0.5F / duration;
        mBumpAnim = Arrive.transition(duration, currentVelocity, 0.0F, startVelocity, mBumpAnim);
      } else {
        ret = false;
      }
    } else {
      // The new item's anchor becomes the selection cursor, and the animation runs from 0 to its
      // distance from the target. drawItems subtracts each step's change from the cursor, so a
      // cursor at 700 with target 500 animates 0 to 200 and lands on 500. The first update value
      // is stored as the baseline for later deltas.
      setSelection(nextSelectedIndex);
      mSelectionCursor = getCursorTarget(mItems.get(mSelectedIndex));
      float position = mSelectionCursor - (float)mSelectionTarget;
      mScrollAnim = Arrive.transition(mTapScrollDuration, 0.0F, position, mScrollAnim);
      mScrollPosition = mScrollAnim.update();
      final View selectedView = getSelectedView();

      if (selectedView instanceof DecoratedCoverView) {
        ((DecoratedCoverView)selectedView).stopFocusedAnimation();
      }
    }

    return ret;
  }

  /**
   * Ignored when the next index is out of range. The selection is not changed here: drawItems
   * advances it as the scroll index passes each item, until endLongScroll runs.
   */
  public final void longScroll(int direction)
  {
    int nextSelectedIndex = mSelectedIndex + direction;

    if (nextSelectedIndex < 0 || nextSelectedIndex > mItems.size() - 1) {
      return;
    }

    final float initialVelocity = mLongScrollSpeed * (float)direction;
    releaseScrollAnimation();
    mScrollAnim = AccelerateAndCoast.transition(mLongScrollTransitionDuration, initialVelocity, mScrollAnim);
    mScrollPosition = mScrollAnim.update();
    mLongScrolling = true;
  }

  /**
   * Settles the long scroll on the current selection's anchor. A Decelerate is used when it
   * finishes within the tap duration; otherwise it is discarded and an Arrive over the tap
   * duration is used. drawItems also calls this on reaching the first or last item.
   */
  public final void endLongScroll()
  {
    if (!mLongScrolling) {
      return;
    }

    final float position = mSelectionCursor - (float)mSelectionTarget;
    final Decelerate anim = Decelerate.transition(position, mScrollAnim);

    if (anim.getDuration() <= (double)mTapScrollDuration) {
      releaseScrollAnimation();
      mScrollAnim = anim;
    } else {
      anim.release();
      mScrollAnim = Arrive.transition(mTapScrollDuration, 0.0F, position, mScrollAnim, mScrollAnim);
    }

    mScrollPosition = mScrollAnim.update();
    mLongScrolling = false;
  }

  private void releaseScrollAnimation()
  {
    if (mScrollAnim != null) {
      mScrollAnim.release();
      mScrollAnim = null;
    }
  }

  private void releaseBumpAnimation()
  {
    if (mBumpAnim != null) {
      mBumpAnim.release();
      mBumpAnim = null;
    }
  }

  /**
   * Refreshes the scale state once, releases all animations, then releases the items in the
   * current region; items outside it are not released here.
   */
  @Override
  public final void release()
  {
    updateScale();
    releaseScrollAnimation();
    releaseBumpAnimation();
    if (mScaleAnim != null) {
      mScaleAnim.release();
      mScaleAnim = null;
    }

    for (int i = mRegionOfInterest.first; i < mRegionOfInterest.second; ++i) {
      mItems.get(i).release();
    }
  }

  /**
   * A running scale animation is dropped so the scale jumps to its final value; with none running,
   * the next focus change is made to switch without animating.
   */
  public final void skipScaleAnim()
  {
    if (mScaleAnim != null) {
      mScaleAnim.release();
      mScaleAnim = null;
    } else {
      mSkipScaleAnim = true;
    }
  }

  /**
   * align -1 puts alignPos padding1 inside the end edge, 0 centres on it and 1 puts it padding0
   * inside the start edge. Example: align 1, alignPos 100, size 80, padding0 10 gives u0 90 and u1
   * 170. Any other align leaves both at 0.
   */
  private void placeItem(CarouselItem item, int alignPos, int align)
  {
    int u0 = 0;
    int u1 = 0;
    int uSize = item.getMeasuredUSize();

    switch (align) {
    case -1:
      int endPadding = (int)item.getPadding1();
      u0 = alignPos - (uSize - endPadding);
      u1 = alignPos + endPadding;
      break;
    case 0:
      u0 = alignPos - (int)(uSize * 0.5F);
      u1 = alignPos + (int)(uSize * 0.5F);
      break;
    case 1:
      int startPadding = (int)item.getPadding0();
      u0 = alignPos - startPadding;
      u1 = alignPos + (uSize - startPadding);
      break;
    default:
      break;
    }

    item.positionView(u0, u1, mV0, mV1);
  }

  /**
   * Focus for scaling requires the carousel to be entered and focused and, unless ignored, to have
   * window focus. On a change while shown and not skipped, a scale animation starts from the
   * running animation's current value, or from the old resting scale, so a reversal continues
   * smoothly. Returns the animated scale, or the resting scale for the current focus state.
   */
  private float updateScale()
  {
    mIsFocused = mCarousel.isEntered() && mCarousel.isFocused() && (mIgnoreWindowFocusForScale || mCarousel.hasWindowFocus());

    if (mScaleSelection != mIsFocused) {
      if (mCarousel.isShown() && !mSkipScaleAnim) {
        float start = mIsFocused ? mUnselectedItemScale : mSelectedItemScale;
        float finish = mIsFocused ? mSelectedItemScale : mUnselectedItemScale;
        float currentVelocity = start;

        if (mScaleAnim != null) {
          currentVelocity = mScaleAnim.update();
        }

        mScaleAnim = Arrive.transition(mTapScrollDuration, currentVelocity, finish, mScaleAnim, mScaleAnim);
      }

      mScaleSelection = mIsFocused;
    }

    mSkipScaleAnim = false;
    float scale = mScaleSelection ? mSelectedItemScale : mUnselectedItemScale;

    if (mScaleAnim != null) {
      scale = mScaleAnim.update();

      if (mScaleAnim.isComplete()) {
        mScaleAnim.release();
        mScaleAnim = null;
      }
    }

    return scale;
  }

  /**
   * Switches updateFlexOffset into interpolation mode and evaluates it at once; the region
   * arguments are unused in that mode.
   */
  private float startFlexInterp(float flexInterpStart, float flexInterpEnd)
  {
    mFlexInterp = true;
    mFlexInterpStart = flexInterpStart;
    mFlexInterpEnd = flexInterpEnd;
    return updateFlexOffset(0, 0);
  }

  /**
   * Viewport start minus the carousel's child padding, plus flex padding blended by selectAmount.
   * Example: mU0 0, padding 10, selected padding 40, unselected 20, selectAmount 0.5 gives -10 +
   * 30 = 20.
   */
  private float getFlexU0(float selectAmount)
  {
    final Rect padding = mCarousel.getChildPadding();
    final float start = mCarousel.isHorizontal() ? padding.left : padding.top;
    return (float)mU0 - start + (mSelectedFlexPaddingStart * selectAmount +
                                 (1.0F - selectAmount) * mUnselectedFlexPaddingStart);
  }

  /**
   * Mirror of getFlexU0 for the far edge: the child padding is added and the blended flex padding
   * subtracted.
   */
  private float getFlexU1(float selectAmount)
  {
    final Rect padding = mCarousel.getChildPadding();
    final float end = mCarousel.isHorizontal() ? padding.right : padding.bottom;
    return (float)mU1 + end - (mSelectedFlexPaddingEnd * selectAmount +
                               (1.0F - selectAmount) * mUnselectedFlexPaddingEnd);
  }

  /**
   * Returns the FLEX offset added to every item position. Only drawItems calls it, after it has
   * returned early on an empty list, so the first and last items exist.
   */
  private float updateFlexOffset(int regionStart, int regionEnd)
  {
    float result = 0.0F;

    if (mFlexInterp) {
      // t goes from 0 when the scroll index advanced to 1 on arrival; distance 300 with the cursor
      // 150 from the target gives t 0.5, halfway between the endpoints. Interpolation ends when
      // scrolling stops or t exceeds 1.
      final float t = 1.0F - (mScrollCursor - (float)mSelectionTarget) / mScrollDistance;

      if (mScrollAnim != null && !(t > 1.0F)) {
        result = mFlexInterpStart + t * (mFlexInterpEnd - mFlexInterpStart);
      } else {
        mFlexInterp = false;
        result = mFlexInterpEnd;
      }
    } else {
      final CarouselItem firstItem = mItems.get(0);
      final CarouselItem lastItem = mItems.get(mItems.size() - 1);
      float firstItemU0 = firstItem.getU0();
      final float lastItemU1 = lastItem.getU1();
      final boolean firstInRegion = regionStart <= 0 && firstItem.mView != null;
      final boolean lastInRegion = regionEnd >= mItems.size() && lastItem.mView != null;

      final float flexU0 = getFlexU0(firstInRegion ? firstItem.mSelectAmount : 0.0F);
      final float flexU1 = getFlexU1(lastInRegion ? lastItem.mSelectAmount : 0.0F);

      // When the first item is drawn and starts after its flex edge, the list is pulled back to
      // that edge. If a scroll just began and the step would carry it past the selected-state edge
      // without exposing a gap at the last item, the correction instead fades to 0 over the
      // scroll.
      if (firstInRegion) {
        if (firstItemU0 > flexU0) {
          final float nextFlexU0 = getFlexU0(1.0F);
          if (mScrollStarted && (firstItemU0 - mScrollDistance < nextFlexU0) &&
              (!lastInRegion || (lastItemU1 - mScrollDistance) > flexU1)) {
            return startFlexInterp(flexU0 - firstItemU0, 0.0f);
          }
          return flexU0 - firstItemU0;
        }

        // Both ends drawn and the list shorter than the span: the start and end corrections are
        // blended. The weight is nonzero only for exactly three items, e.g. mSelectionFloat 1
        // gives 0.5, an even split.
        if (lastInRegion && lastItemU1 < flexU1 && firstItem.getU1() > flexU0) {
          float weight = 0.0F;
          int numItems = mItems.size();

          if (numItems == 3) {
            weight = mSelectionFloat / (float)(numItems - 1);
          }

          return (1.0F - weight) * (flexU0 - firstItemU0) + (flexU1 - lastItemU1) * weight;
        }

        // Leading edge of the first item at its selected scale
        firstItemU0 = firstItem.getCenter() - firstItem.getScaledSize(mSelectedItemScale) * 0.5F;
        // Checks where the first item's selected-scale start edge lands after this scroll step; if
        // it would still be inside the edge, the correction fades in from 0 during the scroll.
        float scaledU0 = mSelectedIndex == 0 ? getFlexU0(1.0F) : flexU0;
        if (mScrollStarted && firstItemU0 - mScrollDistance > scaledU0) {
          return startFlexInterp(0.0F, scaledU0 - firstItemU0 + mScrollDistance);
        }
      }

      // Same checks for the last item against the end edge, with the start and end roles swapped.
      if (lastInRegion) {
        if (lastItemU1 < flexU1) {
          final float nextFlexU1 = getFlexU1(0.0F);
          if (mScrollStarted && (lastItemU1 - mScrollDistance > nextFlexU1) &&
              (!firstInRegion || (firstItemU0 - mScrollDistance) < flexU0)) {
            result = startFlexInterp(flexU1 - lastItemU1, 0.0f);
          } else {
            result = flexU1 - lastItemU1;
          }
        } else {
          float scaledEnd = lastItem.getCenter() + lastItem.getScaledSize(mSelectedItemScale) * 0.5F;
          float scaledU1 = mSelectedIndex == mItems.size() - 1 ? getFlexU1(1.0F) : flexU1;
          if (mScrollStarted && scaledEnd - mScrollDistance < scaledU1) {
            result = startFlexInterp(0.0F, scaledU1 - scaledEnd + mScrollDistance);
          }
        }
      }
    }

    return result;
  }

  /**
   * Runs once per frame: advances the scroll and cursors, places the selected item, walks outward
   * in both directions, applies the flex and bump offsets, recycles views that left the range,
   * pushes geometry to views and reports any region change.
   */
  public final void drawItems()
  {
    mDebugLines.clear();

    if (mItems.size() == 0) {
      return;
    }

    float interpolate = 0.0f;

    // Both cursors move by the same change, so the selection and scroll anchors stay a fixed
    // distance apart.
    if (mScrollAnim != null) {
      final float updatePosition = mScrollAnim.update();
      final float offset = updatePosition - mScrollPosition;
      mScrollCursor -= offset;
      mSelectionCursor -= offset;
      mScrollPosition = updatePosition;

      boolean scrollingReversed = false;

      if (offset != 0.0f) {
        final int direction = offset < 0.0f ? -1 : 1;
        // A reversal means a nonzero previous direction now differs; a zero offset keeps the old
        // direction.
        scrollingReversed = mScrollDirection != 0 && mScrollDirection != direction;
        mScrollDirection = direction;
      }

      // Otherwise, while the scroll index lags the selection or a long scroll runs, the index
      // steps once its anchor has crossed the target in the travel direction and another item
      // exists that way.
      if (mScrollAnim.isComplete()) {
        resetScroll();
      } else if (mLongScrolling || mScrollIndex != mSelectedIndex) {
        // moving left
        if (mScrollDirection < 0 &&
            mScrollCursor > (float)mSelectionTarget &&
            mScrollIndex > 0 ||

            // moving right
            mScrollDirection > 0 &&
            mScrollCursor < (float)mSelectionTarget &&
            mScrollIndex < mItems.size() - 1)
        {
          mScrollIndex += mScrollDirection;
          // The new anchor is the next item's anchor less this frame's offset. On reversal the
          // distance and flex endpoints are flipped so the interpolation runs backward; otherwise
          // the new distance is recorded and a fresh scroll start is flagged.
          mScrollCursor = getCursorTarget(mItems.get(mScrollIndex)) - offset;
          if (scrollingReversed) {
            mScrollDistance = -mScrollDistance;
            float temp = mFlexInterpEnd;
            mFlexInterpEnd = mFlexInterpStart;
            mFlexInterpStart = temp;
          } else {
            mScrollDistance = (mScrollCursor - (float)mSelectionTarget);
            mScrollStarted = true;

            mFlexInterp = false;
          }

          // During a long scroll the selection follows the scroll index, and reaching either end
          // settles the scroll.
          if (mLongScrolling) {
            setSelection(mScrollIndex);
            mSelectionCursor = mScrollCursor;
            if (mSelectedIndex == 0 || mSelectedIndex == mItems.size() - 1) {
              endLongScroll();
            }
          }
        }
      }

      if (mScrollDistance != 0.0f) {
        // Fraction from -1 to 0 of the way onto the scroll index. Example: moving right, distance
        // 300, cursor 150 past the target gives -0.5, so scroll index 3 yields a selection float
        // of 2.5.
        interpolate = mScrollDirection * (((float)mSelectionTarget - mScrollCursor) / mScrollDistance);
      }
    }

    final float currentScale = updateScale();
    mSelectionFloat = (float)mScrollIndex + interpolate;
    // 0 to 1 progress of the focus scale; with equal selected and unselected scales, only the
    // focus flag is used.
    float selectionInterpolate = mIsFocused ? 1.0f : 0.0f;

    if (mSelectedItemScale != mUnselectedItemScale) {
      selectionInterpolate = (currentScale - mUnselectedItemScale) / (mSelectedItemScale - mUnselectedItemScale);
    }

    int regionStart = mSelectedIndex;
    int regionEnd = mSelectedIndex + 1;
    // Matched by the decrement at the end; listeners are told only when the counter returns to
    // zero.
    ++mRegionOfInterest.mNumberOfTransactions;

    CarouselItem item = mItems.get(mSelectedIndex);

    // 1 when the scroll position is on the selected item and 0 at a whole item or more away.
    // Example: selected 4, scroll 4, interpolate -0.25 gives 0.75, mixing 75% of the current scale
    // with 25% of the unselected scale.
    float selectionProgress = 1.0F - Math.min(1.0f, Math.abs((float)mSelectedIndex - (float)mScrollIndex - interpolate));
    float scale = selectionProgress * currentScale + (1.0F - selectionProgress) * mUnselectedItemScale;
    float scaleInterpolate = 1.0F;

    if (mSelectedItemScale != mUnselectedItemScale) {
      scaleInterpolate = (scale - mUnselectedItemScale) / (mSelectedItemScale - mUnselectedItemScale);
    }

    boolean isEntered = mCarousel.isEntered();
    item.createView(mSelectedIndex, mUnusedViews, isEntered, scaleInterpolate, selectionInterpolate);
    item.scaleView(scale, mSelectionScaleOrigin, mVScaleOrigin);
    float alignPos = 0.0f;

    // For LEFT alignment with variable spacing and no kept left alignment, while unfocused or
    // while the scale animates, the item is shifted by half the gap to its full selected size.
    // Example: full 200 and current 160 shift it by 20; the alignment adjuster may change that.
    if (!mKeepLeftAligned && mSelectionAlignment == SelectionAlignment.LEFT && !mConstantSpacing && (!mScaleSelection || (mScaleSelection && mScaleAnim != null))) {
      alignPos = alignPos + (item.getScaledSize(mSelectedItemScale) - item.getScaledSize()) * 0.5F;
      if (mAlignmentAdjuster != null) {
        alignPos = mAlignmentAdjuster.getAdjustedOffset(alignPos);
      }
    }

    placeItem(item, (int)(alignPos + mSelectionCursor), mSelectionAlign);

    float spacing;

    // Walk cursors start inside the selected item's edges by its own spacing scaled by
    // scaleInterpolate, or exactly at the edges with constant spacing.
    if (mConstantSpacing) {
      spacing = 0.0F;
    } else {
      spacing = item.mSpacing * scaleInterpolate;
    }

    mStartCursor[0] = item.getU0() + spacing;
    mStartCursor[1] = item.getU1() - spacing;

    final float originInterpolate = 0;
    // Earlier items scale about origin 1 and later items about 0.
    mScaleOrigin[0] = 1.0F;
    mScaleOrigin[1] = originInterpolate;

    // Minimum range to draw: one item beyond the span between the scroll and selected indices,
    // clamped to the list. Example: scroll 3, selected 5, size 10 gives [2, 6], and [2, 7] when
    // vertical.
    int currentRegionStart = Math.max(0, Math.min(mScrollIndex, mSelectedIndex) - 1);
    int currentRegionEnd = Math.min(mItems.size() - 1, Math.max(mScrollIndex, mSelectedIndex) + 1);

    if (!mCarousel.isHorizontal()) {
      ++currentRegionEnd;
      final int maxItemIndex = mItems.size() - 1;
      currentRegionEnd = Math.min(maxItemIndex, currentRegionEnd);
    }

    float listSize = mStartCursor[1] - mStartCursor[0];
    // In FLEX mode items keep being added until the laid-out length covers the viewport span.
    float minListSize = mSelectionAlignment == SelectionAlignment.FLEX ? (float)(mU1 - mU0) : 0.0f;

    // Pass -1 walks to earlier items from cursor 0, pass +1 to later items from cursor 1. Each
    // pass continues while inside the minimum range, while FLEX still needs length, or while the
    // cursor is within the viewport, and stops at the list ends.
    for (int direction = -1; direction <= 1; direction += 2) {
      int index = Math.max(0, direction);

      float maxSpacing = mSelectedItemSpacing * scaleInterpolate + (1.0F - scaleInterpolate) * mSpacing;
      float cursor = mStartCursor[index];

      int i;

      for (i = mSelectedIndex + direction; (i >= currentRegionStart && i <= currentRegionEnd) || listSize < minListSize || (cursor > (float)mU0 && cursor < (float)mU1); i += direction) {
        if (i < 0 || i >= mItems.size()) {
          break;
        }

        item = mItems.get(i);
        // Each gap blends selected and normal spacing by the item's closeness to the scroll
        // position and uses the larger of it and the previous gap.
        float itemInterpolate = 1.0F - Math.min(1.0f, Math.abs((float)i - (float)mScrollIndex - interpolate));
        spacing = mSelectedItemSpacing * itemInterpolate + (1.0F - itemInterpolate) * mSpacing;
        float itemPos = cursor + Math.max(maxSpacing, spacing) * (float)direction;
        scale = itemInterpolate * currentScale + (1.0F - itemInterpolate) * mUnselectedItemScale;
        item.createView(i, mUnusedViews, false, itemInterpolate, selectionInterpolate);
        item.scaleView(scale, mScaleOrigin[index], mVScaleOrigin);
        float scaledSize = item.getScaledSize();
        float advance;

        if (mConstantSpacing) {
          placeItem(item, (int)itemPos, direction);
          advance = scaledSize * (float)direction;
        } else {
          float partialScale = item.getScaledSize(mUnselectedItemScale);
          // Placed by its unselected size and offset by half its growth, so it grows around a
          // fixed slot and the cursor advances by the unselected size. Example: scaled 120,
          // unselected 100, direction 1 and itemPos 500 place it at 490 and move the cursor to
          // 600.
          placeItem(item, (int)(itemPos - (scaledSize - partialScale) * (0.5f * direction)), direction);
          advance = direction * partialScale;
        }

        cursor = itemPos + advance;
        listSize += Math.abs(advance);
        maxSpacing = spacing;
      }

      // After a pass i is the first index not drawn: the backward pass stopping at 1 gives start
      // 2, and the forward pass stopping at 8 gives end 8, so the region is [2, 8).
      regionStart = Math.min(regionStart, i + 1);
      regionEnd = Math.max(regionEnd, i);
    }

    mFlexOffset = 0.0f;

    if (mSelectionAlignment == SelectionAlignment.FLEX) {
      mFlexOffset = updateFlexOffset(regionStart, regionEnd);
    }

    // The bump is added on top of the flex offset and dropped once complete.
    float bumpOffset = mFlexOffset;

    if (mBumpAnim != null) {
      bumpOffset += mBumpAnim.update();
      if (mBumpAnim.isComplete()) {
        mBumpAnim.release();
        mBumpAnim = null;
      }
    }

    // With recycling off, null is passed instead of the pool.
    Queue<View> unusedViews = mNoRecycle ? null : mUnusedViews;
    int maxRegionIndex = Math.min(mItems.size(), mRegionOfInterest.second);

    // Items in the previous region but outside the new one give up their views.
    for (int i = Math.max(0, mRegionOfInterest.first); i < maxRegionIndex; ++i) {
      if (i < regionStart || i >= regionEnd) {
        mItems.get(i).recycleView(unusedViews);
      }
    }

    // The combined offset is shifted in only while views are updated and shifted back afterwards,
    // so stored coordinates never accumulate it.
    for (int i = regionStart; i < regionEnd; ++i) {
      item = mItems.get(i);
      item.shiftView((int)bumpOffset);

      if (item.getU1() > (float)mU0 || item.getU0() < (float)mU1) {
        if (mUpdateItems) {
          item.updateView(i);
        }

        // Settled items are neither selected nor scrolling; they skip translation changes of 4 px
        // or less horizontally (delta² ≤ 16) and 2 px or less vertically (delta² ≤ 4).
        boolean settled = mScrollAnim == null && mSelectedIndex != i;

        if (item.mView != null) {
          // Views are laid out at u origin with their u size; the actual u position is applied
          // through translation.
          if (item.mLayoutView || item.mView.isLayoutRequested()) {
            if (item.mCarousel.isHorizontal()) {
              item.mView.layout(0, item.mV0, item.mU1 - item.mU0, item.mV1);
            } else {
              item.mView.layout(item.mV0, 0, item.mV1, item.mU1 - item.mU0);
            }
            item.mLayoutView = false;
          }

          // Unselected items at rest ignore small translation changes
          if (item.mCarousel.isHorizontal()) {
            float delta = item.mView.getTranslationX() - item.mU0;
            if (!settled || delta * delta > 16.0F) {
              item.mView.setTranslationX(item.mU0);
            }
          } else {
            float delta = item.mView.getTranslationY() - item.mU0;
            if (!settled || delta * delta > 4.0F) {
              item.mView.setTranslationY(item.mU0);
            }
          }

          // Pivot and scale setters run only when values differ; scale Y follows scale X and is
          // checked only through it.
          if (item.mView.getPivotX() != item.mPivotX) {
            item.mView.setPivotX(item.mPivotX);
          }

          if (item.mView.getPivotY() != item.mPivotY) {
            item.mView.setPivotY(item.mPivotY);
          }

          if (item.mView.getScaleX() != item.mScale) {
            item.mView.setScaleX(item.mScale);
            item.mView.setScaleY(item.mScale);
          }

          // Views not yet attached are given layout params and added without a layout request.
          if (item.mCarousel.indexOfChild(item.mView) < 0) {
            item.mCarousel.setChildLayoutParams(item.mView);
            item.mCarousel.addViewInLayout(item.mView);
          }
        }
      }

      item.shiftView((int)(-bumpOffset));
    }

    // Listeners receive the new range before the stored bounds change, so reading
    // getRegionOfInterest during a callback still gives the old bounds.
    if (mRegionOfInterest.mNumberOfTransactions > 0) {
      --mRegionOfInterest.mNumberOfTransactions;

      if (mRegionOfInterest.mNumberOfTransactions == 0 && (regionStart != mRegionOfInterest.first || regionEnd != mRegionOfInterest.second)) {
        int listenerCount = mRegionOfInterest.listeners.size();

        for (int i = 0; i < listenerCount; ++i) {
          mRegionOfInterest.listeners.get(i)
            .onRegionOfInterestChanged(regionStart, regionEnd);
        }

        mRegionOfInterest.first = regionStart;
        mRegionOfInterest.second = regionEnd;
      }
    }

    // The rebind request is consumed and the scroll-start flag lasts only this one pass.
    mUpdateItems = false;
    mScrollStarted = false;
  }

  public final void addRegionOfInterestListener(RegionOfInterestListener listener)
  {
    mRegionOfInterest.listeners.add(listener);
  }

  public final void removeRegionOfInterestListener(RegionOfInterestListener listener)
  {
    mRegionOfInterest.listeners.remove(listener);
  }

  /**
   * Returns the live region object that drawItems updates, not a snapshot.
   */
  public final RegionOfInterest getRegionOfInterest()
  {
    return mRegionOfInterest;
  }
}
