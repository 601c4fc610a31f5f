/*
 * Drives a single-row carousel screen inside the launcher menu. It ties a breadcrumb ribbon to the
 * carousel's selection and category events, and animates the carousel in from the nav bar or from
 * a parent carousel. It sends back, escape, left and up keys either to the main menu or to a
 * parent fragment. A nested mode, set by attachNestedData before loadData runs, replaces
 * the normal load with a supplied adapter and title and starts the entrance from the parent's
 * on-screen position. TransitionState goes INACTIVE, PENDING, WAITING_FOR_LAYOUT, RUNNING, then
 * back to INACTIVE when the entrance ends or the fragment resets; nested mini details attach only
 * after that.
 */
package com.amazon.tv.carousel.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.audio.SoundIdUtils;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.OnCategoryChangeListener;
import com.amazon.tv.carousel.UpdateRibbonItemListHandler;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.minidetails.MiniDetailsContainer;
import com.amazon.tv.carousel.minidetails.MiniDetailsManager;
import com.amazon.tv.carousel.view.PagingCarouselView;
import com.amazon.tv.launcher.LauncherMenuActivity;
import com.amazon.tv.launcher.LauncherMenuFragment;
import com.amazon.device.launcher.MenuState;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.BreadCrumbRibbon;
import com.amazon.tv.util.DefaultInterpolator;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Carousel Fragment that contains a 1D carousel view as its main (only) view.
 *
 */
