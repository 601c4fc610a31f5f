/*
 * Shows launcher rows in a vertical carousel and, when a row is selected with Enter, center or
 * right, fades out the other visible rows and the row's tombstone view. After the fade it gives
 * that row's 1D adapter and on-screen position to a CarouselFragment1D and switches to it. Back or
 * left during the fade cancels it and restores the menu state. m1dTransitionActive, the single
 * posted Finish1dTransitionRunnable and mShouldUseDefaultSelection are shared across these paths.
 * mShouldUseDefaultSelection is saved and restored together with the selected row's title, which
 * is used to check that the same row is still at the saved index.
 */
package com.amazon.tv.carousel.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.RegionOfInterest;
import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.adapter.CarouselAdapter1DMode;
import com.amazon.tv.carousel.adapter.CarouselAdapter2D;
import com.amazon.tv.carousel.adapter.CarouselRow2D;
import com.amazon.tv.launcher.LauncherMenuActivity;
import com.amazon.device.launcher.MenuState;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.DefaultInterpolator;
import com.amazon.tv.util.TrackedRunnable;

public abstract class CarouselFragment2D extends CarouselFragment {

    private static final String S_TAG = CarouselFragment2D.class.getSimpleName();

    /**
     * Bundle key made unique by prefixing the class tag; it records whether the next entry from
     * the left nav should jump back to the first row.
     */
    private static final String SAVE_SHOULD_USE_DEFAULT_SELECTION_INDEX =
            S_TAG + "_USE_DEFAULT_SELECTION_INDEX";

    /**
     * Row adapter, attached to the carousel in onActivityCreated; until then mCarousel has no
     * adapter.
     */
    protected CarouselAdapter2D mCarouselAdapter = new CarouselAdapter2D();

    /**
     * The same instance is posted in handleKeyDown and cancelled in cancel1dTransition, so
     * cancelling removes a pending hand-off to the 1D fragment.
     */
    private Finish1dTransitionRunnable mFinish1dTransitionRunnable = new Finish1dTransitionRunnable();

    /**
     * Fade length read from an integer resource; it sets the animation duration and is also the
     * post delay, so the 1D load runs as the fades end.
     */
    private int mFadeOutDuration;

    /**
     * The resource holds a percentage, so it is divided by 100; a value of 80 gives a scale of
     * 0.8.
     */
    private float mTombstoneFadeOutScale;

    /**
     * Reused buffer for getLocationOnScreen so load1DCarousel does not allocate on each call.
     */
    private int[] mCarouselScreenPosTmp = new int[2];

    /**
     * Set when a row selection starts the fade and cleared only in cancel1dTransition; while set,
     * further selections are ignored and a first Back or left press cancels the fade.
     */
    private boolean m1dTransitionActive;

    /**
     * True makes the next left-nav entry select row 0; it becomes true again on fragment reset and
     * false after each left-nav entry.
     */
    private boolean mShouldUseDefaultSelection = true;

    public CarouselFragment2D() {
        // Passes the layout, the carousel view id and the x-position dimension that
        // cancel1dTransition also uses to reset the carousel's translation.
        super(R.layout.carousel_2d_list, R.id.carousel_2d_id, R.dimen.carousel_list_x_pos);
    }

    @Override
    protected final void onSavedInstanceState(Bundle outState) {
        super.onSavedInstanceState(outState);
        CarouselAdapter2D adapter = (CarouselAdapter2D) mCarousel.getAdapter();
        // The title is null when the row has no tombstone controller; restore then never matches,
        // because it rejects a null saved name.
        CarouselRow2D selectedRow = adapter.getItem(mCarousel.getSelectedItemPosition());
        //Save name of current row
        String name = getRowTitle(selectedRow);
        outState.putString(SAVE_SELECTION_ITEM_ID, name);
        // Save if current row should refocus to front
        outState.putBoolean(SAVE_SHOULD_USE_DEFAULT_SELECTION_INDEX, mShouldUseDefaultSelection);
    }

