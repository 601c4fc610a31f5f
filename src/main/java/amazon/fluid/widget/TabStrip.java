/*
 * Treats each child as a tab, keeps the selected state on one of them at a time, and paints a
 * colored underline beneath the selected one. setSelectedTab does the work in order: it announces
 * the tab for accessibility, moves the selected flag, and then places the underline. On the very
 * first selection the underline waits for a global layout pass; on later selections a posted
 * runnable animates the underline's left edge from where it currently is. mTabIndicatorRect is the
 * shared state that layout, the listener and the animator write and draw reads. onMeasure sets
 * child weights by mode, and the selected position survives through SavedState.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Layout to manage a number of selectable tabs.
 * <p/>
 * Uses {@link View#setSelected(boolean)} to show/hide the appropriate tab by
 * making it active. Thus, selected tabs should use
 * {@link android.R.attr#state_selected} in your drawable state selectors so
 * they can be selected/unselected appropriately. With such a selector, just
 * include a "selected" attribute that is true or false for each state. When a
 * tab is selected, its corresponding text and background should be highlighted
 * as needed.
 * <p/>
 * In the example below, when you select the tab, the text would be colored blue
 * and the background colored red.
 * <p/>
 * <pre>
 * &lt;!-- drawable/tab_background.xml define a selector for android:background --
 * &lt;selector>
 *     &lt;item android:state_selected="true" android:drawable="@color/red"/>
 *     &lt;item android:drawable="@android:color/transparent"/> <!-- not selected -->
 * &lt;/selector>
 *
 * &lt;!-- Colored text properly styled to handle state_selected. -->
 * &lt;color name="tab_text">
 *     &lt;item android:state_selected="true" android:color="@color/blue" />
 *     &lt;item android:color="@color/white" />  <!-- not selected -->
 * &lt;/color>
 * </pre>
 * <p/>
 * Tabs are created by simply inflating them as the child of the tab strip. The
 * default is for each tab to have equal spacing. To change this default, you
 * can specify the tab measure mode, which alters how each tab is measured. See
 * {@link #setTabMeasureMode(TabMeasureMode)} and {@link TabMeasureMode}.
 */
public class TabStrip extends LinearLayout implements TabContainer {

    public static final String TAG = TabStrip.class.getName();
    /**
     * Compile-time switch; while false, every logging block below is skipped.
     */
    public static final boolean DEBUG = false;

    /**
     * Underline paint; its color comes from the style attribute, falling back to a library color
     * resource.
     */
    public final Paint mSelectedUnderline;
    /**
     * Underline thickness in pixels, measured up from the strip's bottom edge; 10 px when the
     * attribute is absent.
     */
    public final int mSelectedUnderlineHeight;
    /**
     * Used only in AUTO mode: onMeasure switches tabs to wrap once the first tab grows by more
     * than twice this value; 100 px when unset.
     */
    public final int mMaxTabSpacing;
    public final int mSlideDuration;
    /**
     * Empty until a tab is selected and placed, so no underline shows before then.
     */
    public final Rect mTabIndicatorRect = new Rect();

    /**
     * Picked by ordinal from the style attribute, so the attribute's value must index into
     * TabMeasureMode.values().
     */
    public TabMeasureMode mTabMeasureMode;
    /**
     * The currently selected tab.
     */
    public View mCurrentSelectedTab;
    /**
     * See {@link #setSelectedTab(int)} and {@link #getTabPosition(View)}.
     */
    public int mCurrentSelectedTabPosition = -1;
    /**
     * Holds a single listener; see addOnItemSelectedListener.
     */
    public OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Most recent slide, kept so the global layout listener can cancel it before snapping the
     * underline into place.
     */
    public ValueAnimator mSlideAnimator;