public abstract class CarouselFragment1D extends CarouselFragment implements
        ViewTreeObserver.OnPreDrawListener, CarouselView.AlignmentAdjuster, OnCategoryChangeListener,
        MiniDetailsContainer.CanAttachChildrenCallback {

    /**
     * Saved data for allowing a temporary overlay of a new carousel of ribbons which are for a specific category and should behave
     * slightly differently
     */
    public static final class NestedData {
        /**
         * Fragment name used by onFragmentLeave with switchFragment and findFragment; when null,
         * leaving does not return to any parent.
         */
        public String parent;
        /**
         * Set on the carousel by loadData unless the carousel already holds stacked adapters.
         */
        public CarouselAdapter1D adapter;
        /**
         * Used as the fragment name and the pushed carousel title; onCategoryChanged overwrites
         * it, so it follows the current category.
         */
        public String title;
        /**
         * Negative values mean there is no parent position, and animateEntrance starts from the
         * carousel_1d_starting_x dimension instead.
         */
        public float carouselXStart;
        /**
         * Only values above zero are used; otherwise the entrance starts with a Y translation of
         * 0.
         */
        public float carouselYMidpoint;
        /**
         * Zero-based, so a value of 4 asks a PagingCarouselView for at least 5 consecutive images.
         */
        public int lastVisiblePosition;

        /**
         * @param parent The name of the parent fragment
         * @param adapter The nested adapter
         * @param title The nested ribbon title
         * @param carouselXStart The carousel starting x position
         * @param carouselYMidpoint The carousel y midpoint
         * @param lastVisiblePosition Position starting with 0 of the last item on screen
         */
        public NestedData(String parent, CarouselAdapter1D adapter,
                String title, float carouselXStart, float carouselYMidpoint, int lastVisiblePosition) {
            // Stores the given references directly; the fields stay public and mutable, and title
            // changes later.
            this.parent = parent;
            this.adapter = adapter;
            this.title = title;
            this.carouselXStart = carouselXStart;
            this.carouselYMidpoint = carouselYMidpoint;
            this.lastVisiblePosition = lastVisiblePosition;
        }
    }

    /**
     * Id of the breadcrumb ribbon view
     */
    private final int mRibbonLayoutId;

    /**
     * Ribbon that displays information about the current category and ribbon
     */
    public BreadCrumbRibbon mBreadCrumbRibbon;

    /**
     * Handles updating the ribbon with items as they are selected
     */
    private UpdateRibbonItemListHandler mRibbonHandler;

    /**
     * True from onFragmentEntered until onFragmentLeave or onFragmentReset; it decides whether the
     * ribbon shows on transitionAnimationStart and whether loadMainMenu posts the menu expansion.
     */
    private AtomicBoolean mEntered = new AtomicBoolean(false);
    /**
     * Starts INACTIVE; attachNestedData moves it to PENDING, animateEntrance advances it,
     * and the finish runnable or onFragmentReset sets it back.
     */
    private TransitionState mTransitionState = TransitionState.INACTIVE;

    /**
     * Duration for the Carousel2D->Carousel1D animation.
     */
    private int m2dTo1dTransitionDuration;

    /**
     * Duration for the Carousel1D->Carousel2D animation.
     */
    public int m1dTo2dTransitionDuration;

    /**
     * Duration for the NavBar->Carousel1D animation.
     */
    private int mNavBarTo1dTransitionDuration;

    /**
     * Delay between the Carousel1D->NavBar and the NavBar going to maximum.
     */
    private int m1dToNavBarTransitionDelay;

    /**
     * Delay between the moment a fade in view becomes visible and the fade in animation starting.
     */
    private int mFadeInDelay;

    /**
     * Duration of fade in animation.
     */
    private int mFadeInDuration;

    /**
     * Keeps track which views have their animation delayed to the moment the carousel is laid out.
     */
    private View[] mTransitionAssociatedViews;

    /**
     * Runnable which expands the main menu after leaving the carousel.
     */
    private Runnable mLoadMainMenuRunnable = new Runnable() {
        // Posted with the 1D-to-nav-bar delay by loadMainMenu and cancelled by onFragmentEntered,
        // so entering again within the delay keeps the menu from expanding.
        @Override
        public void run() {
            // If we are about to leave, don't animate matters
            if (isFinishing()) {
                // Returning early leaves the menu state untouched while the activity is finishing.
                return;
            }

             // The activity can be null once the fragment is detached, hence the check before
             // changing the menu state.
             LauncherMenuActivity lma = (LauncherMenuActivity)getActivity();
            if (lma != null) {
                lma.changeMenuState(MenuState.EXPANDED);
            } else {
                // activity is gone, so skip the in-animation as the fragment is going away
                Log.i(TAG, "skipping animation end, no LauncherMenuActivity!");
            }
        }
    };

    /**
     * Defines whether the child views should be allowed to attach to mini details
     */
    private boolean mCanAttachMiniDetails = false;

    /**
     * Interpolator for all built in translations in the fragment
     */
    public Interpolator mInterpolator = new DefaultInterpolator();

    /**
     * Data of the nested carousel, or null when this fragment is not nested
     */
    private NestedData mNestedData = null;

    /**
     * End action of the entrance animation; until it runs, nested fragments refuse mini details
     * children and onFragmentEntered leaves the carousel position alone.
     */
    private Runnable mTransitionFinishedRunnable = new Runnable() {
        @Override
        public void run() {
            // Transition animation has now officially finished
            mTransitionState = TransitionState.INACTIVE;
            // Set before attachChildren so that canAttachMiniDetailsChildren already reports true
            // for a nested fragment by the time the children are attached.
            mCanAttachMiniDetails = true;

            // Attach the children's mini details
            MiniDetailsManager<?> manager = getMiniDetailsManager();

            // The default getMiniDetailsManager returns null, so without an override the attach
            // step is skipped.
            if (manager != null) {
                manager.getMiniDetailsContainer().attachChildren();
            }
        }
    };


    /**
     * Hook for subclasses that own mini details; null means the fragment has none.
     */
    protected MiniDetailsManager<?> getMiniDetailsManager() {
        return null;
    }

    /**
     * Fixed resource values go to the superclass along with the x offset dimension; the ribbon id
     * is kept for the view lookup in onActivityCreated.
     */
    private CarouselFragment1D(int ribbonLayoutId_, int xOffsetDimen_) {
        super(R.layout.photo_one_d_list,
                R.id.photo_carousel_id,
                xOffsetDimen_);

        mRibbonLayoutId = ribbonLayoutId_;
    }

    /**
     * Creates a {@link CarouselFragment1D} with a specified breadcrumb ribbon implementation.
     * @param ribbonLayoutId_ Layout Id for the ribbon implementation
     */
    public CarouselFragment1D(int ribbonLayoutId_) {
        // Every public instance uses the single-carousel x position dimension as its offset.
        this(ribbonLayoutId_, R.dimen.movies_and_tv_single_carousel_x_pos);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getFragmentName() {
        // A nested fragment reports its nested title, which tracks category changes.
        if (mNestedData != null) {
            return mNestedData.title;
        } else {
            return super.getFragmentName();
        }
    }

    /**
     * Uses inherited data source if {@link #mNestedData} is non-null, otherwise uses normal loading method
     */
    @Override
    protected void loadData() {
        // Signals the load start in both modes; when not nested, nothing further happens in this
        // method.
        onListLoadStarted();
        if (mNestedData != null) {
            NestedData nd = mNestedData;

            // TODO-REFACTOR - control focus setting at a higher level
            requestFocus();

            //Sets the adapter for the nested list
            if (!mCarousel.inStack()) {
                mCarousel.setAdapter(nd.adapter);
            }

            // Makes the nested carousel keep at least as many images as were visible in the
            // parent, one more than the zero-based last position.
            if (mCarousel instanceof PagingCarouselView) {
                ((PagingCarouselView)mCarousel).setMinimumConsecutiveImages(nd.lastVisiblePosition+1);
            }

            //Notifies the superclass that the list has been loaded
            onListLoaded(nd.title);
            // Called explicitly because onListLoaded does not enter the fragment.
            onFragmentEntered(); //onListLoaded() does not call onFragmentEntered
            mBreadCrumbRibbon.displayUiNavigationState();
        }
    }

    @Override
    protected final void showLoadingText() {
        // A nested fragment already has its data, so no loading text appears.
        if (mNestedData == null) {
            super.showLoadingText();
        }
    }

    // - from Fragment -------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the nested flag before requestFocus can read it to decide whether to hide the
        // main menu.
        if (savedInstanceState != null) {
            mIsNested = savedInstanceState.getBoolean("SAVE_NESTED", false);
        }

        // The ribbon stays hidden until the fragment is entered, focused, or its transition
        // starts.
        mBreadCrumbRibbon = (BreadCrumbRibbon)getView().findViewById(mRibbonLayoutId);
        mBreadCrumbRibbon.setVisibility(View.INVISIBLE);

        // finish set up
        mRibbonHandler = new UpdateRibbonItemListHandler(mBreadCrumbRibbon);
        // The handler updates the ribbon on each selection; this fragment also receives category
        // changes and supplies offset adjustments for aligned children.
        mCarousel.addItemSelectedListener(mRibbonHandler);
        mCarousel.setOnCategoryChangeListener(this);
        mCarousel.setAlignmentAdjuster(this);

        // Durations and delays are read once here and later used as milliseconds by animators and
        // postDelayed.
        Resources r = getResources();
        m2dTo1dTransitionDuration = r.getInteger(R.integer.carousel_fragment_2d_to_1d_transition_duration);
        m1dTo2dTransitionDuration = r.getInteger(R.integer.carousel_fragment_1d_to_2d_transition_duration);
        mNavBarTo1dTransitionDuration = r.getInteger(R.integer.carousel_fragment_nav_bar_to_1d_transition_duration);
        m1dToNavBarTransitionDelay = r.getInteger(R.integer.carousel_fragment_1d_to_nav_bar_delay);
        mFadeInDelay = r.getInteger(R.integer.carousel_fragment_1d_fade_in_delay);
        mFadeInDuration = r.getInteger(R.integer.carousel_fragment_1d_fade_in_duration);
    }


    // - from BaseFragment ---------------------------------------------------------
    @Override
    protected final void cleanup() {
        // A full cleanup also hides the ribbon; loadMainMenu calls cleanup(false) so the ribbon
        // can still play its hide.
        cleanup(true);
    }

    private void cleanup(boolean reallyRecycle) {
        super.cleanup();
        // Reset selection to top item and request an update to ensure the selection is sane.
        // Called each time the carousel fragment is exited ensures it is restored to a sane position.
        if (mCarousel != null) {
            // Every exit puts the selection back on the first item, so the next entry starts from
            // the top.
            mCarousel.setSelection(0);
            mCarousel.requestUpdate();
        }
        if (reallyRecycle && mBreadCrumbRibbon != null) {
            mBreadCrumbRibbon.setVisibility(View.INVISIBLE);
        }
    }

    // - from LauncherMenuFragment ----------------------------------------------------------------------------------
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // force a list update
        if (mCarousel != null) {
            // Forces the carousel to refresh its list each time the fragment is shown.
            mCarousel.notifyListChanged();
        }
    }

    @Override
    public void onFragmentEntered() {
       
        // Cancels any pending main menu expansion posted by loadMainMenu.
        getMainHandler().removeCallbacks(mLoadMainMenuRunnable);
        

        super.onFragmentEntered();

        mEntered.set(true);

        // While the entrance is waiting for layout or running, the animation owns the carousel's
        // translation, so it is not moved here.
        if (mCarousel != null && !mTransitionState.isActive()) {
            mCarousel.setEnabled(true);

            if (mNestedData == null) {
                // Non-nested entry slides the carousel from its nav bar offset to zero.
                mCarousel.animate()
                         .translationX(0)
                         .setDuration(mNavBarTo1dTransitionDuration)
                         .start();
                mCarousel.pushTitle(null);
            } else {
                // Nested entry snaps to zero and pushes the nested title, which onFragmentLeave
                // pops.
                mCarousel.setTranslationX(0);
                mCarousel.pushTitle(mNestedData.title);
            }
        }

        mBreadCrumbRibbon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentLeave() {

        super.onFragmentLeave();

        mEntered.set(false);

        // Matches the pushTitle done in onFragmentEntered.
        mCarousel.popTitle();

        // Returning from a nested fragment switches to the parent, focuses it and enters it; a 2D
        // parent also skips its scale animation.
        if (mNestedData != null && null != mNestedData.parent) {
            LauncherMenuActivity lma = (LauncherMenuActivity)getActivity();

            if (lma != null) {
                lma.switchFragment(mNestedData.parent);
                LauncherMenuFragment lmf = lma.findFragment(mNestedData.parent);
                lmf.requestFocus();
                lmf.onFragmentEntered();

                if (lmf instanceof CarouselFragment2D) {
                    ((CarouselFragment2D) lmf).mCarousel.skipScaleAnim();
                }
            }
        }
    }

    @Override
    public final void onFragmentReset() {
        // Parks the carousel at the unselected offset with no running animation, drops any stacked
        // adapter, and clears the transition so a later attach starts from PENDING.
        mEntered.set(false);
        if (mCarousel != null) {
            mCarousel.animate().cancel();
            mCarousel.setTranslationX(mUnselectedLeftOffset);
            if (mCarousel.inStack()) {
                ((AdapterView) mCarousel).setAdapter((Adapter) null);
            }
        }
        mTransitionState = TransitionState.INACTIVE;
        mCanAttachMiniDetails = false;
        super.onFragmentReset();
    }

    @Override
    public final void transitionAnimationStart() {
        // Shows the ribbon only if the fragment is currently entered.
        if (mEntered.get()) {
            mBreadCrumbRibbon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onListLoaded(String title) {
        // While finishing, no ribbon update or superclass notification happens; otherwise the
        // ribbon starts at index 0 of the adapter's count.
        if (!isFinishing()) {
            mBreadCrumbRibbon.setCategoryName(title);
            mBreadCrumbRibbon.setNumTitlesInCategory(mCarousel.getAdapter().getCount());
            mBreadCrumbRibbon.setItemIndexInCategory(0);
            super.onListLoaded(title);
        }
    }

    // - from Fragment -------------------------------------------------------------
    @Override
    protected void onSavedInstanceState(Bundle outState) {
        super.onSavedInstanceState(outState);

        // The item id is saved so that a restore can check the same item still sits at the saved
        // index.
        long validId = mCarousel.getAdapter().getItemId(mCarousel.getSelectedItemPosition());
        outState.putLong(SAVE_SELECTION_ITEM_ID, validId);
        mCarousel.saveStack(outState);
        mCarousel.saveTitleStack(outState);
        // Saved so onActivityCreated can restore the nested flag.
        outState.putBoolean("SAVE_NESTED", mIsNested);
        outState.putBoolean(SAVE_ENTEREDSTATE_ID, mCarousel.isEntered());
    }

    @Override
    protected final void onRestoredInstanceState(Bundle legacy) {
        super.onRestoredInstanceState(legacy);

        // Missing keys default to false and -1, so a bundle without a selection only enters if
        // asked to and then checks position -1.
        boolean enteredState = legacy.getBoolean(SAVE_ENTEREDSTATE_ID, false);
        int selectedPos = legacy.getInt(SAVE_SELECTION_ITEM_INDEX, -1);
        long selId = legacy.getLong(SAVE_SELECTION_ITEM_ID, -1);

        // Focus comes first so that enter and leave events run in the right order.
        if (enteredState) {
            requestFocus(); // Request focus first to ensure enter/leave events executed in correct order.
            onFragmentEntered();
        }

        // For example, if index 3 had id 42 when saved but now holds id 57, the data changed, so
        // only a log is written and the stacks are not restored.
        if (mCarousel.getAdapter().getItemId(selectedPos) != selId) {
            Log.i(TAG, "onRestoredInstanceState: item selection id mismatch");
        } else {
            mCarousel.restoreStack(legacy);
            mCarousel.restoreTitleStack(legacy);
            // Feeds the restored selection to the ribbon as if it had just been selected.
            mRibbonHandler.onItemSelected(mCarousel, null, selectedPos, mCarousel.getAdapter().getItemId(selectedPos));
        }
    }

    @Override
    protected final int getSavedSelectionIndex(Bundle savedInstanceState) {
        // When a stack was saved, its first entry is the top-level selection; otherwise the
        // superclass finds the index.
        int[] stack = CarouselView.readStack(savedInstanceState);
        if (stack == null) {
            return super.getSavedSelectionIndex(savedInstanceState);
        } else {
            return stack[0];
        }
    }

    @Override
    public void requestFocus() {
        super.requestFocus();
        // Only top-level fragments hide the main menu; nested ones were entered from a carousel,
        // not from the menu.
        if (!mIsNested) {
            ((LauncherMenuActivity)getActivity()).changeMenuState(MenuState.HIDDEN_WAS_EXPANDED);
        }
        if (mCarousel != null) {
            mCarousel.setEnabled(true);
        }
        mBreadCrumbRibbon.setVisibility(View.VISIBLE);
        // Also runs for nested fragments, after the ribbon is made visible.
        mBreadCrumbRibbon.display$1385ff();
    }

    private boolean mIsNested = false;

    /**
     * Attaches data for this fragment
     */
    public final void attachNestedData(NestedData nestedData) {
        // Only an idle fragment becomes PENDING, so attaching during a transition does not restart
        // it.
        mIsNested = true;
        mNestedData = nestedData;

        if (mTransitionState == TransitionState.INACTIVE) {
            mTransitionState = TransitionState.PENDING;
        }
    }

    // - from View.OnKeyListener ---------------------------------------------------

    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a key acts; held keys are mostly handed to the superclass or
        // consumed without action.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (event.getRepeatCount() == 0) {
                    // Nested fragments go back to the parent carousel; others go back to the main
                    // menu.
                    if (mNestedData != null) {
                        mCarousel.setEnabled(false);
                        load2DCarousel();
                        return true;
                    } else {
                        loadMainMenu();
                        return true;
                    }
                } else {
                    return super.handleKeyDown(keyCode, event);
                }

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left acts only at the first item; a position of -1, meaning no selection, counts
                // too. Anywhere else the superclass moves the selection.
                if (mCarousel.getSelectedItemPosition() <= 0) {
                    if (mNestedData != null) {
                        if (event.getRepeatCount() == 0) {
                            // With a stacked adapter, left pops one level only when the setting
                            // says left means back; otherwise the press is consumed with no
                            // effect.
                            if (mCarousel.inStack()) {
                                if (LauncherLibrarySettings.getInstance().getNavLeftBehaviorIsBack()) {
                                    mCarousel.popAdapter();
                                }
                            } else {
                                mCarousel.setEnabled(false);
                                load2DCarousel();
                            }
                        }
                        // repeated events are consumed
                        return true;
                    } else {
                        if (event.getRepeatCount() == 0) {
                            mCarousel.setEnabled(false);
                            loadMainMenu();
                        }
                        // repeated events are consumed
                        return true;
                    }
                } else {
                    return super.handleKeyDown(keyCode, event);
                }

            case KeyEvent.KEYCODE_DPAD_UP:
                // Up works as back only when the library setting enables it; otherwise it behaves
                // like any other key.
                if (LauncherLibrarySettings.getInstance().isUpButtonGoingBackIn1d()) {
                    if (event.getRepeatCount() == 0) {
                        if (mNestedData != null) {
                            mCarousel.setEnabled(false);
                            load2DCarousel();
                            return true;
                        } else {
                            loadMainMenu();
                            return true;
                        }
                    } else {
                        return super.handleKeyDown(keyCode, event);
                    }
                } else {
                    return super.handleKeyDown(keyCode, event);
                }

            default:
                return super.handleKeyDown(keyCode, event);
        }
    }

    /**
     * Slides the carousel out to its unselected offset, resets the selection without hiding the
     * ribbon, leaves, plays the ribbon hide, then expands the menu after a delay.
     */
    private void loadMainMenu() {
        if ( getAudioManager() != null ) {
            getAudioManager().playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
        }

        mCarousel.animate()
                 .translationX(mUnselectedLeftOffset)
                 .setDuration(mNavBarTo1dTransitionDuration)
                 .start();

        cleanup(false);
        onFragmentLeave();
        if (mBreadCrumbRibbon != null) {
            mBreadCrumbRibbon.hide$1385ff();

            // Removing before posting keeps at most one expansion pending if back is pressed
            // repeatedly.
            if (!mEntered.get()) {
                getMainHandler().removeCallbacks(mLoadMainMenuRunnable);
                getMainHandler().postDelayed(mLoadMainMenuRunnable, m1dToNavBarTransitionDelay);
            }
        }
    }

    /**
     * Minimizes the menu and leaves; onFragmentLeave then switches to the parent fragment.
     */
    private void load2DCarousel() {
        LauncherMenuActivity lma = (LauncherMenuActivity)getActivity();

        if ( getAudioManager() != null ) {
            getAudioManager().playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
        }

        if (lma != null) {
            lma.changeMenuState(MenuState.MINIMIZED);
        } else {
            Log.i(TAG, "skipping menu state transition, no LauncherMenuActivity available.");
        }

        onFragmentLeave();
    }

    @Override
    public final void onCategoryChanged(String newCategory) {
        // Keeps the nested title, and so the fragment name, in step with the carousel's category.
        if (mNestedData != null) {
            mNestedData.title = newCategory;
        }
        mBreadCrumbRibbon.setCategoryName(newCategory);
    }

    @Override
    public boolean onPreDraw() {
        // One-shot listener, removed first so it fires only for the first draw after layout.
        mCarousel.getViewTreeObserver().removeOnPreDrawListener(this);
        // NOTE: Should always be waiting for layout in this stage for the 1D carousel
        if (mTransitionState == TransitionState.WAITING_FOR_LAYOUT) {
            // Runs the postponed entrance with the views cached while waiting.
            animateEntrance(mTransitionAssociatedViews);
        }

        // Returning true lets this frame draw.
        return true;
    }

    /**
     * Animates the fragment entrance.
     * If the carousel is not laid out yet, the animation waits until the next pre-draw.
     * @param transitionAssociatedViews Views visually associated with the carousel that will also be animated
     */
    protected final void animateEntrance(View... transitionAssociatedViews) {
        // Cache the list of views so the animation doesn't need to start before carousel layout is performed
        PagingCarouselView carousel = (PagingCarouselView)mCarousel;
        // Cleared so the views are cached only while the animation is postponed.
        mTransitionAssociatedViews = null;
        // Only PENDING or WAITING_FOR_LAYOUT can start; an idle or running transition ignores the
        // call.
        if (mTransitionState.canStartAnim()) {
            // A size of zero in both directions means layout has not happened yet.
            boolean carouselIsLaidOut = (mCarousel.getWidth() != 0 || mCarousel.getHeight() != 0);
            if (!carouselIsLaidOut) {
                // The listener is added only on the first postponement; further calls while
                // waiting just replace the cached views.
                if (mTransitionState == TransitionState.PENDING) {
                    mTransitionState = TransitionState.WAITING_FOR_LAYOUT;
                    // Postpone the animation until next pre-draw, since we have not been laid out yet.
                    carousel.getViewTreeObserver().addOnPreDrawListener(this);
                }
                mTransitionAssociatedViews = transitionAssociatedViews;
            } else {
                mTransitionState = TransitionState.RUNNING;
                
                // The fragment view may have been hidden beforehand, so it is made opaque before
                // moving.
                this.getView().setAlpha(1.0f);

                // The nested start X is chosen so the scaled-down first item lines up with where
                // the parent showed it.
                if (mNestedData != null && mNestedData.carouselXStart >= 0) {
                        // The variable named halfHeight is reused: first the content size passed
                        // to getViewPadding, then the first item's content width, then half the
                        // width lost by scaling.
                        float halfHeight = carousel.getContentSize();
                        Rect interval = carousel.getAdapter().getViewPadding(-1, (int) halfHeight);

                        //Get total item view horizontal padding
                        int horizontalPadding = interval.left + interval.right;

                        halfHeight = 0;
                        if (carousel.getCount() != 0) {
                            View itemView = carousel.getChildView(0);
                            // An absent first child counts as width zero, so no correction is
                            // applied.
                            halfHeight = (itemView == null) ? 0 : (itemView.getWidth() - horizontalPadding);
                        }
                        // Width lost by scaling down the first item
                        halfHeight = halfHeight - halfHeight * carousel.getUnselectedItemScale();
                        // Example: width 300 minus padding 20 gives 280; scale 0.8 loses 56, so
                        // the half is 28 and X becomes carouselXStart minus 28 minus the left
                        // position dimension.
                        halfHeight = halfHeight/2.0f;

                        carousel.setX(mNestedData.carouselXStart - halfHeight -
                                getResources().getDimensionPixelOffset(R.dimen.item_carousel_left_position));
                } else {
                    carousel.setTranslationX(getResources().getDimensionPixelSize(R.dimen.carousel_1d_starting_x));
                }
                if (mNestedData != null && mNestedData.carouselYMidpoint > 0) {
                    // Centers the carousel on the parent's midpoint; a midpoint of 500 and height
                    // 300 give Y 350.
                    carousel.setY(mNestedData.carouselYMidpoint - carousel.getHeight() / 2.0f);
                } else {
                    carousel.setTranslationY(0);
                }
                // The animator starts on its own without start(); its end action finishes the
                // transition.
                carousel.animate()
                        .translationX(0)
                        .translationY(0)
                        .setDuration(m2dTo1dTransitionDuration)
                        .setInterpolator(mInterpolator)
                        .withEndAction(mTransitionFinishedRunnable);
                // Associated views start transparent and fade in after the fade-in delay.
                if (transitionAssociatedViews != null) {
                    for (View v : transitionAssociatedViews) {
                        v.setAlpha(0.0f);
                        v.animate()
                                .alpha(1.0f)
                                .setStartDelay(mFadeInDelay)
                                .setDuration(mFadeInDuration)
                                .setInterpolator(mInterpolator);
                    }
                }
            }
        }
    }

    /**
     * Returns a factor to multiply offsets with to give the visually correct offset
     * for children aligned along a line that slides with the carousel.
     */
    private float getAlignmentAdjustPercentage() {
        // Nested carousels never slide in from the nav bar, so offsets are never scaled.
        if (mNestedData != null) {
            return 1.0f;
        } else {
            // Fraction of the slide covered: with an unselected offset of 400, a translation of
            // 400 gives 0, 200 gives 0.5 and 0 gives 1.
            final float travelLength = Math.abs(mCarousel.getTranslationX() - mUnselectedLeftOffset);
            return travelLength / mUnselectedLeftOffset;
        }
    }

    @Override
    public final float getAdjustedOffset(float offset_) {
        // Scales an offset by how far the carousel has travelled, so aligned children move with
        // it.
        return (getAlignmentAdjustPercentage() * offset_);
    }

    @Override
    public final boolean isAnimating() {
        float adj = getAlignmentAdjustPercentage();
        // Counts as animating only strictly inside the slide, with a small margin at each end.
        return adj > 0.001 && adj < 0.999;
    }

    @Override
    public final boolean canAttachMiniDetailsChildren() {
        // Top-level fragments always allow attaching; nested ones wait until the entrance
        // finishes.
        return (mNestedData == null || mCanAttachMiniDetails);
    }

    /**
     * State of the "fly in" transition
     *
     */
    private enum TransitionState {
        /**
         * No transition in progress.
         */
        INACTIVE,
        /**
         * Transition requested but not started yet.
         */
        PENDING,
        /**
         * Waiting for a layout event to complete before animating.
         */
        WAITING_FOR_LAYOUT,
        /**
         * Animation is running.
         */
        RUNNING;

        /**
         * True while the entrance waits for layout or moves the carousel.
         */
        public final boolean isActive() {
            return this == WAITING_FOR_LAYOUT || this == RUNNING;
        }

        public final boolean canStartAnim() {
            // A transition can start from PENDING or WAITING_FOR_LAYOUT only.
            return this != INACTIVE && this != RUNNING;
        }
    }
}