    @Override
    protected final void onRestoredInstanceState(Bundle inState) {
        super.onRestoredInstanceState(inState);
        CarouselAdapter2D adapter = (CarouselAdapter2D) mCarousel.getAdapter();
        int itemCount = adapter.getCount();
        // Indices past the end of the adapter are only logged, so a stale index from a shorter row
        // list does nothing.
        int index = inState.getInt(SAVE_SELECTION_ITEM_INDEX, -1);
        if (index > (itemCount - 1)) {
            Log.w(TAG, "onRestoredInstanceState: unexpected index: " + index);
        } else {
            CarouselRow2D selectedRow = adapter.getItem(index);
            if ((selectedRow == null)
                    || (selectedRow.mTombstoneController == null)
                    || (selectedRow.mTombstoneController.getTombstoneData() == null)) {
                Log.w(TAG, "onRestoredInstanceState: null carousel row");
            } else {
                String name = inState.getString(SAVE_SELECTION_ITEM_ID);
                // A different title at the saved index means the row list changed since saving, so
                // neither the selection nor the flag is restored.
                if (name == null || !name.equals(getRowTitle(selectedRow))) {
                    //Somehow the row was changed. Don't restore
                    Log.i(TAG, "restoreUiState: row selection name mismatch");
                } else {
                    // Restore if current row should refocus to front
                    mShouldUseDefaultSelection = inState.getBoolean(SAVE_SHOULD_USE_DEFAULT_SELECTION_INDEX, false);
                    mCarousel.setSelection(index);
                    // Passing false only gives nested data to the 1D fragment without switching to
                    // it.
                    load1DCarousel(selectedRow, false);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Resources res = getResources();

        mFadeOutDuration = res.getInteger(R.integer.carousel_fragment_2d_fade_out_duration);
        mTombstoneFadeOutScale = res.getInteger(R.integer.carousel_2d_tombstone_fade_out_scale) / 100.0f;
        mCarousel.setAdapter(mCarouselAdapter);
    }

    @Override
    public void onFragmentShow() {
        // Clears any leftover fade, so that every row is at full alpha and scale before the rows
        // are shown.
        cancel1dTransition(false);
        mCarouselAdapter.showAllRows();
        super.onFragmentShow();
    }

    @Override
    public void onFragmentEntered() {
        super.onFragmentEntered();
        LauncherMenuActivity activity = (LauncherMenuActivity) getActivity();
        if (activity != null && mCarousel != null && mCarousel.getAdapter() != null) {
            int selectedRow = mCarousel.getSelectedItemPosition();
            CarouselAdapter2D adapter = (CarouselAdapter2D) mCarousel.getAdapter();
            CarouselRow2D row = adapter.getItem(selectedRow);
            if (row != null) {
                String id = row.mFragment1DId;
                // Resets the selected row's 1D fragment to its first item each time this fragment
                // is entered.
                CarouselFragment fragment = (CarouselFragment) activity.findFragment(id);
                if (fragment != null && fragment.mCarousel != null) {
                    fragment.mCarousel.setSelection(0);
                }
            }
        }
    }

    @Override
    public void onFragmentHide() {
        mCarouselAdapter.hideAllRows();
        super.onFragmentHide();
    }

    @Override
    public final void onFragmentReset() {
        // Stops row animations and cancels a pending transition without touching the menu, then
        // makes the next left-nav entry start at row 0.
        mCarouselAdapter.stopAnimations();
        cancel1dTransition(false);
        mShouldUseDefaultSelection = true;
        super.onFragmentReset();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // Only the first press cancels an active fade, so a held key does not also go on
                // to the base handling. Without a fade, Back and left behave as in the base class.
                if ((event.getRepeatCount() == 0) && m1dTransitionActive) {
                    cancel1dTransition(true);
                } else {
                    handled = super.handleKeyDown(keyCode, event);
                }
                break;
            }
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                CarouselRow2D selectedRow = getSelectedRow();
                if (mCarousel.isEntered()) {
                    // A row with its own carousel and no 1D fragment id is navigated in place, so
                    // the keys go to that nested carousel.
                    boolean is2D = (selectedRow != null)
                            && (selectedRow.mFragment1DId == null)
                            && (selectedRow.mCarousel != null);
                    if (is2D) {
                        // 2D row has its own carousel, pass keys to that
                        selectedRow.mCarousel.onKeyDown(keyCode, event);
                    } else if (!m1dTransitionActive) {
                        // Starts the fade-out transition; m1dTransitionActive is set first so
                        // repeated presses during the fade start nothing new.
                        CarouselView<?> currentCarousel = mCarousel;
                        CarouselAdapter2D adapter = (CarouselAdapter2D) currentCarousel.getAdapter();
                        if ((adapter != null) && !adapter.isEmpty()) {
                            m1dTransitionActive = true;
                            LauncherMenuActivity activity = (LauncherMenuActivity) getActivity();
                            // HIDDEN_WAS_MINIMIZED is the state that cancel1dTransition checks
                            // when it puts the menu back to MINIMIZED.
                            activity.changeMenuState(MenuState.HIDDEN_WAS_MINIMIZED);
                            currentCarousel.setExternalAnimation(true);
                            getView().playSoundEffect(SoundEffectConstants.CLICK);
                            currentCarousel.setEnabled(false); // this prevents scrolling on nested carousels
                            selectedRow = getSelectedRow(); // it might have changed, get it again
                            View tombstoneView = (selectedRow == null) ? null : selectedRow.mTombstoneView;
                            if (tombstoneView != null) {
                                // Pivot at the bottom-right corner, so the tombstone shrinks
                                // toward that corner while it fades.
                                tombstoneView.setPivotX(tombstoneView.getWidth());
                                tombstoneView.setPivotY(tombstoneView.getHeight());
                                tombstoneView.animate()
                                        .alpha(0f)
                                        .scaleX(mTombstoneFadeOutScale)
                                        .scaleY(mTombstoneFadeOutScale)
                                        .setDuration(mFadeOutDuration)
                                        .setInterpolator(DefaultInterpolator.getInstance());
                            }
                            // Only children in the region of interest are faded; the selected row
                            // stays visible so the 1D carousel appears to grow out of it.
                            RegionOfInterest roi = currentCarousel.getRegionOfInterest();
                            for (int i = roi.first; i < roi.second; ++i) {
                                View currentView = currentCarousel.getChildView(i);
                                if ((currentView != null) && (i != currentCarousel.getSelectedItemPosition())) {
                                    currentView.animate().alpha(0.0f)
                                            .setDuration(mFadeOutDuration)
                                            .setInterpolator(DefaultInterpolator.getInstance());
                                }
                            }
                            // The runnable runs after the fade and reads the selection again
                            // before loading the 1D carousel.
                            mFinish1dTransitionRunnable.post(currentCarousel.getHandler(), mFadeOutDuration);
                        }
                    }
                }
                break;
            }
            default: {
                handled = super.handleKeyDown(keyCode, event);
                break;
            }
        }
        return handled;
    }

