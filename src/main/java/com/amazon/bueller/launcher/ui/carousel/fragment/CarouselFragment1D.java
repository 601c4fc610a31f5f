/*
 * Drives a single-row carousel screen with a breadcrumb ribbon. The screen is either opened from
 * the navigation bar or nested under a 2D carousel through attachNestedData. onActivityCreated
 * wires the ribbon, the item-selection handler, and the category and alignment callbacks, and
 * reads the durations. loadData, onFragmentEntered and onFragmentLeave then push and pop titles,
 * and hand focus back to a parent fragment when nested. A small TransitionState machine, shared by
 * attachNestedData, animateEntrance, onPreDraw and the end runnable, keeps the slide-in from a 2D
 * row to one run at a time, while the Back, Escape, Up and Left keys leave toward the main menu or
 * the 2D carousel.
 */
package com.amazon.bueller.launcher.ui.carousel.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.amazon.bueller.LauncherLibrarySettings;
import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter1D;
import com.amazon.bueller.launcher.ui.carousel.view.PagingCarouselView;
import com.amazon.bueller.launcher.ui.list.OnCategoryChangeListener;
import com.amazon.bueller.launcher.ui.list.handler.UpdateRibbonItemListHandler;
import com.amazon.bueller.launcher.util.BreadCrumbRibbon;
import com.amazon.bueller.launcher.util.DefaultInterpolator;
import com.amazon.bueller.photos.R;
import com.amazon.device.launcher.LauncherMenuActivity;
import com.amazon.device.launcher.LauncherMenuFragment;
import com.amazon.device.launcher.MenuState;
import com.amazon.tv.audio.SoundIdUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the ribbon layout id and getBreadCrumbIcon; key handling, transitions and
 * state saving live here.
 */
public abstract class CarouselFragment1D extends CarouselFragment implements ViewTreeObserver.OnPreDrawListener, CarouselView.AlignmentAdjuster, OnCategoryChangeListener {

    /**
     * Looked up in onActivityCreated, and dereferenced without a null check by several methods, so
     * they must not run before it.
     */
    public BreadCrumbRibbon mBreadCrumbRibbon;
    /**
     * Added as an item-selected listener, and also called directly in onRestoredInstanceState to
     * sync the ribbon with a restored selection.
     */
    private UpdateRibbonItemListHandler mRibbonHandler;

    /**
     * attachNestedData moves INACTIVE to PENDING; animateEntrance moves PENDING to
     * WAITING_FOR_LAYOUT when the carousel has no size yet, or to RUNNING when it has;
     * mTransitionFinishedRunnable returns to INACTIVE. onFragmentReset forces INACTIVE.
     */
    private enum TransitionState {
        INACTIVE,
        PENDING,
        WAITING_FOR_LAYOUT,
        RUNNING;

        /**
         * True while an entrance waits or slides; onFragmentEntered then skips its own carousel
         * positioning so the two animations do not compete.
         */
        public final boolean isActive() {
            return (this == WAITING_FOR_LAYOUT) || (this == RUNNING);
        }

        /**
         * True only for PENDING and WAITING_FOR_LAYOUT, so an entrance cannot start from idle or
         * restart while one is running.
         */
        public final boolean canStartAnim() {
            return (this != INACTIVE) && (this != RUNNING);
        }
    }

    /**
     * These durations and fade values come from integer resources in onActivityCreated and stay 0
     * until then.
     */
    private int m2dTo1dTransitionDuration;
    public int m1dTo2dTransitionDuration;
    private int mNavBarTo1dTransitionDuration;
    private int mFadeInDelay;
    private int mFadeInDuration;
    /**
     * Holds the view given to animateEntrance while it waits for layout, so onPreDraw can pass it
     * back in.
     */
    private View mTransitionAssociatedView;
    private final int mRibbonLayoutId;
    /**
     * Set in onFragmentEntered, cleared on leave or reset; deferred animation callbacks read it to
     * skip work once the fragment is no longer entered.
     */
    private AtomicBoolean mEntered = new AtomicBoolean(false);
    private TransitionState mTransitionState = TransitionState.INACTIVE;
    /**
     * Set by attachNestedData and restored from SAVE_NESTED in onActivityCreated; decides whether
     * requestFocus changes the menu state.
     */
    private boolean mIsNested;
    /**
     * Carries the 2D parent's fragment name, the adapter to show, the title, and where the row sat
     * on screen as the slide start. A negative carouselXStart or a non-positive carouselYMidpoint
     * makes animateEntrance use the default start instead. Fields stay mutable because
     * onCategoryChanged rewrites title.
     */
    public static final class NestedData {
        public String parent;
        public CarouselAdapter1D adapter;
        public String title;
        public float carouselXStart;
        public float carouselYMidpoint;
        public int lastVisiblePosition;

