package amazon.fluid.widget;

import amazon.fluid.R;
import amazon.fluid.util.AccessibilityHelper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * {@link ResizingPopupWindow} UI for browsing filter items from a filter hierarchy.
 * <p>This display supports a tag cloud where selected items in the hierarchy are displayed by the
 * user and can be removed using TagItem view it uses by default. </p>
 * <p> This display supports a single sort by selection that is shown by the parent menu item
 * any child items are also shown below.
 * </p>
 * @see ResizingPopupWindow
 */
public class FilterSortPopup extends ResizingPopupWindow {

    /**
     * Shared instance used only to ask the key dispatcher whether a back key press is being
     * tracked.
     */
    public static final KeyEvent BACK_KEY_EVENT = new KeyEvent(
            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Listener for changes to the the tag cloud.
     */
    public interface TagCloudChangedListener {

        /**
         * Invoked whenever the tag cloud has changed.
         *
         * @param filterItems
         *            Current {@link FilterItem} objects of the tag cloud.
         */
        public void onTagCloudChanged(final List<FilterItem> filterItems);
    }

    /**
     * Listener for changes when sort item is selected.
     */
    public interface SortItemChangedListener {

        /**
         * Invoked when the selected sort item changes.
         *
         * @param sortItem
         *            {@link FilterItem} selected as sorting method.
         */
        public void onSortItemChanged(final FilterItem sortItem);
    }

    /**
     * Listener for changes when a tag is added.
     */
    public interface TagAddedListener {

        /**
         * Invoked when a tag is added to the tag cloud.
         *
         * @param newTag
         *            {@link FilterItem} added to the tag cloud.
         * @param list
         *            Current {@link FilterItem} objects of the tag cloud.
         */
        public void onTagAdded(FilterItem newTag, List<FilterItem> list);
    }

    /**
     * Listener for changes when a tag is removed.
     */
    public interface TagRemovedListener {

        /**
         * Invoked when a tag is removed from the tag cloud.
         *
         * @param removedTag
         *            {@link FilterItem} removed from the tag cloud.
         * @param list
         *            Current {@link FilterItem} objects of the tag cloud.
         */
        public void onTagRemoved(FilterItem removedTag, List<FilterItem> list);
    }

    /**
     * {@link FilterItem} tag cloud items.
     */
    public final ArrayList<FilterItem> mTagCloudItems = new ArrayList<FilterItem>();

    /**
     * Listener for tag cloud changes.
     */
    public TagCloudChangedListener mTagCloudChangedListener;

    /**
     * Listener for tag removals changes.
     */
    public TagRemovedListener mTagRemovedListener;

    /**
     * Listener for tag additions changes.
     */
    public TagAddedListener mTagAddedListener;

    /**
     * Listener for sort item changes.
     */
    public SortItemChangedListener mSortChangedListener;

    /**
     * Root layout of the popup.
     */
    public LinearLayout mRoot;

    /**
     * Menu label text.
     */
    public final String mRefineText;

    /**
     * Sort by menu label text.
     */
    public final String mSortByText;

    /**
     * Loading icon.
     */
    public View mLoadingIcon;

    /**
     * Header containing the back button, loading icon and title.
     */
    public ViewGroup mHeaderContainer;

    /**
     * Backbutton for the header.
     */
    public ImageButton mBackButton;

    /**
     * Title for the header.
     */
    public TextView mTitle;

    /**
     * Spacing for title when the back button is not showing.
     */
    public Space mTitleSpacing;

    /**
     * Linear layout container of tag cloud items.
     */
    public TagLayout mTagCloudLayout;

    /**
     * Tag cloud scroll container.
     */
    public HorizontalScrollView mTagCloudContainer;

    /**
     * Popup menu content layout hierarchy, bound to top level filter collections.
     */
    public RecyclerView mMenuLayout;

    /**
     * Popup sort by content layout hierarchy. Bound to "Sort By" menu items.
     */
    public RecyclerView mSortLayout;

    /**
     * Menu content navigator.
     */
    public FilterNavigationManager mMenuFilterNavigationManager;

    /**
     * Sort content navigator.
     */
    public FilterNavigationManager mSortFilterNavigationManager;

    /**
     * Selected sort by item.
     */
    public ArrayList<FilterItem> mSortByFilterItems = new ArrayList<FilterItem>(1);

    /**
     * The title for the sort by menu.
     */
    public final FilterItemPreloaded mRootSortItem;

    /**
     * Adapter used by all tag cloud items.
     */
    public FilterItemAdapter mTagCloudAdapter = new FilterItemAdapter(R.layout.f_filtersort_tag_item);

    /**
     * Handler responsible for Ui updates.
     */
    public Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runnable execute Ui updates on.
     */
    public Runnable mUpdateUiRunnable = new Runnable() {

        @Override
        public void run() {
            updateUi();
        }
    };

    /**
     * Callback used by the menu and sort by {@link FilterNavigationManager} to request a Ui update.
     */
    public final UpdateUiCallback mUpdateUiCallback = new UpdateUiCallback() {

        @Override
        public void postUpdateUi() {
            FilterSortPopup.this.postUpdateUi();
        }
    };

    /**
     * Tag cloud removal listener.
     */
    public final View.OnClickListener mTagCloudClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            // Only clicks coming from a TagItem with a FilterItem tag remove anything.
            if (v instanceof TagItem) {
                final Object o = ((TagItem) v).getTag(R.id.f_tagclouditem);
                if (o instanceof FilterItem) {
                    removeTagCloudItem((FilterItem) o);
                    postUpdateUi();
                }
            }
        }
    };

    /**
     * Forces tags cloud/menu container re-focuses on changes.
     */
    public final View.OnLayoutChangeListener mRefocusLayoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(final View v, final int left, final int top, final int right,
                final int bottom, final int oldLeft, final int oldTop, final int oldRight,
                final int oldBottom) {
            // restore focus to the root when no child holds it
            if (mRoot.getFocusedChild() == null) {
                mRoot.requestFocus();
            }
        }
    };

    /**
     * Enabled the display of the tag cloud.
     */
    public boolean mTagCloudEnabled;

    /**
     * Cache of animations used to improve performance
     */
    public final SparseArray<Animator> mAnimatorCache = new SparseArray<Animator>();

    /**
     * Indicates whether any animation will be visible on sort/filter navigation
     */
    public boolean mAnimationsEnabled;

    /**
     * Default duration of animations on tag cloud layout transition.
     */
    public long mDefaultTagAnimationDuration;

    /**
     * Specifies the possible types of animation which can be shown when navigating in this popup.
     */
    public enum AnimationType {
        /**
         * Indicate the user is navigating forward in the filter hierarchy
         */
        FORWARD,
        /**
         * Indicate the user is navigating backward in the filter hierarchy
         */
        BACK,
        /**
         * No animation expected during update
         */
        ROOT
    }

    // Text appearances:
    /**
     * Header text appearance.
     */
    public int mHeaderTextAppearance;

    // Drawables:
    /**
     * Background drawable.
     */
    public Drawable mBackgroundDrawable;

    /**
     * Back icon.
     */
    public Drawable mBackIconDrawable;

    /**
     * Menu item divider between the title and menu items and between suggestions.
     */
    public Drawable mDividerDrawable;

    /**
     * Width of the the popup.
     */
    public int mPopupWidth;

    /**
     * Max Height of the popup.
     */
    public int mPopupMaxHeight;

    public FilterSortPopup(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.f_filterSortPopupStyle);
    }

    public FilterSortPopup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Widget_Fluid_Dark_FilterSort);
    }

    public FilterSortPopup(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttributes(context, attrs, defStyleAttr, defStyleRes);
        setBackgroundDrawable(mBackgroundDrawable);
        mRefineText = context.getString(R.string.f_refine);
        mSortByText = context.getString(R.string.f_sortby);

        mRootSortItem = new FilterItemPreloaded(mSortByText);
        // The layout is inflated before the setup steps because each one looks up its views in it.
        // Sort must be set up before menu only for field creation; setUiUpdateCallbacks needs both
        // managers.
        mRoot = (LinearLayout) View.inflate(context, R.layout.f_filtersort_layout, null);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRoot.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        setWidth(mPopupWidth);
        setAutoResizeWidthEnabled(false);
        setMaximumHeight(mPopupMaxHeight);

        mRoot.setDividerDrawable(mDividerDrawable);
        mRoot.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        setupHeader(context, mRoot);
        setupTagCloud(context, mRoot);
        setupSort(context, mRoot);
        setupMenu(context, mRoot);
        setUiUpdateCallbacks();

        // The default appearing duration is saved before setAnimationsEnabled may set it to zero,
        // so animations can later be re-enabled with the original duration.
        mDefaultTagAnimationDuration = mTagCloudLayout.getLayoutTransition()
                .getDuration(LayoutTransition.APPEARING);
        setAnimationsEnabled(mAnimationsEnabled);

        preloadCache(mRoot);
        setContentView(mRoot);

        // The listener runs on every layout pass of the root; it only requests focus when no child
        // holds it.
        mRoot.addOnLayoutChangeListener(mRefocusLayoutChangeListener);
    }

    /**
     * Get if animations are enabled. When not enabled the popup will update without any
     * animations on navigation.
     */
    public boolean isAnimationsEnabled() {
        return mAnimationsEnabled;
    }

    /**
     * Set if animations are enabled. When not enabled the popup will update without
     * any animations on navigation.
     *
     * @param animationsEnabled
     *            Set if the animations should be enabled for this popup.
     */
    public void setAnimationsEnabled(final boolean animationsEnabled) {
        // Only the tag cloud transition duration depends on this flag; navigation animations are
        // chosen per update in updateUi.
        mAnimationsEnabled = animationsEnabled;
        if (animationsEnabled) {
            mTagCloudLayout.getLayoutTransition().setDuration(mDefaultTagAnimationDuration);
        } else {
            mTagCloudLayout.getLayoutTransition().setDuration(0L);
        }
    }

    /**
     * Get the values from the styleable attributes.
     */
    public final void parseAttributes(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.f_FilterSortPopup,
                defStyleAttr, defStyleRes);
        mBackIconDrawable = ta.getDrawable(R.styleable.f_FilterSortPopup_f_backIcon);
        mBackgroundDrawable = ta.getDrawable(R.styleable.f_FilterSortPopup_android_background);
        mDividerDrawable = ta.getDrawable(R.styleable.f_FilterSortPopup_android_divider);
        // 400 and 1100 pixels are the fallbacks when the style sets no width or maximum height.
        mPopupWidth = ta.getDimensionPixelSize(R.styleable.f_FilterSortPopup_android_width, 400);
        mPopupMaxHeight = ta.getDimensionPixelSize(
                R.styleable.f_FilterSortPopup_android_maxHeight, 1100);

        mHeaderTextAppearance = ta.getResourceId(
                R.styleable.f_FilterSortPopup_f_headerTextAppearance,
                R.style.TextAppearance_Fluid_Header);
        mTagCloudEnabled = ta.getBoolean(R.styleable.f_FilterSortPopup_f_tagCloudEnabled, true);
        mAnimationsEnabled = ta.getBoolean(R.styleable.f_FilterSortPopup_f_animationsEnabled, true);
        ta.recycle();
    }

    /**
     * Set up the header controls of this view.
     */
    public final void setupHeader(final Context context, final ViewGroup parentView) {
        mHeaderContainer = (ViewGroup) parentView.findViewById(R.id.f_filtersort_header);
        mBackButton = (ImageButton) parentView.findViewById(R.id.f_filtersort_back);
        mLoadingIcon = parentView.findViewById(R.id.f_filtersort_loading);
        mTitle = (TextView) parentView.findViewById(R.id.f_filtersort_title);
        mTitleSpacing = (Space) parentView.findViewById(R.id.f_filtersort_title_spacing);

        mTitle.setTextAppearance(context, mHeaderTextAppearance);
        mBackButton.setImageDrawable(mBackIconDrawable);
        mBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!navigateBack()) {
                    // nothing left to navigate back to
                    dismiss();
                }
            }
        });
    }

    /**
     * A back key that is still being tracked on the root means this dismiss came from the back
     * key, so it is turned into one level of back navigation. The popup is closed only when there
     * is no level left.
     */
    @Override
    public void dismiss() {
        boolean consumed = false;
        final KeyEvent.DispatcherState state = mRoot.getKeyDispatcherState();
        if (state != null && state.isTracking(BACK_KEY_EVENT)) {
            consumed = navigateBack();
            // ensure ALL trackers are reset
            state.reset();
        }
        if (!consumed) {
            super.dismiss();
            // Any pending load of the menu hierarchy is cancelled once the popup actually closes.
            mMenuFilterNavigationManager.cancelLoad();
        }
    }

    /**
     * Navigate one level up the hierarchy.
     *
     * @return {@code true} if the navigator can move up the hierarchy; {@code false} otherwise.
     */
    public final boolean navigateBack() {

        if (!mMenuFilterNavigationManager.getCurrentStack().isEmpty()) {
            mMenuFilterNavigationManager.navigateBack();
        } else if (!mSortFilterNavigationManager.getCurrentStack().isEmpty()) {
            mSortFilterNavigationManager.navigateBack();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Set up the tag cloud item list and adapter.
     *
     * @param context Parent context of the tag cloud view.
     * @param parentView The view containing the tag cloud view.
     */
    public final void setupTagCloud(final Context context, final ViewGroup parentView) {
        mTagCloudContainer = (HorizontalScrollView) parentView
                .findViewById(R.id.f_filtersort_tagcontainer);
        mTagCloudLayout = new TagLayout(context);
        mTagCloudContainer.addView(mTagCloudLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the menu/sort UI update callback.
     */
    public final void setUiUpdateCallbacks() {
        mMenuFilterNavigationManager.setUpdateUiCallback(mUpdateUiCallback);
        mSortFilterNavigationManager.setUpdateUiCallback(mUpdateUiCallback);
    }

    /**
     * Set up the sort by menu for the view.
     * <p>
     * <b>NOTE:</b>Preloaded is only used for the title. Top sort by is attached as a child to
     * the preloaded to shown the selected item.
     * </p>
     *
     * @param context
     *            Parent context of the sort by list.
     * @param parentView
     *            Parent view containing the sort by list.
     */
    public final void setupSort(final Context context, final ViewGroup parentView) {
        mSortFilterNavigationManager = new FilterNavigationManager();
        mSortFilterNavigationManager.setSelectedItemsCollection(mSortByFilterItems);
        // navigation is special at top level of sort.
        mSortFilterNavigationManager.setFilterItemCreator(new FilterItemCreator() {

            // At the sort root the stack is empty. Without filter content the sort options are
            // listed directly; with filters present only the sort title item is listed, and its
            // children appear after it is entered.
            @Override
            public List<? extends FilterItem> onNavigation(final Stack<FilterItem> stack) {
                if (stack.isEmpty()) {
                    // if filter items do not exist size will be zero show
                    // sort items directly
                    if (!containsFilterContent()) {
                        return mRootSortItem.getChildren();
                    } else {
                        // force the title of sort by into the popup menu
                        return Arrays.asList(mRootSortItem);
                    }
                } else {
                    // continue filter navigation
                    return super.onNavigation(stack);
                }
            }
        });

        mSortFilterNavigationManager.setFilterItemSelectedListener(new FilterItemSelectedListener() {

            @Override
            public void onLeafItemSelected(final Stack<FilterItem> stack) {
                // Reference comparison: re-selecting the same item does nothing and does not
                // notify the listener.
                if (!stack.isEmpty()) {
                    final FilterItem item = stack.peek();
                    if (getSortByFilterItem() != item) {
                        setSortByFilterItem(item);
                        // The adapter is refreshed so the previous selection loses its selected
                        // state.
                        mSortFilterNavigationManager.getRawAdapter().notifyDataSetChanged();
                        if (mSortChangedListener != null) {
                            mSortChangedListener.onSortItemChanged(item);
                        }
                    }
                }
            }
        });

        mSortLayout = (RecyclerView) parentView.findViewById(R.id.f_filtersort_sort);

        mSortLayout.setLayoutManager(new VerticalWrapContentLinearLayoutManager(context));
        mSortLayout.setFocusable(false);
        bindNavigationManagerToLayout(mSortLayout, mSortFilterNavigationManager);
    }

    /**
     * Set up the menu items for the view.
     *
     * @param context Parent context to the menu.
     * @param parentView The view containing the menu.
     */
    public final void setupMenu(final Context context, final ViewGroup parentView) {
        mMenuFilterNavigationManager = new FilterNavigationManager();
        mMenuFilterNavigationManager.setSelectedItemsCollection(mTagCloudItems);
        mMenuFilterNavigationManager.setFilterItemSelectedListener(
                new FilterItemSelectedMultiTagManager(this));

        mMenuLayout = (RecyclerView) parentView.findViewById(R.id.f_filtersort_menu);

        mMenuLayout.setLayoutManager(new VerticalWrapContentLinearLayoutManager(context));
        mMenuLayout.setFocusable(false);

        bindNavigationManagerToLayout(mMenuLayout, mMenuFilterNavigationManager);
    }

    /**
     * Update the label of the selected sort item.
     */
    public final void updateSelectedSortUI() {
        CharSequence sortText;
        final FilterItem filterItem = getSortByFilterItem();
        if (filterItem == null) {
            // sort is cleared do not attempt anything
        } else {
            if (filterItem instanceof SortFilterItem) {
                sortText = ((SortFilterItem) filterItem).getSortByString();
            } else {
                sortText = String.format(mSortByText, filterItem);
            }
            mRootSortItem.setTitle(sortText);

        }
    }

    /**
     * Post an Ui update on the next event loop.
     */
    public void postUpdateUi() {
        mUiHandler.removeCallbacks(mUpdateUiRunnable);
        if (isShowing()) {
            mUiHandler.post(mUpdateUiRunnable);
        }
    }

    @Override
    public void showAsDropDown(final View anchor) {
        showAsDropDownInner(anchor, 0, 0, GravityCompat.START | Gravity.TOP);
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff) {
        showAsDropDownInner(anchor, xoff, yoff, GravityCompat.START | Gravity.TOP);
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff,
            final int gravity) {
        showAsDropDownInner(anchor, xoff, yoff, gravity);
    }

    /**
     * A second show while already showing is ignored so the current navigation state is kept.
     * Otherwise the popup always opens at the root of both hierarchies with changes applied
     * without animation.
     */
    public final void showAsDropDownInner(final View anchor, final int xoff, final int yoff,
            final int gravity) {
        if (isShowing()) {
            return;
        }
        resetToRoot();
        applyHierarchyChanges(false);
        super.showAsDropDownInner(anchor, xoff, yoff, gravity, false);
    }

    /**
     * Update the UI after a state change.
     */
    public void updateUi() {
        if (mAnimationsEnabled) {
            beginHideAnimations();
        } else {
            applyHierarchyChanges(false);
        }
    }

    /**
     * Execute all hierarchy changes and push updates into the UI.
     */
    public void applyHierarchyChanges(boolean animate) {
        mMenuFilterNavigationManager.updateAdapter();
        mSortFilterNavigationManager.updateAdapter();
        updateVisibility(animate);
        triggerResize();

        if (!mMenuFilterNavigationManager.hasDeferredAction()) {
            if (mMenuLayout.getAdapter() != null) {
                mMenuLayout.getAdapter().notifyDataSetChanged();
            }
            if (mSortLayout.getAdapter() != null) {
                mSortLayout.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Hide animations run first; the closure added as listener is expected to apply the hierarchy
     * changes and start the show animations once the hide set ends, so the new content is never
     * swapped in while the old content is still visible.
     */
    public final void beginHideAnimations() {
        final int menuAction = mMenuFilterNavigationManager.getLastAction();
        final int sortAction = mSortFilterNavigationManager.getLastAction();
        AnimationType animationType;
        // last actions -1 and -2 are backward navigations
        final boolean isBack = (menuAction == -1
                || menuAction == -2
                || sortAction == -1
                || sortAction == -2);

        if (isBack) {
            animationType = AnimationType.BACK;
        } else {
            animationType = AnimationType.FORWARD;
        }

        final List<Animator> animatorSet = setupHideAnimators(animationType);
        // With nothing to hide there is no end callback to wait for, so the changes are applied
        // and the show animations started directly.
        if (animatorSet.size() > 0) {
            final AnimatorSet animator = new AnimatorSet();
            animator.playTogether(animatorSet);
            animator.addListener(new FilterSortPopupHideAnimationListener(this, animationType));

            animator.start();
        } else {
            // Passes mAnimationsEnabled so setVisibility zeroes the alpha of newly shown views;
            // setupShowAnimators then picks them up because their alpha is below 0.999.
            applyHierarchyChanges(mAnimationsEnabled);
            beginShowAnimations(animationType);
        }
    }

    public final void beginShowAnimations(final AnimationType animationType) {
        final List<Animator> setupShowAnimators = setupShowAnimators(animationType);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(setupShowAnimators);
        animatorSet.start();
    }

    /**
     * When clearAlpha is true a view that becomes visible starts at alpha 0 so a show animation
     * can fade it in; when false the view is always forced to full opacity.
     */
    public final void setVisibility(View view, final boolean isVisible, boolean clearAlpha) {
        // A ViewStub is inflated only when it must be shown; an uninflated stub asked to hide is
        // just set GONE, which keeps the inflation lazy.
        if (view instanceof ViewStub && isVisible) {
            view = ((ViewStub)view).inflate();
            // After inflation the stub is gone from the hierarchy, so the loading icon field is
            // repointed to the inflated view or later visibility calls would act on the dead stub.
            if (view.getId() == R.id.f_filtersort_loading) {
                mLoadingIcon = view;
            }
        }

        if (isVisible && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            if (clearAlpha) {
                view.setAlpha(0f);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Only the loading icon is announced, and only on its transition to visible, so
                // repeated updates while loading do not repeat the announcement.
                if (view == mLoadingIcon) {
                    // announce the loading UI
                    mRoot.announceForAccessibility(mRoot.getContext()
                            .getString(R.string.f_loading_utterance));
                }
            }
        } else if (!isVisible && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }

        if (!clearAlpha) {
            // clear alpha
            view.setAlpha(1f);
        }
    }

    /**
     * Callback requesting a UI update.
     */
    public interface UpdateUiCallback {

        public void postUpdateUi();
    }

    /**
     * Add a {@link FilterItem} to the tag cloud.
     * <p>
     * <b>NOTE:</b>The item is bound through the tag cloud adapter and wrapped in a TagItem that
     * is placed at the start of the tag cloud.
     * </p>
     *
     * @param item
     *            Tag cloud item.
     */
    public FilterSortPopup addTagCloudItem(final FilterItem item) {
        mTagCloudItems.add(item);
        final RecyclerView.ViewHolder vh = mTagCloudAdapter.onCreateViewHolderObject(mTagCloudLayout,
                mTagCloudAdapter.getViewType(item));
        mTagCloudAdapter.onBindViewHolder(item, vh, mTagCloudItems);

        // Only the delete icon on the TagItem wrapper stays focusable, and the adapter's row
        // background is removed inside the tag.
        vh.itemView.setFocusable(false);
        vh.itemView.setBackgroundResource(0);

        final TagItem newView = new TagItem(mTagCloudLayout.getContext());
        newView.addView(vh.itemView);
        newView.setTag(R.id.f_tagclouditem, item);
        newView.setOnDeleteIconClickListener(mTagCloudClickListener);
        invokeTagAddedListener(item);
        invokeTagCloudChangedListener();
        mTagCloudLayout.addView(newView, 0);
        // move to the newly added tag at the start of the tag cloud.
        if (isAnimationsEnabled()) {
            mTagCloudContainer.smoothScrollTo(0, 0);
        } else {
            mTagCloudContainer.scrollTo(0, 0);
        }
        postUpdateUi();
        return this;
    }

    /**
     * Determine if a {@link FilterItem} exists in the tag cloud.
     *
     * @param item
     *            Item to test.
     * @return {@code true} if a {@link FilterItem} is in the tag cloud; {@code false} otherwise.
     */
    public boolean containsTagCloudItem(final FilterItem item) {
        return mTagCloudItems.contains(item);
    }

    /**
     * Remove the {@link FilterItem} from the tag cloud and apply a repaint to all affected items
     * from the removal.
     *
     * @param item {@link FilterItem} to remove from the tag cloud.
     */
    public FilterSortPopup removeTagCloudItem(final FilterItem item) {
        if (mTagCloudItems.remove(item)) {
            postUpdateUi();
            final int length = mTagCloudLayout.getChildCount();
            for (int i = 0; i < length; i++) {
                final View tagView = mTagCloudLayout.getChildAt(i);
                final Object tag = tagView.getTag(R.id.f_tagclouditem);
                // equality checking is done since not all UI has a backing model. We cannot test
                // referencing.
                if (tag != null && tag.equals(item)) {
                    // Focus is moved before the view is removed so the index still matches the
                    // view being removed.
                    if (AccessibilityHelper.isViewAccessibilityFocused(tagView)) {
                        setNextTagCloudAccessibilityFocusAfterRemove(i);
                    }
                    mTagCloudLayout.removeView(tagView);
                    invokeTagRemovedListener(item);
                    invokeTagCloudChangedListener();
                    break;
                }
            }
        }
        return this;
    }

    /**
     * Invokes {@link TagCloudChangedListener} callback.
     */
    public final void invokeTagCloudChangedListener() {
        if (mTagCloudChangedListener != null) {
            mTagCloudChangedListener.onTagCloudChanged(Collections.unmodifiableList(mTagCloudItems));
        }
    }

    /**
     * Invoke the tag added listener.
     *
     * @param newTag
     *            {@link FilterItem} tag added.
     */
    public final void invokeTagAddedListener(final FilterItem newTag) {
        if (mTagAddedListener != null) {
            mTagAddedListener.onTagAdded(newTag, Collections.unmodifiableList(mTagCloudItems));
        }
    }

    /**
     * Invoke the tag removed listener.
     *
     * @param removedTag
     *            {@link FilterItem} tag removed.
     */
    public final void invokeTagRemovedListener(final FilterItem removedTag) {
        if (mTagRemovedListener != null) {
            mTagRemovedListener.onTagRemoved(removedTag,
                    Collections.unmodifiableList(mTagCloudItems));
        }
    }

    /**
     * Set the accessibility focus of a neighbor item after a removal.
     * <p>
     * <b>NOTE:</b>If there is only one item in the tag cloud the menu title will be selected.
     * Otherwise, neighbors are selected to keep focus within the tag cloud.
     * </p>
     *
     * @param previousChildIndex
     *            Index of the last child view attempting to remove.
     */
    public final void setNextTagCloudAccessibilityFocusAfterRemove(final int previousChildIndex) {
        final int noOfChild = mTagCloudLayout.getChildCount();
        View nextFocusNode = null;
        if (noOfChild == 1) {
            // only the removed tag is left, select the menu title
            nextFocusNode = mTitle;
        } else if (previousChildIndex == noOfChild - 1) {
            // select left neighbor this is our last tag
            nextFocusNode = mTagCloudLayout.getChildAt(previousChildIndex - 1);
        } else {
            // select right neighbor which points to the next tag
            nextFocusNode = mTagCloudLayout.getChildAt(previousChildIndex + 1);
        }
        AccessibilityHelper.performAccessibilityFocus(nextFocusNode);
    }

    /**
     * Bind the navigation manager's adapter to the layout.
     *
     * @param layout
     *            Content layout of the menu item.
     * @param filterNavigationManager
     *            Filter tree navigator.
     */
    public final void bindNavigationManagerToLayout(final RecyclerView layout,
            final FilterNavigationManager filterNavigationManager) {
        layout.setAdapter(filterNavigationManager.getRawAdapter());
    }

    /**
     * Reset the popup to the root level.
     */
    public void resetToRoot() {
        mMenuFilterNavigationManager.navigateRoot();
        mMenuFilterNavigationManager.updateAdapter();
        mSortFilterNavigationManager.navigateRoot();
        mSortFilterNavigationManager.updateAdapter();
    }

    /**
     * Test if the {@link FilterNavigationManager} menu hierarchy contains filter items.
     *
     * @return {@code true} if the menu hierarchy contains one or more filter items;
     *         {@code false} otherwise,
     */
    public final boolean containsFilterContent() {
        return mMenuFilterNavigationManager != null && mMenuFilterNavigationManager.hasData();
    }

    /**
     * Test if the {@link FilterNavigationManager} sort by hierarchy contains filter items.
     *
     * @return {@code true} if the sort by hierarchy contains one or more filter items;
     *         {@code false} otherwise.
     */
    public final boolean containsSortContent() {
        return mSortByFilterItems != null && (mSortFilterNavigationManager.hasData());
    }

    /**
     * Get the current sort by item.
     *
     * @return {@link FilterItem} currently selected by sort by.
     */
    public FilterItem getSortByFilterItem() {
        return mSortByFilterItems.isEmpty() ? null : mSortByFilterItems.get(0);
    }

    /**
     * Set the sort by to the {@link FilterItem}.
     *
     * @param sortByItem
     *            Item to set the sort by menu to.
     */
    public FilterSortPopup setSortByFilterItem(final FilterItem sortByItem) {
        if (getSortByFilterItem() != sortByItem) {
            mSortByFilterItems.clear();
            mSortByFilterItems.add(sortByItem);
        }
        updateSelectedSortUI();
        return this;
    }

    /**
     * Get the selected menu item at the top of the hierarchy.
     *
     * @return Top level {@link FilterItem}.
     */
    public final FilterItem getTopMenuItem() {
        final Stack<FilterItem> stack = mMenuFilterNavigationManager.getCurrentStack();
        return stack.isEmpty() ? null : stack.peek();
    }

    /**
     * Get the selected sort by item at the top of the hierarchy.
     *
     * @return Top level {@link FilterItem}.
     */
    public final FilterItem getTopSortItem() {
        final Stack<FilterItem> stack = mSortFilterNavigationManager.getCurrentStack();
        return stack.isEmpty() ? null : stack.peek();
    }

    /**
     * Test if the navigation manager has an update that can be pushed into the UI.
     *
     * @param navigationManager
     *            Navigation manager to test.
     * @return {@code true} if an update is ready; {@code false} otherwise.
     */
    public final boolean hasUpdateReady(final FilterNavigationManager navigationManager) {
        // -3 is a last-action value treated as "nothing to push", and a pending deferred action
        // means the data is still loading, so neither counts as ready.
        final int updateType = navigationManager.getLastAction();
        return updateType != -3
                && !navigationManager.hasDeferredAction();
    }

    /**
     * Calculate the best menu title based on the popup hierarchy.
     *
     * @return Name of the next title.
     */
    public CharSequence getNextTitle() {
        final FilterItem menuItem = getTopMenuItem();
        final FilterItem sortItem = getTopSortItem();
        CharSequence name;

        // In other words:
        // when the top menu item == null and the top sort item != null, we want to show the sort
        // items are the label.
        // Similarly, if we have
        // only sort items, we want the the label. This includes
        // when we are not in a filter, but only in a sort.
        // However, when inside a sort under a filter, we want to always show the filter as the
        // label, however, beneath it we want to show Sort by.
        if (sortItem != null || (containsSortContent() && !containsFilterContent())) {
            name = mRootSortItem.getTitle();
        } else if (menuItem != null) {
            name = menuItem.getTitle();
        } else {
            name = mRefineText;
        }

        return name;
    }

    /**
     * Update the views visibility.
     */
    public void updateVisibility(boolean useAnimations) {
        final FilterItem sortItem = getTopSortItem();
        final FilterItem menuItem = getTopMenuItem();

        // Starts from the model list, but is overridden below by the actual tag view count and the
        // tagCloudEnabled attribute.
        boolean showTagCloud = !mTagCloudItems.isEmpty();
        boolean showSort = false;
        boolean showBack = false;
        boolean showMenu = false;

        if (menuItem != null) {
            showBack = true;
            showMenu = true;
        } else if (sortItem != null && containsFilterContent()) {
            showBack = true;
            showSort = true;
            showTagCloud = false;
        } else if (containsFilterContent() || mSortByFilterItems.size() != 0) {
            // Is menu item empty and are we in the root sort menu?
            if (containsFilterContent()) {
                showMenu = true;
                // The sort title entry is shown under the menu only when sort options exist under
                // the sort root item.
                if (mRootSortItem.getChildren().size() != 0) {
                    showSort = true;
                }
            } else {
                showSort = true;
                showTagCloud = false;
            }
        }

        mTitle.setText(getNextTitle());

        if (mTagCloudLayout.getChildCount() == 0 || !mTagCloudEnabled) {
            // not enabled for use or no children do not display at all.
            showTagCloud = false;
        }

        setVisibility(mSortLayout, showSort, useAnimations);
        setVisibility(mTagCloudContainer, showTagCloud, useAnimations);
        setVisibility(mMenuLayout, showMenu, useAnimations);
        setVisibility(mBackButton, showBack, useAnimations);
        // The spacer takes the back button's place so the title keeps its indent when there is no
        // back button.
        setVisibility(mTitleSpacing, !showBack, useAnimations);
        // Loading icon visibility never clears alpha, so it always appears at full opacity without
        // a fade.
        setVisibility(mLoadingIcon, mMenuFilterNavigationManager.hasDeferredAction(), false);
        setVisibility(mTitle, true, useAnimations);
    }

    public List<Animator> setupHideAnimators(final AnimationType animationType) {
        final List<Animator> animatorSet = new ArrayList<Animator>();

        final FilterItem menuItem = getTopMenuItem();
        final FilterItem sortItem = getTopSortItem();
        final boolean showMenu = menuItem != null;
        final boolean showSort = sortItem != null;
        // The menu list is hidden when its manager has a ready update or when the user is inside a
        // sort branch, since in that state the menu list is replaced by the sort list.
        final boolean menuChanged = hasUpdateReady(mMenuFilterNavigationManager) || showSort;
        // The sort list only animates when filter content exists; without it the sort list is the
        // whole popup.
        final boolean sortChanged = (hasUpdateReady(mSortFilterNavigationManager) || showMenu)
                && containsFilterContent();
        // TextUtils.equals tolerates null text on either side.
        final boolean titleChanged = !TextUtils.equals(getNextTitle(), mTitle.getText());
        // The back button fades out only when it is showing now and the next state is the root of
        // both hierarchies, where updateVisibility hides it.
        final boolean isBackEnabled = (mBackButton.getVisibility() == View.VISIBLE) && !showMenu
                && !showSort;
        // This is true only once the last tag has been removed while the cloud is still shown,
        // which is the one case where the cloud is about to disappear.
        final boolean isTagCloudVisible = (mTagCloudContainer.getVisibility() == View.VISIBLE)
                && mTagCloudItems.isEmpty();

        if (animationType == AnimationType.BACK) {
            if (menuChanged) {
                animatorSet.add(loadAnimatorForTarget(mMenuLayout,
                        R.anim.f_filtersort_list_back_out));
            }
            if (sortChanged) {
                animatorSet.add(loadAnimatorForTarget(mSortLayout,
                        R.anim.f_filtersort_list_back_out));
            }

            if (titleChanged) {
                animatorSet
                        .add(loadAnimatorForTarget(mTitle, R.anim.f_filtersort_title_back_out));
            }
            if (isBackEnabled) {
                animatorSet
                        .add(loadAnimatorForTarget(mBackButton, R.anim.f_filtersort_fade_out));
            }
            if (isTagCloudVisible) {
                animatorSet.add(loadAnimatorForTarget(mTagCloudContainer,
                        R.anim.f_filtersort_fade_out));
            }
        } else {
            if (menuChanged) {
                animatorSet.add(loadAnimatorForTarget(mMenuLayout,
                        R.anim.f_filtersort_list_forward_out));
            }
            if (sortChanged) {
                animatorSet.add(loadAnimatorForTarget(mSortLayout,
                        R.anim.f_filtersort_list_forward_out));
            }

            if (titleChanged) {
                animatorSet.add(loadAnimatorForTarget(mTitle,
                        R.anim.f_filtersort_title_forward_out));
            }
            if (isBackEnabled) {
                animatorSet.add(loadAnimatorForTarget(mBackButton, R.anim.f_filtersort_fade_out));
            }
            if (isTagCloudVisible) {
                animatorSet.add(loadAnimatorForTarget(mTagCloudContainer,
                        R.anim.f_filtersort_fade_out));
            }
        }

        return animatorSet;
    }

    /**
     * A view is animated in only when it is visible but not yet fully opaque, i.e. it was just
     * made visible with alpha cleared to zero by setVisibility. Views that stayed visible at alpha
     * 1 are left alone.
     */
    public List<Animator> setupShowAnimators(final AnimationType animationType) {
        // 0.999 rather than 1 tolerates float rounding at the end of a previous fade.
        final boolean isMenuVisible = mMenuLayout.getVisibility() == View.VISIBLE
                && mMenuLayout.getAlpha() < .999f;
        final boolean isSortVisible = mSortLayout.getVisibility() == View.VISIBLE
                && mSortLayout.getAlpha() < .999f;
        final boolean isTitleVisible = mTitle.getVisibility() == View.VISIBLE
                && mTitle.getAlpha() < .999f;
        final boolean isBackVisible = mBackButton.getVisibility() == View.VISIBLE
                && mBackButton.getAlpha() < .999f;
        final boolean isTagCloudVisible = mTagCloudContainer.getVisibility() == View.VISIBLE
                && mTagCloudContainer.getAlpha() < .999f;
        final List<Animator> animatorSet = new ArrayList<Animator>();
        if (animationType == AnimationType.BACK) {
            if (isMenuVisible) {
                animatorSet.add(loadAnimatorForTarget(mMenuLayout,
                        R.anim.f_filtersort_list_back_in));
            }
            if (isSortVisible) {
                animatorSet.add(loadAnimatorForTarget(mSortLayout,
                        R.anim.f_filtersort_list_back_in));
            }

            if (isTitleVisible) {
                animatorSet
                        .add(loadAnimatorForTarget(mTitle, R.anim.f_filtersort_title_back_in));
            }
            if (isBackVisible) {
                animatorSet
                    .add(loadAnimatorForTarget(mBackButton, R.anim.f_filtersort_fade_in));
            }
            if (isTagCloudVisible) {
                animatorSet.add(loadAnimatorForTarget(mTagCloudContainer,
                        R.anim.f_filtersort_fade_in));
            }
        } else {
            if (isMenuVisible) {
                animatorSet.add(loadAnimatorForTarget(mMenuLayout,
                        R.anim.f_filtersort_list_forward_in));
            }
            if (isSortVisible) {
                animatorSet.add(loadAnimatorForTarget(mSortLayout,
                        R.anim.f_filtersort_list_forward_in));
            }

            if (isTitleVisible) {
                animatorSet.add(loadAnimatorForTarget(mTitle,
                        R.anim.f_filtersort_title_forward_in));
            }
            if (isBackVisible) {
                animatorSet.add(loadAnimatorForTarget(mBackButton, R.anim.f_filtersort_fade_in));
            }
            if (isTagCloudVisible) {
                animatorSet.add(loadAnimatorForTarget(mTagCloudContainer,
                        R.anim.f_filtersort_fade_in));
            }
        }

        return animatorSet;
    }

    /**
     * Create an asynchronous caching of the animations used in the popup.
     *
     * @param referenceTarget
     *            The target to use as a reference for the animations.
     */
    public final void preloadCache(final View referenceTarget) {
        // cache the animators on a background thread to reduce UI lag
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The ten ids here match every animation used by setupHideAnimators and
                // setupShowAnimators, so after this finishes those calls only clone.
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_list_back_in);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_title_back_in);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_fade_in);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_list_forward_in);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_title_forward_in);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_list_back_out);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_title_back_out);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_fade_out);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_list_forward_out);
                loadAnimatorForTarget(referenceTarget, R.anim.f_filtersort_title_forward_out);

            }
        }, "FilterSortPreload").start();
    }

    /**
     * Cache access is synchronized because the preload thread and the UI thread both read and fill
     * mAnimatorCache. The first load for an id stores the inflated animator itself and returns it;
     * later calls return a clone so concurrent animations never share one Animator instance.
     */
    public final synchronized Animator loadAnimatorForTarget(final View referenceTarget,
            final int animationId) {
        Animator animator = mAnimatorCache.get(animationId);
        if (animator == null) {
            animator = AnimatorInflater.loadAnimator(referenceTarget.getContext(), animationId);
            mAnimatorCache.put(animationId, animator);
        } else {
            // A cached animator may already be bound to another target or running, so each caller
            // gets its own copy before the target is changed.
            animator = animator.clone();
        }
        // The target is always reassigned, so the preload thread's reference target never leaks
        // into a real animation except for the first-loaded instance, which is retargeted here
        // too.
        animator.setTarget(referenceTarget);

        return animator;
    }
}