    /**
     * Undoes everything handleKeyDown started: the flag, the pending runnable, the per-row
     * container and tombstone animations, and the carousel's own transform, scroll and enabled
     * state. restoreMenu is true only for a user cancel.
     */
    private void cancel1dTransition(boolean restoreMenu) {
        final CarouselView<?> carousel = mCarousel;

        if (restoreMenu) {
            LauncherMenuActivity activity = (LauncherMenuActivity) getActivity();
            // The menu is restored only if it is still in the state the transition set, so menu
            // changes made elsewhere are kept.
            if (activity.getNavBarState() == MenuState.HIDDEN_WAS_MINIMIZED) {
                activity.changeMenuState(MenuState.MINIMIZED);
            }
        }

        m1dTransitionActive = false;
        mFinish1dTransitionRunnable.cancel(carousel.getHandler());

        // reset carousel state
        carousel.setExternalAnimation(false);
        CarouselAdapter2D adapter = (CarouselAdapter2D) carousel.getAdapter();
        if (adapter != null) {
            RegionOfInterest roi = carousel.getRegionOfInterest();
            for (int i = roi.first; i < roi.second; ++i) {
                CarouselRow2D row = adapter.getItem(i);
                if (row != null) {
                    View container = row.mContainer;
                    if (container != null) {
                        container.animate().cancel();
                        container.setTranslationX(0.0f);
                        container.setAlpha(1.0f);
                    }
                    View tombstone = row.mTombstoneView;
                    if (tombstone != null) {
                        tombstone.animate().cancel();
                        tombstone.setAlpha(1.0f);
                        tombstone.setScaleX(1.0f);
                        tombstone.setScaleY(1.0f);
                    }
                }
            }
        }
        carousel.animate().cancel();
        // Returns the carousel to the x offset given by the layout dimension, not to zero.
        carousel.setTranslationX(getResources().getDimension(R.dimen.carousel_list_x_pos));
        carousel.setTranslationY(0.0f);
        carousel.setAlpha(1.0f);
        carousel.resetScroll();
        carousel.setEnabled(true);
    }