        public NestedData(final String parent, final CarouselAdapter1D adapter, final String title,
                          final float carouselXStart, final float carouselYMidpoint, final int lastVisiblePosition) {
            this.parent = parent;
            this.adapter = adapter;
            this.title = title;
            this.carouselXStart = carouselXStart;
            this.carouselYMidpoint = carouselYMidpoint;
            this.lastVisiblePosition = lastVisiblePosition;
        }
    }
    public Interpolator mInterpolator = new DefaultInterpolator();
    /**
     * Non-null means nested mode; most methods branch on this rather than on mIsNested.
     */
    private NestedData mNestedData = null;

    /**
     * End action of the entrance animation; going back to INACTIVE lets a later attachNestedData
     * schedule a new entrance.
     */
    private Runnable mTransitionFinishedRunnable = new Runnable() {
        @Override
        public final void run() {
            mTransitionState = TransitionState.INACTIVE;
        }
    };

    /**
     * Always uses the photo single-row layout and carousel id; only the ribbon id and x position
     * id vary.
     */
    private CarouselFragment1D(final int ribbonLayoutId, final int carouselXPosId) {
        super(R.layout.photo_one_d_list, R.id.photo_carousel_id, carouselXPosId);
        mRibbonLayoutId = ribbonLayoutId;
    }

    public CarouselFragment1D(final int ribbonLayoutId) {
        this(ribbonLayoutId, com.amazon.bueller.launcher.R.dimen.movies_and_tv_single_carousel_x_pos);
    }

    @Override
    protected final String getFragmentName() {
        // In nested mode the name follows the nested title, which onCategoryChanged keeps current.
        return mNestedData != null ? mNestedData.title : super.getFragmentName();
    }

    @Override
    protected void loadData() {
        // Outside nested mode nothing is loaded here beyond the load-start notice; in nested mode
        // the parent's adapter is reused, so the fragment is entered as soon as the list is set.
        onListLoadStarted();

        if (mNestedData != null) {
            final NestedData nestedData = mNestedData;

            // If we are coming from the nav bar, this needed.
            requestFocus();

            // If the adapter is already on the stack, don't set it again.
            if (!mCarousel.inStack()) {
                // setMinimumConsecutiveImages gets one past the last visible index, e.g. last
                // visible 4 gives at least 5 images.
                mCarousel.setAdapter(nestedData.adapter);
            }

            // Must happen before onListLoaded, which renders the first visible items in the carousel.
            if(mCarousel instanceof PagingCarouselView) {
                ((PagingCarouselView)mCarousel).setMinimumConsecutiveImages(nestedData.lastVisiblePosition+1);
            }

            // onListLoaded reads the item count from the adapter, so the adapter must already be
            // set.
            onListLoaded(nestedData.title);
            onFragmentEntered();

            mBreadCrumbRibbon.displayUiNavigationState();
        }
    }

