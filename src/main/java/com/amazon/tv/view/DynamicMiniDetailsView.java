/*
 * Shows a mini-details panel whose child views come from inflated layout resources and are
 * arranged on a grid of rows described by a LayoutSpec. addLayouts registers specs and inflates
 * any new resource on a background task; when it finishes, attachLayouts moves the views into this
 * view and hooks the button clicks. Placement happens at draw time: onDraw calls positionViews,
 * which measures and stacks the rows of the active layout. Key presses go through ActionHandler,
 * which keeps its own selected view, moves it with FocusFinder over the candidates from
 * addFocusables, and tells an IMiniDetailsListener when selection enters, leaves or clicks.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.amazon.tv.carousel.minidetails.IMiniDetailsListener;
import com.amazon.tv.carousel.minidetails.IMiniDetailsProvider;
import com.amazon.tv.carousel.minidetails.IMiniDetailsView;
import com.amazon.tv.carousel.minidetails.MiniDetailsManager;
import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;
import com.amazon.tv.input.KeyboardActionHandler;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.PseudoVisibilityUtils;
import com.amazon.tv.util.Utils;

import java.lang.reflect.Field;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class DynamicMiniDetailsView
extends FrameLayoutLTR
implements IMiniDetailsView {
    private static final String TAG = DynamicMiniDetailsView.class.getSimpleName();
    /**
     * Every registered layout, in the order added; specs are matched by identity, not by content.
     */
    private final ArrayList<Layout> mLayouts;
    /**
     * Keyed by layout resource id, then by view id, so layouts that share a resource also share
     * the same view instances.
     */
    private final SparseArray<SparseArray<View>> mInflatedResources = new SparseArray();
    /**
     * May be set before its views exist; public methods check isActiveLayoutAttached before
     * touching it.
     */
    private Layout mActiveLayout;
    /**
     * True only while positionViews runs, so that invalidateChildInParent can drop the
     * invalidations its child.layout calls cause.
     */
    private boolean mIsPositioning;
    /**
     * The panel's own focus flag, separate from Android focus; isFocused returns it and
     * setFocusImpl changes it.
     */
    private boolean mIsFocused = false;
    private final ActionHandler mActionHandler = new ActionHandler();
    /**
     * Static, so one wrap-content params object is shared by every instance and every child given
     * default params; changing it changes them all.
     */
    private static FrameLayout.LayoutParams sLayoutParams;
    private final DimmingColorFilter mDimmingColorFilter;
    private int mMetadataHeight;
    private int mDescriptionLineHeight;
    private int mDescriptionLineDescent;
    private MiniDetailsManager mMiniDetailsManager;
    private IMiniDetailsProvider mMiniDetailsProvider;
    private static final Boolean VIEW_FOCUSABLE = Boolean.TRUE;
    private static final Boolean VIEW_NONFOCUSABLE = Boolean.FALSE;

    public DynamicMiniDetailsView(Context context) {
        super(context);
        this.mLayouts = new ArrayList();
        this.mDimmingColorFilter = new DimmingColorFilter(1.0f);
        this.init();
    }

    public DynamicMiniDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mLayouts = new ArrayList();
        this.mDimmingColorFilter = new DimmingColorFilter(1.0f);
        this.init();
    }

    public DynamicMiniDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mLayouts = new ArrayList();
        this.mDimmingColorFilter = new DimmingColorFilter(1.0f);
        this.init();
    }

    /**
     * Unlike the other constructors, stores the manager, which InflateResourceTask.onPostExecute
     * later calls.
     */
    public DynamicMiniDetailsView(Context context, MiniDetailsManager miniDetailsManager) {
        super(context);
        this.mLayouts = new ArrayList();
        this.mDimmingColorFilter = new DimmingColorFilter(1.0f);
        this.setMiniDetailsManager(miniDetailsManager);
        this.init();
    }

    /**
     * Reads the fixed metadata row height and description line metrics used by positionViews, and
     * enables onDraw, where positioning happens.
     */
    private void init() {
        this.mMetadataHeight = this.getResources().getDimensionPixelSize(R.dimen.mini_detail_metadata_height);
        this.mDescriptionLineHeight = this.getResources().getDimensionPixelSize(R.dimen.mini_detail_description_line_height);
        this.mDescriptionLineDescent = this.getResources().getDimensionPixelSize(R.dimen.mini_detail_description_line_descent);
        this.setWillNotDraw(false);
    }

    public void setMiniDetailsManager(MiniDetailsManager miniDetailsManager) {
        this.mMiniDetailsManager = miniDetailsManager;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        if (sLayoutParams == null) {
            sLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        return sLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED gives no size bound to measure
        // children against, so it is rejected on either axis.
        if (widthMode == View.MeasureSpec.UNSPECIFIED || heightMode == View.MeasureSpec.UNSPECIFIED) {
            throw new InvalidParameterException("MeasureSpec.UNSPECIFIED not supported for mini details");
        }
        this.setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void requestLayout() {
        this.invalidate();
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // Returning null ends the invalidation walk here, so layout changes made while positioning
        // do not travel up the hierarchy.
        if (this.mIsPositioning) {
            return null;
        }
        return super.invalidateChildInParent(location, dirty);
    }

    protected void onDraw(Canvas canvas) {
        this.positionViews();
        super.onDraw(canvas);
    }

    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Uses the pseudo-visibility flag, not View visibility, to decide whether a child is
        // drawn.
        return PseudoVisibilityUtils.getViewIsVisible(child) && super.drawChild(canvas, child, drawingTime);
    }

    /**
     * A child with a fixed width or height in its params gets an EXACTLY spec of that size; wrap
     * or match params fall back to the parent's spec. Example: width 200 gives EXACTLY 200, while
     * wrap content (-2) uses the AT_MOST spec from positionViews.
     */
    private static void measureView(View child, int widthMeasureSpec, int heightMeasureSpec) {
        if (child != null) {
            FrameLayout.LayoutParams childLayoutParams = (FrameLayout.LayoutParams)child.getLayoutParams();
            int childWidthMeasureSpec = childLayoutParams != null && childLayoutParams.width >= 0 ? View.MeasureSpec.makeMeasureSpec(childLayoutParams.width, View.MeasureSpec.EXACTLY) : widthMeasureSpec;
            int childHeightMeasureSpec = childLayoutParams != null && childLayoutParams.height >= 0 ? View.MeasureSpec.makeMeasureSpec(childLayoutParams.height, View.MeasureSpec.EXACTLY) : heightMeasureSpec;
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    /**
     * Each row is as tall as its tallest visible child plus that child's vertical margins.
     * Children sit left to right, each centred vertically in the row's slot, and y then advances
     * to the next row. A row with no visible child is skipped and takes no space.
     */
    private void positionViews() {
        if (!this.isActiveLayoutAttached()) {
            return;
        }
        this.mIsPositioning = true;
        try {
            int availableChildWidth;
            int availableChildHeight;
            // Integer.MIN_VALUE is the AT_MOST mode, so children can be no larger than this view.
            availableChildWidth = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
            availableChildHeight = View.MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), View.MeasureSpec.AT_MOST);
            MiniDescriptionTextView descriptionView = this.mActiveLayout.getDescriptionView();
            if (PseudoVisibilityUtils.getViewIsVisible(descriptionView)) {
                DynamicMiniDetailsView.measureView(descriptionView, availableChildWidth, availableChildHeight);
            }
            // Uses the real line count when the text has been laid out, otherwise the max line
            // count. Example: 2 lines at height 30 with descent 6 gives 66.
            int descriptionHeight = 0;
            if (descriptionView != null) {
                int lines = descriptionView.getLineCount();
                if (lines == 0) {
                    PseudoVisibilityUtils.getViewIsVisible(descriptionView);
                    lines = descriptionView.getMaxLines();
                }
                descriptionHeight = lines * this.mDescriptionLineHeight + this.mDescriptionLineDescent;
            }
            int[] row;
            View child;
            int y = this.getPaddingTop();
            int[][] rows = this.mActiveLayout.mSpec.mRows;
            int rowCount = rows.length;
            for (int i = 0; i < rowCount; ++i) {
                int currentView;
                int measuredHeight;
                row = rows[i];
                int rowBottom = y;
                // First pass: measure the visible children to find the row's bottom. Hidden ones
                // get a zero-size frame so stale bounds cannot be hit or drawn.
                for (int j = 0; j < row.length; ++j) {
                    child = this.mActiveLayout.getView(row[j]);
                    if (child == null) continue;
                    if (PseudoVisibilityUtils.getViewIsVisible(child)) {
                        // The description view was already measured above.
                        if (child != descriptionView) {
                            DynamicMiniDetailsView.measureView(child, availableChildWidth, availableChildHeight);
                        }
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)child.getLayoutParams();
                        currentView = params == null ? 0 : (measuredHeight = params.topMargin) + params.bottomMargin;
                        rowBottom = Math.max(rowBottom, y + child.getMeasuredHeight() + currentView);
                        continue;
                    }
                    child.layout(0, 0, 0, 0);
                }
                // Nothing visible in this row, so it is skipped and y stays the same.
                if (y == rowBottom) continue;
                // Row 1 has a fixed metadata height; row 3 advances by the description height.
                switch (i) {
                    case 1: {
                        currentView = measuredHeight = this.mMetadataHeight;
                        break;
                    }
                    case 3: {
                        measuredHeight = descriptionHeight;
                        currentView = rowBottom - y;
                        break;
                    }
                    default: {
                        measuredHeight = rowBottom - y;
                        currentView = measuredHeight;
                    }
                }
                // currentView is the slot height used for centring and measuredHeight is how far y
                // moves. They differ only in row 3, which centres within its measured height but
                // advances by the computed description height.
                int x = this.getPaddingLeft();
                for (int j = 0; j < row.length; ++j) {
                    FrameLayout.LayoutParams params;
                    child = this.mActiveLayout.getView(row[j]);
                    if (!PseudoVisibilityUtils.getViewIsVisible(child)) continue;
                    params = (FrameLayout.LayoutParams)child.getLayoutParams();
                    int childLeft = x + params.leftMargin;
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    // Centres within the slot. Example: y 10, slot 40, child 30 and top margin 0
                    // give a top of 10 + 5 = 15.
                    int childTop = y + params.topMargin + (int)(0.5f * (float)(currentView - childHeight));
                    child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                    x = childLeft + childWidth + params.rightMargin;
                }
                y += measuredHeight;
            }
        }
        finally {
            this.mIsPositioning = false;
        }
    }

    @Override
    public boolean isFocused() {
        return this.mIsFocused;
    }

    /**
     * Only the children of row 0 are tinted. Focused, focusable children get alpha 1.
     * Non-focusable ones use their no-focus alpha tag, or 1. When unfocused, every child uses its
     * tag, or 0.8. Work is done only when the flag actually changes.
     */
    private void setFocusImpl(boolean hasFocus) {
        boolean changed = this.mIsFocused != hasFocus;
        this.mIsFocused = hasFocus;
        if (changed && this.mActiveLayout != null && this.mActiveLayout.isAttached()) {
            float alpha;
            int[][] rows = this.mActiveLayout.mSpec.mRows;
            for (int i = 0; i < rows[0].length; ++i) {
                View child = this.mActiveLayout.getView(rows[0][i]);
                if (child != null) {
                    if (hasFocus) {
                        if (DynamicMiniDetailsView.getViewIsFocusable(child)) {
                            alpha = 1.0f;
                        } else {
                            alpha = DynamicMiniDetailsView.getViewNoFocusAlpha(child, 1.0f);
                        }
                    } else {
                        alpha = DynamicMiniDetailsView.getViewNoFocusAlpha(child, 0.8f);
                    }
                    // The filter takes the inverse of the alpha, so 0.8 dims by 0.2.
                    this.mDimmingColorFilter.setDimmedAmount(1.0f - alpha);
                    ColorFilter filter = this.mDimmingColorFilter.getColorFilter();
                    if (child instanceof FontableButton) {
                        ((FontableButton)child).setColorFilter(filter);
                    }
                    child.getBackground().setColorFilter(filter);
                }
            }
        }
    }

    /**
     * Supplies FocusFinder's candidates, so it decides where ActionHandler.nextFocus can move.
     */
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        int j;
        if (!this.isActiveLayoutAttached()) {
            return;
        }
        LayoutSpec spec = this.mActiveLayout.mSpec;
        MiniDescriptionTextView descriptionView = this.mActiveLayout.getDescriptionView();
        // 130 and 33 are View.FOCUS_DOWN and View.FOCUS_UP.
        if (direction == 130 || direction == 33) {
            // Vertical movement: at most one focusable button per row.
            int[][] rows = spec.mRows;
            int rowCount = rows.length;
            for (j = 0; j < rowCount; ++j) {
                int k;
                int i;
                int[] row = rows[j];
                int rowLength = row.length;
                for (i = 0; i < rowLength; ++i) {
                    View v = this.mActiveLayout.getView(row[i]);
                    if (v == null) continue;
                    int id = v.getId();
                    boolean isButton = false;
                    for (k = 0; k < spec.mButtons.length; ++k) {
                        if (spec.mButtons[k] != id) continue;
                        isButton = true;
                        break;
                    }
                    // To qualify, a view must be a listed button and visible. The description also
                    // has to be ellipsized and use the guillemet; any other view has to be
                    // focusable. Only the first such view in a row is taken.
                    if (!isButton || !PseudoVisibilityUtils.getViewIsVisible(v) || v == descriptionView && !descriptionView.isEllipsized() || v == descriptionView && !descriptionView.isUseGuillemet() || v != descriptionView && !DynamicMiniDetailsView.getViewIsFocusable(v)) continue;
                    views.add(v);
                    break;
                }
            }
        } else {
            // Any other direction: every visible, focusable button except the description, in
            // button-array order.
            for (int i = 0; i < spec.mButtons.length; ++i) {
                View v = this.mActiveLayout.getView(spec.mButtons[i]);
                if (v == null || v == descriptionView || !PseudoVisibilityUtils.getViewIsVisible(v) || !DynamicMiniDetailsView.getViewIsFocusable(v)) continue;
                views.add(v);
            }
        }
    }

    /**
     * A view with no tag is focusable. The tag is compared by reference to Boolean.TRUE, which
     * autoboxed true also yields.
     */
    private static boolean getViewIsFocusable(View convertView) {
        if (convertView != null) {
            Object isFocusableTag = convertView.getTag(R.id.mini_details_view_focusable_tag);
            return isFocusableTag == null || isFocusableTag == VIEW_FOCUSABLE;
        }
        return true;
    }

    /**
     * The tag, if present, must be a Float or the cast fails.
     */
    private static float getViewNoFocusAlpha(View convertView, float defaultAlpha) {
        if (convertView != null) {
            Object alphaTag = convertView.getTag(R.id.mini_details_view_alpha_no_focus_tag);
            if (alphaTag != null) {
                return ((Float)alphaTag).floatValue();
            }
        }
        return defaultAlpha;
    }

    public static void setViewVisibility(View view, boolean visible) {
        PseudoVisibilityUtils.setViewIsVisible(view, visible);
    }

    /**
     * Hides every child, including those that belong to other layouts, so switching layouts leaves
     * only what the caller shows again.
     */
    public final void hideAll() {
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            DynamicMiniDetailsView.setViewVisibility(this.getChildAt(i), false);
        }
    }

    public void setForceEllipsized(boolean setForceEllipsized) {
        if (!this.isActiveLayoutAttached()) {
            return;
        }
        if (this.mActiveLayout.getDescriptionView() == null) {
            Log.e(TAG, "Description view is null, hence not setting force Ellipsized");
            return;
        }
        this.mActiveLayout.getDescriptionView().setForceEllipsized(setForceEllipsized);
    }

    /**
     * Row 1 is treated as the metadata row. If any of its views is visible, the description gets 2
     * lines, otherwise 3, so it can use the space the metadata would take.
     */
    public final void onConfigured() {
        if (!this.isActiveLayoutAttached()) {
            return;
        }
        boolean hasMetadata = false;
        MiniDescriptionTextView descriptionView = this.mActiveLayout.getDescriptionView();
        if (descriptionView != null) {
            int[] row = this.mActiveLayout.mSpec.mRows[1];
            for (int i = 0; i < row.length; ++i) {
                View v = this.mActiveLayout.getView(row[i]);
                if (v == null || !PseudoVisibilityUtils.getViewIsVisible(v)) continue;
                hasMetadata = true;
                break;
            }
            int expectedMaxLines = hasMetadata ? 2 : 3;
            // Relayout and redraw only when the limit actually changes.
            if (descriptionView.getMaxLines() != expectedMaxLines) {
                descriptionView.setMaxLines(expectedMaxLines);
                descriptionView.forceLayout();
                descriptionView.invalidate();
            }
        }
    }

    public final boolean handleKeyDown(Context context, int keyCode, KeyEvent event, IMiniDetailsListener actionListener) {
        // The listener is replaced on every key, so the most recent caller receives the callbacks.
        this.mActionHandler.mActionListener = actionListener;
        return this.mActionHandler.handleKeyDown(context, keyCode, event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing window focus clears the selection and reports leaving the panel.
        if (!hasFocus) {
            this.mActionHandler.releaseFocus();
        }
    }

    /**
     * Linear search by reference; a separate spec with equal contents is not found.
     */
    private Layout getLayout(LayoutSpec spec) {
        for (int i = 0; i < this.mLayouts.size(); ++i) {
            if (this.mLayouts.get(i).mSpec != spec) continue;
            return this.mLayouts.get(i);
        }
        return null;
    }

    private boolean hasLayout(LayoutSpec spec) {
        return this.getLayout(spec) != null;
    }

    /**
     * A resource is queued only if no layout already registered, including one added earlier in
     * this call, uses it, and if it is not -1. A resource still being inflated is therefore not
     * queued again. Layouts whose views are ready attach at once; the rest attach when the task
     * finishes.
     */
    public final void addLayouts(LayoutSpec[] layouts) {
        ArrayList<Integer> resourcesToInflate = new ArrayList<Integer>();
        for (int i = 0; i < layouts.length; ++i) {
            LayoutSpec currentLayout = layouts[i];
            if (this.hasLayout(currentLayout)) continue;
            int resId = currentLayout.mResourceId;
            boolean shouldInflate = true;
            for (int j = 0; j < this.mLayouts.size(); ++j) {
                if (this.mLayouts.get(j).mSpec.mResourceId != resId) continue;
                shouldInflate = false;
            }
            if (resId != -1 && shouldInflate) {
                resourcesToInflate.add(resId);
            }
            this.mLayouts.add(new Layout(currentLayout));
        }
        if (!resourcesToInflate.isEmpty()) {
            new InflateResourceTask().executeOnExecutor(AsyncTaskManager.getExecutor(TaskType.LONG_LIVED), new ArrayList[]{resourcesToInflate});
        }
        this.attachLayouts();
    }

    /**
     * Unknown specs are registered first. The result can still be unattached while inflation runs,
     * and all children are hidden so the caller must show what it needs.
     */
    public final Layout setActiveLayout(LayoutSpec mLayoutSpec) {
        Layout layout = this.getLayout(mLayoutSpec);
        if (layout == null) {
            LayoutSpec[] arrLayoutSpec = new LayoutSpec[]{mLayoutSpec};
            this.addLayouts(arrLayoutSpec);
            layout = this.getLayout(mLayoutSpec);
        }
        this.hideAll();
        this.mActiveLayout = layout;
        return this.mActiveLayout;
    }

    public ActionHandler getActionHandler() {
        return this.mActionHandler;
    }

    public String getStyle() {
        return this.mMiniDetailsManager.getStyle();
    }

    public final View getView(int viewId) {
        return this.isActiveLayoutAttached() ? this.mActiveLayout.getView(viewId) : null;
    }

    public MiniDescriptionTextView getDescriptionView() {
        return this.isActiveLayoutAttached() ? this.mActiveLayout.getDescriptionView() : null;
    }

    /**
     * Depth-first walk that records views by id. Views without an id (-1) are skipped, the first
     * view found for an id wins, and the root can be excluded.
     */
    private void addViewHierarchyToMap(View view, boolean ignoreRootId, SparseArray<View> map) {
        ViewGroup vg;
        int id = view.getId();
        if (!ignoreRootId && id != -1 && map.get(id) == null) {
            map.put(id, view);
        }
        if (view instanceof ViewGroup) {
            vg = (ViewGroup)view;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                this.addViewHierarchyToMap(vg.getChildAt(i), false, map);
            }
        }
    }

    /**
     * Runs after every addLayouts and after every inflation. It binds each unattached layout whose
     * resource is ready to the shared view map and moves its grid views out of the inflated root
     * into this view. Views already parented here, such as ones shared with an earlier layout,
     * stay where they are. Every grid and button id must exist in the map.
     */
    private void attachLayouts() {
        for (int i = 0; i < this.mLayouts.size(); ++i) {
            Layout currentLayout = this.mLayouts.get(i);
            int resourceId = currentLayout.mSpec.mResourceId;
            SparseArray<View> views = this.mInflatedResources.get(resourceId);
            if (currentLayout.isAttached() || views == null) continue;
            currentLayout.mViewMap = views;
            int[][] rows = currentLayout.mSpec.mRows;
            for (int row = 0; row < rows.length; ++row) {
                for (int column = 0; column < rows[row].length; ++column) {
                    View v = currentLayout.getView(rows[row][column]);
                    if (v.getParent() == this) continue;
                    ((ViewGroup)v.getParent()).removeViewInLayout(v);
                    this.addView(v);
                    if (!(v instanceof ProgressBar)) continue;
                    // The bar was inflated on a background thread; bind it to the current thread.
                    ProgressBar pb = (ProgressBar)v;
                    try {
                        Field uiThreadId = ProgressBar.class.getDeclaredField("mUiThreadId");
                        uiThreadId.setAccessible(true);
                        uiThreadId.setLong(pb, Thread.currentThread().getId());
                        continue;
                    }
                    catch (NoSuchFieldException e) {
                        Log.e(TAG, "Unable to set uiThreadId", e);
                        // On user builds a failure is only logged; other builds stop with an
                        // AssertionError.
                        if (Utils.isUserBuild()) continue;
                        throw new AssertionError("mUiThreadId field not found through reflection.  Was it renamed?");
                    }
                    catch (IllegalAccessException e) {
                        Log.e(TAG, "Unable to set uiThreadId", e);
                        if (Utils.isUserBuild()) continue;
                        throw new AssertionError("Unable to set mUiThreadId field through reflection.");
                    }
                }
            }
            // Every button routes clicks to the one ActionHandler, which reports the id and
            // releases focus.
            for (int currentButton : currentLayout.mSpec.mButtons) {
                currentLayout.getView(currentButton).setOnClickListener(this.getActionHandler());
            }
        }
    }

    private boolean isActiveLayoutAttached() {
        return this.mActiveLayout != null && this.mActiveLayout.isAttached();
    }

    public IMiniDetailsProvider getMiniDetailsProvider() {
        return this.mMiniDetailsProvider;
    }

    public void setMiniDetailsProvider(IMiniDetailsProvider provider) {
        this.mMiniDetailsProvider = provider;
    }

    /**
     * One character per grid cell, V visible or . hidden, with | after each row, then the first 10
     * description characters. Example: rows [[a,b],[c]] with only a visible give "{V.|.|} ". A
     * description of 10 characters or fewer adds nothing.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.mActiveLayout != null && this.mActiveLayout.isAttached()) {
            sb.append("{");
            int[][] rows = this.mActiveLayout.mSpec.mRows;
            int rowCount = rows.length;
            for (int i = 0; i < rowCount; ++i) {
                int[] row = rows[i];
                int rowLength = row.length;
                for (int j = 0; j < rowLength; ++j) {
                    int viewId = row[j];
                    sb.append(PseudoVisibilityUtils.getViewIsVisible(this.mActiveLayout.getView(viewId)) ? "V" : ".");
                }
                sb.append("|");
            }
            sb.append("} ");
            MiniDescriptionTextView description = this.mActiveLayout.getDescriptionView();
            if (description != null && description.getText() != null) {
                sb.append(description.getText().length() > 10 ? description.getText().subSequence(0, 10) : "");
            }
        }
        return sb.append(super.toString()).toString();
    }

    /**
     * Tracks the selected view as an activated state rather than Android focus. mFocused is
     * non-null exactly while an item is selected.
     */
    protected final class ActionHandler
    extends KeyboardActionHandler
    implements View.OnClickListener {
        public IMiniDetailsListener mActionListener = null;
        private View mFocused = null;

        protected final boolean onKeyCode(Context context, int keyCode, KeyEvent keyEvent) {
            // For Back and Escape, the first press releases the selection,
            // and the key is still passed to the base handler.
            if (keyEvent.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
                this.releaseFocus();
            }
            return super.onKeyCode(context, keyCode, keyEvent);
        }

        private void releaseFocus() {
            // Saved before clearing, so onLeaveMiniDetails fires only if something was selected.
            View lastFocused = this.mFocused;
            DynamicMiniDetailsView.this.setFocusImpl(false);
            if (this.mFocused != null) {
                this.mFocused.setActivated(false);
                this.mFocused = null;
            }
            if (this.mActionListener != null && lastFocused != null) {
                this.mActionListener.onLeaveMiniDetails();
            }
        }

        /**
         * Positions views first so FocusFinder sees current bounds. The first successful move
         * turns on the panel focus and reports entering. With no new target: it returns false if
         * unfocused, consumes a held key without change, returns false for down, and for other
         * directions releases focus and consumes the key.
         */
        private boolean nextFocus(int direction, boolean continuous) {
            DynamicMiniDetailsView.this.positionViews();
            View nextFocus = FocusFinder.getInstance().findNextFocus(DynamicMiniDetailsView.this, this.mFocused, direction);
            if (nextFocus != null && nextFocus != this.mFocused) {
                if (!DynamicMiniDetailsView.this.mIsFocused) {
                    DynamicMiniDetailsView.this.setFocusImpl(true);
                    if (this.mActionListener != null) {
                        this.mActionListener.onEnterMiniDetails();
                    }
                }
                if (this.mFocused != null) {
                    this.mFocused.setActivated(false);
                }
                this.mFocused = nextFocus;
                this.mFocused.setActivated(true);
            } else {
                if (!DynamicMiniDetailsView.this.mIsFocused) return false;
                if (continuous) return true;
                if (DynamicMiniDetailsView.this.mIsFocused && direction != 130) {
                    this.releaseFocus();
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected final boolean onLeftButton(boolean continuous) {
            // 17 and 66 are FOCUS_LEFT and FOCUS_RIGHT; sideways moves need the panel to be
            // focused already.
            return DynamicMiniDetailsView.this.isFocused() && this.nextFocus(17, continuous);
        }

        @Override
        protected final boolean onRightButton(boolean continuous) {
            return DynamicMiniDetailsView.this.isFocused() && this.nextFocus(66, continuous);
        }

        @Override
        protected final boolean onUpButton() {
            if (DynamicMiniDetailsView.this.isFocused()) {
                // Pressing up with nothing above releases the panel and still consumes the key.
                this.nextFocus(33, false);
                return true;
            }
            return false;
        }

        @Override
        protected final boolean onDownButton() {
            // Down is the only way into the panel from outside, so it is attempted even when
            // unfocused and always reports the key as handled.
            this.nextFocus(130, false);
            return true;
        }

        @Override
        protected final boolean onSelectButton(boolean continuous) {
            // A held select key is ignored; the click runs only when a listener is set, and leads
            // to onClick.
            if (DynamicMiniDetailsView.this.isFocused() && !continuous) {
                if (this.mActionListener != null) {
                    this.mFocused.performClick();
                }
                return true;
            }
            return false;
        }

        @Override
        public final void onClick(View v) {
            // Reports the clicked view's id, then ends the selection.
            if (this.mActionListener != null) {
                this.mActionListener.onMiniDetailsItemClicked(v.getId());
            }
            this.releaseFocus();
        }
    }

    /**
     * Inflates with a cloned inflater and no parent, off the UI thread. Results are keyed by
     * resource id, then by view id, and the root itself is left out of the map.
     */
    public final class InflateResourceTask
    extends AsyncTask<ArrayList<Integer>, Void, SparseArray<SparseArray<View>>> {
        protected final SparseArray<SparseArray<View>> doInBackground(ArrayList<Integer>[] params) {
            ArrayList<Integer> resourcesToInflate = params[0];
            DynamicMiniDetailsView view = DynamicMiniDetailsView.this;
            SparseArray viewCacheMap = new SparseArray();
            LayoutInflater inflater = ((LayoutInflater)view.getContext().getSystemService("layout_inflater")).cloneInContext(view.getContext());
            for (int i = 0; i < resourcesToInflate.size(); ++i) {
                int resourceToInflate = resourcesToInflate.get(i);
                ViewGroup inflatedViewGroup = (ViewGroup)inflater.inflate(resourceToInflate, null, false);
                SparseArray<View> views = new SparseArray<View>();
                view.addViewHierarchyToMap(inflatedViewGroup, true, views);
                viewCacheMap.put(resourceToInflate, views);
            }
            return viewCacheMap;
        }

        /**
         * Runs on the UI thread, so the shared map and the view tree change only there; a manager
         * must already be set before the attached-children notice.
         */
        protected final void onPostExecute(SparseArray<SparseArray<View>> result) {
            SparseArray<SparseArray<View>> viewCacheMap = result;
            DynamicMiniDetailsView view = DynamicMiniDetailsView.this;
            int finalCount = viewCacheMap.size();
            for (int i = 0; i < finalCount; ++i) {
                int resId = viewCacheMap.keyAt(i);
                view.mInflatedResources.put(resId, viewCacheMap.valueAt(i));
            }
            view.attachLayouts();
            view.mMiniDetailsManager.onChildViewsAttached();
        }
    }

    /**
     * Pairs a spec with the view map of its inflated resource; the map is null until attachLayouts
     * binds it.
     */
    public static final class Layout {
        final LayoutSpec mSpec;
        SparseArray<View> mViewMap;

        public Layout(LayoutSpec spec) {
            this.mSpec = spec;
        }

        public final boolean isAttached() {
            return this.mViewMap != null;
        }

        /**
         * Must be attached first; the map is null until then.
         */
        public final View getView(int viewId) {
            return this.mViewMap.get(viewId);
        }

        public final MiniDescriptionTextView getDescriptionView() {
            return (MiniDescriptionTextView)this.getView(this.mSpec.mDescription);
        }
    }

    /**
     * Rows list view ids, top to bottom. positionViews gives row 1 and row 3 special heights, and
     * setFocusImpl tints row 0. Buttons list the ids that get click handling and can take focus.
     */
    public static final class LayoutSpec {
        final int mResourceId;
        final int[][] mRows;
        final int[] mButtons;
        final int mDescription;

        public LayoutSpec(int[][] rectangularGridOfIViewIdsForInflatedLayout, int[] viewIdsForButtons) {
            // Every spec built by this constructor carries the same resource id, so all such
            // layouts share one inflated hierarchy.
            this.mResourceId = R.layout.mini_details_photos;
            this.mRows = rectangularGridOfIViewIdsForInflatedLayout;
            this.mButtons = viewIdsForButtons;
            this.mDescription = 0;
        }

        /**
         * A spec for its own layout resource, whose description view is the given id.
         */
        public LayoutSpec(int resourceId, int[][] rectangularGridOfIViewIdsForInflatedLayout, int[] viewIdsForButtons,
                          int descriptionViewId) {
            this.mResourceId = resourceId;
            this.mRows = rectangularGridOfIViewIdsForInflatedLayout;
            this.mButtons = viewIdsForButtons;
            this.mDescription = descriptionViewId;
        }
    }

}