    /**
     * Builds NestedData from the row so that the 1D fragment can start where the row sits on
     * screen. It then resets this carousel and switches fragments only when switchToFragment is
     * true. A null row or fragment id aborts and resets the state instead.
     */
    private void load1DCarousel(CarouselRow2D row, boolean switchToFragment) {
        if (row == null) {
            Log.e(TAG, "load1DCarousel: null row");
            cancel1dTransition(false);
        } else {
            String fragmentId = row.mFragment1DId;
            if (fragmentId == null) {
                Log.e(TAG, "load1DCarousel: null 1D fragment ID");
                cancel1dTransition(false);
            } else {
                CarouselAdapter1D adapter = row.mAdapter;
                // The row's adapter is put into ONE_D mode before it is handed over, so the 1D
                // fragment shows it in the 1D layout.
                adapter.setMode(CarouselAdapter1DMode.ONE_D);
                CarouselFragment1D fragment = (CarouselFragment1D) ((LauncherMenuActivity) getActivity()).findFragment(fragmentId);
                CarouselView carousel = row.mCarousel;

                float startX = -1.0f;
                float exactCenterY = -1.0f;
                // Without a nested carousel the position stays MAX_VALUE and the coordinates stay
                // -1.
                int lastVisiblePosition = Integer.MAX_VALUE;
                if (carousel != null) {
                    lastVisiblePosition = carousel.getLastVisiblePosition();
                }

                if (carousel != null) {
                    carousel.getLocationOnScreen(mCarouselScreenPosTmp);
                    // Left edge of the row's carousel on screen plus the item spacing.
                    startX = (mCarouselScreenPosTmp[0] + getResources().getDimensionPixelOffset(R.dimen.item_carousel_view_spacing));
                    // Vertical centre taking both scales into account: with screen y 100, parent
                    // scaleY 1.0, height 200 and scaleY 0.5, the result is 100 + 1.0 × (200 × 0.5)
                    // / 2 = 150.
                    exactCenterY = mCarouselScreenPosTmp[1] + ((View) carousel.getParent()).getScaleY() * (carousel.getHeight() * carousel.getScaleY()) / 2;
                }
                CarouselFragment1D.NestedData data = new CarouselFragment1D.NestedData(getFragmentId(), adapter,
                        getRowTitle(row), startX, exactCenterY, lastVisiblePosition);
                mCarousel.getSelectedItemPosition();

                fragment.attachNestedData(data);

                // clear out carousel state once we've saved it off
                cancel1dTransition(false);

                // Only the delayed runnable passes true; the restore path leaves the current
                // fragment shown.
                if (switchToFragment) {
                    LauncherMenuActivity activity = (LauncherMenuActivity) getActivity();
                    activity.changeMenuState(MenuState.HIDDEN_WAS_MINIMIZED);
                    activity.switchFragment(fragmentId);
                }
            }
        }
    }

    /**
     * Returns null when there is no carousel or adapter yet; no bounds check is done here on the
     * selected position.
     */
    private CarouselRow2D getSelectedRow() {
        CarouselRow2D row = null;

        if (mCarousel != null) {
            CarouselAdapter adapter = mCarousel.getAdapter();
            if (adapter != null) {
                int selected = mCarousel.getSelectedItemPosition();
                row = ((CarouselAdapter2D) adapter).getItem(selected);
            }
        }
        return row;
    }

    /**
     * Returns null when the row has no tombstone controller; row itself must not be null.
     */
    private static String getRowTitle(CarouselRow2D row) {
        String title = null;
        CarouselRow2D.ITombstoneController controller = row.mTombstoneController;
        if (controller != null) {
            title = controller.getDisplayTitle();
        }
        return title;
    }

    /**
     * Posted with the fade duration as its delay; it reads the carousel's selection at run time
     * and always asks to switch fragments.
     */
    private final class Finish1dTransitionRunnable extends TrackedRunnable {
        @Override
        protected final void onRun() {
            CarouselView<?> currentCarousel = getCarousel();
            CarouselAdapter2D adapter = (CarouselAdapter2D) currentCarousel.getAdapter();
            CarouselRow2D row = adapter.getItem(currentCarousel.getSelectedItemPosition());
            load1DCarousel(row, true);
        }
    }

    @Override
    public final void requestFocus() {
        // Re-enables the carousel, which handleKeyDown disabled during the fade to stop nested
        // scrolling.
        super.requestFocus();
        if (mCarousel != null) {
            mCarousel.setEnabled(true);
        }
    }

    @Override
    public final void onFragmentEnteredFromLeftNav() {
        super.onFragmentEnteredFromLeftNav();
        // If the default selection is requested, set to front of carousel
        if (mShouldUseDefaultSelection && (mCarousel.getSelectedItemPosition() != 0)) {
            mCarousel.setSelection(0);
        }
        // Set to false so that next time we are transitioned to from the fragment stack
        // we will retain scroll position
        mShouldUseDefaultSelection = false;
    }
}