    @Override
    protected final void showLoadingText() {
        // Nested data arrives with a filled adapter, so no loading text is shown for it.
        if (mNestedData == null) {
            super.showLoadingText();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Default false when the key is absent.
            mIsNested = savedInstanceState.getBoolean("SAVE_NESTED", false);
        }

        final BreadCrumbRibbon breadCrumbRibbon =
                (BreadCrumbRibbon)getView().findViewById(mRibbonLayoutId);
        mBreadCrumbRibbon = breadCrumbRibbon;
        // Stays hidden until onFragmentEntered or requestFocus shows it.
        breadCrumbRibbon.setVisibility(View.INVISIBLE);

        mRibbonHandler = new UpdateRibbonItemListHandler(breadCrumbRibbon);
        // Keeps the ribbon's item index in step with the carousel selection.
        mCarousel.addItemSelectedListener(mRibbonHandler);

        mCarousel.setOnCategoryChangeListener(this);
        mCarousel.setAlignmentAdjuster(this);

        final Resources res = getResources();
        m2dTo1dTransitionDuration = res.getInteger(com.amazon.bueller.launcher.R.integer.carousel_fragment_2d_to_1d_transition_duration);
        m1dTo2dTransitionDuration = res.getInteger(com.amazon.bueller.launcher.R.integer.carousel_fragment_1d_to_2d_transition_duration);
        mNavBarTo1dTransitionDuration = res.getInteger(com.amazon.bueller.launcher.R.integer.carousel_fragment_nav_bar_to_1d_transition_duration);
        mFadeInDelay = res.getInteger(com.amazon.bueller.launcher.R.integer.carousel_fragment_1d_fade_in_delay);
        mFadeInDuration = res.getInteger(com.amazon.bueller.launcher.R.integer.carousel_fragment_1d_fade_in_duration);
    }

    @Override
    protected final void cleanup() {
        // The public form also hides the ribbon; loadMainMenu uses the private form with false
        // because it hides the ribbon through its own animation.
        cleanup(true);
    }

