/*
 * Drives a two-level carousel screen, where pressing right, center or enter on the selected row
 * fades that row's tombstone and the other visible rows out, then after the fade duration hands
 * the row's adapter and on-screen anchor to a nested one-dimensional fragment and switches to it.
 * The m1dTransitionActive flag guards the transition. Finish1dTransitionRunnable, posted on the
 * carousel's handler, completes it through load1DCarousel, while cancel1dTransition removes that
 * pending post and restores every row in the region of interest to full alpha, scale and position.
 * Saved state records the selected row's tombstone data so a restore can reload the nested
 * carousel without switching to it.
 */
package com.amazon.bueller.launcher.ui.carousel.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter1D;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter2D;
import com.amazon.bueller.launcher.ui.carousel.view.CarouselRow2D;
import com.amazon.bueller.launcher.ui.list.RegionOfInterest;
import com.amazon.bueller.launcher.util.DefaultInterpolator;
import com.amazon.bueller.launcher.util.TrackedRunnable;
import com.amazon.device.launcher.LauncherMenuActivity;
import com.amazon.device.launcher.MenuState;

public abstract class CarouselFragment2D extends CarouselFragment {

    /**
     * Installed on the carousel in onActivityCreated; the show, hide and reset hooks call it
     * directly, while other methods reach the same object through mCarousel.getAdapter().
     */
    protected CarouselAdapter2D mCarouselAdapter = new CarouselAdapter2D();
    /**
     * True from the start of a fade-out until it is cancelled; it stops a second keypress from
     * restarting the animations and tells left or back whether there is a transition to undo.
     */
    private boolean m1dTransitionActive;
    private int mFadeOutDuration;
    /**
     * Target scale for the selected tombstone during the fade-out, read as a percentage integer
     * resource and divided by 100, so a resource value of 80 becomes 0.8.
     */
    private float mTombstoneFadeOutScale;
    /**
     * One instance is reused for every transition so that cancel1dTransition can remove the same
     * pending post.
     */
    private Finish1dTransitionRunnable mFinish1dTransitionRunnable = new Finish1dTransitionRunnable();

    public CarouselFragment2D() {
        super(R.layout.carousel_2d_list, R.id.carousel_2d_id, R.dimen.carousel_list_x_pos);
    }

    @Override
    protected final void onSavedInstanceState(Bundle outState) {
        super.onSavedInstanceState(outState);
        // Stores the selected row's tombstone data under the id key; the restore path compares it
        // with the row found at the saved index.
        CarouselRow2D row = ((CarouselAdapter2D)mCarousel.getAdapter()).getItem(mCarousel.getSelectedItemPosition());
        outState.putString(SAVE_SELECTION_ITEM_ID, (String) row.getTombstoneData());
    }

