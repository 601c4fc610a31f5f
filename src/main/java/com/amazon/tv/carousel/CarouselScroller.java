/*
 * Lays out and animates a single row of carousel items along a main axis, called u, with a cross
 * axis, called v, so one code path serves both orientations. It tracks the selection, a scroll
 * animation that slides items toward a selection target, a focus-driven scale animation, flex edge
 * offsets and a bump shown at the ends. tapScroll, longScroll and endLongScroll only start
 * animations. drawItems is the per-frame step that advances them, places the selected item and
 * then its neighbours outward on each side, detaches views that fall out of range, and pushes
 * layout, translation, pivot and scale onto the views in range. Animations move only when
 * drawItems runs, and it reports each change of the attached index range to the region-of-interest
 * listeners.
 */
package com.amazon.tv.carousel;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.animation.AccelerateAndCoast;
import com.amazon.tv.animation.Animation;
import com.amazon.tv.animation.Arrive;
import com.amazon.tv.animation.Decelerate;
import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.InvalidationHelper;
import com.amazon.tv.util.Releasable;
import com.amazon.tv.util.Utils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CarouselScroller implements Releasable {

    /**
     * Tag for the warning logged when the bump-at-start attribute has an unrecognised value.
     */
    private static final String TAG = CarouselScroller.class.getSimpleName();
    private static final CarouselView.Orientation DEBUG_DRAW_ORIENTATION = CarouselView.Orientation.HORIZONTAL;

    /**
     * Owning view; source of orientation, focus state, adapter, child padding and the child list
     * that views are added to.
     */
    private final CarouselView<?> mCarousel;

    /**
     * Per-view-type slots, looked up by getUnusedViewsForItemAt and passed to CarouselItem create
     * and detach calls; reset to null when the adapter changes without keepUnusedViews.
     */
    @SuppressWarnings("PMD.LooseCoupling")
    private ArrayDeque<View>[] mUnusedViews;
    /**
     * Adapter class the slot array was sized for; a different class makes getUnusedViewsForItemAt
     * rebuild the array.
     */
    private Class mAdapterClassForUnusedViews;

    /**
     * Carousel edges in main-axis (u) and cross-axis (v) terms, written by setEdges from x/y edges
     * according to orientation.
     */
    private int mU0 = 0;
    private int mU1 = 0;
    private int mV0 = 0;
    private int mV1 = 0;
    /**
     * One CarouselItem per adapter position, so list index equals adapter position; kept in step
     * by handleItemAdded and handleItemRemoved.
     */
    private final List<CarouselItem> mItems = new ArrayList<>();
    /**
     * Half-open index range [first, second) of items whose views drawItems placed last frame, plus
     * the listeners told when it changes.
     */
    private final RegionOfInterest mRegionOfInterest = new RegionOfInterest();
    private int mSelectedIndex = 0;
    /**
     * Main-axis coordinate where the selected item's anchor rests when no scroll is running.
     */
    private int mSelectionTarget = 0;
    /**
     * Anchor mode passed to placeItem for the selected item: 1 anchors its start edge, 0 its
     * centre.
     */
    private int mSelectionAlign = 0;
    /**
     * Current anchor coordinate of the selected item; it differs from mSelectionTarget while a
     * scroll animation runs and equals it after resetScroll.
     */
    private float mSelectionCursor = 0.0f;
    private float mSelectionScaleOrigin = 0.0f;
    /**
     * Fractional scroll position in item indices, e.g. 4.5 halfway from item 4 to item 5;
     * drawItems writes it each frame.
     */
    private float mSelectionFloat = 0.0f;
    private boolean mIsFocused = false;
    /**
     * Scroll animation whose output is a running distance; drawItems subtracts each frame's change
     * from both cursors.
     */
    private Animation mScrollAnim = null;
    /**
     * Anchor coordinate of item mScrollIndex, which can run ahead of the selected item during fast
     * or long scrolls.
     */
    private float mScrollCursor = 0.0f;
    private int mScrollIndex = 0;
    /**
     * -1, 0 or 1: the index step of the scroll, taken from the sign of the last non-zero frame
     * delta; 0 after resetScroll.
     */
    private int mScrollDirection = 0;
    private float mScrollPosition = 0.0f;
    /**
     * Distance from the scroll cursor to the target at the moment the scroll index last stepped;
     * denominator of scrollT and of the flex interpolation fraction.
     */
    private float mScrollDistance = 0.0f;
    /**
     * True only in the frame where the scroll index stepped to a new item; drawItems clears it at
     * the end, so flex predictions fire once per step.
     */
    private boolean mScrollStarted = false;
    private boolean mLongScrolling = false;
    /**
     * While set, the flex offset is blended from mFlexInterpStart to mFlexInterpEnd as the scroll
     * cursor closes on the target.
     */
    private boolean mFlexInterp = false;
    private float mFlexInterpStart = 0.0f;
    private float mFlexInterpEnd = 0.0f;
    private float mFlexOffset = 0.0f;
    /**
     * Main-axis edges of the selected item, inset by its spacing offset: index 0 starts the walk
     * toward lower indices, index 1 toward higher ones.
     */
    private final float[] mStartCursor = new float[2];
    /**
     * Scale pivots for the two sides: items before the selection scale about their end edge (1),
     * items after about their start edge (0).
     */
    private final float[] mScaleOrigin = new float[2];
    /**
     * Lowest index that a long scroll may select; reaching it ends the long scroll.
     */
    private int mFirstItemBoundaryIndex = 0;
    /**
     * Whether the scale currently heads to the selected scale; follows mIsFocused in updateScale.
     */
    private boolean mScaleSelection = false;
    /**
     * One-shot flag: the next focus change in updateScale jumps to the new scale instead of
     * animating; cleared on every updateScale call.
     */
    private boolean mSkipScaleAnim = false;
    /**
     * Bump animation whose output is added to every item's shift in drawItems until it completes.
     */
    private Animation mScaleAnim = null;
    @SuppressWarnings("PMD.LinguisticNaming")
    private Animation mBumpAnim = null;

    /**
     * Package-visible tuning values; the constructor overrides each from the typed array and
     * otherwise keeps these defaults.
     */
    float mSpacing = 20;
    float mSelectedItemSpacing = mSpacing;
    boolean mConstantSpacing = false;
    boolean mNoRecycle = false;
    boolean mIgnoreWindowFocusForScale = false;
    boolean mIgnoreFocusForScale = false;
    float mSelectedItemScale = 1.0f;
    /**
     * No initializer here; the constructor always sets it, falling back to the library resource
     * value.
     */
    float mUnselectedItemScale;
    SelectionAlignment mSelectionAlignment = SelectionAlignment.LEFT;
    float mSelectionOffset = 0;
    float mTapScrollDuration = 0.25f;
    float mLongScrollSpeed = 700.0f;
    float mLongScrollTransitionDuration = 1.2f;
    float mAnimationScale = 1.0f;
    float mUnselectedFlexPaddingStart = 0.0f;
    float mUnselectedFlexPaddingEnd = 0.0f;
    float mSelectedFlexPaddingStart = 0.0f;
    float mSelectedFlexPaddingEnd = 0.0f;
    float mVScaleOrigin = 0.5f;
    boolean mKeepLeftAligned = false;
    BumpAtStart mBumpAtStart = BumpAtStart.OFF;
    boolean mBumpAtEnd = true;
    /**
     * -1 stays in effect unless the matching attribute is present.
     */
    float mLeftFadingEdgeConstantStrength = -1.0f;
    float mRightFadingEdgeConstantStrength = -1.0f;
    float mTopFadingEdgeConstantStrength = -1.0f;
    float mBottomFadingEdgeConstantStrength = -1.0f;
    boolean mExternalAnimation = false;
    /**
     * Optional hook that adjusts the left-alignment correction in drawItems and keeps isAnimating
     * true while it animates.
     */
    CarouselView.AlignmentAdjuster mAlignmentAdjuster;

    /**
     * Cleared at the start of every drawItems call.
     */
    private final List<DebugLine> mDebugLines = new LinkedList<>();

    private static class DebugLine {
        public double mU0;
        public double mV0;
        public double mU1;
        public double mV1;
        public int mColor;
        public double mWidth;
    }

    /**
     * Reads every setting from the typed array, passing the current field value
     * as the default so absent attributes keep it. mSelectedItemSpacing reads its default after
     * mSpacing is read, so an unset selected spacing follows the spacing attribute, e.g. spacing
     * 30 gives selected spacing 30.
     */
    public CarouselScroller(final CarouselView<?> carousel, final TypedArray a) {
        mCarousel = carousel;
        mSpacing = a.getDimension(R.styleable.CarouselView_spacing, mSpacing);
        mSelectedItemSpacing =
                a.getDimension(R.styleable.CarouselView_selected_item_spacing, mSpacing);
        mConstantSpacing = a.getBoolean(R.styleable.CarouselView_constant_spacing, mConstantSpacing);
        mNoRecycle = a.getBoolean(R.styleable.CarouselView_no_recycle, mNoRecycle);
        mIgnoreWindowFocusForScale = a
                .getBoolean(30, mIgnoreWindowFocusForScale);
        mIgnoreFocusForScale = a
                .getBoolean(31, mIgnoreFocusForScale);
        mSelectedItemScale = a.getFloat(R.styleable.CarouselView_selected_item_scale, mSelectedItemScale);
        // On non-user builds the system animator duration scale is applied: it multiplies
        // durations and divides long-scroll speed, e.g. scale 2 makes a 700 speed 350.
        if (!Utils.isUserBuild()) {
            mAnimationScale = Settings.Global
                    .getFloat(mCarousel.getContext().getContentResolver(),
                            Settings.Global.ANIMATOR_DURATION_SCALE, mAnimationScale);
        }
        // The resource value is resolved as a float and used only when the typed array lacks the
        // unselected-scale attribute.
        final TypedValue unselectedItemScaleTypedValue = new TypedValue();
        carousel.getResources().getValue(R.string.carousel_unselected_item_scale,
                unselectedItemScaleTypedValue,
                true);
        mUnselectedItemScale = a
                .getFloat(18,
                        unselectedItemScaleTypedValue.getFloat());
        mTapScrollDuration = a.getFloat(R.styleable.CarouselView_tap_scroll_duration, mTapScrollDuration);
        mLongScrollSpeed = a.getFloat(R.styleable.CarouselView_long_scroll_speed, mLongScrollSpeed);
        mLongScrollTransitionDuration = a
                .getFloat(6,
                        mLongScrollTransitionDuration);
        mUnselectedFlexPaddingStart = a
                .getDimension(10,
                        mUnselectedFlexPaddingStart);
        mUnselectedFlexPaddingEnd = a
                .getDimension(11,
                        mUnselectedFlexPaddingEnd);
        mSelectedFlexPaddingStart = a
                .getDimension(8,
                        mSelectedFlexPaddingStart);
        mSelectedFlexPaddingEnd = a
                .getDimension(9,
                        mSelectedFlexPaddingEnd);
        mVScaleOrigin = a.getFloat(R.styleable.CarouselView_v_scale_origin, mVScaleOrigin);
        // The integer is used as an ordinal of SelectionAlignment: 0 LEFT, 1 CENTER, 2 FLEX.
        mSelectionAlignment = SelectionAlignment.values()[a
                .getInteger(19,
                        mSelectionAlignment.ordinal())];
        mSelectionOffset = a.getDimension(R.styleable.CarouselView_selection_offset, mSelectionOffset);
        mKeepLeftAligned = a.getBoolean(R.styleable.CarouselView_keep_left_aligned, mKeepLeftAligned);
        mBumpAtEnd = a.getBoolean(R.styleable.CarouselView_enable_bump_at_end, mBumpAtEnd);
        // "true" gives ON and "check_left_goes_back" gives CHECK_LEFT_GOES_BACK; any other
        // non-null string logs a warning and gives OFF; an absent attribute leaves the OFF
        // default.
        final String bumpAtStart = a.getString(R.styleable.CarouselView_enable_bump_at_start);
        if (bumpAtStart != null) {
            if (bumpAtStart.equals("true")) {
                mBumpAtStart = BumpAtStart.ON;
            } else if (bumpAtStart.equals("check_left_goes_back")) {
                mBumpAtStart = BumpAtStart.CHECK_LEFT_GOES_BACK;
            } else {
                Log.w(TAG, "Unknown enable_bump_at_start carousel attribute value: " + bumpAtStart
                        + ". Acceptable values are true, false, and check_left_goes_back");
                mBumpAtStart = BumpAtStart.OFF;
            }
        }
        mLeftFadingEdgeConstantStrength = a
                .getFloat(35,
                        mLeftFadingEdgeConstantStrength);
        mRightFadingEdgeConstantStrength = a
                .getFloat(37,
                        mRightFadingEdgeConstantStrength);
        mTopFadingEdgeConstantStrength = a
                .getFloat(38,
                        mTopFadingEdgeConstantStrength);
        mBottomFadingEdgeConstantStrength = a
                .getFloat(39,
                        mBottomFadingEdgeConstantStrength);
    }

    public final float getUnselectedItemScale() {
        return mUnselectedItemScale;
    }

    /**
     * Clamps into [0, size-1]; with no items min gives -1 and max raises it to 0. It does not move
     * the cursors, so callers reset or animate them afterwards.
     */
    public final void setSelection(final int selection) {
        mSelectedIndex = Math.max(0, Math.min(mItems.size() - 1, selection));
        mCarousel.setSelection(mSelectedIndex);
    }

    public final View getSelectedView() {
        return getViewByIndex(mSelectedIndex);
    }

    public final int getSelectedIndex() {
        return mSelectedIndex;
    }

    @SuppressWarnings("PMD.ShortVariable")
    public final float getSelectionFloat() {
        return mSelectionFloat;
    }

    /**
     * Null when the index is out of range or the item currently has no view.
     */
    public final View getViewByIndex(final int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index).mView : null;
    }

    /**
     * Uses the half-open range: first is included, second is not.
     */
    public final boolean isItemInRegionOfInterest(final int index) {
        return index >= mRegionOfInterest.first && index < mRegionOfInterest.second;
    }

    /**
     * Rebinds only items whose views are attached and returns false for the rest, which are bound
     * when drawItems next creates their views.
     */
    public final boolean updateItem(final int index) {
        final boolean updated;
        if (isItemInRegionOfInterest(index)) {
            mItems.get(index).updateView(index);
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    public final void updateVisibleItems() {
        // Clamping first keeps the loop inside the list after items shrank.
        mRegionOfInterest.clamp(mItems.size());
        for (int i = mRegionOfInterest.first; i < mRegionOfInterest.second; ++i) {
            mItems.get(i).updateView(i);
        }
    }

    /**
     * No bounds check: a bad index throws from the list, and the returned view is null for an
     * unattached item.
     */
    public final View getChildView(final int childIndex) {
        return mItems.get(childIndex).mView;
    }

    /**
     * For a vertical carousel the u edges come from the v arguments and the reverse, so the rest
     * of the code works on one axis.
     */
    public final void setEdges(final int u0, final int v0, final int u1, final int v1) {
        mU0 = mCarousel.isHorizontal() ? u0 : v0;
        mU1 = mCarousel.isHorizontal() ? u1 : v1;
        mV0 = !mCarousel.isHorizontal() ? u0 : v0;
        mV1 = !mCarousel.isHorizontal() ? u1 : v1;
        final int oldSelectionTarget = mSelectionTarget;
        mSelectionTarget = mU0;
        // LEFT puts the target at the start edge plus offset; CENTER and FLEX use the middle of the
        // edges plus offset, e.g. edges 100 and 1100 with offset 0 give 600.
        switch (mSelectionAlignment) {
            case LEFT:
                mSelectionTarget = (int) (mU0 + mSelectionOffset);
                mSelectionScaleOrigin = 0.0f;
                mSelectionAlign = 1;
                break;
            case CENTER:
            case FLEX:
                mSelectionTarget = (int) (mU0 + (mU1 - mU0) / 2 + mSelectionOffset);
                mSelectionScaleOrigin = 0.5f;
                mSelectionAlign = 0;
                break;
            default:
                break;
        }
        // Both cursors move by the change in target so an item that was at rest stays at rest and
        // a running scroll keeps its remaining distance.
        mSelectionCursor += mSelectionTarget - oldSelectionTarget;
        mScrollCursor += mSelectionTarget - oldSelectionTarget;
    }

    /**
     * Starts at item 0: the selection is zeroed before the rebuild so the clamp in
     * onAdapterChanged cannot keep an old index.
     */
    public final void setAdapter(final CarouselAdapter adapter, final boolean keepUnusedViews) {
        mSelectedIndex = 0;
        onAdapterChanged(adapter, keepUnusedViews, false);
        setSelection(0);
        snapScroll();
    }

    final void setBumpAtEnd(final boolean bumpAtEnd) {
        mBumpAtEnd = bumpAtEnd;
    }

    final boolean getBumpAtEnd() {
        return mBumpAtEnd;
    }

    /**
     * Rebuilds every CarouselItem from the adapter. Attached views are detached first, into a slot
     * unless recycling is off. The current selection index is kept and re-clamped into the new
     * count, e.g. index 7 with 5 new items becomes 4. Then the scroll snaps and, if asked, the
     * adapter is told.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    public final void onAdapterChanged(final CarouselAdapter adapter, final boolean keepUnusedViews,
                                       final boolean notifyItemsChanged) {
        for (int i = mRegionOfInterest.first; i < mRegionOfInterest.second; ++i) {
            final Queue<View> unusedViews = mNoRecycle ? null : getUnusedViewsForItemAt(i);
            mItems.get(i).detachView(unusedViews);
        }
        // Dropping the slot array also forgets its adapter class, so the next lookup rebuilds it.
        if (!keepUnusedViews) {
            mUnusedViews = null;
            mAdapterClassForUnusedViews = null;
        }
        mItems.clear();
        mCarousel.removeAllViewsInLayout();
        // The range is emptied because all views were just removed; the next drawItems reports the
        // new range.
        mRegionOfInterest.first = 0;
        mRegionOfInterest.second = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); ++i) {
                mItems.add(new CarouselItem(mCarousel, adapter, mSelectedItemScale,
                        mUnselectedItemScale));
            }
        }
        setSelection(mSelectedIndex);
        snapScroll();
        if (notifyItemsChanged && adapter != null) {
            adapter.onCarouselItemsChanged(mCarousel);
        }
    }

    /**
     * Inserts a fresh item and shifts every index at or after the insert up by one, e.g. selection
     * 4 with an insert at 2 becomes 5. The range grows when the insert is at or before its end,
     * and its start moves when the insert is at or before it.
     */
    public final void handleItemAdded(final CarouselAdapter adapter, final int index) {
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

    /**
     * Out-of-range indices are ignored. Indices at or after the removed one shift down by one,
     * floored at 0, so removing the selected item 4 selects item 3.
     */
    public final void handleItemRemoved(final int index) {
        if (index >= 0 && index <= mItems.size() - 1) {
            final CarouselItem item = mItems.get(index);
            if (item.mView != null) {
                item.detachView(mNoRecycle ? null : getUnusedViewsForItemAt(index));
            }
            mItems.remove(index);
            if (mSelectedIndex >= index) {
                mSelectedIndex = Math.max(0, mSelectedIndex - 1);
                setSelection(mSelectedIndex);
            }
            if (mScrollIndex >= index) {
                mScrollIndex = Math.max(0, mScrollIndex - 1);
            }
            if (index <= mRegionOfInterest.second) {
                mRegionOfInterest.second = Math.max(0, mRegionOfInterest.second - 1);
                if (index <= mRegionOfInterest.first) {
                    mRegionOfInterest.first = Math.max(0, mRegionOfInterest.first - 1);
                }
            }
            mRegionOfInterest.clamp(mItems.size());
        }
    }

    /**
     * Rebuilds from the carousel's current adapter while keeping the view slots.
     */
    public final void handleAdapterCleared() {
        setAdapter(mCarousel.getAdapter(), true);
    }

    /**
     * True while any scroll, scale, bump, flex blend or alignment adjustment is running; drawItems
     * clears each as it completes.
     */
    public final boolean isAnimating() {
        return mScrollAnim != null || mScaleAnim != null || mBumpAnim != null || mFlexInterp ||
                (mAlignmentAdjuster != null && mAlignmentAdjuster.isAnimating());
    }

    public final boolean isLongScrolling() {
        return mLongScrolling;
    }

    /**
     * Ends any scroll: the scroll index catches up with the selection and both cursors sit exactly
     * on the target, which absorbs rounding left by the animation. Then the selected cover's
     * focused animation starts.
     */
    private void resetScroll() {
        releaseScrollAnimation();
        mScrollIndex = mSelectedIndex;
        mScrollDirection = 0;
        mScrollCursor = mSelectionTarget;
        mSelectionCursor = mSelectionTarget;

        final View selectedView = getSelectedView();
        if (selectedView instanceof DecoratedCoverView) {
            ((DecoratedCoverView) selectedView).playFocusedAnimation();
        }
    }

    /**
     * Anchor coordinate matching placeItem: the centre for CENTER and FLEX, the start edge
     * otherwise; tapScroll and drawItems use it to measure distance to the target.
     */
    private float getCursorTarget(final CarouselItem item) {
        final float cursorTarget;
        switch (mSelectionAlignment) {
            case CENTER:
            case FLEX:
                cursorTarget = item.getCenter();
                break;
            default:
                cursorTarget = item.getU0();
                break;
        }
        return cursorTarget;
    }

    /**
     * Jumps to rest without animation and redraws at once.
     */
    public final void snapScroll() {
        resetScroll();
        drawItems();
    }

    /**
     * Returns whether the move was consumed. In range, it selects the new item and animates the
     * distance from its current anchor to the target. Out of range, it starts a bump only if none
     * is running, so a second press during a bump returns false.
     */
    public final boolean tapScroll(final int indexDelta) {
        final boolean tapScrolled;
        if (mItems.isEmpty()) {
            tapScrolled = false;
        } else {
            final int newSelectedIndex = mSelectedIndex + indexDelta;
            if (newSelectedIndex < 0 || newSelectedIndex > mItems.size() - 1) {
                // CHECK_LEFT_GOES_BACK bumps at the start only when the launcher setting says left
                // navigation is not "back".
                final boolean bumpAtStartActive = mBumpAtStart == BumpAtStart.ON ||
                        (mBumpAtStart == BumpAtStart.CHECK_LEFT_GOES_BACK &&
                                !LauncherLibrarySettings.getInstance().getNavLeftBehaviorIsBack());

                if (newSelectedIndex > mItems.size() - 1 && mBumpAtEnd && mBumpAnim == null) {
                    // Half the selected item's scaled size divided by the duration, e.g. size 200
                    // and 0.25 s give 800; negated at the end and positive at the start.
                    final float bumpOffset = (mItems.get(mSelectedIndex).getScaledSize() * 0.5f) /
                            getTapScrollDuration();
                    mBumpAnim = Arrive.transition(getTapScrollDuration(), 0.0f, 0.0f, -bumpOffset,
                            mBumpAnim);
                    tapScrolled = true;
                } else if (newSelectedIndex < 0 && bumpAtStartActive && mBumpAnim == null) {
                    final float bumpOffset = (mItems.get(mSelectedIndex).getScaledSize() * 0.5f) /
                            getTapScrollDuration();
                    mBumpAnim = Arrive.transition(getTapScrollDuration(), 0.0f, 0.0f, bumpOffset,
                            mBumpAnim);
                    tapScrolled = true;
                } else {
                    tapScrolled = false;
                }
            } else {
                setSelection(newSelectedIndex);
                // The selection cursor jumps to where the new item is drawn now, so nothing
                // visibly jumps and the animation carries it to the target, e.g. anchor 700 with
                // target 100 animates 600.
                mSelectionCursor = getCursorTarget(mItems.get(mSelectedIndex));
                final float scrollDist = mSelectionCursor - mSelectionTarget;
                mScrollAnim = Arrive
                        .transition(getTapScrollDuration(), 0, scrollDist, mScrollAnim);
                mScrollPosition = mScrollAnim.update();

                final View selectedView = getSelectedView();
                // Stops the cover's focused animation while it slides; resetScroll plays it again
                // when the scroll completes.
                if (selectedView instanceof DecoratedCoverView) {
                    ((DecoratedCoverView) selectedView).stopFocusedAnimation();
                }

                tapScrolled = true;
            }
        }
        return tapScrolled;
    }

    /**
     * Starts a coasting scroll at speed times direction, scaled by animation scale, e.g. speed 700
     * and delta -1 give -700. The selection does not change here; drawItems steps it each time the
     * cursor passes a target and ends the scroll at either boundary.
     */
    @SuppressWarnings("PMD.ShortVariable")
    public final void longScroll(final int indexDelta) {
        // Only scroll while the new selection stays between the first item boundary and the last item.
        final int newSelectedIndex = mSelectedIndex + indexDelta;
        if (newSelectedIndex >= mFirstItemBoundaryIndex && newSelectedIndex <= mItems.size() - 1) {
            final float scrollVelocity = (mLongScrollSpeed / mAnimationScale) * indexDelta;
            releaseScrollAnimation();
            mScrollAnim = AccelerateAndCoast.transition(mLongScrollTransitionDuration * mAnimationScale,
                    scrollVelocity, mScrollAnim);
            mScrollPosition = mScrollAnim.update();
            mLongScrolling = true;
            if (mCarousel.getAdapter() != null) {
                mCarousel.getAdapter().onCarouselLongScrollStart(mCarousel);
            }
        }
    }

    /**
     * The remaining distance is the selection cursor's offset from the target. The Decelerate is
     * built from the running animation before that is released. It is used if it finishes within
     * the tap duration; otherwise an Arrive covers the same distance in tap duration. The flag
     * guard makes repeat calls, including the one from drawItems, do nothing.
     */
    public final void endLongScroll() {
        if (mLongScrolling) {
            final float posNow = mSelectionCursor - mSelectionTarget;
            final Decelerate decelerate = Decelerate.transition(0, posNow, mScrollAnim);
            releaseScrollAnimation();
            if (decelerate.getDuration() <= getTapScrollDuration()) {
                mScrollAnim = decelerate;
            } else {
                mScrollAnim = Arrive.transition(getTapScrollDuration(), 0, posNow,
                        mScrollAnim, mScrollAnim);
            }
            mScrollPosition = mScrollAnim.update();
            mLongScrolling = false;
            if (mCarousel.getAdapter() != null) {
                mCarousel.getAdapter().onCarouselLongScrollEnd(mCarousel);
            }
        }
    }

    private void releaseScrollAnimation() {
        if (mScrollAnim != null) {
            mScrollAnim.release();
            mScrollAnim = null;
        }
    }

    @Override
    public final void release() {
        // Runs one scale update, which releases the scale animation if it has completed.
        updateScale();
        releaseScrollAnimation();

        if (mScaleAnim != null) {
            mScaleAnim.release();
            mScaleAnim = null;
        }

        if (mBumpAnim != null) {
            mBumpAnim.release();
            mBumpAnim = null;
        }

        // Only items in the region of interest are released; the item list itself is kept.
        for (int i = mRegionOfInterest.first; i < mRegionOfInterest.second; ++i) {
            mItems.get(i).release();
        }
    }

    public final void setFirstItemBoundaryIndex(final int firstItemBoundaryIndex) {
        mFirstItemBoundaryIndex = firstItemBoundaryIndex;
    }

    /**
     * Cancels a running scale animation, or if none runs, makes the next focus change jump to its
     * scale.
     */
    public final void skipScaleAnim() {
        if (mScaleAnim != null) {
            mScaleAnim.release();
            mScaleAnim = null;
        } else {
            mSkipScaleAnim = true;
        }
    }

    /**
     * Also sets the length of bump and scale animations.
     */
    private float getTapScrollDuration() {
        return mTapScrollDuration * mAnimationScale;
    }

    /**
     * Positions an item so the cursor marks its anchor: align 1 puts the cursor on the content
     * start after padding0, 0 centres the item, and -1 puts the cursor on the content end before
     * padding1. E.g. size 200, padding0 10, cursor 100, align 1 give 90 to 290. Any other align
     * places it at 0..0.
     */
    @SuppressWarnings("PMD.ShortVariable")
    private void placeItem(final CarouselItem item, final float cursor, final int align) {
        final int uSize = item.getMeasuredUSize();
        final float u0;
        final float u1;
        switch (align) {
            case 1:
                u0 = cursor - item.getPadding0();
                u1 = cursor + uSize - item.getPadding0();
                break;
            case 0:
                u0 = cursor - uSize * 0.5f;
                u1 = cursor + uSize * 0.5f;
                break;
            case -1:
                u0 = cursor - uSize + item.getPadding1();
                u1 = cursor + item.getPadding1();
                break;
            default:
                u0 = 0;
                u1 = 0;
                break;
        }
        item.positionView(u0, u1, mV0, mV1);
    }

    /**
     * True when the scroll cursor has moved past the target in the direction of travel and another
     * item exists that way. With direction -1 the cursor rises because drawItems subtracts a
     * negative delta; with direction +1 it falls.
     */
    private boolean isScrollCursorPastSelectionTarget() {
        return (mScrollDirection < 0 && mScrollCursor > mSelectionTarget && mScrollIndex > 0)
                || (mScrollDirection > 0 && mScrollCursor < mSelectionTarget
                && mScrollIndex < mItems.size() - 1);
    }

    /**
     * Focus here means entered, plus view focus and window focus unless ignored. On a change, if
     * the carousel is shown and skipping is not requested, an Arrive starts from the running
     * animation's current value, so a reversal mid-animation does not jump. Returns the animated
     * or resting scale and releases a finished animation.
     */
    private float updateScale() {
        float scale;

        // Update scale animation.
        mIsFocused = mCarousel.isEntered()
                && (mIgnoreFocusForScale || mCarousel.isFocused())
                && (mIgnoreWindowFocusForScale || mCarousel.hasWindowFocus());
        if (mScaleSelection != mIsFocused) {
            if (mCarousel.isShown() && !mSkipScaleAnim) {
                float fromScale = mIsFocused ? mUnselectedItemScale : mSelectedItemScale;
                final float toScale = mIsFocused ? mSelectedItemScale : mUnselectedItemScale;
                if (mScaleAnim != null) {
                    fromScale = mScaleAnim.update();
                }
                mScaleAnim = Arrive.transition(getTapScrollDuration(),
                        fromScale, toScale, mScaleAnim, mScaleAnim);
            }
            mScaleSelection = mIsFocused;
        }
        mSkipScaleAnim = false;
        scale = mScaleSelection ? mSelectedItemScale : mUnselectedItemScale;
        if (mScaleAnim != null) {
            scale = mScaleAnim.update();
            if (mScaleAnim.isComplete()) {
                mScaleAnim.release();
                mScaleAnim = null;
            }
        }

        return scale;
    }

    @SuppressWarnings("PMD.ShortVariable")
    private float startFlexInterp(final float offset0, final float offset1) {
        mFlexInterp = true;
        mFlexInterpStart = offset0;
        mFlexInterpEnd = offset1;
        return updateFlexOffset(0, 0);
    }

    /**
     * Start limit for FLEX: the edge minus the child start padding plus flex padding blended by
     * flexAmount, e.g. edge 0, padding 10, selected 40, unselected 20, amount 0.5 give 20.
     */
    private float getFlexU0(final float flexAmount) {
        Rect childPadding = mCarousel.getChildPadding();
        final float flexPadding0 = mCarousel.isHorizontal() ? childPadding.left : childPadding.top;
        return mU0 - flexPadding0 + (flexAmount * mSelectedFlexPaddingStart
                + (1.0f - flexAmount) * mUnselectedFlexPaddingStart);
    }

    /**
     * End limit mirrored from getFlexU0: the edge plus the child end padding minus the blended end
     * flex padding.
     */
    private float getFlexU1(final float flexAmount) {
        Rect childPadding = mCarousel.getChildPadding();
        float flexPadding1 = mCarousel.isHorizontal() ? childPadding.right : childPadding.bottom;
        return mU1 + flexPadding1 - (flexAmount * mSelectedFlexPaddingEnd
                + (1.0f - flexAmount) * mUnselectedFlexPaddingEnd);
    }

    /**
     * Main-axis shift for FLEX alignment that pulls the first or last item to the flex limits
     * instead of leaving a gap. When a scroll step has just started and the shift would have to
     * change during it, it arms a blend instead of jumping. The index arguments are the placed
     * range from drawItems, end excluded.
     */
    private float updateFlexOffset(final int viewIndex0, final int viewIndex1) {
        float flexOffset = 0.0f;

        if (mFlexInterp) {
            @SuppressWarnings("PMD.ShortVariable")
            final float t = 1.0f - (mScrollCursor - mSelectionTarget) / mScrollDistance;
            if (mScrollAnim != null && !(t > 1.0f)) {
                flexOffset = mFlexInterpStart + t * (mFlexInterpEnd - mFlexInterpStart);
            } else {
                mFlexInterp = false;
                flexOffset = mFlexInterpEnd;
            }
        } else {
            // Edges of the first and last items.
            final CarouselItem firstItem = mItems.get(0);
            final CarouselItem lastItem = mItems.get(mItems.size() - 1);
            float displayU0 = firstItem.getU0();
            final float displayU1 = lastItem.getU1();
            // The first item counts only when the placed range reaches index 0 and it has a view;
            // the last item likewise with the exclusive end at the count.
            final boolean firstItemIsOrIsAfterFirstVisibleItem = viewIndex0 <= 0
                    && firstItem.mView != null;
            final boolean lastItemIsOrIsAfterLastVisibleItem = viewIndex1 >= mItems.size()
                    && lastItem.mView != null;
            final float flexU0 = getFlexU0(
                    firstItemIsOrIsAfterFirstVisibleItem ? firstItem.mSelectAmount : 0.0f);
            final float flexU1 = getFlexU1(
                    lastItemIsOrIsAfterLastVisibleItem ? lastItem.mSelectAmount : 0.0f);
            float limitOffset = Float.MAX_VALUE;

            // A gap at the start gives a negative offset. If this step's scroll would carry the
            // first item past the fully selected limit without opening an end gap, the offset is
            // blended to 0 instead.
            if (firstItemIsOrIsAfterFirstVisibleItem) {
                if (displayU0 > flexU0) {
                    flexOffset = flexU0 - displayU0;
                    final float outerFlexU0 = getFlexU0(1.0f);
                    if (mScrollStarted && displayU0 - mScrollDistance < outerFlexU0 &&
                            (!lastItemIsOrIsAfterLastVisibleItem ||
                                    displayU1 - mScrollDistance > flexU1)) {
                        return startFlexInterp(flexOffset, 0.0f);
                    }
                    return flexOffset;
                }
                // Both ends fit inside the limits, so start and end offsets are mixed; the mix is
                // non-zero only for exactly three items, e.g. selection float 1 gives half of
                // each.
                if (lastItemIsOrIsAfterLastVisibleItem && displayU1 < flexU1 &&
                        firstItem.getU1() > flexU0) {
                    // Both ends fit: blend the start and end offsets.
                    final int numItems = mItems.size();
                    float fractionCommon = numItems == 3 ? mSelectionFloat / (numItems - 1) : 0.0f;
                    return (1.0f - fractionCommon) * (flexU0 - displayU0) +
                            fractionCommon * (flexU1 - displayU1);
                }
                // Predicts the first item's start edge at full selected scale, and against the
                // fully selected limit when the selection sits at the boundary index, to catch a
                // gap this step would open.
                displayU0 = firstItem.getCenter() -
                        (0.5f * firstItem.getScaledSize(mSelectedItemScale));
                final float realFlexU0 =
                        mSelectedIndex == mFirstItemBoundaryIndex ? getFlexU0(1.0f) : flexU0;
                if (mScrollStarted && displayU0 - mScrollDistance > realFlexU0) {
                    return startFlexInterp(0.0f, realFlexU0 - displayU0 + mScrollDistance);
                }
                // Caps the end-side offset so the end correction never pushes the first item's
                // start past 0.
                limitOffset = -firstItem.getU0();
            }

            // End handling mirrors the start: a gap gives a positive offset, capped by
            // limitOffset, and a step that would move away from it blends to 0.
            if (lastItemIsOrIsAfterLastVisibleItem) {
                if (displayU1 < flexU1) {
                    float flexU1Static = getFlexU1(0.0f);
                    flexOffset = Math.min(limitOffset, flexU1 - displayU1);
                    if (mScrollStarted && displayU1 - mScrollDistance > flexU1Static &&
                            (!firstItemIsOrIsAfterFirstVisibleItem ||
                                    displayU0 - mScrollDistance < flexU0)) {
                        return startFlexInterp(flexOffset, 0.0f);
                    }
                } else {
                    // Predicts the last item's end at full selected scale; a step that would open
                    // an end gap blends from 0 to the offset that closes it.
                    final float itemU1 = lastItem.getCenter() +
                            (0.5f * lastItem.getScaledSize(mSelectedItemScale));
                    final float realFlexU1 = mSelectedIndex == mItems.size() - 1 ?
                            getFlexU1(1.0f) : flexU1;
                    if (mScrollStarted && itemU1 - mScrollDistance < realFlexU1) {
                        float deltaU1 = realFlexU1 - itemU1 + mScrollDistance;
                        return startFlexInterp(0.0f, Math.min(limitOffset + deltaU1, deltaU1));
                    }
                }
            }
        }

        return flexOffset;
    }

    /**
     * Nothing is placed when the list is empty or an external animation drives the views. Step
     * order: scroll, scale, selected item, neighbours, flex and bump shift, detach, view update,
     * listener notice.
     */
    public final void drawItems() {
        mDebugLines.clear();
        if (mItems.size() != 0 && !mExternalAnimation) {
            float scrollT = 0.0f;

            // Scrolling animation.
            if (mScrollAnim != null) {
                // The per-frame change in animation output moves both cursors, so items slide
                // against the direction of the output.
                final float newScrollPosition = mScrollAnim.update();
                @SuppressWarnings("PMD.ShortVariable")
                final float dt = newScrollPosition - mScrollPosition;
                mScrollCursor -= dt;
                mSelectionCursor -= dt;
                mScrollPosition = newScrollPosition;

                boolean directionChanged = false;
                // A direction change counts only when a previous direction existed, so the first
                // frame of a scroll is never a reversal.
                if (dt != 0.0f) {
                    final int oldScrollDirection = mScrollDirection;
                    mScrollDirection = dt < 0.0f ? -1 : 1;
                    directionChanged = oldScrollDirection != 0 && oldScrollDirection != mScrollDirection;
                }
                if (mScrollAnim.isComplete()) {
                    resetScroll();
                } else if ((mLongScrolling || mScrollIndex != mSelectedIndex) &&
                        isScrollCursorPastSelectionTarget()) {
                    // While long scrolling, or while animating quickly between item selection
                    // targets, reset the scroll cursor to the next item target.
                    mScrollIndex += mScrollDirection;
                    mScrollCursor = getCursorTarget(mItems.get(mScrollIndex)) - dt;
                    // If the next target is already passed, or the next item has no view, the
                    // scroll stops here: cursors go to the target and the distance to 0.
                    if (isScrollCursorPastSelectionTarget() || mItems.get(mScrollIndex).mView == null) {
                        mScrollCursor = mSelectionCursor = mSelectionTarget;
                        mScrollDistance = 0.0f;
                    }
                    if (!directionChanged) {
                        // Moving on to the next item in the same direction.
                        mScrollDistance = mScrollCursor - mSelectionTarget;
                        mScrollStarted = true;
                        mFlexInterp = false;
                    } else {
                        // Direction changed: reverse the scroll distance and swap the flex
                        // interpolation ends.
                        mScrollDistance *= -1.0f;
                        float tmp = mFlexInterpEnd;
                        mFlexInterpEnd = mFlexInterpStart;
                        mFlexInterpStart = tmp;
                    }
                    // Long scrolling moves the selection along with the scroll index so the
                    // selected item is always the one under the target.
                    if (mLongScrolling) {
                        setSelection(mScrollIndex);
                        mSelectionCursor = mScrollCursor;
                        // Stop long scrolling when moved to the first or last item.
                        if (mSelectedIndex == mFirstItemBoundaryIndex ||
                                mSelectedIndex == mItems.size() - 1) {
                            endLongScroll();
                        }
                    }
                }
                // -1 to 0 while stepping up an index, 1 to 0 while stepping down, so the selection
                // float runs smoothly, e.g. stepping from 4 to 5 halfway gives scrollT -0.5 and
                // float 4.5.
                scrollT = mScrollDistance == 0 ? 0 : (mScrollDirection * (mSelectionTarget -
                        mScrollCursor)) / mScrollDistance;
            }
            final float scale = updateScale();
            mSelectionFloat = mScrollIndex + scrollT;
            // How far the scale has gone from unselected to selected, e.g. 1.0 and 1.2 with scale
            // 1.1 give 0.5; with equal scales focus alone decides.
            final float selectAmount = mSelectedItemScale == mUnselectedItemScale
                    ? (mIsFocused ? 1.0f : 0.0f)
                    : (scale - mUnselectedItemScale) / (mSelectedItemScale - mUnselectedItemScale);

            // Half-open range of placed items, starting as just the selected item and widened by
            // each side's walk.
            int minIndex = mSelectedIndex;
            int maxIndex = mSelectedIndex + 1;

            // Incremented here and decremented after the views update; listeners are notified only
            // when it returns to 0.
            mRegionOfInterest.mNumberOfTransactions++;

            // Scale and place the selected item.
            final CarouselItem selectedItem = mItems.get(mSelectedIndex);
            // Weight 1 when the scroll position sits on the selected index, falling to 0 one item
            // away, e.g. selected 5 at float 4.5 gives 0.5 and a scale halfway to unselected.
            final float selectedItemScale = 1.0f - Math.min(1.0f,
                    Math.abs(mSelectedIndex - mScrollIndex - scrollT));
            final float scaledItemScale = selectedItemScale * scale
                    + (1.0f - selectedItemScale) * mUnselectedItemScale;
            final float scaledItemSpacingScale = mSelectedItemScale == mUnselectedItemScale ?
                    1.0f :
                    (scaledItemScale - mUnselectedItemScale)
                            / (mSelectedItemScale - mUnselectedItemScale);
            final boolean hasFocus = mCarousel.isEntered();
            selectedItem.createView(mSelectedIndex, getUnusedViewsForItemAt(mSelectedIndex), hasFocus,
                    scaledItemSpacingScale, selectAmount);
            selectedItem.scaleView(scaledItemScale, mSelectionScaleOrigin, mVScaleOrigin);
            float deltaU = 0.0f;
            // For LEFT alignment at less than full selected size, the item shifts by half the
            // missing size so it grows about its centre, e.g. full 240 and current 200 give 20.
            if (!mKeepLeftAligned && mSelectionAlignment == SelectionAlignment.LEFT
                    && !mConstantSpacing) {
                if (!mScaleSelection || (mScaleSelection && mScaleAnim != null)) {
                    deltaU = (selectedItem.getScaledSize(mSelectedItemScale) -
                            selectedItem.getScaledSize()) * 0.5f + deltaU;
                    deltaU = mAlignmentAdjuster != null ?
                            mAlignmentAdjuster.getAdjustedOffset(deltaU) : deltaU;
                }
            }
            placeItem(selectedItem, mSelectionCursor + deltaU, mSelectionAlign);
            // Neighbours start beyond the selected item's spacing margin, scaled by how selected
            // it is; with constant spacing the margin is 0.
            final float selectedItemSpacingOffset = mConstantSpacing ?
                    0.0f :
                    scaledItemSpacingScale * selectedItem.mSpacing;
            mStartCursor[0] = selectedItem.getU0() + selectedItemSpacingOffset;
            mStartCursor[1] = selectedItem.getU1() - selectedItemSpacingOffset;
            mScaleOrigin[0] = 1.0f;
            mScaleOrigin[1] = 0.0f;

            // Place items on each side of the selected item.
            float currentWidth = mStartCursor[1] - mStartCursor[0];
            final float leftEdge = mU0;
            final float rightEdge = mU1;
            // FLEX needs the placed items to span at least the carousel width so flex offsets
            // never expose a gap.
            final float expectedWidthGivenFlex =
                    mSelectionAlignment == SelectionAlignment.FLEX ? rightEdge - leftEdge : 0.0f;
            // At least one item beyond both the scroll index and the selection is always placed;
            // vertical carousels keep one more after.
            int minVisibleIndex = Math.max(0, Math.min(mScrollIndex, mSelectedIndex) - 1);
            int maxVisibleIndex = Math
                    .min(mItems.size() - 1, Math.max(mScrollIndex, mSelectedIndex) + 1);
            if (!mCarousel.isHorizontal()) {
                maxVisibleIndex = Math.min(mItems.size() - 1, maxVisibleIndex + 1);
            }
            // Side -1 walks toward lower indices from the selected item's start, side +1 toward
            // higher ones from its end.
            for (int side = -1; side <= 1; side += 2) {
                final int originIndex = Math.max(0, side);
                // Spacing after the selected item, blended between selected and normal spacing by
                // its selection weight.
                float currentOffset =
                        scaledItemSpacingScale * mSelectedItemSpacing +
                                (1.0f -
                                        scaledItemSpacingScale) * mSpacing;
                float currentCursor = mStartCursor[originIndex];

                int index = mSelectedIndex + side;
                // Continues while inside the forced range, while FLEX still lacks width, or while
                // the cursor is inside the edges; always stops at the list ends.
                while (((index >= minVisibleIndex && index <= maxVisibleIndex) || currentWidth < expectedWidthGivenFlex ||
                        (leftEdge < currentCursor && currentCursor < rightEdge))
                        && index >= 0 && index < mItems.size()) {
                    final CarouselItem item = mItems.get(index);
                    final float itemSpacingScale =
                            1.0f - Math.min(1.0f, Math.abs(index - mScrollIndex - scrollT));
                    final float targetOffset =
                            itemSpacingScale * mSelectedItemSpacing +
                                    (1.0f - itemSpacingScale) *
                                            mSpacing;
                    // The gap takes the larger of the previous and the current item's spacing, so
                    // a partly selected neighbour never squeezes it.
                    currentCursor += side * Math.max(currentOffset, targetOffset);

                    final float itemScale = itemSpacingScale * scale + (1.0f -
                            itemSpacingScale) *
                            mUnselectedItemScale;
                    // Neighbours are never created with focus; only the selected item gets the
                    // entered state.
                    item.createView(index, mNoRecycle ? null : getUnusedViewsForItemAt(index), false,
                            itemSpacingScale, selectAmount);
                    item.scaleView(itemScale, mScaleOrigin[originIndex], mVScaleOrigin);

                    float itemUSize;
                    if (mConstantSpacing) {
                        placeItem(item, currentCursor, side);
                        itemUSize = item.getScaledSize();
                    } else {
                        // The cursor advances by the unselected size while the item is drawn at
                        // scaled size, offset half the growth toward the selection, so a growing
                        // item spreads evenly and the rest do not move, e.g. 200 scaled to 240 is
                        // drawn 20 earlier on side +1.
                        final float unselectedUSize = item.getScaledSize(mUnselectedItemScale);
                        final float scaledUSize = item.getScaledSize();
                        final float deltaUSize = scaledUSize - unselectedUSize;

                        // 0.5f * side is used so that the item spacing increases/decreases in the
                        // appropriate direction.
                        placeItem(item, currentCursor - (0.5f * deltaUSize * side), side);
                        itemUSize = unselectedUSize;
                    }
                    currentCursor += side * itemUSize;
                    currentWidth += Math.abs(side * itemUSize);
                    index += side;
                    currentOffset = targetOffset;
                }
                // After the loop index is one past the last placed item on that side: index + 1 is
                // the lowest placed on side -1 and index is the exclusive end on side +1.
                minIndex = Math.min(minIndex, index + 1);
                maxIndex = Math.max(maxIndex, index);
            }

            mFlexOffset = mSelectionAlignment == SelectionAlignment.FLEX ?
                    updateFlexOffset(minIndex, maxIndex) :
                    0.0f;

            // Flex and bump shifts are added to views only while they are written, so stored item
            // positions stay unshifted for the next frame.
            float shift = mFlexOffset;
            if (mBumpAnim != null) {
                shift += mBumpAnim.update();
                if (mBumpAnim.isComplete()) {
                    mBumpAnim.release();
                    mBumpAnim = null;
                }
            }

            // Detach the views outside the new range.
            final int endIndex = Math.min(mItems.size(), mRegionOfInterest.second);
            final int beginIndex = Math.max(0, mRegionOfInterest.first);
            for (int i = beginIndex; i < endIndex; ++i) {
                if (i < minIndex || i >= maxIndex) {
                    mItems.get(i).detachView(mNoRecycle ? null : getUnusedViewsForItemAt(i));
                }
            }

            // Lay out, position and scale the views in range with view property invalidation
            // disabled.
            InvalidationHelper.disableInvalidateViewProperty();
            try {
                for (int i = minIndex; i < maxIndex; ++i) {
                    final CarouselItem item = mItems.get(i);
                    if (!(item.getU1() <= mU0 && item.getU0() >= mU1)) {
                        // The shift is applied and then undone after the view is written, so the
                        // item's stored position excludes it.
                        item.shiftView(shift);
                        if (item.mView != null) {
                            // Lays the view out at the main-axis origin with cross-axis bounds
                            // from the item; translation then supplies the main-axis position.
                            if (item.mLayoutView || item.mView.isLayoutRequested()) {
                                if (item.mCarousel.isHorizontal()) {
                                    item.mView.layout(0, (int) item.mV0, item.mView.getMeasuredWidth(),
                                            (int) item.mV1);
                                } else {
                                    item.mView.layout((int) item.mV0, 0, (int) item.mV1,
                                            item.mView.getMeasuredHeight());
                                }
                                item.mLayoutView = false;
                            }
                            if (item.mCarousel.isHorizontal()) {
                                item.mView.setTranslationX(item.mU0);
                            } else {
                                item.mView.setTranslationY(item.mU0);
                            }
                            // Each property is written only when it changed, to avoid needless
                            // view updates every frame.
                            if (item.mView.getPivotX() != item.mPivotX) {
                                item.mView.setPivotX(item.mPivotX);
                            }
                            if (item.mView.getPivotY() != item.mPivotY) {
                                item.mView.setPivotY(item.mPivotY);
                            }
                            // Only X scale is compared; Y is always written with it, so both stay
                            // equal.
                            if (item.mView.getScaleX() != item.mScale) {
                                item.mView.setScaleX(item.mScale);
                                item.mView.setScaleY(item.mScale);
                            }
                            if (item.mCarousel.indexOfChild(item.mView) < 0) {
                                // Child view is not attached to the carousel yet.
                                item.mCarousel.setChildLayoutParams(item.mView);
                                item.mCarousel.addViewInLayout(item.mView);
                            }
                        }
                        item.shiftView(-shift);
                    }
                }

            } finally {
                InvalidationHelper.enableInvalidateViewProperty();
            }

            // Notify the listeners if the region changed, only once the number of
            // transactions drops back to 0.
            if (mRegionOfInterest.mNumberOfTransactions > 0) {
                if (--mRegionOfInterest.mNumberOfTransactions == 0) {
                    if (minIndex != mRegionOfInterest.first || maxIndex != mRegionOfInterest.second) {
                        final int size = mRegionOfInterest.listeners.size();
                        for (int i = 0; i < size; ++i) {
                            mRegionOfInterest.listeners.get(i)
                                    .onRegionOfInterestChanged(minIndex, maxIndex);
                        }
                        mRegionOfInterest.first = minIndex;
                        mRegionOfInterest.second = maxIndex;
                    }
                }
            }

            // Cleared so updateFlexOffset predicts from a step only in the frame the step began.
            mScrollStarted = false;
        }
    }

    @SuppressWarnings({"PMD.AvoidUsingVolatile", "PMD.UseVarargs"})
    private Queue<View> getUnusedViewsForItemAt(final int index) {
        final Queue<View> unusedViews;
        final CarouselAdapter adapter = mCarousel.getAdapter();
        if (adapter == null) {
            unusedViews = null;
        } else {
            final int viewType = adapter.getItemViewType(index);
            // A view type of -1 is not recycled.
            if (viewType == -1) {
                unusedViews = null;
            } else {
                final Class adapterClass = adapter.getClass();
                if (mUnusedViews == null || !adapterClass.equals(mAdapterClassForUnusedViews)) {
                    final int numViewTypes = adapter.getViewTypeCount();
                    mUnusedViews = new ArrayDeque[numViewTypes <= 0 ? 1 : numViewTypes];
                }
                mAdapterClassForUnusedViews = adapterClass;
                unusedViews = mUnusedViews[viewType];
            }
        }
        return unusedViews;
    }

    public static void drawDebug() {
        // Intentionally empty.
    }

    /**
     * Listeners are called from drawItems in list order whenever the placed range changes.
     */
    public final void addRegionOfInterestListener(final RegionOfInterestListener listener) {
        mRegionOfInterest.listeners.add(listener);
    }

    public final void removeRegionOfInterestListener(final RegionOfInterestListener listener) {
        mRegionOfInterest.listeners.remove(listener);
    }

    public final RegionOfInterest getRegionOfInterest() {
        return mRegionOfInterest;
    }

    public final boolean isRecycling() {
        return !mNoRecycle;
    }

    /**
     * LEFT anchors the selected item's start edge at the target; CENTER anchors its centre; FLEX
     * also centres it and adds the offset from updateFlexOffset.
     */
    public enum SelectionAlignment {
        LEFT,
        CENTER,
        FLEX
    }

    /**
     * ON always bumps at the first item, OFF never does, and CHECK_LEFT_GOES_BACK bumps only when
     * left navigation is not set to act as back.
     */
    public enum BumpAtStart {
        ON,
        OFF,
        CHECK_LEFT_GOES_BACK
    }
}