    private void cleanup(boolean resetRibbon) {
        super.cleanup();

        if (mCarousel != null) {
            // Back to the first item, so the next entry starts at the beginning.
            mCarousel.setSelection(0);
            mCarousel.requestUpdate();
        }

        if (resetRibbon && mBreadCrumbRibbon != null) {
            mBreadCrumbRibbon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        final CarouselView carousel = mCarousel;
        if (carousel != null) {
            // Refreshes the carousel content every time the fragment is shown.
            carousel.notifyListChanged();
        }
    }

    /**
     * Animate the carousel so it is in 1d mode.
     */
    @Override
    public void onFragmentEntered() {
        super.onFragmentEntered();

        mEntered.set(true);

        // Skip the carousel setup if there is no carousel yet or an entrance transition is active.
        final CarouselView carousel = mCarousel;
        if (carousel != null && !mTransitionState.isActive()) {
            // Re-enables a carousel that a leaving key press disabled.
            carousel.setEnabled(true);

            if (mNestedData == null) {
                // Not a nested view, animate back to the 1D layout.
                mCarousel.animate().translationX(0).setDuration(mNavBarTo1dTransitionDuration).start();
                // Titles pushed here are popped in onFragmentLeave.
                carousel.pushTitle(null);

            } else {
                // In a nested view, reset the position and push the nested title.
                mCarousel.setTranslationX(0);
                carousel.pushTitle(mNestedData.title);
            }
        }

        // Reset the ribbon
        mBreadCrumbRibbon.setVisibility(View.VISIBLE);
        // The ribbon is shown on every entry, even while an entrance transition runs.
        mBreadCrumbRibbon.showIcon();
    }

    @Override
    public void onFragmentLeave() {
        super.onFragmentLeave();

        // Cleared before the leave completes, so the icon-down callback in loadMainMenu sees the
        // fragment as not entered and expands the menu.
        mEntered.set(false);

        // Pop the title pushed when the fragment was entered.
        mCarousel.popTitle();

        // A nested leave hands control back to the parent: it is switched in, focused and entered,
        // and a 2D parent skips its scale animation.
        if (mNestedData != null && mNestedData.parent != null) {
            final LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();
            if (activity != null) {
                activity.switchFragment(mNestedData.parent);
                final LauncherMenuFragment parent = activity.findFragment(mNestedData.parent);
                parent.requestFocus();
                parent.onFragmentEntered();

                if (parent instanceof CarouselFragment2D) {
                    ((CarouselFragment2D)parent).mCarousel.skipScaleAnim();
                }
            }
        }
    }

    @Override
    public final void onFragmentReset() {
        // Parks the carousel at mUnselectedLeftOffset, where loadMainMenu slides it, and drops a
        // stacked adapter; the state is INACTIVE before the base reset runs.
        mEntered.set(false);

        if (mCarousel != null) {
            mCarousel.animate().cancel();
            mCarousel.setTranslationX(mUnselectedLeftOffset);
            if (mCarousel.inStack()) {
                ((AdapterView) mCarousel).setAdapter((Adapter) null);
            }
        }
        mTransitionState = TransitionState.INACTIVE;

        super.onFragmentReset();
    }

    @Override
    public final void transitionAnimationStart() {
        // Only while entered: the ribbon shows with its icon hidden during the transition, and
        // transitionAnimationComplete then animates the icon up.
        if (mEntered.get()) {
            mBreadCrumbRibbon.setVisibility(View.VISIBLE);
            mBreadCrumbRibbon.hideIcon();
        }
    }

    @Override
    public final void transitionAnimationComplete() {
        if (mEntered.get()) {
            mBreadCrumbRibbon.animateIconUp();
        }
    }

    /**
     * Called when the data set is loaded.  Required to update the UI
     * when the data is not yet loaded when the initial setData call is
     * made from the main.
     */
    @Override
    protected final void onListLoaded(final String categoryName) {
        // Return immediately if the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // The ribbon starts at index 0 with the adapter's count; later index changes come through
        // mRibbonHandler.
        mBreadCrumbRibbon.setCategoryName(categoryName);
        mBreadCrumbRibbon.setNumTitlesInCategory(mCarousel.getAdapter().getCount());
        mBreadCrumbRibbon.setItemIndexInCategory(0);
        mBreadCrumbRibbon.setIconDrawable(getBreadCrumbIcon());

        super.onListLoaded(categoryName);
    }

    /**
     * Provides the icon shown in the breadcrumb ribbon.
     */
    public abstract Drawable getBreadCrumbIcon();

    @Override
    protected void onSavedInstanceState(final Bundle outState) {
        super.onSavedInstanceState(outState);

        // Saves the id of the selected item, so onRestoredInstanceState can check that the adapter
        // still holds the same item at that position.
        long itemId = mCarousel.getAdapter().getItemId(mCarousel.getSelectedItemPosition());
        outState.putLong(SAVE_SELECTION_ITEM_ID, itemId);

        mCarousel.saveStack(outState);
        mCarousel.saveTitleStack(outState);
        outState.putBoolean("SAVE_NESTED", mIsNested);
    }

    @Override
    protected final void onRestoredInstanceState(final Bundle savedInstanceState) {
        super.onRestoredInstanceState(savedInstanceState);

        // Stacks are restored only when the item at the saved index still has the saved id, e.g.
        // index 3 with id 42 on both sides; otherwise only the mismatch is logged. Missing keys
        // give -1 for both.
        final int selectedPosition = savedInstanceState.getInt(SAVE_SELECTION_ITEM_INDEX, -1);
        long selectedItemId = savedInstanceState.getLong(SAVE_SELECTION_ITEM_ID, -1);

        if (mCarousel.getAdapter().getItemId(selectedPosition) != selectedItemId) {
            Log.i(TAG, "onRestoredInstanceState: item selection id mismatch");
        } else {
            mCarousel.restoreStack(savedInstanceState);
            mCarousel.restoreTitleStack(savedInstanceState);

            // Calls the ribbon handler directly, so the ribbon shows the restored position.
            mRibbonHandler.onItemSelected(mCarousel, null, selectedPosition, mCarousel.getAdapter().getItemId(selectedPosition));
        }
    }

    @Override
    protected final int getSavedSelectionIndex(final Bundle savedInstanceState) {
        final int[] selectedPosition = CarouselView.readStack(savedInstanceState);
        // The first entry of the saved carousel stack takes priority over the base class's saved
        // index.
        return selectedPosition == null ? super.getSavedSelectionIndex(savedInstanceState) : selectedPosition[0];
    }

    @Override
    public void requestFocus() {
        super.requestFocus();

        // Only a top-level row changes the menu state here; nested rows came from a 2D carousel.
        if (!mIsNested) {
            ((LauncherMenuActivity)getActivity()).changeMenuState(MenuState.HIDDEN_WAS_EXPANDED);
        }

        if (mCarousel != null) {
            mCarousel.setEnabled(true);
        }

        mBreadCrumbRibbon.setVisibility(View.VISIBLE);
        mBreadCrumbRibbon.display();
    }

    /**
     * Switches to nested mode and marks the entrance transition as pending.
     */
    public final void attachNestedData(final NestedData nestedData) {
        // Nested mode then stays on; an entrance already waiting or running keeps its state.
        mIsNested = true;
        mNestedData = nestedData;
        if (mTransitionState == TransitionState.INACTIVE) {
            mTransitionState = TransitionState.PENDING;
        }
    }

    /**
     * Leaving keys act only on the first press (repeat count 0); held repeats go to the base
     * carousel. Leaving goes to the main menu when not nested and to the 2D carousel when nested,
     * disabling the carousel until it is enabled again on entry, focus or a Right press.
     */
    @Override
    public final boolean handleKeyDown(final int keyCode, final KeyEvent ev) {
        boolean handled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (ev.getRepeatCount() == 0) {
                    if (mNestedData == null) {
                        loadMainMenu();
                    } else {
                        mCarousel.setEnabled(false);
                        load2DCarousel();
                    }
                    handled = true;
                } else {
                    handled = super.handleKeyDown(keyCode, ev);
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                // Exit 1D only if the setting enables it, otherwise behave like a regular carousel.
                if (!LauncherLibrarySettings.getInstance().isUpButtonGoingBackIn1d()) {
                    handled = super.handleKeyDown(keyCode, ev);
                } else {
                    if (ev.getRepeatCount() == 0) {
                        if (mNestedData == null) {
                            loadMainMenu();
                        } else {
                            mCarousel.setEnabled(false);
                            load2DCarousel();
                        }
                        handled = true;
                    } else {
                        handled = super.handleKeyDown(keyCode, ev);
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // At the first item Left leaves the row instead of scrolling, and held repeats are
                // consumed rather than reaching the base carousel.
                if (mCarousel.getSelectedItemPosition() <= 0) {
                    if (mNestedData == null) {
                        if (ev.getRepeatCount() == 0) {
                            mCarousel.setEnabled(false);  // Gets re-enabled in onFragmentEntered
                            loadMainMenu();
                        }
                        handled = true;

                    } else {
                        if (ev.getRepeatCount() == 0) {
                            // A stacked adapter is popped one level only when the left-is-back
                            // setting is on; otherwise Left at the first item of a stacked adapter
                            // does nothing.
                            if (mCarousel.inStack()) {
                                if (LauncherLibrarySettings.getInstance().getNavLeftBehaviorIsBack()) {
                                    mCarousel.popAdapter();
                                }
                            } else {
                                mCarousel.setEnabled(false);  // Gets re-enabled in onFragmentEntered
                                load2DCarousel();
                            }
                        }
                        handled = true;
                    }
                } else {
                    handled = super.handleKeyDown(keyCode, ev);
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // From the first item of a top-level row, Right sets the menu to EXPANDED before
                // the base carousel handles the key.
                if (mCarousel.getSelectedItemPosition() <= 0 && mNestedData == null) {
                    final LauncherMenuActivity mainActivity = (LauncherMenuActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.changeMenuState(MenuState.EXPANDED);
                    }
                }

                if(mNestedData != null && mNestedData.adapter != null) {
                    // Turns back on the dimming that load2DCarousel turned off.
                    mNestedData.adapter.setEnableDimming(true);
                }

                // Make sure the carousel is enabled, sometimes it gets disabled if pressing Left has been pressed
                // in mode 1D before.
                mCarousel.setEnabled(true);
                handled = super.handleKeyDown(keyCode, ev);
                break;

            default:
                handled = super.handleKeyDown(keyCode, ev);
                break;
        }

        return handled;
    }

    /**
     * Shared by Back, Up and Left when not nested: sound, slide out, leave, then an icon animation
     * whose end expands the menu.
     */
    private void loadMainMenu() {
        // 1D -> nav bar
        if (getAudioManager() != null) {
            getAudioManager().playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
        }

        // Slides out over the same duration that onFragmentEntered uses to slide back in.
        mCarousel.animate().translationX(mUnselectedLeftOffset).setDuration(mNavBarTo1dTransitionDuration).start();

        // False keeps the ribbon visible, so hide and the icon animation below can still play.
        cleanup(false);
        onFragmentLeave();

        if (mBreadCrumbRibbon != null) {
            mBreadCrumbRibbon.hide();
            mBreadCrumbRibbon.animateIconDown(new BreadCrumbRibbon.BreadCrumbAnimationListener() {
                @Override
                public void animationEnd() {
                    final LauncherMenuActivity mainActivity = (LauncherMenuActivity) getActivity();
                    if (mainActivity != null) {
                        // Expand the menu only if no fragment was entered in the meantime.
                        if (!mEntered.get()) {
                            mainActivity.changeMenuState(MenuState.EXPANDED);
                        }
                    } else {
                        Log.i(TAG, "skipping animation end, no LauncherMenuActivity!");
                    }
                }
            });
        }
    }
    private void load2DCarousel() {
        if(mNestedData != null && mNestedData.adapter != null) {
            // Disable dimming when returning to the 2D view.
            mNestedData.adapter.setEnableDimming(false);
        }
        // 1D -> 2D
        if (mBreadCrumbRibbon != null) {
            // Leaving waits for the icon-down animation to end; without a ribbon it completes at
            // once.
            mBreadCrumbRibbon.animateIconDown(new BreadCrumbRibbon.BreadCrumbAnimationListener() {
                @Override
                public void animationEnd() {
                    load2DCarouselCompletion();
                }
            });
        } else {
            load2DCarouselCompletion();
        }

    }

    private void load2DCarouselCompletion() {
        final LauncherMenuActivity mainActivity = (LauncherMenuActivity) getActivity();

        if (getAudioManager() != null) {
            getAudioManager().playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
        }

        if (mainActivity != null) {
            // The menu state changes before onFragmentLeave switches to the parent fragment.
            mainActivity.changeMenuState(MenuState.MINIMIZED);
        } else {
            Log.i(TAG, "skipping menu state transition, no LauncherMenuActivity available.");
        }

        onFragmentLeave();
    }

    @Override
    public final void onCategoryChanged(final String category) {
        if(mNestedData != null) {
            // Keeps the nested title current, so getFragmentName reports the shown category.
            mNestedData.title = category;
        }
        mBreadCrumbRibbon.setCategoryName(category);
    }

    @Override
    public boolean onPreDraw() {
        // One-shot: removed before acting, so it fires once after animateEntrance registers it.
        // Returning true lets the frame draw.
        mCarousel.getViewTreeObserver().removeOnPreDrawListener(this);

        if (mTransitionState == TransitionState.WAITING_FOR_LAYOUT) {
            animateEntrance(mTransitionAssociatedView);
        }

        return true;
    }

    /**
     * Starts the 2D-to-1D slide when the state allows it, deferring to the first pre-draw if the
     * carousel has not been laid out. The carousel is placed over the 2D row it came from and its
     * translation is animated back to 0.
     */
    protected final void animateEntrance(final View associatedView) {
        final PagingCarouselView carousel = (PagingCarouselView)mCarousel;

        int itemPadding;
        int dimension;

        mTransitionAssociatedView = null;

        // Only start when a transition is pending or waiting for layout.
        if (mTransitionState.canStartAnim()) {
            // A 0 by 0 carousel has not been laid out, so any positions computed from it would be
            // wrong.
            boolean viewHasSize = (carousel.getWidth() != 0) || (carousel.getHeight() != 0);
            if (!viewHasSize) {
                // For the first transition, the layout might not be ready yet. Subscribe to layout notifications so the animation can start then.
                if (mTransitionState == TransitionState.PENDING) {
                    // Only a PENDING entrance registers the listener, so onPreDraw is added at
                    // most once per entrance.
                    mTransitionState = TransitionState.WAITING_FOR_LAYOUT;
                    carousel.getViewTreeObserver().addOnPreDrawListener(this);
                }
                mTransitionAssociatedView = associatedView;
            } else {
                // Marked RUNNING before the animation is built, so onFragmentEntered skips its own
                // positioning.
                mTransitionState = TransitionState.RUNNING;
                final View parentView = getView();
                parentView.setAlpha(1);

                if (mNestedData != null && mNestedData.carouselXStart >= 0) {
                    // We are animating from the top row of a 2D layout, using its start position to compute the translation.
                    final float horizontalSlotSize = carousel.getContentSize();
                    // Horizontal padding for the slot size is subtracted from the first child's
                    // width to get the visible item width.
                    final Rect targetViewPadding = carousel.getAdapter().getViewPadding(-1, (int) horizontalSlotSize);
                    itemPadding = targetViewPadding.left + targetViewPadding.right;

                    final View child0 = carousel.getCount() != 0 ? carousel.getChildView(0) : null;
                    dimension = (child0 != null) ? child0.getWidth() - itemPadding : 0;

                    // Shifts the start by half the width lost to unselected scaling and by the
                    // carousel's left inset, e.g. start 300, item 200 wide, scale 0.8, inset 50:
                    // 300 - 20 - 50 = 230.
                    float adjustedX = mNestedData.carouselXStart - (
                            (dimension - (dimension * carousel.getUnselectedItemScale())) / 2f) -
                            getResources().getDimensionPixelOffset(
                                    com.amazon.bueller.launcher.R.dimen.item_carousel_left_position);

                    // setX places the view absolutely, and the animation below brings translationX
                    // back to 0, the layout position.
                    carousel.setX(adjustedX);
                } else {
                    // Start from the default 1D starting X position
                    carousel.setTranslationX(getResources().getDimensionPixelSize(
                                    com.amazon.bueller.launcher.R.dimen.carousel_1d_starting_x));
                }

                if (mNestedData != null && mNestedData.carouselYMidpoint > 0) {
                    // Translate so the center of the carousel is the location of the midpoint of the top row
                    carousel.setY(mNestedData.carouselYMidpoint - carousel.getHeight() / 2f);
                } else {
                    // No vertical offset
                    carousel.setTranslationY(0);
                }

                // Both translations end at 0, and mTransitionFinishedRunnable returns the state to
                // INACTIVE when the animation ends.
                carousel.animate()
                        .translationX(0)
                        .translationY(0)
                        .setDuration(m2dTo1dTransitionDuration)
                        .setInterpolator(mInterpolator)
                        .withEndAction(mTransitionFinishedRunnable);

                if (associatedView != null) {
                    associatedView.setAlpha(0);
                    associatedView.animate().alpha(1)
                            .setStartDelay(mFadeInDelay)
                            .setDuration(mFadeInDuration)
                            .setInterpolator(mInterpolator);
                }
            }
        }
    }

    /**
     * Return the percentage of the alignment adjust fix to apply.
     * <p/>
     * - If in nested mode (from 2D), always return 1
     * - Otherwise, return the distance of the carousel's translationX from the unselected left offset,
     *   relative to that offset.
     *
     * @return the percentage of the alignment adjust fix to apply.
     */
    private float getAlignmentAdjustPercentage() {
        // With an offset of 200, translationX 200 gives 0, translationX 100 gives 0.5, and
        // translationX 0 gives 1.
        return (mNestedData == null) ? (Math.abs(mCarousel.getTranslationX() - mUnselectedLeftOffset)) / (float)(mUnselectedLeftOffset) : 1;
    }

    @Override
    public final float getAdjustedOffset(final float scrollOffset) {
        // For example, halfway through the slide, a scroll offset of 40 becomes 0.5 * 40 = 20.
        return getAlignmentAdjustPercentage() * scrollOffset;
    }


    @Override
    public final boolean isAnimating() {
        // Adjust if animating between nav bar and 1D mode.
        final float alignAdjustPerc = getAlignmentAdjustPercentage();
        // Values within 0.001 of either end count as settled, so this is true only in the middle
        // of a slide.
        return (alignAdjustPerc > 0.001 && alignAdjustPerc < 0.999);
    }
}