    public TabStrip(Context context) {
        this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.f_tabStripStyle);
    }

    public TabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray tabStrip = context.obtainStyledAttributes(attrs,
                R.styleable.f_TabStrip, defStyle, 0);
        mSelectedUnderline = new Paint();
        mSelectedUnderline.setColor(tabStrip.getColor(R.styleable.f_TabStrip_f_tabIndicatorColor,
                getResources().getColor(R.color.f_orange_dark_500)));
        mSelectedUnderlineHeight = tabStrip.getDimensionPixelSize(
                R.styleable.f_TabStrip_f_tabIndicatorHeight, 10);
        mMaxTabSpacing = tabStrip.getDimensionPixelSize(
                R.styleable.f_TabStrip_f_maxTabSpacing, 100);

        mTabMeasureMode = TabMeasureMode.values()[tabStrip.getInt(
                R.styleable.f_TabStrip_f_tabMeasureMode, 0)];

        mSlideDuration = context.getResources()
                .getInteger(R.integer.f_tabstrip_slide_duration);

        tabStrip.recycle();
        // ViewGroups with nothing of their own to paint are flagged not to draw, and the framework
        // then skips draw(); clearing the flag makes the overridden draw run so the underline
        // appears.
        setWillNotDraw(false);

        // An id is needed in order to save/restore state.
        if (getId() == View.NO_ID) {
            setId(R.id.f_tab_strip);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Initial draw
        if (mCurrentSelectedTab != null) {
            // Re-anchors the underline to the selected tab's edges after every layout pass, so
            // size or position changes are picked up; with no selection the rect is left as it is.
            int indicatorLeft = mCurrentSelectedTab.getLeft();
            int indicatorRight = mCurrentSelectedTab.getRight();
            if (DEBUG) {
                Log.d(TAG, "Setting tab indicator in runnable. position: "
                        + mCurrentSelectedTabPosition + ", left: " + indicatorLeft
                        + ", right: " + indicatorRight);
            }
            setTabIndicatorRect(indicatorLeft, indicatorRight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no tabs there is nothing to weight, so the plain LinearLayout measure is used.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The first tab, measured at its natural width.
        View mostExpandedView = null;
        // AUTO keeps this default of 1, so its first pass fills the way FILL does.
        float childWeight = 1.0f;
        int mostExpandedWidth = 0;
        switch (mTabMeasureMode) {
            case FILL:
                childWeight = 1.0f;
                break;
            case WRAP:
                childWeight = 0.0f;
                break;
            case AUTO:
            default:
                // Measure the first tab without a width constraint.
                mostExpandedView = getChildAt(0);
                // An UNSPECIFIED width gives the first tab's natural width, which becomes the
                // baseline for the spacing check below.
                mostExpandedView.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        heightMeasureSpec);
                mostExpandedWidth = mostExpandedView.getMeasuredWidth();
                break;
        }
        // The weights must be in place before the LinearLayout measure that reads them; a weight
        // of 0 leaves each tab at its own width.
        setChildWeights(childWeight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mTabMeasureMode == TabMeasureMode.AUTO && mostExpandedView != null) {
            // Example: natural width 120 px, filled width 400 px, limit 100 px: growth 280 > 200,
            // so every tab gets weight 0 and is measured again. Growth of 180 would keep the
            // filled layout.
            boolean hasTooMuchSpacing = (mostExpandedView.getMeasuredWidth()
                    - mostExpandedWidth) > (mMaxTabSpacing * 2);
            // Set all children to wrap.
            if (hasTooMuchSpacing) {
                setChildWeights(0.0f);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public final void setChildWeights(float weight) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ((LayoutParams)child.getLayoutParams()).weight = weight;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw so the underline sits on top of the tabs.
        super.draw(canvas);
        if (getChildCount() > 0) {
            // Draw the tab indicator
            canvas.drawRect(mTabIndicatorRect, mSelectedUnderline);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A new configuration re-lays out the tabs; after the delay the runnable slides the
        // underline to the selected tab's new left edge.
        postDelayed(mSlideIndicatorRunnable, 300);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isShown() is false until the view is in a visible, attached hierarchy, so auto-selection
        // is tried here.
        tryAutoSelectTab();
    }

    public final void tryAutoSelectTab() {
        // Selects the first tab only when nothing is selected yet, the strip and its ancestors are
        // visible, and at least one tab exists; any earlier or restored selection is kept.
        if (mCurrentSelectedTabPosition == -1 && isShown() && getTabCount() > 0) {
            setSelectedTab(0);
        }
    }

    /**
     * Sets the tab indicator once layout is complete.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        // One-shot: snaps the underline to the selected tab after the layout that follows a first
        // selection, then unregisters itself.
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (mCurrentSelectedTab != null) {
                int indicatorLeft = mCurrentSelectedTab.getLeft();
                int indicatorRight = indicatorLeft + mCurrentSelectedTab.getWidth();
                if (DEBUG) {
                    Log.d(TAG, "Setting tab indicator in runnable. position: "
                            + mCurrentSelectedTabPosition + ", left: " + indicatorLeft
                            + ", right: " + indicatorRight);
                }
                // A running slide would overwrite the snapped rect on its next frame, so it is
                // cancelled first.
                if (mSlideAnimator != null) {
                    mSlideAnimator.cancel();
                }
                setTabIndicatorRect(indicatorLeft, indicatorRight);
                invalidate();
            } else if (DEBUG) {
                Log.e(TAG, "Cannot set tab indicator. Current selected tab "
                        + "is null. position: " + mCurrentSelectedTabPosition);
            }

            // removeOnGlobalLayoutListener exists only from API 16; older releases use the
            // deprecated name, hence the version split and the suppression.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                TabStrip.this.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            } else {
                TabStrip.this.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            }
        }
    };

    public final ValueAnimator.AnimatorUpdateListener mSlideAnimatorUpdateListener
            = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the left edge, and the right edge is that value plus the
            // selected tab's width. The underline therefore takes the new tab's width at once and
            // only its position slides. Example: width 150 and value 200 give 200 to 350.
            int animatedValue = (Integer)animation.getAnimatedValue();
            if (DEBUG) {
                Log.e(TAG, "onAnimationUpdate: value: " + animatedValue);
            }
            if (mCurrentSelectedTab != null) {
                int tabRight = animatedValue + mCurrentSelectedTab.getWidth();
                setTabIndicatorRect(animatedValue, tabRight);
                invalidate();
            }
        }
    };

    public final Runnable mSlideIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the left edge when the posted message runs, not when it is posted.
            if (mCurrentSelectedTab != null) {
                int left = mCurrentSelectedTab.getLeft();
                if (DEBUG) {
                    Log.e(TAG, "Calling slideIndicator in runnable. tab position: "
                            + mCurrentSelectedTabPosition + ", left: " + left);
                }
                slideIndicator(left);
            } else if (DEBUG) {
                Log.e(TAG, "Cannot call slideIndicator. Current selected tab "
                        + "is null. tab position: " + mCurrentSelectedTabPosition);
            }
        }
    };

    @Override
    public void setSelectedTab(int position) {
        if (DEBUG) {
            Log.d(TAG, "setSelectedTab: position: " + position
                    + ", old position: " + mCurrentSelectedTabPosition);
        }

        // getChildAt returns null for any index outside 0..count-1, including -1, so an invalid
        // position fails here before any state changes.
        View tab = getChildAt(position);
        if (tab == null) {
            throw new IllegalArgumentException("Cannot select tab at position: "
                    + position + " because it does not exist");
        }

        // Read before selectTab overwrites it; it decides below whether the underline slides or
        // waits for layout.
        int oldPosition = mCurrentSelectedTabPosition;
        announceTab(tab, position);
        // Must run before selectTab, since it looks up the old position. Reselecting the current
        // tab clears its selected state and then sets it again.
        deselectCurrentTab();
        selectTab(position, tab);

        if (oldPosition != -1) {
            post(mSlideIndicatorRunnable);
        } else {
            // Probably the tab strip is being initialized w/ a selected tab
            // position. Wait until the view tree has been layed out before
            // setting the tab indicator.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Removing before adding keeps the listener registered at most once, even if
                // several first selections happen before a layout.
                getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
            } else {
                getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            }
            getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }

        if (mOnItemSelectedListener != null) {
            // Fires on every call, including reselection and selections made by tryAutoSelectTab
            // or by restoring state.
            mOnItemSelectedListener.onItemSelected(mCurrentSelectedTab);
        }
    }

    @Override
    public void setSelectedTab(View tab) {
        // A view that is not a child maps to -1, which the int overload rejects.
        setSelectedTab(getTabPosition(tab));
    }

    public int getTabPosition(View tab) {
        return indexOfChild(tab);
    }

    @Override
    public int getTabCount() {
        return getChildCount();
    }

    @Override
    public int getSelectedTabPosition() {
        return mCurrentSelectedTabPosition;
    }

    @Override
    public void setTabMeasureMode(TabMeasureMode mode) {
        // Layout is requested only on a real change, since onMeasure reads the mode on each pass.
        if (mode != mTabMeasureMode) {
            mTabMeasureMode = mode;
            requestLayout();
        }
    }

    @Override
    @SuppressWarnings("unused")
    public TabMeasureMode getTabMeasureMode() {
        return mTabMeasureMode;
    }

    public View getSelectedTab() {
        return mCurrentSelectedTab;
    }

    /**
     * Slide the tab indicator to the x-position provided.
     */
    public void slideIndicator(int tabLeft) {
        // Each slide starts from the rect's current left, so a slide begun during another slide
        // continues from wherever the underline is.
        mSlideAnimator = ValueAnimator.ofInt(mTabIndicatorRect.left, tabLeft);
        mSlideAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
        mSlideAnimator.setDuration(mSlideDuration);
        mSlideAnimator.addUpdateListener(mSlideAnimatorUpdateListener);
        mSlideAnimator.start();
    }

    public void deselectCurrentTab() {
        // With no selection the position is -1, so nothing is deselected; mCurrentSelectedTab is
        // only replaced, by selectTab, and never cleared.
        View oldTab = getChildAt(mCurrentSelectedTabPosition);
        if (oldTab != null) {
            if (DEBUG) {
                Log.d(TAG, "Removing selected state from child: " + oldTab
                        + ", position: " + mCurrentSelectedTabPosition
                        + ", left: " + oldTab.getLeft());
            }
            oldTab.setSelected(false);
        }
    }

    public void selectTab(int position, View tab) {
        if (DEBUG) {
            Log.d(TAG, "Adding selected state to child: " + tab + ", position: "
                    + position);
        }

        // A null tab leaves both the position and the reference unchanged.
        if (tab != null) {
            tab.setSelected(true);
            mCurrentSelectedTabPosition = position;
            mCurrentSelectedTab = tab;
        }
    }

    public void setTabIndicatorRect(int left, int right) {
        // Example: height 48 and thickness 10 give top 38 and bottom 48. Before the first layout
        // the height is 0, so top is negative.
        int top = getHeight() - mSelectedUnderlineHeight;
        int bottom = getHeight();
        mTabIndicatorRect.set(left, top, right, bottom);
        if (DEBUG) {
            Log.d(TAG, "setTabIndicatorRect: " + mTabIndicatorRect);
        }
    }

    public void addOnItemSelectedListener(OnItemSelectedListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View item);
    }

    @TargetApi(16)
    public final void announceTab(View tab, int position) {
        // announceForAccessibility exists only from API 16, so earlier releases announce nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (tab instanceof TextView) {
                tab.announceForAccessibility(((TextView)tab).getText());
            } else {
                CharSequence contentDescription = tab.getContentDescription();
                String description = contentDescription == null
                        ? null : contentDescription.toString();
                if (description == null) {
                    // The position is zero-based, so the third tab is announced as "Tab 2".
                    description = "Tab " + position;
                }
                tab.announceForAccessibility(description);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // Only the position is saved; the tabs must exist again before restore. Saving needs a
        // view id, which the constructor guarantees.
        state.mSelectedTabPosition = mCurrentSelectedTabPosition;
        if (DEBUG) {
            Log.d(TAG, "onSaveInstanceState: " + state);
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "onRestoreInstanceState: " + state);
        }

        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        int position = ss.mSelectedTabPosition;
        // Restoring goes through setSelectedTab, which notifies the listener and throws if fewer
        // tabs exist than when the state was saved.
        if (position != -1) {
            setSelectedTab(position);
        }
    }

    /**
     * Declares the state of the tab strip to be saved.
     */
    public static final class SavedState extends BaseSavedState {
        /**
         * -1 means no tab was selected; restore skips it.
         */
        public int mSelectedTabPosition = -1;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads fields in the order writeToParcel writes them: superclass state, then the
         * position.
         */
        public SavedState(Parcel in) {
            super(in);
            mSelectedTabPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mSelectedTabPosition);
        }

        @Override
        public String toString() {
            return TabStrip.class.getSimpleName()
                    + "#SavedState{selectedTab: " + mSelectedTabPosition + "}";
        }

        /**
         * Parcelable needs a static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