    @Override
    protected final void onRestoredInstanceState(Bundle state) {
        super.onRestoredInstanceState(state);

        CarouselAdapter2D adapter = (CarouselAdapter2D)mCarousel.getAdapter();
        int adapterCount = adapter.getCount();
        int pos = state.getInt(SAVE_SELECTION_ITEM_INDEX, -1);
        // An index past the last row, such as 5 when there are 5 rows, is logged and nothing is
        // restored.
        if (pos > adapterCount - 1) {
            Log.w(TAG, "onRestoredInstanceState: unexpected index: " + pos);
        } else {
            CarouselRow2D selectedRow = adapter.getItem(pos);
            if (selectedRow == null || selectedRow.getTombstoneData() == null) {
                Log.w(TAG, "onRestoredInstanceState: null carousel row");
            } else {
                String selectionName = state.getString(SAVE_SELECTION_ITEM_ID);
                // The row at the saved index must still carry the same tombstone data as when
                // saved; otherwise the selection is left unchanged.
                if (selectionName != null && selectionName.equals(selectedRow.getTombstoneData())) {
                    mCarousel.setSelection(pos);
                    // Passing false prepares the nested carousel's data for this row without
                    // switching to its fragment.
                    load1DCarousel(selectedRow, false);
                } else {
                    Log.i(TAG, "restoreUiState: row selection name mismatch");
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // set the adapter for the carousel view/list
        Resources res = getResources();
        mFadeOutDuration = res.getInteger(R.integer.carousel_fragment_2d_fade_out_duration);
        mTombstoneFadeOutScale = res.getInteger(R.integer.carousel_2d_tombstone_fade_out_scale) / 100.0f;

        mCarousel.setAdapter(mCarouselAdapter);
    }

    @Override
    public void onFragmentShow() {
        // Clears any leftover transition without touching the menu state, so rows are back at full
        // alpha, scale and translation before being shown.
        cancel1dTransition(false);
        mCarouselAdapter.showAllRows();
        super.onFragmentShow();
    }

    @Override
    public final void onFragmentEntered() {
        super.onFragmentEntered();
        
        LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();
        if (activity != null && mCarousel != null && mCarousel.getAdapter() != null) {
            CarouselAdapter2D adapter = (CarouselAdapter2D)mCarousel.getAdapter();
            CarouselRow2D row = adapter.getItem(mCarousel.getSelectedItemPosition());
            if (row != null) {
                // Resets the nested carousel that belongs to the selected row to its first item
                // each time this level is entered.
                final CarouselFragment rowFrag = 
                        (CarouselFragment)((LauncherMenuActivity)getActivity()).findFragment(row.mFragment1DId);
                if (rowFrag != null && rowFrag.mCarousel != null) {
                    rowFrag.mCarousel.setSelection(0);
                }
            }
        }
    }

    @Override
    public final void onFragmentHide() {
        mCarouselAdapter.hideAllRows();
        super.onFragmentHide();
    }

    @Override
    public final void onFragmentReset() {
        mCarouselAdapter.stopAnimations();
        // A full cancel also returns the menu from HIDDEN_WAS_MINIMIZED to MINIMIZED, undoing the
        // state change made when the transition began.
        cancel1dTransition(true);
        super.onFragmentReset();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // Right starts the transition on every event, and center or enter only on the first event
        // of a keypress; start1dTransition itself ignores calls while a transition is active.
        switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                start1dTransition();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                // Left and back consume the key only to undo an active transition; otherwise they
                // fall through to default and reach the superclass handler.
                if (m1dTransitionActive) {
                    cancel1dTransition(true);
                    break;
                }
            default:
                handled = super.handleKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // filter multiple events from one keypress on RC
                if (event.getRepeatCount() == 0) {
                    start1dTransition();
                }
                break;
        }

        return handled;
    }

    private void start1dTransition() {
        if (!m1dTransitionActive) {
            m1dTransitionActive = true;
            ((LauncherMenuActivity)getActivity()).changeMenuState(MenuState.HIDDEN_WAS_MINIMIZED);
            CarouselView<?> carousel2D = mCarousel;
            // The carousel is marked as externally animated and disabled, so it takes no input
            // while its views fade.
            carousel2D.setExternalAnimation(true);
            getView().playSoundEffect(SoundEffectConstants.CLICK);
            carousel2D.setEnabled(false);

            // fade out the currently selected tombstone
            CarouselView<?> carouselView = mCarousel;
            CarouselRow2D row = null;
            if (carouselView != null) {
                CarouselAdapter a = carouselView.getAdapter();
                if (a != null) {
                    CarouselAdapter2D adapter2D = (CarouselAdapter2D)a;
                    row = adapter2D.getItem(carouselView.getSelectedItemPosition());
                }
            }
            View selectedTombstone = row == null ? null : row.getTombstoneView();
            if (selectedTombstone != null) {
                // Placing the pivot at the bottom-right corner makes the shrink pull the tombstone
                // toward that corner.
                selectedTombstone.setPivotX(selectedTombstone.getWidth());
                selectedTombstone.setPivotY(selectedTombstone.getHeight());
                ViewPropertyAnimator vpa = selectedTombstone.animate();
                vpa.alpha(0.0f).scaleX(mTombstoneFadeOutScale).scaleY(mTombstoneFadeOutScale).setDuration(mFadeOutDuration)
                .setInterpolator(DefaultInterpolator.getInstance());
            }

            // Fade out other list items
            RegionOfInterest roi = carousel2D.getRegionOfInterest();
            // Only children in the region of interest are faded, with first inclusive and second
            // exclusive; the selected position is skipped because its tombstone has its own
            // animation above.
            for (int i = roi.first; i < roi.second; ++i)  {
                View childView = carousel2D.getChildView(i);
                if (childView != null && i != carousel2D.getSelectedItemPosition()) {
                    ViewPropertyAnimator vpa = childView.animate();
                    vpa.alpha(0.0f).setDuration(mFadeOutDuration).setInterpolator(DefaultInterpolator.getInstance());
                }
            }
            // Completion is timed, not tied to animation end: the runnable fires after the same
            // duration as the fades and loads the nested carousel.
            mFinish1dTransitionRunnable.post(carousel2D.getHandler(), mFadeOutDuration);
        }
    }

    /**
     * onFragmentShow and load1DCarousel pass false and leave the menu state alone; reset and left
     * or back pass true.
     */
    private void cancel1dTransition(boolean fullCancel) {
        if (fullCancel) {
            LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();
            if (activity.getNavBarState() == MenuState.HIDDEN_WAS_MINIMIZED) {
                activity.changeMenuState(MenuState.MINIMIZED);
            }
        }

        CarouselView<?> carousel = mCarousel;
        m1dTransitionActive = false;
        // Removing the pending finish runnable keeps a cancelled transition from later loading the
        // nested carousel and switching fragments.
        mFinish1dTransitionRunnable.cancel(carousel.getHandler());
        carousel.setExternalAnimation(false);

        CarouselAdapter2D adapter = (CarouselAdapter2D)carousel.getAdapter();
        if (adapter != null) {
            RegionOfInterest roi = carousel.getRegionOfInterest();
            // Running animators are cancelled before the reset values are written, so they cannot
            // overwrite them; both row containers and tombstones return to full alpha, scale and
            // zero offset.
            for (int i = roi.first; i < roi.second; ++i) {
                CarouselRow2D row = adapter.getItem(i);
                if (row != null) {
                    if (row.mContainer != null) {
                        ViewPropertyAnimator vpa = row.mContainer.animate();
                        vpa.cancel();
                        row.mContainer.setTranslationX(0f);
                        row.mContainer.setAlpha(1f);
                    }
                    View tombstone = row.getTombstoneView();
                    if (tombstone != null) {
                        ViewPropertyAnimator vpa = tombstone.animate();
                        vpa.cancel();
                        tombstone.setAlpha(1f);
                        tombstone.setScaleX(1.0f);
                        tombstone.setScaleY(1.0f);
                    }
                }
            }
        }

        carousel.animate().cancel();
        // Restores the list's resting horizontal offset, the same dimension passed to the
        // constructor, and clears vertical offset and alpha.
        carousel.setTranslationX(getResources().getDimension(R.dimen.carousel_list_x_pos));
        carousel.setTranslationY(0F);
        carousel.setAlpha(1F);
        carousel.resetScroll();
        // Re-enables the input that start1dTransition disabled.
        carousel.setEnabled(true);
    }

    /**
     * Load the second level carousel for the currently selected row
     */
    private void load1DCarousel(CarouselRow2D row, boolean switchToFragment) {
        if (row == null) {
            Log.e(TAG, "load1DCarousel: null row");
            cancel1dTransition(false);
        } else {
            String id = (String) row.getTombstoneData();
            CarouselAdapter1D adapter = row.mAdapter;
            adapter.setEnableDimming(true);
            String fragment1DId = row.mFragment1DId;
            CarouselFragment1D next = (CarouselFragment1D)((LauncherMenuActivity)getActivity()).findFragment(fragment1DId);

            CarouselView<?> carousel = row.mCarousel;

            // Rows to dim in the nested list: the row carousel's last visible position, or every
            // row when the row has no carousel view.
            int numDimmed = carousel != null ? carousel.getLastVisiblePosition() : Integer.MAX_VALUE;

            float tombX = -1f;
            float tombY = -1f;
            if (carousel != null) {
                // Anchor for the nested tombstone: x is the row carousel's left screen edge plus
                // item spacing, and y is its top plus half its height scaled by its own and its
                // parent's scaleY; top 200, height 100, scales 1.0 and 0.8 give y = 200 +
                // 0.8*100/2 = 240. Both stay -1 without a carousel.
                carousel.getLocationOnScreen(mCarouselScreenPosTmp);
                tombX = mCarouselScreenPosTmp[0] + getResources().getDimensionPixelOffset(R.dimen.item_carousel_view_spacing);
                tombY = mCarouselScreenPosTmp[1] + ((View) carousel.getParent()).getScaleY() * (carousel.getHeight() * carousel.getScaleY()) / 2.0f;
            }

            CarouselFragment1D.NestedData data =
                    new CarouselFragment1D.NestedData(getFragmentId(), adapter, id, tombX, tombY, numDimmed);
            mCarousel.getSelectedItemPosition();
            // Hands the nested fragment this fragment's id, the row's adapter, the row id, the
            // anchor and the dim count.
            next.attachNestedData(data);
            // Restores this level's views once the nested fragment has its data; false keeps the
            // menu at HIDDEN_WAS_MINIMIZED.
            cancel1dTransition(false);

            // Only the finish runnable passes true; the restore path passes false, so restoring
            // state never switches fragments.
            if (switchToFragment) {
                ((LauncherMenuActivity)getActivity()).changeMenuState(MenuState.HIDDEN_WAS_MINIMIZED);
                ((LauncherMenuActivity)getActivity()).switchFragment(fragment1DId);
                ((LauncherMenuActivity)getActivity()).findFragment(fragment1DId).onFragmentEntered();
            }
        }
    }

    /**
     * Used to pass focus to the carousel
     */
    @Override
    public final void requestFocus() {
        super.requestFocus();
        if (mCarousel != null) {
            // Re-enables the carousel that start1dTransition disables.
            mCarousel.setEnabled(true);
        }
    }

    private final class Finish1dTransitionRunnable extends TrackedRunnable {
        @Override
        public final void run() {
            super.run();
            CarouselView<?> carousel = getCarousel();
            // The selected row is read when the runnable fires, not when it was posted.
            CarouselRow2D row = ((CarouselAdapter2D)carousel.getAdapter()).getItem(carousel.getSelectedItemPosition());
            load1DCarousel(row, true);
        }
    }
    /**
     * Scratch buffer reused by load1DCarousel for getLocationOnScreen, so no array is allocated
     * per call.
     */
    private int[] mCarouselScreenPosTmp = new int[2]; // used for getting on screen loc of items
}
